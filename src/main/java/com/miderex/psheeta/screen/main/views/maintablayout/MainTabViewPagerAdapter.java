/*
 * Supplies the main tab pages by position, creating FriendsUpdateFragment at 0,
 * ChooseStudyFragment at 1 and StudyStatusFragment at 2. FragmentPagerAdapter keeps the pages it
 * has created and calls getItem only when a position has no fragment yet.
 */
package com.miderex.psheeta.screen.main.views.maintablayout;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.miderex.psheeta.screen.main.views.maintablayout.choosestudy.ChooseStudyFragment;
import com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate.FriendsUpdateFragment;
import com.miderex.psheeta.screen.main.views.maintablayout.studystatus.StudyStatusFragment;

public class MainTabViewPagerAdapter extends FragmentPagerAdapter {

    private final int MAX_PAGES = 3;

    MainTabViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return FriendsUpdateFragment.newInstance();
            case 1:
                return ChooseStudyFragment.newInstance();
            case 2:
                return StudyStatusFragment.newInstance();
            // Not reached while getCount returns 3, since the pager asks only for positions 0 to
            // 2.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return MAX_PAGES;
    }

}
