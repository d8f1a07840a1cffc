/*
 * Base presenter that keeps RxJava subscriptions in one CompositeDisposable for teardown and turns
 * host-lookup or timeout failures into a no-internet message on the attached view.
 */
package com.miderex.psheeta.core;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class BasePresenter implements BaseContract.Presenter {

    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    private static final CharSequence NO_INTERNET_MESSAGE = "Unable to resolve host";
    private static final CharSequence TIMEOUT_MESSAGE = "timeout";

    protected DisposableObserver disposableObserver = new DisposableObserver() {
        @Override
        public void onNext(Object o) {
            // Unused
        }

        @Override
        public void onError(Throwable e) {
            //Unused
        }

        @Override
        public void onComplete() {
            // Unused
        }
    };

    private BaseContract.View baseView;

    /**
     * Disposing the container is final: anything added afterwards is disposed at once, so a
     * presenter cannot track new work after detach.
     */
    private void dispose() {
        compositeDisposable.dispose();
    }

    public void clear() {
        compositeDisposable.clear();
    }

    @Override
    public void detach() {
        clear();
        dispose();
    }

    /**
     * Returns true for UnknownHostException or SocketTimeoutException even when no view is set;
     * any other throwable, including null, returns false.
     */
    public boolean seeIfNoInternet(Throwable e) {
        if ((e instanceof UnknownHostException) || (e instanceof SocketTimeoutException)) {
            if (baseView != null)
                baseView.showNoInternetMessage();
            return true;
        } else
            return false;
    }

    @Override
    public void setBaseView(BaseContract.View baseView) {
        this.baseView = baseView;
    }
}
