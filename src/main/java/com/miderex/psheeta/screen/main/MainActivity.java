/*
 * Hosts a single fragment container under a toolbar, with a left drawer listing navigation items.
 * onCreate injects the presenter, binds the views, prepares push notifications and fills the
 * drawer. It then either shows the tab layout fragment or restores the toolbar state after
 * recreation, and registers for EventBus events. Those events, posted elsewhere, swap detail
 * fragments onto the back stack, start StudyActivity, show congratulation popups or close the app.
 * Each swap sets the toolbar through four setters whose values are mirrored in fields and saved
 * with the instance state.
 */
package com.miderex.psheeta.screen.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miderex.psheeta.R;
import com.miderex.psheeta.core.BaseActivity;
import com.miderex.psheeta.core.BaseFragment;
import com.miderex.psheeta.core.PsheetaApplication;
import com.miderex.psheeta.core.event.BackToMainFragmentEvent;
import com.miderex.psheeta.core.event.BookFinished;
import com.miderex.psheeta.core.event.CloseAppEvent;
import com.miderex.psheeta.core.event.ContentHeightCalculatedEvent;
import com.miderex.psheeta.core.event.ReplaceToEditStudyPrefEvent;
import com.miderex.psheeta.core.event.ReplaceToFullStudyStatusEvent;
import com.miderex.psheeta.core.event.ReplaceToRankEvent;
import com.miderex.psheeta.core.event.ShareEvent;
import com.miderex.psheeta.core.event.StartStudyActivity;
import com.miderex.psheeta.core.event.UpdatedData;
import com.miderex.psheeta.screen.main.injection.MainActivityModule;
import com.miderex.psheeta.screen.main.views.congratsDialog.CongratsDialog;
import com.miderex.psheeta.screen.main.views.editstudyorder.EditStudyOrderFragment;
import com.miderex.psheeta.screen.main.views.fullstudystatus.FullStudyStatusFragment;
import com.miderex.psheeta.screen.main.views.maintablayout.MainTabLayoutFragment;
import com.miderex.psheeta.screen.main.views.userrank.UserRankFragment;
import com.miderex.psheeta.screen.study.StudyActivity;

