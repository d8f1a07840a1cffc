/*
 * Splash screen that waits DELAY milliseconds on a timer, then loads the saved study preferences
 * to choose the next screen. An empty result or a load error opens sign-up, and any other result
 * opens the main screen. All three outcomes go through the private startActivity overload, which
 * also closes the splash screen.
 */
package com.miderex.psheeta.screen.splash;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;

import com.miderex.psheeta.core.BaseActivity;
import com.miderex.psheeta.data.prefs.PrefsImpl;
import com.miderex.psheeta.screen.main.MainActivity;
import com.miderex.psheeta.screen.signup.SignUpActivity;
import com.miderex.psheeta.screen.study.PlayLessonService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity {

    /**
     * The timer below reads this in milliseconds.
     */
    public static final int DELAY = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // observeOn moves the timer tick onto the Android main thread before the preferences load
        // starts.
        Observable.timer(DELAY, TimeUnit.MILLISECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(aLong -> {
                    new PrefsImpl(this).loadStudyPreferences().subscribe(
                            preferences -> {
                                // Any non-zero size, for example 1, routes to MainActivity.
                                if (preferences.size() == 0) {
                                    startActivity(SignUpActivity.class);
                                } else {
                                    startActivity(MainActivity.class);
                                }
                            }
                            ,
                            throwable -> startActivity(SignUpActivity.class)
                    );
                });
    }

    // If the lesson playback service is already running, just close the splash screen.
    private void startActivity(Class<? extends Activity> cls) {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (manager != null) {
            // Integer.MAX_VALUE asks for every running service, and a match requires the fully
            // qualified class name.
            for (ActivityManager.RunningServiceInfo service :
                    manager.getRunningServices(Integer.MAX_VALUE)) {
                if (service.service.getClassName().equals(PlayLessonService.class.getName())) {
                    finish();
                    return;
                }
            }
        }
        startActivity(new Intent(this, cls));
        // Finishing after the launch keeps the splash screen out of the back stack.
        finish();
    }
}
