package com.jallevio.moreapp.SkipDesigns;

public class SkipListener {

    /**
     * Called when Skip is tapped in a skip design.
     */
    public interface OnSkipListener {
        void onClick();
    }
}
