/*
 * Drives MainActivity, StartActivity and SettingsActivity under Robolectric to check that torrent
 * links and files can be added and that settings are edited. The Preferances button count written
 * before MainActivity is built decides whether it shows the add-link dialog or starts a file
 * picker, and the list it shows keeps its rows when a new MainActivity is built. The settings test
 * saves a new movie server address and then searches, so the search no longer reaches StubServer
 * and the test expects the no-result view.
 */
package org.pridevex.libretorrent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pridevex.libretorrent.appusage.Preferances;
import org.pridevex.libretorrent.mainclass.StartActivity;
import org.pridevex.libretorrent.search.SearchActivity;
import org.pridevex.libretorrent.settings.SettingsActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.pridevex.libretorrent.TestSupport.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TorrentsSettingsTest {

    @Before
    public void setUp() throws Exception {
        reset();
    }

    /**
     * Builds a fresh MainActivity, which shows the dialog tagged add_link_dialog when the count is
     * addLink. It types the link into the first child of the dialog's custom frame and presses the
     * positive button, then idles the main looper so that work the click posted has run before the
     * caller checks the list.
     */
    private static MainActivity addLink(String link) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("add_link_dialog")).getDialog();
        ((EditText) ((FrameLayout) dialog.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0)).setText(link);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        return main;
    }

    @Test
    public void addLinkListsMagnetAndHttpLinksAndDownloadKeepsTheListAndTheLastCount() {
        new Preferances(app()).setBtncount("addLink");
        addLink("magnet:?xt=urn:btih:ABC");
        addLink("http://example.org/files/big.torrent");
        // An empty link is refused with a toast and adds no row, which is why three calls leave a
        // count of 2.
        MainActivity main = addLink("");
        assertEquals("Enter a magnet or http(s) link", ShadowToast.getTextOfLatestToast());
        // Each addLink builds a new MainActivity, yet both rows are present, so the list outlives
        // any one activity instance.
        assertEquals(2, main.lvTorrents.getAdapter().getCount());
        // Each row reads name, newline, link; a magnet row uses the whole link as its name, while
        // the http row is named big.torrent.
        assertEquals("magnet:?xt=urn:btih:ABC\nmagnet:?xt=urn:btih:ABC", main.lvTorrents.getAdapter().getItem(0));
        assertEquals("big.torrent\nhttp://example.org/files/big.torrent", main.lvTorrents.getAdapter().getItem(1));

        // The download button on StartActivity starts MainActivity; when MainActivity is built
        // from that intent, the two rows are still there and the dialog opens again because the
        // count is still addLink.
        Robolectric.buildActivity(StartActivity.class).setup().get().findViewById(R.id.btndownload).performClick();
        main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
        assertEquals(2, main.lvTorrents.getAdapter().getCount());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("add_link_dialog"));
        main.onBackPressed();
        assertOpens(StartActivity.class);
    }

    @Test
    public void addTorrentAsksForAFileAndListsItUnderItsName() {
        new Preferances(app()).setBtncount("addTorrent");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.tvEmpty.getVisibility());
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The returned file Uri is listed as ubuntu.torrent, with the full Uri below it, and the
        // empty-list text is hidden.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/Download/ubuntu.torrent")));
        assertEquals("ubuntu.torrent\nfile:///sdcard/Download/ubuntu.torrent", main.lvTorrents.getAdapter().getItem(0));
        assertEquals(View.GONE, main.tvEmpty.getVisibility());
    }

    @Test
    public void settingsShowTheAddressesAndAChangedCatalogueAddressIsUsedNext() throws Exception {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        EditText movieServer = controller.get().findViewById(R.id.etMovieServer);
        assertEquals(url(), movieServer.getText().toString());
        assertEquals(url(), ((TextView) controller.get().findViewById(R.id.etAppsServer)).getText().toString());
        movieServer.setText("http://localhost:1");
        // The changed address is asserted only after pause, the point at which the test expects
        // SettingsActivity to have saved it.
        controller.get().onBackPressed();
        assertOpens(StartActivity.class);
        controller.pause();
        assertEquals("http://localhost:1", new Preferances(app()).getMovieServer());

        // The search goes to port 1 on localhost instead of StubServer, so it finds nothing;
        // waitFor polls until tvNoResult is visible.
        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.etSearch)).setText("night");
        search.findViewById(R.id.btnSearch).performClick();
        waitFor(() -> search.findViewById(R.id.tvNoResult).getVisibility() == View.VISIBLE);
    }
}
