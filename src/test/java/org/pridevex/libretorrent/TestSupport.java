/*
 * Helpers every test here relies on, with reset meant to run first: it puts the
 * AllInterstitialAdPriority0 flags, the ad fill and show counters, CommonUtilities.ADFlag and the
 * CommonArray fields back to defaults, starts a local HttpServer once per JVM and points both
 * Preferances server addresses at it. url, nextStarted and assertOpens then read that server and
 * the shadow application's queue of started activities. waitFor pumps the main looper while it
 * polls, and runStartedService uses it to drive MoreAppDownloadService until the service stops
 * itself.
 */
package org.pridevex.libretorrent;

import android.app.Application;
import android.content.Intent;

import com.google.android.gms.ads.InterstitialAd;
import com.jallevio.moreapp.MoreAppDownloadService;
import com.jallevio.moreapp.utils.CommonArray;
import com.sun.net.httpserver.HttpServer;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import org.pridevex.libretorrent.CommonPlace.AllInterstitialAdPriority0;
import org.pridevex.libretorrent.appusage.Preferances;
import org.pridevex.libretorrent.gateway.CommonUtilities;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Clears the static state kept between tests, serves the stand-in server and plays the host's
 * part for started activities and services.
 */
public class TestSupport {

    /**
     * reset assigns this only while it is null, so one server serves every later test in the JVM;
     * url throws a NullPointerException before the first reset.
     */
    public static HttpServer server;

    public static void reset() throws Exception {
        // These static flags outlive a test, so reflection clears them; if a name is not declared,
        // getDeclaredField throws and setUp fails.
        for (String flag : new String[]{"LoadedFlag", "RequestFlag", "BackPressedLoadedFlag", "BackPressedRequestFlag"}) {
            Field field = AllInterstitialAdPriority0.class.getDeclaredField(flag);
            field.setAccessible(true);
            field.set(null, false);
        }
        InterstitialAd.fill = false;
        InterstitialAd.shows = 0;
        StartAppAd.fill = false;
        StartAppAd.shows = 0;
        StartAppNativeAd.fill = false;
        CommonUtilities.ADFlag = 0;
        CommonArray.DesignType = "";
        CommonArray.allHotAppDataBens.clear();
        if (server == null) {
            // Port 0 lets the system choose a free port, which url reads back from the server's
            // address.
            server = StubServer.start(0);
        }
        Preferances preferances = new Preferances(app());
        preferances.setMovieServer(url());
        preferances.setAppsServer(url());
    }

    public static String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    public static void assertOpens(Class<?> destination) {
        Intent intent = nextStarted();
        assertNotNull("nothing opened", intent);
        assertEquals(destination.getName(), intent.getComponent().getClassName());
    }

    /**
     * Runs the main looper until the condition holds, while background work goes on.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // 500 rounds with a 20 ms sleep give about ten seconds before fail; idle runs before each
        // check, so even a condition that is already true costs one idle.
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /**
     * Runs the service that the app started, as Android would, until it stops itself.
     */
    public static void runStartedService() throws Exception {
        // getNextStartedService removes the intent from the queue, so each started service needs
        // its own call.
        Intent intent = shadowOf(app()).getNextStartedService();
        final ServiceController<MoreAppDownloadService> service = Robolectric.buildService(MoreAppDownloadService.class, intent).create().startCommand(0, 1);
        waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
    }
}
