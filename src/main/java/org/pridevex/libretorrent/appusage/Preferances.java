/*
 * Wraps string getters and setters over the default shared preferences. Each setter uses apply, so
 * the value is readable at once and reaches disk in the background. Both server addresses fall
 * back to the default_server string when nothing is stored.
 */
package org.pridevex.libretorrent.appusage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.pridevex.libretorrent.R;

/**
 * The app's stored values in the default shared preferences. The in-house apps library reads
 * "AppsServer" from the same place.
 */
public class Preferances {

    private Context context;
    private SharedPreferences sharedPreferences;

    public Preferances(Context context) {
        this.context = context;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getIsFirstTimeLoading() {
        // The default is the text "False", not a boolean, so callers must compare strings.
        return sharedPreferences.getString("IsFirstTimeLoading", "False");
    }

    public void setIsFirstTimeLoading(String value) {
        sharedPreferences.edit().putString("IsFirstTimeLoading", value).apply();
    }

    public String getBtncount() {
        // Empty when unset, and MainActivity then opens neither of its prompts.
        return sharedPreferences.getString("Btncount", "");
    }

    public void setBtncount(String value) {
        sharedPreferences.edit().putString("Btncount", value).apply();
    }

    public String getMovieServer() {
        return sharedPreferences.getString("MovieServer", context.getString(R.string.default_server));
    }

    public void setMovieServer(String value) {
        sharedPreferences.edit().putString("MovieServer", value).apply();
    }

    public String getAppsServer() {
        return sharedPreferences.getString("AppsServer", context.getString(R.string.default_server));
    }

    public void setAppsServer(String value) {
        sharedPreferences.edit().putString("AppsServer", value).apply();
    }
}
