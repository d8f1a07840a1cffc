/*
 * Hosts a three-page ViewPager with a linked TabLayout for the main screen. onCreateView builds
 * the pager, gives each tab an icon, refreshes the first page whenever it is selected, and opens
 * either the saved tab index or page 1. setTabPosition is the single path that moves the pager and
 * records currentTabIndex, which onSaveInstanceState stores for the next onCreateView.
 */
package com.miderex.psheeta.screen.main.views.maintablayout;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.miderex.psheeta.R;
import com.miderex.psheeta.core.BaseFragment;
import com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate.FriendsUpdateFragment;

import java.util.Objects;

public class MainTabLayoutFragment extends BaseFragment implements MainTabLayoutContract.View {

    @BindView(R.id.main_tab)
    TabLayout mainTab;
    @BindView(R.id.main_view_pager)
    ViewPager mainTabViewPager;

    private int currentTabIndex;
    /**
     * Default page when nothing was saved, and the fallback for getCurrentIndexTab; index 1 is
     * ChooseStudyFragment in the adapter.
     */
    private int CHOOSE_STUDY_INDEX = 1;
    Unbinder unbinder;

    public static final String TAB_INDEX = "tab_index";

    public MainTabLayoutFragment() {
        // Required empty public constructor
    }

    public static MainTabLayoutFragment newInstance() {
        return new MainTabLayoutFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_main_tab_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The child fragment manager ties the pages to this fragment's lifecycle.
        final MainTabViewPagerAdapter adapter = new MainTabViewPagerAdapter(getChildFragmentManager());
        mainTabViewPager.setAdapter(adapter);
        mainTab.addTab(mainTab.newTab(), 0);
        mainTab.addTab(mainTab.newTab(), 1);
        mainTab.addTab(mainTab.newTab(), 2);
        mainTab.setupWithViewPager(mainTabViewPager);

        // setupWithViewPager creates one tab per adapter page, so indices 0 to 2 exist;
        // requireNonNull throws if the adapter ever reports fewer pages.
        Objects.requireNonNull(mainTab.getTabAt(1)).setIcon(R.drawable.tab_limud);
        Objects.requireNonNull(mainTab.getTabAt(2)).setIcon(R.drawable.tab_studystatus);
        Objects.requireNonNull(mainTab.getTabAt(0)).setIcon(R.drawable.tab_chat);

        mainTabViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    // instantiateItem returns the fragment already attached at position 0 when
                    // there is one, so the refresh reaches the page on screen rather than a new
                    // copy; the cast relies on getItem(0) returning FriendsUpdateFragment.
                    FriendsUpdateFragment friendsUpdateFragment =
                            (FriendsUpdateFragment) adapter.instantiateItem(mainTabViewPager, 0);
                    friendsUpdateFragment.updateStatuses();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
        setTheRightTabPosition(savedInstanceState);
        return view;
    }


    private void setTheRightTabPosition(Bundle savedInstanceState) {
        // Example: a first launch or a Bundle without TAB_INDEX opens page 1, while a saved value
        // of 2 reopens page 2.
        if (savedInstanceState == null || savedInstanceState.get(TAB_INDEX) == null) {
            setTabPosition(CHOOSE_STUDY_INDEX);
        } else {
            setTabPosition(savedInstanceState.getInt(TAB_INDEX));
        }
    }

    private void setTabPosition(int tabIndex) {
        // Before onCreateView or after unbind the pager is null, so the call does nothing and
        // currentTabIndex keeps its last value.
        if (mainTabViewPager != null) {
            mainTabViewPager.setCurrentItem(tabIndex);
            currentTabIndex = tabIndex;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(unbinder != null) {
            unbinder.unbind();
        }
    }

    public void moveToViewPagerToPosition(int position) {
        setTabPosition(position);
    }

    public int getCurrentIndexTab() {
        // Reads the pager's live position, which follows swipes, unlike currentTabIndex.
        if (mainTabViewPager != null)
            return mainTabViewPager.getCurrentItem();
        else
            return CHOOSE_STUDY_INDEX;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Stores the last index set through setTabPosition. Swipes do not update it, so a tab
        // reached by swiping is not what gets restored.
        outState.putInt(TAB_INDEX, currentTabIndex);
        super.onSaveInstanceState(outState);
    }
}
