/*
 * Shows the saved search history as a one-column list, reading every stored search from the
 * database adapter once in onCreate and handing that list to the inner GridAdapter, or showing the
 * no-data text instead when it is empty. The same onCreate also initialises the Facebook SDK,
 * loads an interstitial and fills the banner and native-banner containers through the shared ad
 * helpers. Pressing back goes to StartActivity through the interstitial helper rather than the
 * default back handling.
 */
package org.pridevex.libretorrent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.facebook.appevents.AppEventsLogger;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;

import java.util.ArrayList;

import org.pridevex.libretorrent.CommonPlace.AllInterstitialAdPriority0;
import org.pridevex.libretorrent.CommonPlace.CommonAds;
import org.pridevex.libretorrent.extra.DatabaseAdapter;
import org.pridevex.libretorrent.gateway.CommonUtilities;
import org.pridevex.libretorrent.mainclass.StartActivity;

public class HistoryActivity extends AppCompatActivity {
    RecyclerView rc_history;
    public GridAdapter gridAdapter;
    GridLayoutManager gridLayoutManager;
    DatabaseAdapter objDB;
    ArrayList<String> searchHistory;
    TextView tcNodata;
    Activity activity;
    private AdView adView;
    //----------------------FB native ads-----------------------------
    FrameLayout MainContainer;
    RelativeLayout adViewContainer;
    static NativeAdDetails snativeAd;
    static StartAppNativeAd startAppNativeAd;
    private Context mcontext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        rc_history = findViewById(R.id.rc_history);
        tcNodata = findViewById(R.id.tcNodata);
        objDB = new DatabaseAdapter(HistoryActivity.this);
        // The history is read only here, so entries saved while this screen is open do not appear
        // until it is created again.
        searchHistory = objDB.getAllSearches();
        activity = HistoryActivity.this;
        mcontext = HistoryActivity.this;
        FacebookSdk.sdkInitialize(activity);
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.FbTestKey);
        AllInterstitialAdPriority0.LoadInterstitialAd(this, "Fail");
        BannerAdd();
        MainContainer = findViewById(R.id.MainContainer);
        CommonAds.NativeBannerAdd120(this, MainContainer);

        // A span count of 1 makes the grid lay rows out as a single vertical column.
        gridLayoutManager = new GridLayoutManager(HistoryActivity.this, 1);
        rc_history.setLayoutManager(gridLayoutManager);
        // Logs each entry with its index, for example "0:first query", at error level.
        for (int i = 0; i < searchHistory.size(); i++) {
            Log.e("TAG", i + ":" + searchHistory.get(i));
        }
        // With an empty list no adapter is attached, so gridAdapter stays null and only the
        // no-data text is visible.
        if (searchHistory.size() > 0) {
            rc_history.setVisibility(View.VISIBLE);
            tcNodata.setVisibility(View.GONE);
            gridAdapter = new GridAdapter(HistoryActivity.this, searchHistory);
            rc_history.setAdapter(gridAdapter);
        } else {
            rc_history.setVisibility(View.GONE);
            tcNodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds each history string to a singleitem row, keeping a reference to the same list the
     * activity holds in searchHistory.
     */
    public class GridAdapter extends RecyclerView.Adapter<GridAdapter.ViewHolder> {
        private ArrayList<String> arrayList;
        private Context mContext;

        public GridAdapter(Context mContext, ArrayList<String> arrayList) {
            this.mContext = mContext;
            this.arrayList = arrayList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.singleitem, viewGroup, false);
            // Replaces the context given to the constructor with the parent view's context.
            mContext = viewGroup.getContext();

            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder view, final int position) {
            // A failure while setting the text is printed and the row keeps whatever text it
            // already had.
            try {
                view.tvSearchHistory.setText(arrayList.get(position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        @Override
        public long getItemId(int position) {
            // Item ids are just positions, so an id follows the row's place in the list rather
            // than its text.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so holders are never
            // shared between positions and onCreateViewHolder runs once for each position shown.
            return position;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvSearchHistory;

            public ViewHolder(View v) {
                super(v);
                tvSearchHistory = itemView.findViewById(R.id.tvSearchHistory);
            }
        }
    }

    /**
     * Any exception from the banner helper is swallowed so the history list still opens without a
     * banner.
     */
    private void BannerAdd() {
        try {
            CommonAds.BannerAds(this, findViewById(R.id.adViewContainer));

        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
            // super.onBackPressed is not called, so leaving this screen depends entirely on the
            // helper switching to StartActivity.
            AllInterstitialAdPriority0.ChangeActivity(this, StartActivity.class, "true");
    }
}
