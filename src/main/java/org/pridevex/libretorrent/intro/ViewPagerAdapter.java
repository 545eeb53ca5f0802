/*
 * Supplies one IntroPage for each PAGES entry. Each page reads its position from its arguments
 * Bundle and uses it to look up its text. Only the last page gets a Next listener here, which
 * opens SkipActivity and finishes the host.
 */
package org.pridevex.libretorrent.intro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.pridevex.libretorrent.R;
import org.pridevex.libretorrent.mainclass.SkipActivity;

/**
 * The intro pages. Next calls ViewPagerActivity.next_fragment; on the last page it opens
 * SkipActivity instead.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * The number of pages and their texts both come from this array. Adding an entry adds a page,
     * and the last entry becomes the one that leaves the intro.
     */
    static final String[] PAGES = {"Search movies and see their details", "Add torrent files and links", "Find your searches in the history"};

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        IntroPage page = new IntroPage();
        // The position travels in the arguments rather than through a constructor, so it survives
        // the system recreating the fragment.
        Bundle args = new Bundle();
        args.putInt("position", position);
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return PAGES.length;
    }

    public static class IntroPage extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.intro_page, container, false);
            int position = getArguments().getInt("position");
            ((TextView) view.findViewById(R.id.introText)).setText(PAGES[position]);
            // With three entries, only position 2 matches (PAGES.length - 1 = 2).
            if (position == PAGES.length - 1) {
                view.findViewById(R.id.btnIntroNext).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), SkipActivity.class));
                        // Finishing the host keeps back from returning to the intro.
                        getActivity().finish();
                    }
                });
            }
            return view;
        }
    }
}
