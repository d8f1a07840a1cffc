/*
 * Drives the main screen. On resume it asks the repo for an updated rank, and for a rank above 1
 * shows a rank-up popup built from string resources and the stored user name, then adds points and
 * reports a status. Drawer clicks arrive as drawable ids and lead to the study pager, a web page
 * or sharing; the drawer closes after every click. Share text always ends up containing
 * APP_PSHEETA_URL.
 */
package com.miderex.psheeta.screen.main;

import com.miderex.psheeta.R;
import com.miderex.psheeta.core.BasePresenter;
import com.miderex.psheeta.util.ResourceConvertUtil;

import io.reactivex.observers.DisposableSingleObserver;

import javax.inject.Inject;

public class MainActivityPresenter extends BasePresenter implements MainActivityContract.Presenter {


    private MainActivityContract.View view;
    private MainActivityContract.Repo repo;
    private ResourceConvertUtil resourceUtil;


    private static final String EMPTY_STRING = "";
    private static final String ENTER = "\n";
    /**
     * The same number goes both to the popup and to addPoints, so the shown and stored amounts
     * agree.
     */
    private static final int POINT_TO_ADD = 100;

    private static final String APP_PSHEETA_URL = "https://play.google.com/store/apps/details?id=com.miderex.psheeta";
    private static final String ABOUT_URL = "https://app.example/#about";
    private static final String DONATIONS_URL = "https://donate.example/online/?mosad=0000000";
    private static final String CONTACT_URL = "https://app.example/#mail";


    @Inject
    MainActivityPresenter(MainActivityContract.View view, MainActivityContract.Repo repo, ResourceConvertUtil resourceUtil) {
        this.view = view;
        this.repo = repo;
        this.resourceUtil = resourceUtil;
    }

    @Override
    public void onResume() {
        // The subscription is added to compositeDisposable when it starts, so disposing that
        // container cancels a pending rank check. An error is ignored and no popup appears.
        repo.checkUpdatedRank().doOnSubscribe(compositeDisposable::add).subscribe(new DisposableSingleObserver<Integer>() {
            @Override
            public void onSuccess(Integer rank) {
                // Ranks of 1 or less skip both the popup and the award. For example, rank 3 is
                // turned into its name through getStringRank, the popup shows, and 100 points are
                // added.
                if (rank > 1 && resourceUtil != null) {
                    String title = resourceUtil.getString(R.string.rank_up_title);
                    String rankName = resourceUtil.getString(ResourceConvertUtil.getStringRank(rank));
                    // rank_up_subTitle is a format string; the rank name is put into it.
                    String subTitle = resourceUtil.getString(R.string.rank_up_subTitle, rankName);

                    // The popup request starts before the points are added. The two run
                    // independently, so the popup can appear even when addPoints fails.
                    showRankUpPopUp(rank, title, rankName, subTitle, POINT_TO_ADD);
                    // Fire-and-forget. The status is sent only after addPoints completes; a failure
                    // is dropped. Neither call is added to compositeDisposable.
                    repo.addPoints(POINT_TO_ADD).andThen(repo.sendStatus(resourceUtil.getString(R.string.rank_up_status, rankName))).subscribe(() -> {}, e -> {});
                }
            }

            @Override
            public void onError(Throwable e) {}
        });
    }

    /**
     * Loads the user name asynchronously and builds the status line before asking the view for the
     * popup. This subscription is not added to compositeDisposable, and the view is only
     * null-checked when the name arrives.
     */
    private void showRankUpPopUp(Integer rank, String title, String rankName, String subTitle, int pointsAdded) {

        repo.loadUserName().subscribe(new DisposableSingleObserver<String>() {
            @Override
            public void onSuccess(String userName) {
                if (view != null) {
                    // An empty name falls back to the your_friend string. For a user name U, the
                    // status becomes U, then the rank_up_status text, then in_psheeta, joined by
                    // single spaces.
                    String status = userName.equals(EMPTY_STRING) ? resourceUtil.getString(R.string.your_friend) : userName;
                    status += " " + resourceUtil.getString(R.string.rank_up_status, rankName) + " " + resourceUtil.getString(R.string.in_psheeta);
                    view.showRankUpPopup(title, subTitle, rank, pointsAdded, status);
                }
            }

            @Override
            public void onError(Throwable e) {}
        });
    }

    @Override
    public void onNavigationDrawerItemClick(Integer icon) {
        // Switching on an Integer unboxes it, so a null tag throws NullPointerException. An id not
        // listed here only closes the drawer.
        switch (icon) {
            case R.drawable.home:
                view.showChooseStudyInViewPager();
                break;
            case R.drawable.about:
                view.openWebWithUrl(ABOUT_URL);
                break;
            case R.drawable.donations:
                view.openWebWithUrl(DONATIONS_URL);
                break;
            case R.drawable.invite:
                // Passing the empty string makes onShareEvent use the default share_text.
                onShareEvent(EMPTY_STRING);
                break;
            case R.drawable.contact:
                view.openWebWithUrl(CONTACT_URL);
                break;
        }
        // Runs for every id, matched or not.
        view.closeNavigationDrawer();
    }

    @Override
    public void onShareEvent(String details) {
        // There are three cases. An empty string becomes share_text, a newline and the link. Text
        // without the link gets a newline and the link appended. Text that already contains the
        // link is passed on unchanged.
        if (details.equals(EMPTY_STRING)) details = resourceUtil.getString(R.string.share_text) + ENTER + APP_PSHEETA_URL;
        else if (!details.contains(APP_PSHEETA_URL)) details += ENTER + APP_PSHEETA_URL;

        view.shareApp(details);
    }

    @Override
    public void setFakePoints() {
    }
}
