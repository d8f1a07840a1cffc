/*
 * Shows the user's rank image, name and points above a horizontal, snapping list of study
 * categories, with a progress bar and an edit button. onCreate injects the presenter and registers
 * for EventBus events. onCreateView binds the views, hands the fragment to the presenter, and
 * loads categories from the presenter or from saved state. The presenter answers through the View
 * methods. Taps on the rank image, the edit button or a category are posted as events. A
 * content-height event sizes the list, and an update event reloads it.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.studystatus;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jakewharton.rxbinding2.view.RxView;
import com.miderex.psheeta.R;
import com.miderex.psheeta.core.BaseContract;
import com.miderex.psheeta.core.BaseFragment;
import com.miderex.psheeta.core.PsheetaApplication;
import com.miderex.psheeta.core.event.ContentHeightCalculatedEvent;
import com.miderex.psheeta.core.event.ReplaceToEditStudyPrefEvent;
import com.miderex.psheeta.core.event.ReplaceToFullStudyStatusEvent;
import com.miderex.psheeta.core.event.ReplaceToRankEvent;
import com.miderex.psheeta.core.event.UpdatedData;
import com.miderex.psheeta.data.local.uimodel.CategoryType;
import com.miderex.psheeta.screen.hint.StudyStatusScreenHintDialog;
import com.miderex.psheeta.screen.main.views.maintablayout.studystatus.injection.StudyStatusModule;
import com.miderex.psheeta.screen.main.views.maintablayout.studystatus.view.StudyTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StudyStatusFragment extends BaseFragment
    implements StudyStatusContract.View {

  /**
   * Bundle key under which onSaveInstanceState stores the category list and onCreateView reads it
   * back.
   */
  public static final String LIST = "list";

  @Inject StudyStatusContract.Presenter presenter;

  @BindView(R.id.study_types_recyclerView) RecyclerView
      studyTypesRecyclerView;
  @BindView(R.id.user_info_container) ConstraintLayout userInfoContainer;
  @BindView(R.id.study_rank_imv) ImageView rankImage;
  @BindView(R.id.user_name_txv) TextView userNameTextView;
  @BindView(R.id.rank_points_txv) TextView userRankAndPoints;
  @BindView(R.id.study_status_scroll_container) NestedScrollView nestedScrollView;
  @BindView(R.id.progress_bar) ProgressBar progressBar;
  @BindView(R.id.floatbar) FloatingActionButton fab;

  StudyTypeAdapter adapter;
  /**
   * The categories last shown; saved with the state and sent along when a category's full status
   * is opened.
   */
  List<CategoryType> list;
  LinearLayoutManager layoutManager;
  Unbinder unbinder;
  /**
   * Stays 0 until a ContentHeightCalculatedEvent arrives; getAvailableListHeight subtracts from
   * it.
   */
  private int visibleContentHeight;

  public StudyStatusFragment() {

  }

  /**
   * Only posts an event; the switch to the edit screen happens wherever that event is handled.
   */
  @OnClick(R.id.fabEdit)
  public void onEditStudiesClick() {
    replaceToEditStudyFragment();
  }

  public static StudyStatusFragment newInstance() {
    return new StudyStatusFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs here so the presenter exists before onCreateView and onResume use it.
    PsheetaApplication.appComponent
        .plus(new StudyStatusModule(this)).inject(this);
    // Registered here and unregistered in onDestroy, so both @Subscribe methods receive events
    // from creation to destruction.
    EventBus.getDefault().register(this);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser && isResumed()) {
      // Only checked when the page becomes visible, since pages may be created before they are
      // shown; a page that is not resumed yet checks in onResume.
      presenter.checkHintWasShown();
    }
  }

  @NonNull
  @Override
  public android.view.View onCreateView(@NonNull LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    android.view.View view = inflater.inflate(R.layout.fragment_study_status, container, false);
    unbinder = ButterKnife.bind(this, view);
    ((BaseContract.Presenter) presenter).setBaseView(this);
    initRecyclerView();
    // A fresh start asks the presenter for categories; a restore reuses the saved list without a
    // reload, and if the key holds no list none is set until an UpdatedData event arrives.
    getDataFromRepoOrFromSavedInstance(savedInstanceState);
    presenter.getUserInfo();
    // A tap on the rank image posts the user's rank as read from the presenter at tap time.
    RxView.clicks(rankImage).subscribe(click -> replaceToRankFragment());
    return view;
  }

  @Subscribe
  public void setVisibleContentHeight(ContentHeightCalculatedEvent event) {
    visibleContentHeight = event.getContentHeight();
  }

  private void getDataFromRepoOrFromSavedInstance(Bundle savedInstanceState) {
    if (savedInstanceState == null) {
      presenter.initCategoryList();
    } else {
      ArrayList<CategoryType> list = savedInstanceState.getParcelableArrayList(LIST);
      if (list != null) {
        setCategories(list);
      }
    }
  }

  private void initRecyclerView() {
      // Horizontal and not reversed; the snap helper settles each fling with the card nearest the
      // middle centered.
      layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
      studyTypesRecyclerView.setLayoutManager(layoutManager);
      LinearSnapHelper snapHelper = new LinearSnapHelper();
      snapHelper.attachToRecyclerView(studyTypesRecyclerView);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (unbinder != null) {
      unbinder.unbind();
    }
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void setImageRank(int imageRes) {
    rankImage.setImageResource(imageRes);
  }

  @Override
  public void setUserName(String userName) {
    userNameTextView.setText(userName);
  }

  @Override
  public void setUserRankAndPoints(String rank, int points) {
    userRankAndPoints.setText(
        getString(R.string.rank_and_points, rank, points));
  }

  @Override
  public void setCategories(List<CategoryType> list) {
    this.list = list;
    if (adapter == null) {
      adapter = new StudyTypeAdapter(list, getContext(), this, false);
    } else {
      adapter.setList(list);
    }
    if (userInfoContainer != null) {
      // Posted so the container's measured height is read on a later UI-thread turn rather than
      // now, when it may not be measured yet; the inner null checks cover views cleared by unbind
      // in the meantime.
      userInfoContainer.post(() -> {
        if (userInfoContainer != null) {
          int availableListHeight =
              getAvailableListHeight(userInfoContainer.getMeasuredHeight());
          adapter.setAvailableListHeight(availableListHeight);
          adapter.notifyDataSetChanged();
          if (this.studyTypesRecyclerView != null) {
            this.studyTypesRecyclerView.setAdapter(adapter);
            // getDimension returns pixels, so the cast only drops the fraction.
            float cardWidth = getResources()
                .getDimension(R.dimen.category_card_width);
            int cardWidthInPx = (int) cardWidth;
            int displayWidth = getResources().getDisplayMetrics()
                .widthPixels;
            // Start offset that centers a card on screen, e.g. a 1080 px display and a 600 px card
            // give (1080 - 600) / 2 = 240.
            int startOffset = (displayWidth - cardWidthInPx) / 2;
            // With more than one category the middle one is brought into view, e.g. 5 items scroll
            // to position 2 and 4 items also to 2; one or no item uses position 0.
            if (list.size() > 1) {
              layoutManager.scrollToPositionWithOffset(list.size() / 2,
                  startOffset);
            } else {
              layoutManager.scrollToPositionWithOffset(0, startOffset);
            }

          }
          // If userInfoContainer is null at either check, this is never reached and the loading
          // state stays as it was.
          showLoadingProgress(false);
        }
      });
    }

  }

  @Override
  public void showLoadingProgress(boolean isLoading) {
    fab.setVisibility(isLoading ? android.view.View.GONE : android.view.View.VISIBLE);
    progressBar.setVisibility(isLoading ? android.view.View.VISIBLE : android.view.View.GONE);
  }

  @Override
  public void showHint() {
    if (nestedScrollView != null) {
      // Scrolls to the bottom first, then shows a dialog that back or an outside tap cannot
      // dismiss; nothing happens once the views are cleared.
      nestedScrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
      final StudyStatusScreenHintDialog dialog = StudyStatusScreenHintDialog
          .newInstance();
      dialog.setCancelable(false);
      dialog.show(getChildFragmentManager(), dialog.getTag());
    }
  }

  /**
   * Height left for the category list, e.g. 1800 - (150 toolbar + 120 tabs + 150 button + 300 user
   * info + 60 status bar + 40 margin) = 980; with no context the result is 0.
   */
  private int getAvailableListHeight(int userInfoHeight) {
    int result = 0;
    if (getContext() != null) {
      int defaultToolbarHeight = getContext()
          .getResources()
          .getDimensionPixelSize(R.dimen.default_toolbar_height);
      int defaultTabLayoutHeight = getContext()
          .getResources()
          .getDimensionPixelSize(R.dimen.default_tab_layout_height);
      int defaultFabHeight = getContext().getResources()
          .getDimensionPixelSize(R.dimen.default_fab_height);
      int defaultFabMargin = getContext().getResources()
          .getDimensionPixelSize(R.dimen.default_fab_margin);
      int defaultStatusBarHeight = getContext()
          .getResources()
          .getDimensionPixelSize(R.dimen.default_status_bar_height);
      result = visibleContentHeight - defaultToolbarHeight
          - defaultTabLayoutHeight - defaultFabHeight - userInfoHeight
          - defaultStatusBarHeight - defaultFabMargin;
    }

    return result;
  }

  public void replaceToRankFragment() {
    EventBus.getDefault()
        .post(new ReplaceToRankEvent(presenter.getUserRank()));
  }

  private void replaceToEditStudyFragment() {
    EventBus.getDefault().post(new ReplaceToEditStudyPrefEvent());
  }

  @Override public void replaceToFullStudyStatus(String categoryName, int position) {
    // Carries the whole current list, not just the tapped category, along with its position.
    EventBus.getDefault().post(new ReplaceToFullStudyStatusEvent(categoryName, list, position));
  }

  @Subscribe
  public void updateData(UpdatedData data) {
    // Any UpdatedData event reloads the categories from the presenter; the event's content is not
    // read.
    presenter.initCategoryList();
  }

  @Override
  public void onResume() {
    super.onResume();
    // User info is fetched on every resume as well as once in onCreateView.
    presenter.getUserInfo();
    // Paired with setUserVisibleHint, so whichever comes second, resuming or becoming visible,
    // triggers the hint check.
    if (getUserVisibleHint()) {
      presenter.checkHintWasShown();
    }
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);

    outState.putParcelableArrayList(LIST, (ArrayList<? extends Parcelable>) list);
  }


}
