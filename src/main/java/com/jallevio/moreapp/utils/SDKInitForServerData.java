package com.jallevio.moreapp.utils;

import android.content.Context;
import android.content.Intent;

import com.jallevio.moreapp.MoreAppDownloadService;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;

/**
 * Creates OurApp.db and starts the download of the in-house apps list, leaving out the app that
 * asks.
 */
public class SDKInitForServerData {

    public SDKInitForServerData(Context context, String packageName, String appId) {
        new OurAppDatabaseAdapter(context).createDatabase();
        context.startService(new Intent(context, MoreAppDownloadService.class)
                .putExtra(MoreAppDownloadService.EXTRA_PACKAGE, packageName)
                .putExtra(MoreAppDownloadService.EXTRA_APP_ID, appId));
    }
}
