/*
 * Starts StubServer first, then asks the package manager for the app's launch intent and builds
 * that activity by class name. It runs the main looper until idle and prints every visible text
 * under the decor view. It then draws the view into a bitmap and writes it out as PNG. The server
 * is stopped in finally, even when a step throws.
 */
package org.pridevex.libretorrent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would: the stand-in server on its default port, then the manifest's
 * LAUNCHER activity. Prints the screen's texts and saves it as target/app-start.png.
 * Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Started before any activity is built, since the launched screens may send requests while
        // they set up.
        HttpServer server = StubServer.start(8731);
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The class comes from the manifest's launcher entry instead of being fixed here, so
            // the test follows whatever activity is declared there; the launch intent becomes the
            // activity's intent.
            Activity activity = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
            // Runs only tasks already due, so work posted with a delay is not reached.
            shadowOf(getMainLooper()).idle();
            System.out.println("On screen: " + activity.getClass().getName());
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            // The size comes from Robolectric's layout pass; the NATIVE graphics mode on the class
            // is what makes draw produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/app-start.png");
            FileOutputStream out = new FileOutputStream(png);
            // The quality of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("Saved " + png.getAbsolutePath());
        } finally {
            server.stop(0);
        }
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped together with all its children, so only visible text is
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextView subclasses, so their text is printed too.
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
