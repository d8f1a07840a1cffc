/*
 * Shows a modal time picker with two snapping RecyclerView wheels: hours in steps of 1 and minutes
 * in steps of 20. Callers use build, then optionally startingTime, then show; show builds both
 * wheels and scrolls each one to its starting value. Arrow buttons move a wheel by one item. OK
 * converts the first visible positions back to hours and minutes for presenter.saveCustomTime,
 * while close or back calls presenter.dialogDismissed.
 */
package com.miderex.psheeta.screen.signup.choosetime;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.KeyEvent;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miderex.psheeta.R;

class PickTimeDialog {

    private final static int MINUTES_IN_HOUR = 60;
    private final static int MINUTES_JUMP = 20;
    private final static int HOURS_IN_DAY = 24;
    private final static int HOURS_JUMP = 1;

    private Dialog dialog;
    private ChooseTimeContract.Presenter presenter;
    @BindView(R.id.hours_recycler_view)
    RecyclerView hoursRecyclerView;
    @BindView(R.id.minute_recycler_view)
    RecyclerView minutesRecyclerView;
    /**
     * Default start of 13 hours and 0 minutes, used unless startingTime is called before show.
     */
    private int startingHour = 13;
    private int startingMinute = 0;

    private PickTimeDialog(Context context, ChooseTimeContract.Presenter presenter) {
        this.presenter = presenter;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // The content view must be set before ButterKnife.bind so the bound ids can be found.
        dialog.setContentView(R.layout.time_picker_layuot);
        ButterKnife.bind(this, dialog);

        // Take care of the pressing back button
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                closeDialog();
                return true;
            }
            return false;
        });
    }

    static PickTimeDialog build(Context context, ChooseTimeContract.Presenter presenter) {
        return new PickTimeDialog(context, presenter);
    }

    /**
     * Only takes effect if called before show, because the wheels are positioned there.
     */
    PickTimeDialog startingTime(int startingHour, int startingMinute) {
        this.startingHour = startingHour;
        this.startingMinute = startingMinute;
        return this;
    }

    void show() {
        // Passes one less than the value count (23 and 59); the position helpers add 1 back.
        createRecyclerView(hoursRecyclerView, HOURS_IN_DAY - 1, startingHour, HOURS_JUMP);
        createRecyclerView(minutesRecyclerView, MINUTES_IN_HOUR - 1, startingMinute, MINUTES_JUMP);

        dialog.show();
    }

    @OnClick(R.id.hours_up)
    void hoursUpClick() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) hoursRecyclerView.getLayoutManager();
        // Scrolls so the next item is first visible. Positions start near the middle of the range,
        // so decrementing stays well above 0.
        layoutManager.scrollToPosition(layoutManager.findFirstVisibleItemPosition() + 1);
    }

    @OnClick(R.id.hours_down)
    void hoursDownClick() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) hoursRecyclerView.getLayoutManager();
        layoutManager.scrollToPosition(layoutManager.findFirstVisibleItemPosition() - 1);
    }

    @OnClick(R.id.minutes_up)
    void minutesUpClick() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) minutesRecyclerView.getLayoutManager();
        layoutManager.scrollToPosition(layoutManager.findFirstVisibleItemPosition() + 1);
    }

    @OnClick(R.id.minutes_down)
    void minutesDownClick() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) minutesRecyclerView.getLayoutManager();
        layoutManager.scrollToPosition(layoutManager.findFirstVisibleItemPosition() - 1);
    }

    @OnClick(R.id.close_select_time)
    void closeDialog() {
        dialog.dismiss();
        // Lets the presenter clear the "other" radio choice, since no custom time was saved.
        presenter.dialogDismissed();
    }

    @OnClick(R.id.ok_select_time)
    void okAndCloseDialog() {
        LinearLayoutManager hoursLayoutManager = (LinearLayoutManager) hoursRecyclerView.getLayoutManager();
        LinearLayoutManager minutesLayoutManager = (LinearLayoutManager) minutesRecyclerView.getLayoutManager();
        // Both values are saved before the dialog is dismissed.
        presenter.saveCustomTime(getActualTimeFromCurrentPosition(hoursLayoutManager.findFirstVisibleItemPosition(), HOURS_IN_DAY, HOURS_JUMP),
                getActualTimeFromCurrentPosition(minutesLayoutManager.findFirstVisibleItemPosition(), MINUTES_IN_HOUR, MINUTES_JUMP));
        dialog.dismiss();
    }

    private int getActualTimeFromCurrentPosition(int currentPosition, int listSize, int jump) {
        // Hours use 24 % … with jump 1, and minutes use 60 / 20 = 3, so position 1073741821 gives
        // hour 13 and position 1073741820 gives minute 0.
        return (currentPosition % (listSize / jump)) * jump;
    }

    private void createRecyclerView(RecyclerView recyclerView, int listSize, int startingValue, int jump) {
        recyclerView.setAdapter(new PickTimeAdapter(listSize, jump));
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        // LinearSnapHelper makes scrolling settle on a single item.
        SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        mLayoutManager.scrollToPosition(getInitialPosition(listSize, startingValue, jump));
    }

    /**
     * Get the initial position of the recycler view.
     * The initial position is the hours/minutes position that was already chosen before the user entered the dialog.
     * The returned position is actually between, more to the beginning of list or more to the end of the list (depending
     * on the current position).
     *
     * @param listSize total size of the list
     * @param chosenValue the current chosen value
     * @param jump     the steps needed to get to the next value
     */
    private int getInitialPosition(int listSize, int chosenValue, int jump) {
        // For hours (listSize 23), the middle is 24 × ((2147483647 / 24) / 2) = 1073741808, and a
        // start of 13 gives 1073741821.
        int middleOfAlmostInfiniteList = getTheMiddleOfAlmostInfiniteList(listSize);
        // Integer division, so a starting minute of 40 gives index 2 and 30 rounds down to 1.
        int fixedElementPlace = chosenValue / jump;
        return middleOfAlmostInfiniteList + fixedElementPlace;
    }

    private int getTheMiddleOfAlmostInfiniteList(int listSize) {
        int listSizeWithValues = listSize + 1;
        // Halving the number of whole cycles puts the result near Integer.MAX_VALUE / 2 at an
        // exact multiple of the value count, so position modulo count is 0 there.
        int middleList = (Integer.MAX_VALUE / listSizeWithValues) / 2;
        return (listSizeWithValues * middleList);
    }

}