import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity implements MainActivityContract.View {

    /**
     * Keys into the saved-state bundle. TAB_INDEX stores the tab fragment's current tab, and the
     * others store the toolbar state that setToolBarInstanceSave reads back.
     */
    public static final String TAB_INDEX = "tab_index";
    public static final String NAVIGATION_VISIBLE = "navigation_visible";
    public static final String BACK_VISIBLE = "back_visible";
    public static final String HAMBURGER_VISIBLE = "hamburger_visible";
    public static final String TITLE_RESOURCE = "title_resource";

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;

    @BindView(R.id.main_navigation)
    NavigationView navigationView;

    @BindView(R.id.container)
    FrameLayout container;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.hamburger_toolbar)
    ImageView hamburger;

    @BindView(R.id.back_toolbar)
    ImageView back;

    @BindView(R.id.toolbar)
    View toolbar;

    @BindView(R.id.content_container)
    ConstraintLayout contentContainer;

    /**
     * Mirrors of the toolbar state last applied by the setters, kept so onSaveInstanceState can
     * write them. Changing a toolbar view without its setter would leave these stale, and the
     * wrong state would be restored.
     */
    private boolean navigationAction;
    private boolean hamburgerVisible;
    private boolean backVisibility;
    private int titleRes;
    /**
     * Measured height of contentContainer; it stays 0 until the posted task in
     * calculateVisibleContentHeight runs.
     */
    private int visibleContentHeight = 0;
    /**
     * The congratulation dialog built most recently. The popup methods check it so a new popup
     * waits for the shown one to close instead of stacking on top of it.
     */
    private CongratsDialog dialog = null;

    @Inject
    MainActivityContract.Presenter presenter;
    private Fragment myFragment;

    /**
     * The hamburger is visible only in the main state, where setNavigationViewAction also unlocks
     * the drawer.
     */
    @OnClick(R.id.hamburger_toolbar)
    public void onMenuClick() {
        drawer.openDrawer(Gravity.LEFT);
    }

    @OnClick(R.id.back_toolbar)
    public void onBackClick() {
        returnToMainFragment();
    }

    /**
     * The presenter is notified first, then the height is measured again, so
     * ContentHeightCalculatedEvent subscribers get a fresh value on every return to the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
        calculateVisibleContentHeight();
    }

    private void calculateVisibleContentHeight() {
        // Posting to the view's queue delays the read until after layout. Read directly in
        // onResume, the container may not be measured yet, and getMeasuredHeight would return 0.
        contentContainer.post(() -> {
                    visibleContentHeight = contentContainer.getMeasuredHeight();
                    EventBus.getDefault().post(new ContentHeightCalculatedEvent(visibleContentHeight));
                }
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Register presenter to this controller view
        PsheetaApplication.appComponent.plus(new MainActivityModule(this)).inject(this);

        // Binding must follow setContentView so the @BindView ids exist. It must also precede
        // setUpNavigation and putFirstFragmentOrFromSaved, which use the bound views.
        ButterKnife.bind(this);
        // The application context is passed, so the manager keeps no reference to this activity.
        FirebaseMessagingManager firebaseMessagingManager = new FirebaseMessagingManager(getApplicationContext());
        firebaseMessagingManager.subscribeToFirebase();
        setUpNavigation();
        putFirstFragmentOrFromSaved(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers also receive
        // events while the activity is stopped.
        EventBus.getDefault().register(this);
        presenter.setFakePoints();

    }


    /**
     * On a fresh start (null bundle) this puts the tab fragment in the container and sets the main
     * toolbar. After recreation, super.onCreate has already restored the fragments, so only the
     * toolbar state is applied again.
     */
    private void putFirstFragmentOrFromSaved(Bundle savedInstanceState) {

        if (savedInstanceState == null) {

            BaseFragment myFragment = MainTabLayoutFragment.newInstance();

            // Tagged with its back-stack name so onSaveInstanceState and
            // showChooseStudyInViewPager can find it by tag. Adding it to the back stack leaves
            // getBackStackEntryCount at 1 on the main screen.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, myFragment, myFragment.getBackStackName())
                    .addToBackStack(null)
                    .commit();
            setToolBarTitle(R.string.main_title);
            setNavigationViewAction(true);
            setHamburgerVisibility(true);
            setBackVisibility(false);
        } else {

            setToolBarInstanceSave(savedInstanceState);
        }

    }

    /**
     * Each key is checked with get() first because getBoolean and getInt return false or 0 for a
     * missing key. That would hide the back arrow, lock the drawer or pass title 0. An absent key
     * leaves the current view state unchanged.
     */
    private void setToolBarInstanceSave(Bundle savedInstanceState) {
        if (savedInstanceState.get(NAVIGATION_VISIBLE) != null) {
            setNavigationViewAction(savedInstanceState.getBoolean(NAVIGATION_VISIBLE));
        }
        if (savedInstanceState.get(BACK_VISIBLE) != null) {
            setBackVisibility(savedInstanceState.getBoolean(BACK_VISIBLE));
        }
        if (savedInstanceState.get(HAMBURGER_VISIBLE) != null) {
            setHamburgerVisibility(savedInstanceState.getBoolean(HAMBURGER_VISIBLE));
        }
        if (savedInstanceState.get(TITLE_RESOURCE) != null) {
            setToolBarTitle(savedInstanceState.getInt(TITLE_RESOURCE));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // A new instance is created only to read the tag name. The lookup returns null when the
        // tab fragment is not in the manager, and TAB_INDEX is then not written.
        MainTabLayoutFragment mainTabFragment = (MainTabLayoutFragment) getSupportFragmentManager().findFragmentByTag(MainTabLayoutFragment.newInstance().getBackStackName());

        if (mainTabFragment != null) {
            outState.putInt(TAB_INDEX, mainTabFragment.getCurrentIndexTab());
        }

        outState.putBoolean(NAVIGATION_VISIBLE, navigationAction);

        outState.putBoolean(HAMBURGER_VISIBLE, hamburgerVisible);

        outState.putBoolean(BACK_VISIBLE, backVisibility);

        outState.putInt(TITLE_RESOURCE, titleRes);

    }


    /**
     * Builds the drawer list as a vertical RecyclerView with divider lines. The adapter is given
     * the presenter, so injection in onCreate must happen before this runs.
     */
    private void setUpNavigation() {
        RecyclerView navigationList = navigationView.findViewById(R.id.navigation_recycler_view);
        navigationList.setLayoutManager(new LinearLayoutManager(this));
        NavigationDrawerAdapter navigationDrawerAdapter = new NavigationDrawerAdapter(this, presenter);
        navigationList.setAdapter(navigationDrawerAdapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_oxford_blue));
        navigationList.addItemDecoration(itemDecoration);
    }

    /**
     * Replaces the container with the full study status fragment built from the event's list and
     * title. The entry is pushed under the fragment's back-stack name so returnToMainFragment can
     * pop it. The toolbar then switches to detail mode: back arrow shown, hamburger hidden, drawer
     * locked closed.
     */
    @Subscribe
    public void replaceToFullStudyStatus(ReplaceToFullStudyStatusEvent replaceToFullStatus) {

        BaseFragment myFragment = FullStudyStatusFragment.newInstance(replaceToFullStatus.getStudyTypeList(), replaceToFullStatus.getStudyTypeTitle());

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, myFragment)
                .addToBackStack(myFragment.getBackStackName())
                .commit();

        setBackVisibility(true);
        setHamburgerVisibility(false);
        setNavigationViewAction(false);
        setToolBarTitle(R.string.study_status_title);

    }

    /**
     * Performs the same detail-mode swap as replaceToFullStudyStatus, showing the rank fragment
     * for event.getRank() under the user rank title.
     */
    @Subscribe
    public void replaceToRank(ReplaceToRankEvent event) {
        BaseFragment myFragment = UserRankFragment.newInstance(event.getRank());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, myFragment)
                .addToBackStack(myFragment.getBackStackName())
                .commit();
        setBackVisibility(true);
        setHamburgerVisibility(false);
        setNavigationViewAction(false);
        setToolBarTitle(R.string.user_rank_title);
    }

    /**
     * Performs the same detail-mode swap, showing the study order editor; the event carries no
     * data.
     */
    @Subscribe
    public void replaceToEditStudy(ReplaceToEditStudyPrefEvent replaceToEditStudyPrefEvent) {
        BaseFragment myFragment = EditStudyOrderFragment.newInstance();

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, myFragment)
                .addToBackStack(myFragment.getBackStackName())
                .commit();
        setBackVisibility(true);
        setHamburgerVisibility(false);
        setNavigationViewAction(false);
        setToolBarTitle(R.string.study_order_title);
    }

    /**
     * UpdatedData is posted after the synchronous pop, so the restored tab fragment is already
     * back in the container when subscribers reload.
     */
    @Subscribe
    public void replaceToMain(BackToMainFragmentEvent returnToMain) {

        returnToMainFragment();
        EventBus.getDefault().post(new UpdatedData());

    }

    @Subscribe
    public void goToStudyActivity(StartStudyActivity startStudyActivity) {

        // The event's day travels under the extra key "StudyStatus", and this activity stays
        // beneath the new one.
        Intent intent = new Intent(MainActivity.this, StudyActivity.class);
        intent.putExtra("StudyStatus", startStudyActivity.getDay());
        startActivity(intent);

    }

    @Subscribe
    public void showFinishedBookPopup(BookFinished event) {

        // When a dialog is showing, the new one is built on the first onNext of the shown dialog's
        // close signal, so popups appear one after another. onError and onComplete do nothing, so
        // if the signal ends without emitting, this popup never appears.
        if (dialog != null && dialog.isShowen()) {

            dialog.getCloseDialog().subscribe(new DisposableObserver<Object>() {
                @Override
                public void onNext(Object o) {
                    dialog = CongratsDialog.build(MainActivity.this);
                    dialog.show(event.getUserRank(),
                            getString(event.getTitleRes()),
                            getString(event.getSubTitleRes(), event.getCurrentBookName()),
                            getString(R.string.point, event.getPointsToAdd()),
                            event.getStatusToShare());
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
        } else {

            dialog = CongratsDialog.build(MainActivity.this);
            // The subtitle resource is formatted with the book name and R.string.point with the
            // points; for example, 20 points fill that string's placeholder with 20.
            dialog.show(event.getUserRank(),
                    getString(event.getTitleRes()),
                    getString(event.getSubTitleRes(), event.getCurrentBookName()),
                    getString(R.string.point, event.getPointsToAdd()),
                    event.getStatusToShare());
        }
    }

    /**
     * Receives strings that are already resolved and uses the same queueing as
     * showFinishedBookPopup; only points goes through R.string.point formatting.
     */
    @Override
    public void showRankUpPopup(String title, String subtitle, Integer rank, int points, String statusToShare) {
        if (dialog != null && dialog.isShowen()) {
            dialog.getCloseDialog().subscribe(new DisposableObserver<Object>() {
                @Override
                public void onNext(Object o) {
                    dialog = CongratsDialog.build(MainActivity.this);
                    dialog.show(rank,
                            title,
                            subtitle,
                            getString(R.string.point, points),
                            statusToShare);
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            dialog = CongratsDialog.build(this);
            dialog.show(rank,
                    title,
                    subtitle,
                    getString(R.string.point, points),
                    statusToShare);
        }
    }

    /**
     * Pops one back-stack entry synchronously and restores the main toolbar state. Each detail
     * swap pushes one entry, so from a detail screen this returns to the tab fragment. With an
     * empty back stack nothing changes, including the toolbar.
     */
    public void returnToMainFragment() {

        if (getSupportFragmentManager() != null && getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStackImmediate();
            setNavigationViewAction(true);
            setHamburgerVisibility(true);
            setBackVisibility(false);
            setToolBarTitle(R.string.main_title);

        }
    }

    private void setToolbarColor(@ColorRes int toolbarColor) {
        toolbar.setBackgroundColor(ContextCompat.getColor(this, toolbarColor));
    }

    /**
     * Each of these setters stores its value for onSaveInstanceState before it updates the view;
     * GONE also removes the icon from layout.
     */
    private void setBackVisibility(boolean backVisibility) {
        this.backVisibility = backVisibility;
        back.setVisibility(backVisibility ? View.VISIBLE : View.GONE);
    }

    private void setHamburgerVisibility(boolean hamburgerVisible) {
        this.hamburgerVisible = hamburgerVisible;
        hamburger.setVisibility(hamburgerVisible ? View.VISIBLE : View.GONE);
    }

    private void setNavigationViewAction(boolean navigationAction) {
        this.navigationAction = navigationAction;
        // LOCKED_CLOSED keeps the drawer shut and blocks the edge swipe on detail screens, and
        // UNLOCKED allows both again.
        int lockMode = navigationAction ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED;
        drawer.setDrawerLockMode(lockMode, Gravity.LEFT);
    }

    private void setToolBarTitle(int titleRes) {
        // The resource id, not the text, is stored so the bundle holds an int that setToolBarTitle
        // can apply again.
        this.titleRes = titleRes;
        toolbarTitle.setText(titleRes);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it, EventBus keeps a reference to the
        // destroyed activity and keeps delivering events to it.
        EventBus.getDefault().unregister(this);


    }

    @Override
    public void onBackPressed() {
        // The main screen is detected by comparing the toolbar text with the main title string.
        // There, back first closes an open drawer and otherwise finishes the activity. On any
        // other title it calls returnToMainFragment instead of the default back handling.
        if (toolbarTitle.getText().equals(getString(R.string.main_title))) {

            if (drawer.isDrawerOpen(Gravity.LEFT)) {
                drawer.closeDrawer(Gravity.LEFT);
            } else {
                finish();
            }
        } else {
            returnToMainFragment();
        }
    }

    /**
     * Brings the tab fragment to the front, popping the detail screen if one has replaced it
     * (isVisible is false), then moves its pager to position 1.
     */
    @Override
    public void showChooseStudyInViewPager() {
        if (getSupportFragmentManager() != null) {
            MainTabLayoutFragment myFragment = (MainTabLayoutFragment) getSupportFragmentManager()
                    .findFragmentByTag(MainTabLayoutFragment.newInstance().getBackStackName());
            if (myFragment != null && !myFragment.isVisible()) {
                returnToMainFragment();
            }
            myFragment.moveToViewPagerToPosition(1);
        }
    }

    @Override
    public void closeNavigationDrawer() {
        drawer.closeDrawer(Gravity.LEFT);
    }

    @Override
    public void shareApp(String message) {
        // Offers the message to any app that accepts plain text through ACTION_SEND.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    @Override
    public void openWebWithUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // resolveActivity returns null when no installed app can open the URL. startActivity would
        // then throw ActivityNotFoundException, so a toast is shown instead.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(this, R.string.error_no_browser, Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe
    public void onShareRequest(ShareEvent event) {
        // Forwards the event's message to the presenter instead of sharing from here.
        presenter.onShareEvent(event.getMessage());
    }

    @Subscribe
    public void onCloseApp(CloseAppEvent closeAppEvent) {
        // Sends the task to the background, then kills this process and calls System.exit(1), so
        // the activities are not finished through the normal lifecycle.
        moveTaskToBack(true);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }
}
