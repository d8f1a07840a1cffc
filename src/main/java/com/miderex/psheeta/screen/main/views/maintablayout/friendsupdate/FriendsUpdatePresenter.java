/*
 * Decides what the friends-updates tab shows from the stored user name: an empty name leads to
 * welcome and then the sign-up form, a non-empty one to the statuses. Each repository answer is
 * moved to the main thread before it touches the view, and each subscription is added to
 * compositeDisposable so clear can end it. Sign-up and adding friends both end by reloading the
 * statuses, and every statuses list gets the add-friends row put on top.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate;

import com.miderex.psheeta.R;
import com.miderex.psheeta.core.BasePresenter;
import com.miderex.psheeta.data.local.uimodel.UserDetails;
import com.miderex.psheeta.data.local.uimodel.UserInfo;
import com.miderex.psheeta.util.ResourceConvertUtil;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Drives the friends-updates tab: welcome → connect → sign-up form → the friends' statuses, whose
 * add-friends row sends the device contacts and reloads.
 */
public class FriendsUpdatePresenter extends BasePresenter implements FriendsUpdateContract.Presenter {

    /**
     * How many statuses are asked from the server.
     */
    private static final int STATUSES_AMOUNT = 20;

    /**
     * The view is reached only through its contract, so the presenter never touches Android views
     * directly.
     */
    private FriendsUpdateContract.View view;
    private FriendsUpdateContract.Repo repo;
    private EventBus eventBus;
    private ResourceConvertUtil resourceConvertUtil;

    @Inject
    FriendsUpdatePresenter(FriendsUpdateContract.View view, FriendsUpdateContract.Repo repo,
                           EventBus eventBus, ResourceConvertUtil resourceConvertUtil) {
        this.view = view;
        this.repo = repo;
        this.eventBus = eventBus;
        this.resourceConvertUtil = resourceConvertUtil;
    }

    @Override
    public void init() {
        compositeDisposable.add(repo.loadUserName()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(name -> {
                    // Per the repository contract an empty name means the user has not signed up
                    // yet.
                    if (name.isEmpty())
                        view.showWelcome();
                    else
                        loadStatuses();
                }, this::seeIfNoInternet));
    }

    @Override
    public void connect() {
        view.showSignUp();
    }

    @Override
    public void signUp(UserDetails userDetails) {
        // The form has no e-mail field, so none is sent.
        compositeDisposable.add(repo.signUp(userDetails.getFullName(), "", userDetails.getPhoneNumber())
                .andThen(Completable.fromAction(() -> repo.saveUserName(userDetails.getFullName())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::loadStatuses, this::seeIfNoInternet));
    }

    @Override
    public void updateStatuses() {
        compositeDisposable.add(repo.loadUserName()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(name -> {
                    // Before sign-up the name is empty and nothing is loaded, so a tab re-select
                    // does not show statuses to a user who never signed up.
                    if (!name.isEmpty())
                        loadStatuses();
                }, this::seeIfNoInternet));
    }

    @Override
    public void addFriends() {
        // fromCallable with subscribeOn(io) reads the contacts off the main thread, as the view's
        // contract asks; the numbers are then sent, and only a successful send reloads the
        // statuses.
        compositeDisposable.add(Single.fromCallable(view::getContactsPhoneNumbers)
                .subscribeOn(Schedulers.io())
                .flatMapCompletable(repo::sendContact)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::loadStatuses, this::seeIfNoInternet));
    }

    private void loadStatuses() {
        // Asks the server for at most STATUSES_AMOUNT (20) statuses.
        compositeDisposable.add(repo.getFriendsStatus(STATUSES_AMOUNT)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(statuses -> view.showStatuses(withAddFriendsRow(statuses)),
                        e -> {
                            // Errors are still handed to seeIfNoInternet before the fallback list
                            // is shown.
                            seeIfNoInternet(e);
                            // The add-friends row is still offered
                            view.showStatuses(withAddFriendsRow(new ArrayList<>()));
                        }));
    }

    /**
     * Puts the add-friends row, a status with an empty name, at the top of the list.
     */
    private List<UserInfo> withAddFriendsRow(List<UserInfo> statuses) {
        // A new list each time keeps the add-friends row first; for example three server statuses
        // become four rows with the empty-name row at position 0.
        List<UserInfo> list = new ArrayList<>();
        list.add(UserInfo.builder()
                .setFullname("")
                .setStatus(resourceConvertUtil.getString(R.string.add_friends))
                .createUserInfo());
        list.addAll(statuses);
        return list;
    }
}
