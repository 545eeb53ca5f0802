/*
 * Builds the store link from the running app's package name and uses it for both the share sheet
 * and the rating dialog. download reads the whole response from an address into memory through a
 * blocking stream.
 */
package org.pridevex.libretorrent.core.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Sharing, rating and downloading helpers of the app.
 */
public class Utils {

    private static String storeLink(Activity activity) {
        // The package name comes from the activity, so the link points to whichever app is running
        // this code.
        return "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
    }

    public static void ShareAppLink(Activity activity) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, storeLink(activity));
        // createChooser always shows the picker instead of a default the user chose earlier.
        activity.startActivity(Intent.createChooser(share, "Share via"));
    }

    public static void ratingDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Rate us")
                .setMessage("Do you like the app? Please rate it.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink(activity))));
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }

    /**
     * Reads the whole answer of an address. Call it off the main thread.
     */
    public static byte[] download(String address) throws IOException {
        InputStream in = new URL(address).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads in 8 KB chunks, but the whole response still ends up in memory, so this suits
        // small payloads such as posters and JSON.
        byte[] buffer = new byte[8192];
        // read blocks until at least one byte arrives or the stream ends with -1. With a non-empty
        // buffer, the > 0 test therefore stops exactly at the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
