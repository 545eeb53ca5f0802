/*
 * Returns a view instead of starting an activity. SkipDesignInit fills it from
 * getAllDataWithHotAppsRandom10, and Skip calls whichever listener is set at the moment of the
 * tap, so setOnSkipClickListener may be called before or after the view is built.
 */
package com.jallevio.moreapp.SkipDesigns;

import android.app.Activity;
import android.view.View;

import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.OurAppsDesign;

/**
 * The skip design: in-house apps with a Skip button, for the caller to place in its layout.
 */
public class Skip02DesignActivity {

    private SkipListener.OnSkipListener onSkipListener;

    public View SkipDesignInit(Activity activity) {
        return OurAppsDesign.inflate(activity, new OurAppDatabaseAdapter(activity).getAllDataWithHotAppsRandom10(), "Apps you may like",
                "Skip", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Until a listener is set, tapping Skip does nothing.
                        if (onSkipListener != null) {
                            onSkipListener.onClick();
                        }
                    }
                }, null, null);
    }

    public void setOnSkipClickListener(SkipListener.OnSkipListener onSkipListener) {
        this.onSkipListener = onSkipListener;
    }
}
