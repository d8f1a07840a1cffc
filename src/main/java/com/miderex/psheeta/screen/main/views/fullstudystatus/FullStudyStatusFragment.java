/*
 * Fragment that pages through a list of CategoryType entries, one page each, with a dot indicator
 * tied to the pager. newInstance stores the list and a starting title as arguments, and onCreate
 * reads them back. onCreateView builds the pager adapter, attaches the indicator and jumps to the
 * page for the entry with that title. Because the adapter shows the list in reverse, the start
 * index is mirrored the same way.
 */
package com.miderex.psheeta.screen.main.views.fullstudystatus;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.miderex.psheeta.R;
import com.miderex.psheeta.core.BaseFragment;
import com.miderex.psheeta.data.local.uimodel.CategoryType;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * A simple {@link android.support.v4.app.Fragment} subclass.
 * Use the {@link FullStudyStatusFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FullStudyStatusFragment extends BaseFragment {
	
	private static final String LIST = "list";
	private static final String COLOR = "color";
	private static final String TITLE = "title";
	
	@BindView(R.id.study_types_pageview) ViewPager viewPager;
	@BindView(R.id.step_indicator) CircleIndicator circleIndicator;
	
	Unbinder unbinder;
	List<CategoryType> studyTypes;
	int colorId;
	String startTitle;
	
	public static FullStudyStatusFragment newInstance(
			List<CategoryType> list, String title) {
		FullStudyStatusFragment fragment = new FullStudyStatusFragment();
		Bundle args = new Bundle();
		// The cast needs the caller's list to really be an ArrayList; any other List
		// implementation throws ClassCastException here.
		args.putParcelableArrayList(LIST, (ArrayList<? extends Parcelable>) list);
		args.putString(TITLE, title);
		fragment.setArguments(args);
		return fragment;
	}
	
	public FullStudyStatusFragment() {
		// Required empty public constructor
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments, studyTypes and startTitle stay null.
		if (getArguments() != null) {
			studyTypes = getArguments().getParcelableArrayList(LIST);
			startTitle = getArguments().getString(TITLE);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_full_study_status, container, false);
		unbinder = ButterKnife.bind(this, view);
		StudyTypesViewPagerAdapter adapter =
				new StudyTypesViewPagerAdapter(getChildFragmentManager(), studyTypes);
		viewPager.setAdapter(adapter);
		circleIndicator.setViewPager(viewPager);
		// Runs after the adapter and indicator are attached, so both the pager and the dots start
		// on the chosen page.
		viewPager.setCurrentItem(getCurrentIndex());
		return view;
	}
	
	/**
	 * Mirrors the matching list index to undo the adapter's reversal. For example, with four types
	 * where index 1 matches, page 4-1-1 = 2 is returned, and the adapter maps it back to list
	 * index 4-1-2 = 1. With no match, or a null start title, the result is page 0, which shows the
	 * last list entry.
	 */
	private int getCurrentIndex() {
		for (int i = 0; i < studyTypes.size(); i++) {
			if (studyTypes.get(i).getTitle().equals(startTitle)) {
				return studyTypes.size()-1 - i;
			}
		}
		return 0;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// unbinder is still null if onCreateView never ran.
		if (unbinder != null) {
			unbinder.unbind();
		}
	}
}
