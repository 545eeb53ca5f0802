/*
 * Links a DetailsActivity's view fields to the views of its layout and later clears them. The
 * constructor looks up each view by id under a root view and checks that it exists and has the
 * expected class. It then writes each view into the matching field of the target. unbind nulls
 * those same fields and drops its reference to the target. A binding is therefore used once:
 * construct it after the layout is set, and call unbind at most once.
 */
package org.pridevex.libretorrent.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;

import org.pridevex.libretorrent.R;

import ru.dimorinny.floatingtextbutton.FloatingTextButton;

public class DetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null, and a second unbind call
     * detects that and throws.
     */
    private DetailsActivity target;

    @UiThread
    public DetailsActivity_ViewBinding(DetailsActivity target) {
        // Searches from the window's decor view, so every id anywhere in the activity's window can
        // be found. The content view must already be set, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DetailsActivity_ViewBinding(DetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if source has no view with that id or the view is not of the given
        // class; the quoted text names the field in that error. Fields are assigned in order, so a
        // failure partway leaves the earlier fields set and the later ones untouched.
        target.recyclerViewSuggestion = Utils.findRequiredViewAsType(source, R.id.recycler_view_suggestion, "field 'recyclerViewSuggestion'", RecyclerView.class);
        target.tvMovie = Utils.findRequiredViewAsType(source, R.id.title_movie, "field 'tvMovie'", TextView.class);
        target.tvRate = Utils.findRequiredViewAsType(source, R.id.rate_tv, "field 'tvRate'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.runtime_tv, "field 'tvTime'", TextView.class);
        target.tvDirected = Utils.findRequiredViewAsType(source, R.id.directed_tv, "field 'tvDirected'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'tvDesc'", TextView.class);
        target.posterMain = Utils.findRequiredViewAsType(source, R.id.movie_poster_main, "field 'posterMain'", ImageView.class);
        target.generContainer = Utils.findRequiredViewAsType(source, R.id.gener_container, "field 'generContainer'", LinearLayout.class);
        target.suggestionTag = Utils.findRequiredViewAsType(source, R.id.sugg_head, "field 'suggestionTag'", TextView.class);
        // Three parallel groups follow. Each has a container, quality, seeds, leech and size
        // labels, and download and magnet buttons. The sev_ ids fill the fields ending in 7, the
        // ten_ ids fill the fields ending in 1, and the ten_…t ids fill the fields ending in T.
        target.llContainer7 = Utils.findRequiredViewAsType(source, R.id.sev_container, "field 'llContainer7'", LinearLayout.class);
        target.tvQuality7 = Utils.findRequiredViewAsType(source, R.id.sev_quality, "field 'tvQuality7'", TextView.class);
        target.tvSeeds7 = Utils.findRequiredViewAsType(source, R.id.sev_seed, "field 'tvSeeds7'", TextView.class);
        target.tvLeech7 = Utils.findRequiredViewAsType(source, R.id.sev_leech, "field 'tvLeech7'", TextView.class);
        target.tvSize7 = Utils.findRequiredViewAsType(source, R.id.sev_size, "field 'tvSize7'", TextView.class);
        // The download and magnet views are checked against FloatingTextButton, not TextView, so
        // the layout must use that class for these ids.
        target.tvDown7 = Utils.findRequiredViewAsType(source, R.id.sev_download, "field 'tvDown7'", FloatingTextButton.class);
        target.tvMagnet7 = Utils.findRequiredViewAsType(source, R.id.sev_magnet, "field 'tvMagnet7'", FloatingTextButton.class);
        // These ten_ ids feed the fields ending in 1, not fields named after ten.
        target.llContainer1 = Utils.findRequiredViewAsType(source, R.id.ten_container, "field 'llContainer1'", LinearLayout.class);
        target.tvQuality1 = Utils.findRequiredViewAsType(source, R.id.ten_quality, "field 'tvQuality1'", TextView.class);
        target.tvSeeds1 = Utils.findRequiredViewAsType(source, R.id.ten_seeds, "field 'tvSeeds1'", TextView.class);
        target.tvLeech1 = Utils.findRequiredViewAsType(source, R.id.ten_leech, "field 'tvLeech1'", TextView.class);
        target.tvSize1 = Utils.findRequiredViewAsType(source, R.id.ten_size, "field 'tvSize1'", TextView.class);
        target.tvDown1 = Utils.findRequiredViewAsType(source, R.id.ten_download, "field 'tvDown1'", FloatingTextButton.class);
        target.tvMagnet1 = Utils.findRequiredViewAsType(source, R.id.ten_magnet, "field 'tvMagnet1'", FloatingTextButton.class);
        // Same shape as the group above, but every id carries a trailing t.
        target.llContainerT = Utils.findRequiredViewAsType(source, R.id.ten_containert, "field 'llContainerT'", LinearLayout.class);
        target.tvQualityT = Utils.findRequiredViewAsType(source, R.id.ten_qualityt, "field 'tvQualityT'", TextView.class);
        target.tvSeedsT = Utils.findRequiredViewAsType(source, R.id.ten_seedst, "field 'tvSeedsT'", TextView.class);
        target.tvLeechT = Utils.findRequiredViewAsType(source, R.id.ten_leecht, "field 'tvLeechT'", TextView.class);
        target.tvSizeT = Utils.findRequiredViewAsType(source, R.id.ten_sizet, "field 'tvSizeT'", TextView.class);
        target.tvDownT = Utils.findRequiredViewAsType(source, R.id.ten_downloadt, "field 'tvDownT'", FloatingTextButton.class);
        target.tvMagnetT = Utils.findRequiredViewAsType(source, R.id.ten_magnett, "field 'tvMagnetT'", FloatingTextButton.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_nest, "field 'scrollView'", NestedScrollView.class);
        target.downloadDetails = Utils.findRequiredViewAsType(source, R.id.container_quality, "field 'downloadDetails'", LinearLayout.class);
        target.rootQuality = Utils.findRequiredViewAsType(source, R.id.quality_root_view, "field 'rootQuality'", RelativeLayout.class);
        target.rootCoordinateView = Utils.findRequiredViewAsType(source, R.id.detail_root_view, "field 'rootCoordinateView'", CoordinatorLayout.class);
        target.downloadTorrent = Utils.findRequiredViewAsType(source, R.id.download_torrent, "field 'downloadTorrent'", Button.class);
        // The class checked here is the com.github.clans FloatingActionButton, not the
        // design-library one, so a layout using the other class fails the check.
        target.fabFav = Utils.findRequiredViewAsType(source, R.id.fab_fav, "field 'fabFav'", FloatingActionButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailsActivity target = this.target;
        // Reading the target, then clearing the field before any other work, makes a second call
        // throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same fields the constructor assigned, so the activity object no longer holds
        // its views after unbind.
        target.recyclerViewSuggestion = null;
        target.tvMovie = null;
        target.tvRate = null;
        target.tvTime = null;
        target.tvDirected = null;
        target.tvDesc = null;
        target.posterMain = null;
        target.generContainer = null;
        target.suggestionTag = null;
        target.llContainer7 = null;
        target.tvQuality7 = null;
        target.tvSeeds7 = null;
        target.tvLeech7 = null;
        target.tvSize7 = null;
        target.tvDown7 = null;
        target.tvMagnet7 = null;
        target.llContainer1 = null;
        target.tvQuality1 = null;
        target.tvSeeds1 = null;
        target.tvLeech1 = null;
        target.tvSize1 = null;
        target.tvDown1 = null;
        target.tvMagnet1 = null;
        target.llContainerT = null;
        target.tvQualityT = null;
        target.tvSeedsT = null;
        target.tvLeechT = null;
        target.tvSizeT = null;
        target.tvDownT = null;
        target.tvMagnetT = null;
        target.scrollView = null;
        target.downloadDetails = null;
        target.rootQuality = null;
        target.rootCoordinateView = null;
        target.downloadTorrent = null;
        target.fabFav = null;
    }
}
