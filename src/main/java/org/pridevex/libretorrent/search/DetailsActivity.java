/*
 * Parses the movie JSON passed in EXTRA_MOVIE, fills the text views, adds one TextView per genre,
 * and sends each torrent through showTorrent to one of three quality blocks. The buttons in those
 * blocks hand a name plus a file address or magnet link to MainActivity. LoadTask then fetches the
 * poster and the suggestions from the movie server in the background. Tapping a suggestion opens
 * another DetailsActivity with that movie's JSON.
 */
package org.pridevex.libretorrent.search;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.pridevex.libretorrent.MainActivity;
import org.pridevex.libretorrent.R;
import org.pridevex.libretorrent.appusage.Preferances;
import org.pridevex.libretorrent.core.utils.Utils;

import ru.dimorinny.floatingtextbutton.FloatingTextButton;

/**
 * A movie of the catalogue: its details, the 720p (7), 1080p (1) and other-quality (T) torrents,
 * and suggestions. The views are bound by DetailsActivity_ViewBinding.
 */
public class DetailsActivity extends AppCompatActivity {

    /**
     * Carries the whole movie object as a JSON string, in the same form that suggestions pass on
     * when they open another screen.
     */
    public static final String EXTRA_MOVIE = "movie";

    RecyclerView recyclerViewSuggestion;
    TextView tvMovie, tvRate, tvTime, tvDirected, tvDesc, suggestionTag;
    ImageView posterMain;
    LinearLayout generContainer, llContainer7, llContainer1, llContainerT, downloadDetails;
    TextView tvQuality7, tvSeeds7, tvLeech7, tvSize7;
    TextView tvQuality1, tvSeeds1, tvLeech1, tvSize1;
    TextView tvQualityT, tvSeedsT, tvLeechT, tvSizeT;
    FloatingTextButton tvDown7, tvMagnet7, tvDown1, tvMagnet1, tvDownT, tvMagnetT;
    NestedScrollView scrollView;
    RelativeLayout rootQuality;
    CoordinatorLayout rootCoordinateView;
    Button downloadTorrent;
    FloatingActionButton fabFav;

    /**
     * Base address from Preferances. The relative torrent url, the poster path and the suggestions
     * path are each appended to it.
     */
    String server;
    JSONObject movie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        // Must come after setContentView and before any bound field is used, because those fields
        // are null until this call.
        ButterKnife.bind(this);
        server = new Preferances(this).getMovieServer();
        recyclerViewSuggestion.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        downloadTorrent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the download details between shown and gone.
                downloadDetails.setVisibility(downloadDetails.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        try {
            // Any missing or mistyped field throws JSONException at that point. Views not yet
            // filled stay empty, and the catch below only logs.
            movie = new JSONObject(getIntent().getStringExtra(EXTRA_MOVIE));
            tvMovie.setText(movie.getString("title"));
            tvRate.setText("Rating: " + movie.getDouble("rating"));
            tvTime.setText("Runtime: " + movie.getInt("runtime") + " min");
            tvDirected.setText("Directed by " + movie.getString("director"));
            tvDesc.setText(movie.getString("description"));
            JSONArray genres = movie.getJSONArray("genres");
            for (int i = 0; i < genres.length(); i++) {
                TextView genre = new TextView(this);
                genre.setText(genres.getString(i));
                // Right padding only, to space the genres along the row.
                genre.setPadding(0, 0, 24, 0);
                generContainer.addView(genre);
            }
            // All three blocks start hidden, and showTorrent reveals only those that receive a
            // torrent.
            llContainer7.setVisibility(View.GONE);
            llContainer1.setVisibility(View.GONE);
            llContainerT.setVisibility(View.GONE);
            JSONArray torrents = movie.getJSONArray("torrents");
            for (int i = 0; i < torrents.length(); i++) {
                JSONObject torrent = torrents.getJSONObject(i);
                String quality = torrent.getString("quality");
                // Quality strings must match exactly; any other value, such as 2160p, goes to the
                // T block. Two torrents in the same block fill the same views, so the later one is
                // what shows.
                if (quality.equals("720p")) {
                    showTorrent(torrent, llContainer7, tvQuality7, tvSeeds7, tvLeech7, tvSize7, tvDown7, tvMagnet7);
                } else if (quality.equals("1080p")) {
                    showTorrent(torrent, llContainer1, tvQuality1, tvSeeds1, tvLeech1, tvSize1, tvDown1, tvMagnet1);
                } else {
                    showTorrent(torrent, llContainerT, tvQualityT, tvSeedsT, tvLeechT, tvSizeT, tvDownT, tvMagnetT);
                }
            }
            // Started only after every view is filled. A parse failure above skips it, so neither
            // the poster nor the suggestions load.
            new LoadTask().execute(movie.getString("poster"), movie.getString("id"));
        } catch (JSONException e) {
            Log.e("Details", "bad movie", e);
        }
    }

