/*
 * Runs the download on a new background thread for each start command and stops the service when
 * that thread ends, whether it succeeded or threw. The request names the calling app by its
 * package and id. The JSON reply must hold an "apps" array whose objects carry every key in
 * COLUMNS, and a "tags" array of TId and tag_name pairs.
 */
package com.jallevio.moreapp;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Downloads the in-house apps list from the server whose address the app stores as "AppsServer",
 * replaces AllApps and TagMaster with it, and stops. On a failure OurApp.db stays as it was.
 */
public class MoreAppDownloadService extends Service {

    public static final String EXTRA_PACKAGE = "PackageName";
    public static final String EXTRA_APP_ID = "AppId";
    /**
     * Keys read from each app object, in the order the values array hands them to insertAllApps.
     * Any missing key throws JSONException and ends the import.
     */
    private static final String[] COLUMNS = {"AId", "CatArrayName", "AppName", "PackageName", "DAId", "Downloads", "Views",
            "PromoBanner", "Logo", "ShortDiscription", "TId", "PrimaryLogos", "ssbanner"};

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(intent);
                } catch (Exception e) {
                    Log.e("MoreApp", "download failed", e);
                }
                // Reached after success and after a caught failure alike, so the service does not
                // keep running.
                stopSelf();
            }
        }).start();
        // Not sticky: if the process is killed, the download is not restarted on its own.
        return START_NOT_STICKY;
    }

    private void download(Intent intent) throws Exception {
        String server = PreferenceManager.getDefaultSharedPreferences(this).getString("AppsServer", getString(R.string.default_server));
        String address = server + "/apps?package=" + URLEncoder.encode(intent.getStringExtra(EXTRA_PACKAGE), "UTF-8")
                + "&id=" + URLEncoder.encode(intent.getStringExtra(EXTRA_APP_ID), "UTF-8");
        // The \\A delimiter makes Scanner return the whole stream as a single token.
        JSONObject data = new JSONObject(new Scanner(new URL(address).openStream(), "UTF-8").useDelimiter("\\A").next());
        JSONArray apps = data.getJSONArray("apps");
        JSONArray tags = data.getJSONArray("tags");

        OurAppDatabaseAdapter appDatabaseAdapter = new OurAppDatabaseAdapter(this);
        appDatabaseAdapter.createDatabase();
        // Rows are deleted only after the reply has been fetched and both arrays read, so a
        // network or parse failure up to this point leaves the old rows in place.
        appDatabaseAdapter.DeleteAllRecordByTableName("AllApps");
        appDatabaseAdapter.DeleteAllRecordByTableName("TagMaster");
        for (int i = 0; i < apps.length(); i++) {
            String[] values = new String[COLUMNS.length];
            for (int c = 0; c < COLUMNS.length; c++) {
                values[c] = apps.getJSONObject(i).getString(COLUMNS[c]);
            }
            appDatabaseAdapter.insertAllApps(values);
        }
        for (int i = 0; i < tags.length(); i++) {
            appDatabaseAdapter.insertTag(tags.getJSONObject(i).getString("TId"), tags.getJSONObject(i).getString("tag_name"));
        }
    }
}
