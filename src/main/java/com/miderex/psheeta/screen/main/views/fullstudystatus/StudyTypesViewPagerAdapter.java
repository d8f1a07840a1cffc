/*
 * FragmentPagerAdapter that builds one FullStudyStatusItemFragment page per CategoryType. Each
 * page gets the entry's title, progress and sub-type list.
 */
package com.miderex.psheeta.screen.main.views.fullstudystatus;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.miderex.psheeta.data.local.uimodel.CategoryType;
import com.miderex.psheeta.screen.main.views.fullstudystatus.item.FullStudyStatusItemFragment;

import java.util.List;

public class StudyTypesViewPagerAdapter extends FragmentPagerAdapter {
	
	/**
	 * Held by reference, so changes to the caller's list change the pages and the count.
	 */
	List<CategoryType> studyTypes;
	
	public StudyTypesViewPagerAdapter(FragmentManager fm, List<CategoryType> list) {
		super(fm);
		this.studyTypes = list;
	}
	
	@Override
	public Fragment getItem(int position) {
		// Positions at or past the list size return null, and getCount keeps the pager from asking
		// for them.
		if (position < studyTypes.size()) {
			FullStudyStatusItemFragment fragment = FullStudyStatusItemFragment
					.newInstance(position);
			// Pages run in reverse order of the list
			CategoryType categoryType = studyTypes.get(studyTypes.size() - 1 - position);
			fragment.setTitle(categoryType.getTitle());
			fragment.setProgress(categoryType.getProgress());
			fragment.setList(categoryType.getSubStudyTypeList());
			return fragment;
		}
		return null;
	}
	
	@Override
	public int getCount() {
		// One page per entry, so an empty list yields a pager with no pages.
		return studyTypes.size();
	}
}
