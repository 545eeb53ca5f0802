/*
 * Robolectric tests of the in-house apps feature. SplashActivity fills OurApp.db from the apps
 * server, OurAppDatabaseAdapter answers queries on that data, and SkipActivity, StartMenu and
 * SelectDesignActivity show the apps. Most tests first load three apps through
 * AdsTest.loadInHouseApps and then check counts, ids and tags read back. Their expected values
 * therefore depend on what the server returns.
 */
package org.pridevex.libretorrent;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.SelectDesignActivity;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pridevex.libretorrent.appusage.Preferances;
import org.pridevex.libretorrent.mainclass.SkipActivity;
import org.pridevex.libretorrent.mainclass.SplashActivity;
import org.pridevex.libretorrent.mainclass.StartMenu;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import static com.jallevio.moreapp.R.id.btnOurAppsNegative;
import static com.jallevio.moreapp.R.id.btnOurAppsPositive;
import static com.jallevio.moreapp.R.id.lvOurApps;
import static org.junit.Assert.*;
import static org.pridevex.libretorrent.TestSupport.*;

@RunWith(RobolectricTestRunner.class)
public class InHouseTest {

    @Before
    public void setUp() throws Exception {
        reset();
    }

    /**
     * Takes the first element in iteration order; on an empty collection it throws
     * NoSuchElementException, so a test fails if its query returns nothing.
     */
    private static AllHotAppDataBens first(Collection<? extends AllHotAppDataBens> apps) {
        return apps.iterator().next();
    }

    @Test
    public void splashFillsOurAppDbWithoutItsOwnPackageAndKeepsItWhenTheServerIsDown() throws Exception {
        // Building the splash screen starts the download, and runStartedService lets it complete
        // before the database is read.
        Robolectric.buildActivity(SplashActivity.class).setup();
        runStartedService();
        OurAppDatabaseAdapter appDatabaseAdapter = new OurAppDatabaseAdapter(app());
        ArrayList<String> packages = new ArrayList<String>();
        for (AllHotAppDataBens app : appDatabaseAdapter.getAllDataWithHotApps()) {
            packages.add(app.getPackageName());
        }
        // Exactly these three packages, in this order, with the app's own package left out.
        assertEquals(Arrays.asList("com.newc.tidyfiles", "com.newc.tunedrop", "com.newc.clipcutter"), packages);
        assertEquals(3, appDatabaseAdapter.getAllTags().size());

        // Pointing the apps server at port 1 makes the next download fail; the count staying at 3
        // shows the earlier rows are kept.
        new Preferances(app()).setAppsServer("http://localhost:1");
        Robolectric.buildActivity(SplashActivity.class).setup();
        runStartedService();
        assertEquals(3, appDatabaseAdapter.getRecordFoundOrNot());
    }

    @Test
    public void adapterAnswersEveryQueryAndUpdateOnTheDownloadedApps() throws Exception {
        AdsTest.loadInHouseApps();
        OurAppDatabaseAdapter db = new OurAppDatabaseAdapter(app());
        // Exactly one app is tagged Video, and its id is 4.
        assertEquals(1, db.getAllData("Video").size());
        assertEquals("4", first(db.getAllData("Video")).getAId());
        // Every random query returns all three stored apps here, whatever its number suffix.
        Collection<?>[] randoms = {db.getAllDataWithHotAppsRandom(), db.getAllDataWithHotAppsRandom10(), db.getAllDataWithHotAppsRandom20(),
                db.getAllDataWithHotAppsRandom35(), db.getAllDataWithHotAppsRandom50(), db.getAllDataWithHotAppsRandom70(), db.getAllDataWithHotAppsRandom100()};
        for (Collection<?> random : randoms) {
            assertEquals(3, random.size());
        }
        // CommonArray.allHotAppDataBens is shared static state that Random10 includes: after one
        // Tools app is added the size goes from 3 to 4 and the first element has id 2.
        CommonArray.allHotAppDataBens.add(first(db.getAllData("Tools")));
        assertEquals(4, db.getAllDataWithHotAppsRandom10().size());
        assertEquals("2", first(db.getAllDataWithHotAppsRandom10()).getAId());

        // getAllRecordByTag takes a tag id: id 2 matches all three apps and id 3 gives app 3; tag
        // 3 is named Music, and an unknown id gives an empty string rather than null.
        assertEquals(3, db.getAllRecordByTag("2").size());
        assertEquals("3", first(db.getAllRecordByTag("3")).getAId());
        assertEquals("Music", db.getTagById("3"));
        assertEquals("", db.getTagById("9"));
        assertTrue(Arrays.asList("Video", "Tools", "Music").contains(db.getTagByRandom()));

        // Counts are passed as strings; getView reads views back as an int, while Downloads is
        // checked directly in the AllApps table.
        db.updateViewStatus("2", "5");
        assertEquals(5, db.getView("2"));
        db.updateDownloadStatus("2", "7");
        // A second handle on the same database file lets the test query with raw SQL; it is closed
        // once the checks are done.
        SQLiteDatabase handle = app().openOrCreateDatabase(OurAppDatabaseAdapter.DATABASE_NAME, Context.MODE_PRIVATE, null);
        assertEquals(3, db.getNoOfRecord(handle));
        Cursor cursor = handle.rawQuery("SELECT Downloads FROM AllApps WHERE AId = 2", null);
        assertTrue(cursor.moveToFirst());
        assertEquals("7", cursor.getString(0));
        cursor.close();
        handle.close();

        // DownloadMaster maps an app id to a package name; after id 2 is deleted the lookup
        // returns an empty string.
        db.insertDownloadMaster("2", "com.newc.tidyfiles");
        assertEquals(1, db.getDownloadMasterSize());
        assertEquals("2", db.getAppIdFromPackageName("com.newc.tidyfiles"));
        db.deleteFromDownloadMaster("2");
        assertEquals(0, db.getDownloadMasterSize());
        assertEquals("", db.getAppIdFromPackageName("com.newc.tidyfiles"));

        // insertAllApps takes one row as 13 strings in column order; this row is then found under
        // tag id 1.
        db.insertAllApps(new String[]{"5", "Tools", "Tag Twelve", "com.newc.twelve", "5", "0", "0", "", "", "", "12", "", ""});
        assertEquals(1, db.getAllRecordByTag("1").size());
        // Deleting every AllApps row brings the count to zero, and three tags are still read back
        // after createDatabase.
        db.DeleteAllRecordByTableName("AllApps");
        assertEquals(0, db.getRecordFoundOrNot());
        db.createDatabase();
        assertEquals(3, db.getAllTags().size());
    }