    private void showTorrent(JSONObject torrent, LinearLayout container, TextView quality, TextView seeds, TextView leech, TextView size,
                             FloatingTextButton download, FloatingTextButton magnet) throws JSONException {
        // For example, the title Alpha with quality 720p gives the name "Alpha 720p", which is the
        // name MainActivity stores.
        final String name = movie.getString("title") + " " + torrent.getString("quality");
        // The torrent's url is appended to the server address unchanged, so it must continue
        // directly from where that address ends.
        final String url = server + torrent.getString("url");
        // Builds a magnet link from the info hash, with the encoded title as the display name. For
        // example, the title "A B" becomes dn=A%20B.
        final String magnetLink = "magnet:?xt=urn:btih:" + torrent.getString("hash") + "&dn=" + Uri.encode(movie.getString("title"));
        container.setVisibility(View.VISIBLE);
        quality.setText(torrent.getString("quality"));
        seeds.setText("Seeds: " + torrent.getInt("seeds"));
        leech.setText("Leech: " + torrent.getInt("peers"));
        size.setText(torrent.getString("size"));
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener uses the final copies captured for its own torrent, so the buttons
                // of different blocks stay independent.
                openTorrent(name, url);
            }
        });
        magnet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTorrent(name, magnetLink);
            }
        });
    }

    private void openTorrent(String name, String link) {
        // Sends the extras whose presence makes MainActivity add the torrent as soon as it opens.
        startActivity(new Intent(this, MainActivity.class).putExtra(MainActivity.EXTRA_NAME, name).putExtra(MainActivity.EXTRA_LINK, link));
    }

    /**
     * Downloads the poster and the suggestions in the background.
     */
    private class LoadTask extends AsyncTask<String, Void, Object[]> {

        @Override
        protected Object[] doInBackground(String... params) {
            // Slot 0 holds the poster and slot 1 the suggestions, and each stays null when not
            // produced. Both steps share one try, so a poster failure also skips the suggestions.
            Object[] result = new Object[2];
            try {
                byte[] poster = Utils.download(server + params[0]);
                // decodeByteArray returns null for data it cannot decode, and onPostExecute then
                // leaves the poster unset.
                result[0] = BitmapFactory.decodeByteArray(poster, 0, poster.length);
                // Suggestions are requested by movie id, and the reply must hold a "movies" array.
                String suggestions = new String(Utils.download(server + "/movies/suggestions?id=" + params[1]), "UTF-8");
                result[1] = new JSONObject(suggestions).getJSONArray("movies");
            } catch (Exception e) {
                Log.e("Details", "download failed", e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Object[] result) {
            // Runs on the main thread and applies each result only if it is present.
            if (result[0] != null) {
                posterMain.setImageBitmap((Bitmap) result[0]);
            }
            if (result[1] != null) {
                // A new adapter replaces any earlier one.
                recyclerViewSuggestion.setAdapter(new SuggestionAdapter((JSONArray) result[1]));
            }
        }
    }

    private class SuggestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Each element is one movie object, in the same shape that EXTRA_MOVIE carries.
         */
        private JSONArray suggestions;

        SuggestionAdapter(JSONArray suggestions) {
            this.suggestions = suggestions;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView title = new TextView(parent.getContext());
            // Rows are bare TextViews, so an anonymous ViewHolder is enough because only itemView
            // is used.
            title.setPadding(16, 16, 16, 16);
            return new RecyclerView.ViewHolder(title) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The opt getters do not throw while binding, and a missing title shows as an empty
            // string.
            final JSONObject suggestion = suggestions.optJSONObject(position);
            ((TextView) holder.itemView).setText(suggestion.optString("title"));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the suggestion's full JSON, so the new screen fills its details
                    // without a separate request for them.
                    startActivity(new Intent(DetailsActivity.this, DetailsActivity.class).putExtra(EXTRA_MOVIE, suggestion.toString()));
                }
            });
        }

        @Override
        public int getItemCount() {
            // One row for each element of the suggestions array.
            return suggestions.length();
        }
    }
}
