/*
 * Binds a connect button from the given view and exposes its taps; each getConnectObs call returns
 * a new click stream.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate.views;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.miderex.psheeta.R;

import io.reactivex.Observable;

public class WelcomeView {
    @BindView(R.id.connect_btn) View connectBtn;

    public Observable<Object> getConnectObs() {
        return RxView.clicks(connectBtn);
    }

    public WelcomeView(View view) {
        ButterKnife.bind(this, view);
    }

}
