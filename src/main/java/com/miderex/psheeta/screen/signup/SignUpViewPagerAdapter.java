/*
 * Supplies the three sign-up pages to the pager from a fixed list, ordered welcome, time,
 * preference, or reversed for right-to-left. It keeps a reference to the preference page so that
 * max-time changes from the activity reach it. That reference is refreshed when the fragment
 * manager hands back an existing page.
 */
package com.miderex.psheeta.screen.signup;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.miderex.psheeta.core.BaseFragment;
import com.miderex.psheeta.screen.signup.choosestudypreference.ChooseStudyPreferenceFragment;
import com.miderex.psheeta.screen.signup.choosetime.ChooseTimeFragment;
import com.miderex.psheeta.screen.signup.welcome.WelcomeFragment;

import java.util.ArrayList;
import java.util.List;

public class SignUpViewPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> views;
    /**
     * Target of updateMaxTime; with the list constructor it is set only when instantiateItem meets
     * a preference page.
     */
    private ChooseStudyPreferenceFragment chooseStudyPreferenceFragment;

    public SignUpViewPagerAdapter(FragmentManager fm, boolean isRtl) {
        super(fm);
        views = new ArrayList<>();
        chooseStudyPreferenceFragment = ChooseStudyPreferenceFragment.newInstance();
        // The reversed order puts logical step 0 at the last pager item, matching the mirroring in
        // SignUpActivity.
        if(isRtl) {
            views.add(chooseStudyPreferenceFragment);
            views.add(ChooseTimeFragment.newInstance());
            views.add(WelcomeFragment.newInstance());
        } else {
            views.add(WelcomeFragment.newInstance());
            views.add(ChooseTimeFragment.newInstance());
            views.add(chooseStudyPreferenceFragment);
        }
    }

    public SignUpViewPagerAdapter(FragmentManager fm, List<BaseFragment> initialViewList) {
        super(fm);
        this.views = initialViewList;
    }

    @Override
    public Fragment getItem(int position) {
        // An index at or past the list size yields null rather than an exception.
        if (position >= getCount())
            return null;
        return views.get(position);
    }

    /**
     * A page that the fragment manager restored is used in place of the one made here, so the
     * restored preference page is the one that gets max-time updates.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        if (fragment instanceof ChooseStudyPreferenceFragment)
            chooseStudyPreferenceFragment = (ChooseStudyPreferenceFragment) fragment;
        return fragment;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    public boolean addView(BaseFragment fragment) {
        // Pages are unique by back stack name; a duplicate is refused with false and the list is
        // left unchanged.
        for (BaseFragment view : views) {
            if (view.getBackStackName().equals(fragment.getBackStackName()))
                return false;
        }

        views.add(fragment);
        // Tells the pager that the count grew so it can create the new page.
        notifyDataSetChanged();
        return true;
    }

    public void updateMaxTime(int maxTime) {
        chooseStudyPreferenceFragment.updateMaxTime(maxTime);
    }

}
