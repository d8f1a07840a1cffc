/*
 * MVP contract for the welcome screen: the presenter receives a device id, and the repo registers
 * it with the server, saves the returned user id and reads it back.
 */
package com.miderex.psheeta.screen.signup.welcome;

import android.content.Context;

import com.miderex.psheeta.network.data.UserIdResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface WelcomeContract {
    interface View{
        Context getContext();
    }

    interface Presenter{
        void moveToNextFragment(String deviceId);
    }

    interface Repo{
        Single<UserIdResponse> sendDeviceIdToServer(String deviceId);
        Completable saveUserId(String userId);
        String getUserId();

    }
}
