/*
 * Shows the movie and apps server addresses stored in Preferances and writes both back, trimmed,
 * each time the screen pauses. SearchActivity and the in-house apps loading read these stored
 * values, so they see the new addresses afterwards. Back returns to StartActivity through the ad
 * helper.
 */
package org.pridevex.libretorrent.settings;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import org.pridevex.libretorrent.CommonPlace.AllInterstitialAdPriority0;
import org.pridevex.libretorrent.R;
import org.pridevex.libretorrent.appusage.Preferances;
import org.pridevex.libretorrent.mainclass.StartActivity;

/**
 * The addresses of the movie catalogue and in-house apps servers. A changed address is stored when
 * the screen is left, and used from then on.
 */
public class SettingsActivity extends AppCompatActivity {

    EditText etMovieServer, etAppsServer;
    Preferances myPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        AllInterstitialAdPriority0.LoadInterstitialAd(this, "Fail");
        myPref = new Preferances(this);
        etMovieServer = findViewById(R.id.etMovieServer);
        etAppsServer = findViewById(R.id.etAppsServer);
        // The fields start with the stored values, so leaving without edits writes the same values
        // back.
        etMovieServer.setText(myPref.getMovieServer());
        etAppsServer.setText(myPref.getAppsServer());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saved in onPause rather than on a button, so any way of leaving the screen, back
        // included, stores the edits.
        myPref.setMovieServer(etMovieServer.getText().toString().trim());
        myPref.setAppsServer(etAppsServer.getText().toString().trim());
    }

    @Override
    public void onBackPressed() {
        AllInterstitialAdPriority0.ChangeActivity(this, StartActivity.class, "true");
    }
}
