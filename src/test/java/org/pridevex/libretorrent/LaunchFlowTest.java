/*
 * Robolectric tests of the launch path and its menus: AppIntro, SplashActivity, AdvtActivity,
 * ViewPagerActivity, SkipActivity, StartMenu and StartActivity. Each test builds one screen,
 * presses its buttons or moves the main looper by set durations. It then checks with assertOpens
 * which activity comes next and whether the current one finishes. Preferances values such as the
 * first-time flag and the button count carry state from one screen to the next.
 */
package org.pridevex.libretorrent;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pridevex.libretorrent.appusage.Preferances;
import org.pridevex.libretorrent.gateway.CommonUtilities;
import org.pridevex.libretorrent.intro.ViewPagerActivity;
import org.pridevex.libretorrent.mainclass.AdvtActivity;
import org.pridevex.libretorrent.mainclass.AppIntro;
import org.pridevex.libretorrent.mainclass.SkipActivity;
import org.pridevex.libretorrent.mainclass.SplashActivity;
import org.pridevex.libretorrent.mainclass.StartActivity;
import org.pridevex.libretorrent.mainclass.StartMenu;
import org.pridevex.libretorrent.search.SearchActivity;
import org.pridevex.libretorrent.settings.SettingsActivity;
import com.jallevio.moreapp.SelectDesignActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.pridevex.libretorrent.TestSupport.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    @Before
    public void setUp() throws Exception {
        reset();
    }

    @Test
    public void appIntroTakesTwoTapsAndLaterLaunchesGoStraightToSplash() {
        AppIntro intro = Robolectric.buildActivity(AppIntro.class).setup().get();
        // The first tap only switches the image and button to the second page; nothing opens.
        intro.findViewById(R.id.btnNext).performClick();
        ImageView image = intro.findViewById(R.id.mainImage);
        assertEquals(R.drawable.introbgone, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.introbtnstart, shadowOf(intro.findViewById(R.id.btnNext).getBackground()).getCreatedFromResId());
        assertNull(nextStarted());

        intro.findViewById(R.id.btnNext).performClick();
        assertOpens(SplashActivity.class);
        assertTrue(intro.isFinishing());
        // The second tap opens SplashActivity and stores "TRUE" as the first-time flag, so a later
        // AppIntro finishes at once and goes straight to splash.
        assertEquals("TRUE", new Preferances(app()).getIsFirstTimeLoading());

        assertTrue(Robolectric.buildActivity(AppIntro.class).setup().get().isFinishing());
        assertOpens(SplashActivity.class);
    }

    @Test
    public void splashOpensTheAdScreenAfterOneSecondAndTheAdScreenOfflineOpensThePager() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing opens after 900 ms and AdvtActivity opens after 100 ms more, so the splash delay
        // is over 900 ms and at most 1000 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(nextStarted());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertOpens(AdvtActivity.class);
        assertTrue(splash.isFinishing());

        // With no active network AdvtActivity behaves as offline: it opens ViewPagerActivity and
        // shows no interstitial.
        shadowOf(app().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        AdvtActivity advt = Robolectric.buildActivity(AdvtActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertOpens(ViewPagerActivity.class);
        assertTrue(advt.isFinishing());
        assertEquals(0, com.google.android.gms.ads.InterstitialAd.shows);
    }

    @Test
    public void pagerSkipsOnceTheIntroWasSeenElseShowsItsPages() {
        // A first-time flag of "TRUE" sends the pager straight to SkipActivity; an empty value
        // makes it show its three pages.
        new Preferances(app()).setIsFirstTimeLoading("TRUE");
        Robolectric.buildActivity(ViewPagerActivity.class).setup();
        assertOpens(SkipActivity.class);

        new Preferances(app()).setIsFirstTimeLoading("");
        ViewPagerActivity pager = Robolectric.buildActivity(ViewPagerActivity.class).setup().get();
        ViewPager viewPager = pager.findViewById(R.id.viewpager);
        for (int page = 0; page < 3; page++) {
            assertEquals(page, viewPager.getCurrentItem());
            assertNull(nextStarted());
            // The fragment for the current page is found by its "position" argument and its next
            // button is pressed; after the third page SkipActivity opens and the pager finishes.
            for (Fragment fragment : pager.getSupportFragmentManager().getFragments()) {
                if (fragment.getArguments().getInt("position") == page) {
                    fragment.getView().findViewById(R.id.btnIntroNext).performClick();
                }
            }
            // Lets the work posted by the click run before the current item is checked again.
            shadowOf(getMainLooper()).idle();
        }
        assertOpens(SkipActivity.class);
        assertTrue(pager.isFinishing());
    }

    @Test
    public void skipScreenWithoutInHouseAppsOpensTheStartMenu() {
        Robolectric.buildActivity(SkipActivity.class).setup();
        assertOpens(StartMenu.class);
    }

    @Test
    public void startMenuAsksPermissionsAndWiresItsButtons() {
        StartMenu menu = Robolectric.buildActivity(StartMenu.class).setup().get();
        // StartMenu requests nine permissions at once with request code 10.
        ShadowActivity.PermissionsRequest request = shadowOf(menu).getLastRequestedPermission();
        assertEquals(10, request.requestCode);
        assertEquals(9, request.requestedPermissions.length);
        // Cleared so that only the intents started by the clicks below are checked.
        shadowOf(app()).clearNextStartedActivities();

        menu.findViewById(R.id.imgshare).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is wrapped in a chooser, and its text is the app's store page link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=org.pridevex.libretorrent", share.getStringExtra(Intent.EXTRA_TEXT));

        menu.findViewById(R.id.imgrateus).performClick();
        AlertDialog rating = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        // The rating dialog's positive button leads to a view intent once the looper has run.
        rating.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());

        menu.findViewById(R.id.imgmoreapps).performClick();
        assertOpens(SelectDesignActivity.class);
        // The start button opens StartActivity and finishes the menu; back on a fresh menu opens
        // SkipActivity instead.
        menu.findViewById(R.id.imgstart).performClick();
        assertOpens(StartActivity.class);
        assertTrue(menu.isFinishing());

        Robolectric.buildActivity(StartMenu.class).setup().get().onBackPressed();
        assertOpens(SkipActivity.class);
    }

    @Test
    public void homeMenuOpensEachScreenAndStoresTheButtonCount() {
        // Parallel arrays: button i must set ADFlag to i + 1, open screens[i] and leave counts[i]
        // as the stored button count. The count persists across fresh StartActivity instances, so
        // search leaves it empty, add torrent and add link set their own values, and the last
        // three buttons leave the "addLink" value in place.
        int[] buttons = {R.id.btnsearch, R.id.btnaddtorrent, R.id.btnaddlink, R.id.btnsetting, R.id.btnhistory, R.id.btndownload};
        Class<?>[] screens = {SearchActivity.class, MainActivity.class, MainActivity.class, SettingsActivity.class, HistoryActivity.class, MainActivity.class};
        String[] counts = {"", "addTorrent", "addLink", "addLink", "addLink", "addLink"};
        for (int i = 0; i < buttons.length; i++) {
            StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
            home.findViewById(buttons[i]).performClick();
            assertEquals(i + 1, CommonUtilities.ADFlag);
            assertOpens(screens[i]);
            assertTrue(home.isFinishing());
            assertEquals(counts[i], new Preferances(app()).getBtncount());
        }
        // Back from the home screen returns to StartMenu.
        Robolectric.buildActivity(StartActivity.class).setup().get().onBackPressed();
        assertOpens(StartMenu.class);
    }
}
