/*
 * Lets the user type a movie title, records the query through DatabaseAdapter, then fetches
 * matches from the movie server address held in Preferances on a background AsyncTask. The task
 * builds the request address, parses the "movies" array from the JSON reply and hands it to
 * onPostExecute on the main thread. onPostExecute replaces the shared movies field and lists one
 * line per movie. A tap on a row sends the movie at the same index in movies to DetailsActivity,
 * so the list and the array must stay in the same order. Back goes to StartActivity through the ad
 * helper.
 */
package org.pridevex.libretorrent.search;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;
import org.pridevex.libretorrent.CommonPlace.AllInterstitialAdPriority0;
import org.pridevex.libretorrent.R;
import org.pridevex.libretorrent.appusage.Preferances;
import org.pridevex.libretorrent.core.utils.Utils;
import org.pridevex.libretorrent.extra.DatabaseAdapter;
import org.pridevex.libretorrent.mainclass.StartActivity;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Stores each query in the search history and searches the movie catalogue in the background. A
 * result opens DetailsActivity with the movie.
 */
public class SearchActivity extends AppCompatActivity {

    EditText etSearch;
    ListView lvResults;
    TextView tvNoResult;
    DatabaseAdapter objDB;
    /**
     * Kept in step with the list adapter: row i of the list is element i of this array, and each
     * finished search replaces the whole array.
     */
    JSONArray movies = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Starts an interstitial ad request when the screen is created; AdsTest checks that
        // RequestFlag is true right after such a call.
        AllInterstitialAdPriority0.LoadInterstitialAd(this, "Fail");
        objDB = new DatabaseAdapter(this);
        etSearch = findViewById(R.id.etSearch);
        lvResults = findViewById(R.id.lvResults);
        tvNoResult = findViewById(R.id.tvNoResult);

        findViewById(R.id.btnSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so that a title made only of spaces counts as empty in search.
                search(etSearch.getText().toString().trim());
            }
        });
        lvResults.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // optJSONObject(position) finds the tapped movie because rows were added in array
                // order; the movie is passed as a JSON string in the extra that DetailsActivity
                // reads.
                startActivity(new Intent(SearchActivity.this, DetailsActivity.class)
                        .putExtra(DetailsActivity.EXTRA_MOVIE, movies.optJSONObject(position).toString()));
            }
        });
    }

    private void search(String query) {
        // An empty query stops here, before anything is stored or requested.
        if (query.isEmpty()) {
            Toast.makeText(this, "Enter a movie title", Toast.LENGTH_SHORT).show();
            return;
        }
        // The query is stored before the request, so it stays in the history even when the search
        // fails or finds nothing.
        objDB.insertSearch(query);
        // params[0] is the server base address and params[1] the raw query; doInBackground reads
        // them by these positions.
        new SearchTask().execute(new Preferances(this).getMovieServer(), query);
    }

    private class SearchTask extends AsyncTask<String, Void, JSONArray> {

        @Override
        protected JSONArray doInBackground(String... params) {
            try {
                // Only the query is URL-encoded; the base address is joined unchanged in front of
                // "/movies/search", so "star wars" becomes
                // "<server>/movies/search?query=star+wars".
                String address = params[0] + "/movies/search?query=" + URLEncoder.encode(params[1], "UTF-8");
                // A failed download, a reply that is not JSON, or a reply with no "movies" key all
                // fall to the catch below.
                return new JSONObject(new String(Utils.download(address), "UTF-8")).getJSONArray("movies");
            } catch (Exception e) {
                Log.e("Search", "search failed", e);
                // An empty array rather than null lets onPostExecute run as usual and show the
                // no-result text.
                return new JSONArray();
            }
        }

        @Override
        protected void onPostExecute(JSONArray result) {
            // Replaced here on the main thread, the same thread the item click listener runs on.
            movies = result;
            ArrayList<String> titles = new ArrayList<String>();
            for (int i = 0; i < result.length(); i++) {
                JSONObject movie = result.optJSONObject(i);
                // The opt getters keep a missing field from throwing: title "Up", year 2009 and
                // rating 8.3 give "Up (2009)  ★ 8.3"; a missing year prints 0 and a missing rating
                // prints NaN.
                titles.add(movie.optString("title") + " (" + movie.optInt("year") + ")  \u2605 " + movie.optDouble("rating"));
            }
            lvResults.setAdapter(new ArrayAdapter<String>(SearchActivity.this, android.R.layout.simple_list_item_1, titles));
            // The no-result label is shown only when the list is empty, which includes a failed
            // request.
            tvNoResult.setVisibility(titles.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the ad helper with tag "true", which AdsTest shows opens StartActivity
        // and finishes this screen.
        AllInterstitialAdPriority0.ChangeActivity(this, StartActivity.class, "true");
    }
}