    @Test
    public void skipScreenShowsTheSkipDesignAndBackOpensTheExitDesign() throws Exception {
        AdsTest.loadInHouseApps();
        SkipActivity skip = Robolectric.buildActivity(SkipActivity.class).setup().get();
        // SkipActivity shows the design inside nativeAdContainer1 with all three apps and opens
        // nothing until the user acts.
        View design = skip.findViewById(R.id.nativeAdContainer1);
        assertEquals(3, ((ListView) design.findViewById(lvOurApps)).getAdapter().getCount());
        assertNull(nextStarted());
        // The positive button brings up a second design dialog, and StartMenu opens only once that
        // one is closed.
        design.findViewById(btnOurAppsPositive).performClick();
        AdsTest.closeInHouseDesign();
        assertOpens(StartMenu.class);

        // Back opens SelectDesignActivity as an exit design without finishing the skip screen; in
        // that design either button finishes it.
        skip.onBackPressed();
        assertOpens(SelectDesignActivity.class);
        assertFalse(skip.isFinishing());
        SelectDesignActivity exit = Robolectric.buildActivity(SelectDesignActivity.class).setup().get();
        assertEquals("Exit", ((Button) exit.findViewById(btnOurAppsPositive)).getText().toString());
        exit.findViewById(btnOurAppsNegative).performClick();
        assertTrue(exit.isFinishing());
        exit = Robolectric.buildActivity(SelectDesignActivity.class).setup().get();
        exit.findViewById(btnOurAppsPositive).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void moreAppsListsTheAppsAndATapRecordsTheAppAndOpensItsStorePage() throws Exception {
        AdsTest.loadInHouseApps();
        StartMenu menu = Robolectric.buildActivity(StartMenu.class).setup().get();
        // More apps starts SelectDesignActivity with an intent under which both buttons are hidden
        // and the three apps are listed.
        menu.findViewById(R.id.imgmoreapps).performClick();
        Intent intent = nextStarted();
        SelectDesignActivity more = Robolectric.buildActivity(SelectDesignActivity.class, intent).setup().get();
        assertEquals(View.GONE, more.findViewById(btnOurAppsPositive).getVisibility());
        assertEquals(View.GONE, more.findViewById(btnOurAppsNegative).getVisibility());
        ListView apps = more.findViewById(lvOurApps);
        assertEquals(3, apps.getAdapter().getCount());

        OurAppDatabaseAdapter db = new OurAppDatabaseAdapter(app());
        // Tapping row 0 opens that app's store page, records the app in DownloadMaster and raises
        // its view count by one.
        int views = db.getView("2");
        apps.performItemClick(null, 0, 0);
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.newc.tidyfiles", store.getDataString());
        assertEquals("2", db.getAppIdFromPackageName("com.newc.tidyfiles"));
        assertEquals(views + 1, db.getView("2"));
    }
}
