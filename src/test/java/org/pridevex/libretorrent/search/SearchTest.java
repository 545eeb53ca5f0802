/*
 * Tests the movie search, the search history and the details screen against the data served by
 * StubServer, with reset run before each test. The search helper types a query and clicks search;
 * for a non-empty query it then waits until the results list has an adapter, because results come
 * from background work. The details test follows a result into DetailsActivity, passes two of its
 * torrents on to MainActivity and opens one of the suggestions.
 */
package org.pridevex.libretorrent.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pridevex.libretorrent.HistoryActivity;
import org.pridevex.libretorrent.MainActivity;
import org.pridevex.libretorrent.R;
import org.pridevex.libretorrent.extra.DatabaseAdapter;
import org.pridevex.libretorrent.mainclass.StartActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.pridevex.libretorrent.TestSupport.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() throws Exception {
        reset();
    }

    /**
     * An empty query skips the wait, since the test expects only a toast for it.
     */
    static SearchActivity search(String query) throws Exception {
        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.etSearch.setText(query);
        search.findViewById(R.id.btnSearch).performClick();
        if (!query.isEmpty()) {
            waitFor(() -> search.lvResults.getAdapter() != null);
        }
        return search;
    }

    @Test
    public void searchStoresEachQueryListsTheMatchesAndHistoryShowsThem() throws Exception {
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals(View.VISIBLE, history.findViewById(R.id.tcNodata).getVisibility());

        search("");
        assertEquals("Enter a movie title", ShadowToast.getTextOfLatestToast());
        SearchActivity found = search("night");
        // StubServer keeps a movie only when every lowercased query word is inside its lowercased
        // title, so night matches three titles; each row shows the title, the year in parentheses,
        // then the rating.
        assertEquals(3, found.lvResults.getAdapter().getCount());
        assertEquals("The Long Night (2004)  \u2605 7.2", found.lvResults.getAdapter().getItem(0));
        assertEquals(View.GONE, found.tvNoResult.getVisibility());
        found.onBackPressed();
        assertOpens(StartActivity.class);
        assertEquals(View.VISIBLE, search("zebra").tvNoResult.getVisibility());
        // Only the non-empty queries are stored, in the order they were run.
        assertEquals(Arrays.asList("night", "zebra"), new DatabaseAdapter(app()).getAllSearches());

        // A new HistoryActivity reads the two stored searches, so its no-data view is gone and the
        // list has two rows.
        history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals(View.GONE, history.findViewById(R.id.tcNodata).getVisibility());
        assertEquals(2, ((RecyclerView) history.findViewById(R.id.rc_history)).getAdapter().getItemCount());
        history.onBackPressed();
        assertOpens(StartActivity.class);
    }

    @Test
    public void detailsShowTheMovieItsTorrentsAndSuggestionsAndHandTorrentsToTheList() throws Exception {
        // Both words must occur in a title, and clicking the first result starts DetailsActivity
        // with the intent that the next line builds from.
        search("long night").lvResults.performItemClick(null, 0, 0);
        final DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, nextStarted()).setup().get();
        assertEquals("The Long Night", details.tvMovie.getText().toString());
        assertEquals("Rating: 7.2", details.tvRate.getText().toString());
        assertEquals("Runtime: 118 min", details.tvTime.getText().toString());
        assertEquals("Directed by Ana Brell", details.tvDirected.getText().toString());
        assertTrue(details.tvDesc.getText().toString().startsWith("A tired detective"));
        assertEquals(2, details.generContainer.getChildCount());
        assertEquals("720p", details.tvQuality7.getText().toString());
        assertEquals("Seeds: 95", details.tvSeeds1.getText().toString());
        assertEquals("Leech: 4", details.tvLeechT.getText().toString());
        assertEquals("1.9 GB", details.tvSizeT.getText().toString());
        // Suggestions arrive in the background; StubServer returns every other movie that shares a
        // genre with the one whose id is asked for, which here gives 3.
        waitFor(() -> details.recyclerViewSuggestion.getAdapter() != null);
        assertEquals(3, details.recyclerViewSuggestion.getAdapter().getItemCount());
        assertNotNull(details.posterMain.getDrawable());

        // Each click on downloadTorrent toggles downloadDetails between GONE and VISIBLE.
        assertEquals(View.GONE, details.downloadDetails.getVisibility());
        details.downloadTorrent.performClick();
        assertEquals(View.VISIBLE, details.downloadDetails.getVisibility());
        details.downloadTorrent.performClick();
        assertEquals(View.GONE, details.downloadDetails.getVisibility());

        // Each click starts an activity, and its intent is taken in turn; building MainActivity
        // from each intent adds that torrent to the shared list, so the download link is row 0 and
        // the magnet is row 1.
        details.tvDown7.performClick();
        Intent download = nextStarted();
        details.tvMagnetT.performClick();
        Intent magnet = nextStarted();
        Robolectric.buildActivity(MainActivity.class, download).setup();
        ListView torrents = Robolectric.buildActivity(MainActivity.class, magnet).setup().get().findViewById(R.id.lvTorrents);
        assertEquals("The Long Night 720p\n" + url() + "/torrents/1-720p.torrent", torrents.getAdapter().getItem(0));
        assertEquals("The Long Night 3D\nmagnet:?xt=urn:btih:4A8597E6C9BBC0761E4B7A1162857DDAC43BADCC&dn=The%20Long%20Night",
                torrents.getAdapter().getItem(1));

        // Gives the suggestion RecyclerView 100 ms of main-looper time so that getChildAt(0)
        // returns a row to click.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        details.recyclerViewSuggestion.getChildAt(0).performClick();
        DetailsActivity suggestion = Robolectric.buildActivity(DetailsActivity.class, nextStarted()).setup().get();
        assertEquals("Night Harbor", suggestion.tvMovie.getText().toString());
        assertEquals(View.VISIBLE, suggestion.llContainer7.getVisibility());
        assertEquals(View.GONE, suggestion.llContainer1.getVisibility());
        assertEquals(View.GONE, suggestion.llContainerT.getVisibility());
    }
}
