/*
 * Supplies the pages of a team screen's pager: position 0 creates a new CurrentSquadFragment and
 * position 1 a new CoachingStaffFragment.
 */
package com.fentario.fifa2022.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fentario.fifa2022.fragments.CoachingStaffFragment;
import com.fentario.fifa2022.fragments.CurrentSquadFragment;

public class MyAdapter extends FragmentPagerAdapter {

    Context context;
    int totalTabs;
    String teamId;

    public MyAdapter(Context c, FragmentManager fm, int totalTabs, String teamId) {
        super(fm);
        context = c;
        this.totalTabs = totalTabs;
        this.teamId = teamId;
    }

    // this is for fragment tabs
    @Override
    public Fragment getItem(int position) {
        // Positions other than 0 and 1 return null.
        switch (position) {
            case 0:
                return new CurrentSquadFragment();
            case 1:
                return new CoachingStaffFragment();
            default:
                return null;
        }
    }

    // this counts total number of tabs
    @Override
    public int getCount() {
        // The page count is whatever the caller passed in, not derived from the cases in getItem.
        return totalTabs;
    }
}
