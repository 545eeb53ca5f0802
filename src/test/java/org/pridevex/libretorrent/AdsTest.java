/*
 * Robolectric tests of AllInterstitialAdPriority0, the helper that decides whether leaving a
 * screen shows an interstitial, shows the in-house app design, or just opens the next activity.
 * Each test sets the static fill flags on InterstitialAd, StartAppAd or StartAppNativeAd and may
 * load in-house apps into the database. It then checks which activity opens, whether the source
 * screen finishes, and the shows counters. The main looper is idled wherever the result only
 * appears after queued work runs, such as an ad being closed.
 */
package org.pridevex.libretorrent;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pridevex.libretorrent.CommonPlace.AllInterstitialAdPriority0;
import org.pridevex.libretorrent.intro.ViewPagerActivity;
import org.pridevex.libretorrent.mainclass.AdvtActivity;
import org.pridevex.libretorrent.mainclass.StartActivity;
import org.pridevex.libretorrent.mainclass.StartMenu;
import org.pridevex.libretorrent.settings.SettingsActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.pridevex.libretorrent.TestSupport.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() throws Exception {
        // Called before every test; several tests also call it partway through to restart a case
        // from the same starting state.
        reset();
    }

    /**
     * SettingsActivity serves only as a plain source screen; building it runs its onCreate, which
     * itself calls LoadInterstitialAd.
     */
    private static Activity screen() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * Loads the in-house apps from the stand-in server into OurApp.db, as SplashActivity does.
     */
    static void loadInHouseApps() throws Exception {
        // The loading only completes after runStartedService(), so tests call this before building
        // the screen that should see the apps.
        new com.jallevio.moreapp.utils.SDKInitForServerData(app(), "com.newc.videomovie", "76");
        runStartedService();
    }

    static void closeInHouseDesign() {
        // The design is taken as the latest dialog; clicking its positive button must close it,
        // and that close lets the waiting screen change go on.
        Dialog design = ShadowDialog.getLatestDialog();
        assertTrue(design.isShowing());
        design.findViewById(com.jallevio.moreapp.R.id.btnOurAppsPositive).performClick();
        assertFalse(design.isShowing());
    }

    @Test
    public void changeActivityWhileARequestIsPendingOpensAtOnceAndFinishesOnlyWithTrue() throws Exception {
        Activity source = screen();
        // Called again after the screen is built, so that the explicit LoadInterstitialAd below is
        // the call checked through RequestFlag.
        reset();
        AllInterstitialAdPriority0.LoadInterstitialAd(source, "Fail");
        assertTrue(AllInterstitialAdPriority0.RequestFlag);
        // With a request pending, the capital "True" tag opens StartActivity but leaves the source
        // running; only the lower-case "true" below also finishes it.
        AllInterstitialAdPriority0.ChangeActivity(source, StartActivity.class, "True");
        assertOpens(StartActivity.class);
        assertFalse(source.isFinishing());
        AllInterstitialAdPriority0.ChangeActivity(source, StartActivity.class, "true");
        assertOpens(StartActivity.class);
        assertTrue(source.isFinishing());
    }

    @Test
    public void withNoAdChangeActivityShowsTheInHouseDesignOnlyWhenThereAreRecords() throws Exception {
        Activity source = screen();
        // With no ad filled and no in-house records, StartActivity opens at once, for tag "false"
        // as well as "true".
        AllInterstitialAdPriority0.ChangeActivity(source, StartActivity.class, "false");
        assertOpens(StartActivity.class);
        // Runs the work queued by the first change before the second one starts.
        shadowOf(getMainLooper()).idle();
        AllInterstitialAdPriority0.ChangeActivity(source, StartActivity.class, "true");
        assertOpens(StartActivity.class);

        // Once records exist the change waits: nothing opens until the design is closed, and then
        // the source finishes.
        loadInHouseApps();
        source = screen();
        AllInterstitialAdPriority0.ChangeActivity(source, StartActivity.class, "true");
        assertNull(nextStarted());
        closeInHouseDesign();
        assertOpens(StartActivity.class);
        assertTrue(source.isFinishing());
    }

    @Test
    public void aFilledAdMobAdIsShownAndItsCloseReloadsAndOpensUnlessTheTagIsFail() {
        // With fill set, the interstitial reports a loaded ad, so the change shows it instead of
        // opening the next screen.
        InterstitialAd.fill = true;
        Activity source = screen();
        AllInterstitialAdPriority0.ChangeActivity(source, StartActivity.class, "true");
        assertEquals(1, InterstitialAd.shows);
        // While the ad is up nothing opens; idling the looper delivers its close, which opens
        // StartActivity and finishes the source.
        assertNull(nextStarted());
        shadowOf(getMainLooper()).idle();
        assertOpens(StartActivity.class);
        assertTrue(source.isFinishing());

        source = screen();
        // With tag "Fail" the ad is shown again (shows rises to 2), but its close neither opens an
        // activity nor finishes the source.
        AllInterstitialAdPriority0.ChangeActivity(source, StartActivity.class, "Fail");
        shadowOf(getMainLooper()).idle();
        assertEquals(2, InterstitialAd.shows);
        assertNull(nextStarted());
        assertFalse(source.isFinishing());
    }

    @Test
    public void backPressWithAlternateFinishesOnEveryPath() throws Exception {
        // BackPressWithAlternate must finish the screen in four states: a request pending, nothing
        // available, a StartApp ad ready, and in-house records present.
        Activity pending = screen();
        reset();
        AllInterstitialAdPriority0.LoadInterstitialAd(pending, "Fail");
        AllInterstitialAdPriority0.BackPressWithAlternate(pending);
        assertTrue(pending.isFinishing());

        reset();
        Activity noRecords = screen();
        AllInterstitialAdPriority0.BackPressWithAlternate(noRecords);
        assertTrue(noRecords.isFinishing());

        reset();
        StartAppAd.fill = true;
        Activity startAppReady = screen();
        AllInterstitialAdPriority0.BackPressWithAlternate(startAppReady);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, StartAppAd.shows);
        assertTrue(startAppReady.isFinishing());

        reset();
        loadInHouseApps();
        Activity records = screen();
        AllInterstitialAdPriority0.BackPressWithAlternate(records);
        // With records the finish waits until the design is closed.
        assertFalse(records.isFinishing());
        closeInHouseDesign();
        assertTrue(records.isFinishing());
    }

    @Test
    public void adScreenOnlineTriesAdMobThenStartAppThenTheInHouseAdAndAlwaysGoesOn() throws Exception {
        // chain 0 has no ad at all, 1 a filled interstitial, 2 a filled StartApp ad, 3 only
        // in-house apps; every case must end on ViewPagerActivity, and the counters show which ad,
        // if any, was shown.
        for (int chain = 0; chain < 4; chain++) {
            reset();
            InterstitialAd.fill = chain == 1;
            StartAppAd.fill = chain == 2;
            if (chain == 3) {
                loadInHouseApps();
            }
            AdvtActivity advt = Robolectric.buildActivity(AdvtActivity.class).setup().get();
            if (chain == 3) {
                closeInHouseDesign();
            }
            // Moves the looper 100 ms ahead so work that AdvtActivity posts with a delay has run.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            assertOpens(ViewPagerActivity.class);
            assertTrue(advt.isFinishing());
            assertEquals(chain == 1 ? 1 : 0, InterstitialAd.shows);
            assertEquals(chain == 2 ? 1 : 0, StartAppAd.shows);
        }
    }

    @Test
    public void menuScreensShowTheirAdContainersAndANativeAdReplacesTheFreeApp() {
        StartMenu menu = Robolectric.buildActivity(StartMenu.class).setup().get();
        // StartMenu holds an AdView in its banner container, leaves the native-ad container empty
        // and keeps the free-app image visible.
        assertTrue(((RelativeLayout) menu.findViewById(R.id.adViewContainer)).getChildAt(0) instanceof AdView);
        assertEquals(0, ((FrameLayout) menu.findViewById(R.id.BannerContainer)).getChildCount());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.imgFreeApp).getVisibility());

        // With a native ad filled, StartActivity puts it in BannerContainer and hides the free-app
        // image.
        StartAppNativeAd.fill = true;
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        FrameLayout nativeAd = home.findViewById(R.id.BannerContainer);
        assertEquals("Sponsored app", ((TextView) nativeAd.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.imgFreeApp).getVisibility());
        // The history button still opens HistoryActivity while the native ad is shown.
        home.findViewById(R.id.btnhistory).performClick();
        assertOpens(HistoryActivity.class);
    }
}
