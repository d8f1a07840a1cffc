/*
 * Shows one study-status card: a title, a vertical gradient progress bar tinted from a color id
 * passed as an argument, and a list of sub-categories. The owner supplies the title, progress and
 * list through the setters before the view is built. onCreateView copies them into the bound views
 * once, and onSaveInstanceState and onCreate carry them across recreation through the Bundle.
 */
package com.miderex.psheeta.screen.main.views.fullstudystatus.item;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.miderex.psheeta.R;
import com.miderex.psheeta.core.BaseFragment;
import com.miderex.psheeta.data.local.uimodel.SubCategoryType;
import com.miderex.psheeta.screen.main.views.maintablayout.studystatus.view.SubStudyTypesAdapter;
import com.miderex.psheeta.util.ColorUtil;

import java.util.ArrayList;
import java.util.List;

public class FullStudyStatusItemFragment extends BaseFragment {

    private static String COLOR = "color";
    /**
     * Color id read from the arguments and used for both gradient ends and the sub-type adapter;
     * it stays 0 when no arguments were set.
     */
    private int colorId;
    private Unbinder unbinder;
    public static final String TITLE = "title";
    public static final String PROGRESS = "progress";
    public static final String LIST = "list";

    /**
     * Held until the view exists; the setters only change these fields, so a call after
     * onCreateView does not change what is shown.
     */
    String tempTitle;
    int tempProgress;
    List<SubCategoryType> tempList;

    @BindView(R.id.study_type_title)
    TextView studyTypeTitle;
    @BindView(R.id.study_type_progress)
    ProgressBar studyTypeProgress;
    @BindView(R.id.study_subtitles_recyclerView)
    RecyclerView studySubTypesList;
    @BindView(R.id.book_img)
    ImageView bookImage;
    @BindView(R.id.book_background)
    ImageView bookBackground;
    @BindView(R.id.read_more_button)
    TextView readMore;

    /**
     * Only the color goes into the arguments; title, progress and list come through the setters
     * and survive recreation only through saved state.
     */
    public static FullStudyStatusItemFragment newInstance(int color) {
        FullStudyStatusItemFragment fragment = new FullStudyStatusItemFragment();
        Bundle args = new Bundle();
        args.putInt(COLOR, color);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            colorId = getArguments().getInt(COLOR);
        }

        if (savedInstanceState != null) {
            String curTitle = savedInstanceState.getString(TITLE);
            ArrayList<SubCategoryType> curList = savedInstanceState.getParcelableArrayList(LIST);
            int curProgress = savedInstanceState.getInt(PROGRESS);

            if (curTitle != null) {
                tempTitle = curTitle;
            }

            if (curList != null) {
                tempList = curList;
            }

            // A saved progress of 0 leaves the field unchanged.
            if (curProgress != 0) {
                tempProgress = curProgress;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_full_study_status_item, container, false);
        unbinder = ButterKnife.bind(this, view);

        readMore.setVisibility(View.GONE);
        studyTypeTitle.setText(tempTitle);
        // The gradient runs from the start color at the bottom to the end color at the top; both
        // ColorUtil results are color resources resolved against the current context.
        GradientDrawable progressGradient = new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{
                        ContextCompat.getColor(getContext(), ColorUtil.getStartColor(colorId)),
                        ContextCompat.getColor(getContext(), ColorUtil.getEndColor(colorId))
                });

        // Scale width 0 and height 1 mean the progress level shrinks only the height: with a max
        // of 100, progress 40 shows 40% of the gradient's height.
        ScaleDrawable progressDrawable = new ScaleDrawable(progressGradient, 80, 0, 1);
        studyTypeProgress.setProgressDrawable(progressDrawable);
        studyTypeProgress.setProgress(tempProgress);

        studySubTypesList.setLayoutManager(new LinearLayoutManager(getContext()));
        // tempList can still be null here if setList was never called and no state was saved.
        studySubTypesList.setAdapter(new SubStudyTypesAdapter(tempList, colorId, false));


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null when no view was ever created; unbinding clears the bound view fields.
        if(unbinder != null) {
            unbinder.unbind();
        }
    }

    public void setTitle(String title) {
        tempTitle = title;
    }

    public void setProgress(int progress) {
        tempProgress = progress;
    }

    public void setList(List<SubCategoryType> list) {
        tempList = list;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(TITLE, tempTitle);
        outState.putInt(PROGRESS, tempProgress);
        // The cast requires the list from setList to be an ArrayList of Parcelable items; a null
        // list is stored as null and skipped on restore.
        outState.putParcelableArrayList(LIST, (ArrayList<? extends Parcelable>) tempList);
    }
}
