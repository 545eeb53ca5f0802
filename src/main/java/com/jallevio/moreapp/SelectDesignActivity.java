package com.jallevio.moreapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;
import com.jallevio.moreapp.utils.OurAppsDesign;

/**
 * Shows the in-house apps. With CommonArray.DesignType "ExitApp" it is the exit design: Exit closes
 * the app, Cancel goes back to the screen below. Otherwise it is the list alone.
 */
public class SelectDesignActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean exitApp = CommonArray.DesignType.equals("ExitApp");
        setContentView(OurAppsDesign.inflate(this, new OurAppDatabaseAdapter(this).getAllDataWithHotApps(),
                exitApp ? "Do you want to exit?" : "More apps",
                exitApp ? "Exit" : null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishAffinity();
                    }
                },
                exitApp ? "Cancel" : null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }));
    }
}
