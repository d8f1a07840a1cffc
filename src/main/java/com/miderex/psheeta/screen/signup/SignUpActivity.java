/*
 * Hosts a three-step sign-up pager, a header text and a step progress bar, and keeps them in sync
 * through one logical page index, position. Pages move when fragments post ChangePagePositionEvent
 * on the EventBus or when back is pressed, and GoToMainActivityEvent replaces this screen with
 * MainActivity. For Hebrew locales the adapter stores pages in reverse, so the logical position is
 * mirrored before it is handed to the pager. Registration on the bus happens after view binding in
 * onCreate and is undone in onDestroy.
 */
package com.miderex.psheeta.screen.signup;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miderex.psheeta.R;
import com.miderex.psheeta.core.BaseActivity;
import com.miderex.psheeta.core.event.ChangePagePositionEvent;
import com.miderex.psheeta.core.event.GoToMainActivityEvent;
import com.miderex.psheeta.screen.main.MainActivity;
import com.miderex.psheeta.util.StepProgressView;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SignUpActivity extends BaseActivity {

    /**
     * Page count used to mirror positions: logical step 0 maps to pager item 2 when right-to-left.
     */
    final int MAX_PAGES = 3;

    @BindView(R.id.container_view_page)
    ViewPager container;

    @BindView(R.id.signup_header_txv)
    TextView header;

    @BindView(R.id.stepProgressView)
    StepProgressView stepProgress;


    /**
     * Logical step, 0 to 2 in the normal flow, independent of reading direction; the header and
     * progress bar use it directly.
     */
    int position;

    SignUpContract.Presenter presenter;
    SignUpViewPagerAdapter adapter;
    /**
     * Set only in onCreate from the default locale and passed to the adapter, so the page order
     * chosen at creation stays for the activity's life.
     */
    boolean isRtl = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_signup);
        if(Locale.getDefault().toString().equals("iw_IL") || Locale.getDefault().toString().equals("he_IL"))
            isRtl = true;

        // Binding must come before any use of container, header or stepProgress below.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        adapter = new SignUpViewPagerAdapter(getSupportFragmentManager(),isRtl);
        container.setAdapter(adapter);
        position = 0;
        // pages are stored in reverse order for right-to-left locales
        container.setCurrentItem(isRtl ? MAX_PAGES-1-position : position, true);
        updateHeader(position);
    }

    @Subscribe
    public void onChangePagePosition(ChangePagePositionEvent event) {
        // A max time of -1 means go back one step and any other value goes forward; a positive one
        // also reaches the preference page, e.g. 30 moves step 1 to step 2 and sets its max time
        // to 30. The position changes without a range check.
        if (event.getMaxTime() == -1) {
            position--;
        } else {
            position++;
            if (event.getMaxTime() > 0) {
                adapter.updateMaxTime(event.getMaxTime());
            }
        }
        changeViewToPosition();
    }

    @Subscribe
    public void goToMainActivity(GoToMainActivityEvent event) {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void changeViewToPosition() {
        updateHeader(position);
        updateStepViewState(position);
    }

    /**
     * Picks the header string for steps 0 to 2; any other index leaves the header blank.
     */
    private void updateHeader(int position) {
        String text = "";
        switch (position) {
            case 0:
                text = getString(R.string.sign_up_header1);
                break;
            case 1:
                text = getString(R.string.sign_up_header2);
                break;
            case 2:
                text = getString(R.string.sign_up_header3);
                break;
            default:
                break;
        }
        header.setText(text);
    }

    private void updateStepViewState(int position) {
        // Mirroring example: with isRtl and position 1 the item is 3-1-1 = 1, and position 2 gives
        // item 0.
        container.setCurrentItem(isRtl ? MAX_PAGES-1-position : position, true);
        stepProgress.setPosition(position);
    }

    @Override
    public void onBackPressed() {
        // On the first step, or any index outside 1 to 2, back leaves the screen normally; on
        // steps 1 and 2 it moves one step back instead.
        switch (position) {
            case 0:
                super.onBackPressed();
                break;
            case 1:
            case 2:
                position--;
                changeViewToPosition();
                break;
            default:
                super.onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int dir = newConfig.getLayoutDirection();
    }
}
