/*
 * Presenter for the welcome page. On next, it registers the device only when no user id is stored,
 * and it always asks the signup pager to move by posting an event on the bus. Registration sends
 * the device id to the server and then saves the user id the server returns.
 */
package com.miderex.psheeta.screen.signup.welcome;

import android.support.annotation.VisibleForTesting;

import com.miderex.psheeta.core.BasePresenter;
import com.miderex.psheeta.core.event.ChangePagePositionEvent;

import io.reactivex.observers.DisposableCompletableObserver;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class WelcomePresenter extends BasePresenter implements WelcomeContract.Presenter {
    private WelcomeContract.View view;
    private WelcomeContract.Repo repo;
    private EventBus eventBus; // for moving between the signup fragments

    @Inject
    public WelcomePresenter(WelcomeContract.View view, WelcomeContract.Repo repo, EventBus eventBus) {
        this.view = view;
        this.repo = repo;
        this.eventBus = eventBus;
    }

    @Override
    public void moveToNextFragment(String deviceId) {
        if (repo.getUserId()==null){ // first time
            registerDeviceAndSaveUserId(deviceId);
        }
        // Posted on both paths; the code does not wait for the registration observer before
        // posting.
        eventBus.post(new ChangePagePositionEvent(0));
    }

    @VisibleForTesting
    void registerDeviceAndSaveUserId(String deviceId){
        // The response's user id is passed to saveUserId through flatMapCompletable; an error from
        // either step reaches onError, which ignores it.
        repo.sendDeviceIdToServer(deviceId)
                .flatMapCompletable(response -> repo.saveUserId(response.getUserID()))
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        // Do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Do nothing
                    }
                });
    }
}
