/*
 * Builds one view from the our_apps_design layout: the title, two buttons configured through
 * setButton, and a plain text list of app names. Each list row index matches the same index in the
 * copied list. A tap on a row writes a download record, raises the app's view count in OurApp.db
 * and then opens the app's store page by package name.
 */
package com.jallevio.moreapp.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The view that every in-house design shows: a title, the apps and up to two buttons (a button
 * without text is hidden). Tapping an app records it and opens its store page.
 */
public class OurAppsDesign {

    public static View inflate(final Activity activity, Collection<? extends AllHotAppDataBens> apps, String title,
                               String positive, View.OnClickListener onPositive, String negative, View.OnClickListener onNegative) {
        View view = activity.getLayoutInflater().inflate(R.layout.our_apps_design, null);
        ((TextView) view.findViewById(R.id.tvOurAppsTitle)).setText(title);
        // The button is configured and given its listener in either case. A null label hides it,
        // so that listener cannot be reached.
        setButton(view.findViewById(R.id.btnOurAppsPositive), positive, onPositive);
        setButton(view.findViewById(R.id.btnOurAppsNegative), negative, onNegative);

        // Copied so that later changes to the caller's collection cannot shift positions away from
        // the names shown in the adapter.
        final ArrayList<AllHotAppDataBens> list = new ArrayList<AllHotAppDataBens>(apps);
        ArrayList<String> names = new ArrayList<String>();
        for (AllHotAppDataBens app : list) {
            names.add(app.getAppName());
        }
        ListView lvOurApps = view.findViewById(R.id.lvOurApps);
        lvOurApps.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names));
        lvOurApps.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                AllHotAppDataBens app = list.get(position);
                OurAppDatabaseAdapter appDatabaseAdapter = new OurAppDatabaseAdapter(activity);
                appDatabaseAdapter.insertDownloadMaster(app.getAId(), app.getPackageName());
                // Reads the stored count through getView, adds one, and writes the result back as
                // text through updateViewStatus.
                appDatabaseAdapter.updateViewStatus(app.getAId(), String.valueOf(appDatabaseAdapter.getView(app.getAId()) + 1));
                // ACTION_VIEW on the https store address is handled by any app that registers for
                // it, such as the store app or a browser. If none is installed, startActivity
                // throws ActivityNotFoundException.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName())));
            }
        });
        return view;
    }

    private static void setButton(Button button, String text, View.OnClickListener listener) {
        // Only null hides the button. An empty string leaves a visible button with no label.
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(listener);
    }
}
