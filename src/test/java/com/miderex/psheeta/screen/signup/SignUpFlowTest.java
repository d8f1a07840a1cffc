/*
 * Walks the sign-up wizard from the app's launch. launchToTimeStep starts the app through AppHost,
 * checks that the first screen is SignUpActivity and presses the welcome button. After that, each
 * test works the time step, the category list or the error handling. Small helpers find a view on
 * the current activity, click it and call host.settle() so the result is in place for the next
 * assertion. Results are checked in the views, in the preferences file and in the server's
 * answers. Each test gets a new AppHost, which is stopped afterwards.
 */
package com.miderex.psheeta.screen.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.miderex.psheeta.AppHost;
import com.miderex.psheeta.R;
import com.miderex.psheeta.screen.main.MainActivity;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The sign-up wizard's jobs run from the app's start against the server stand-in: welcome/registration, the daily
 * time (presets and PickTimeDialog), the categories (budget, not-enough-time dialog, drag, Next to MainActivity) and
 * the fatal-error popup.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignUpFlowTest {

    /**
     * Category ids are compared as plain strings joined in order, so the expected order is written
     * MISHNA + HALACHA + DAF.
     */
    private static final String MISHNA = "5762637883244544", DAF = "5697423099822080", HALACHA = "5300000000000001";

    private AppHost host;
    /**
     * Replaced by launchToTimeStep and by host.recreate(), so the view helpers always act on the
     * latest activity.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void welcomeRegistersTheDeviceAndMovesToTheTimeStep() throws Exception {
        launchToTimeStep();
        host.screenshot("signup-time");
        // On a new server, the first registered device gets the id "1".
        assertEquals("1", prefs().getString("UserId", null));
        // Page 1 of the ViewPager is the time step.
        assertEquals(1, ((ViewPager) view(R.id.container_view_page)).getCurrentItem());
        assertEquals(activity.getString(R.string.sign_up_header2), text(R.id.signup_header_txv));
    }

    @Test
    public void dailyTimeIsChosenFromPresetsOrThePickerAndShownAgain() throws Exception {
        launchToTimeStep();
        // The next button stays hidden until a time is chosen.
        assertEquals(View.GONE, view(R.id.choose_time_next_btn).getVisibility());
        click(R.id.min40_rdb);
        assertEquals(40, prefs().getInt("DailyMinutes", 0));
        assertEquals(View.VISIBLE, view(R.id.choose_time_next_btn).getVisibility());

        // "other" opens the picker at 1:20; closing it clears the choice
        click(R.id.other_rdb);
        // The picker is found as the latest dialog shown.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        assertEquals(View.GONE, view(R.id.choose_time_next_btn).getVisibility());
        clickIn(picker, R.id.close_select_time);
        assertFalse(picker.isShowing());
        // -1 means no radio button in the group is checked.
        assertEquals(-1, ((android.widget.RadioGroup) view(R.id.choose_time_Rgroup)).getCheckedRadioButtonId());

        // From 1:20, hours up and minutes up, down, down give 2:00; OK keeps and shows it
        click(R.id.other_rdb);
        picker = ShadowDialog.getLatestDialog();
        // From 1:20, hours up gives 2:20. One net minute step down then ends at 2:00, so each
        // minute step here is 20 minutes.
        clickIn(picker, R.id.hours_up);
        clickIn(picker, R.id.minutes_up);
        clickIn(picker, R.id.minutes_down);
        clickIn(picker, R.id.minutes_down);
        clickIn(picker, R.id.ok_select_time);
        host.screenshot("signup-time-custom");
        assertFalse(picker.isShowing());
        // 2:00 is saved as 120 minutes.
        assertEquals(120, prefs().getInt("DailyMinutes", 0));
        assertEquals(activity.getString(R.string.costume_time_hours, 2, 0), text(R.id.costume_time_txv));
        View custom = view(R.id.costume_time_txv);
        // The custom time text must lie within the width of the root view.
        assertTrue("custom time on screen", custom.getX() >= 0 && custom.getX() + custom.getWidth() <= custom.getRootView().getWidth());

        // The choice is shown again when the page comes back
        host.back();
        host.back();
        launchToTimeStep();
        assertTrue(((RadioButton) view(R.id.other_rdb)).isChecked());
        assertEquals(activity.getString(R.string.costume_time_hours, 2, 0), text(R.id.costume_time_txv));
        assertEquals(View.VISIBLE, view(R.id.choose_time_next_btn).getVisibility());
    }

    @Test
    public void categoriesAreChosenWithinTheTimeOrderedAndOpenMain() throws Exception {
        launchToTimeStep();
        click(R.id.min40_rdb);
        click(R.id.choose_time_next_btn);
        assertEquals(activity.getString(R.string.sign_up_header3), text(R.id.signup_header_txv));
        RecyclerView list = (RecyclerView) view(R.id.study_list);
        // Three categories are offered.
        assertEquals(3, list.getChildCount());

        // 40 minutes hold two categories; the third opens the dialog, whose back returns to the time step
        clickRow(list, 0);
        clickRow(list, 1);
        assertEquals(View.VISIBLE, view(R.id.choose_study_next_btn).getVisibility());
        clickRow(list, 2);
        Dialog notEnough = ShadowDialog.getLatestDialog();
        assertTrue(notEnough.isShowing());
        host.screenshot("signup-not-enough-time");
        clickIn(notEnough, R.id.back_btn);
        // The dialog's back button returns the pager to the time step.
        assertEquals(1, ((ViewPager) view(R.id.container_view_page)).getCurrentItem());
        assertEquals(activity.getString(R.string.sign_up_header2), text(R.id.signup_header_txv));

        // With the 60-minute preset the same third row fits, so the dialog does not show again.
        click(R.id.hour_rdb);
        click(R.id.choose_time_next_btn);
        clickRow(list, 2);
        assertFalse(notEnough.isShowing());

        // Drag the third row above the second
        drag(list, 2, -1.4f);
        host.screenshot("signup-categories");
        click(R.id.choose_study_next_btn);
        // Running the looper lets MainActivity start before it is checked.
        host.runLooper();

        assertTrue(host.current() instanceof MainActivity);
        assertEquals("1", prefs().getString("UserId", null));
        assertEquals(60, prefs().getInt("DailyMinutes", 0));
        // The saved preferences list the ids in the order left by the drag.
        assertEquals(MISHNA + HALACHA + DAF, ids(prefs().getString("StudyPreference", "[]"), null));
        // The server keeps the plan (the app asks for the day's units from it when a study opens)
        assertEquals(MISHNA + HALACHA + DAF, ids(host.serverPost("user/get_plan/1", "{}"), "plan"));
    }

    @Test
    public void rebuiltOnTheTimeStepTheCategoriesStillFollowTheChosenTime() throws Exception {
        launchToTimeStep();
        // The activity is rebuilt while on the time step. The time chosen afterwards must still
        // limit the categories.
        activity = host.recreate();
        click(R.id.min40_rdb);
        click(R.id.choose_time_next_btn);
        RecyclerView list = (RecyclerView) view(R.id.study_list);
        clickRow(list, 0);
        clickRow(list, 1);
        clickRow(list, 2);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());   // 40 minutes hold two categories
    }

    @Test
    public void withNoConnectionAtTheLastStepMainOpensAndNoErrorIsLeftUnhandled() throws Exception {
        List<Throwable> unhandled = new ArrayList<>();
        // Collects any RxJava error that reaches the global handler. The handler is reset in
        // finally so other tests are not affected.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        try {
            launchToTimeStep();
            click(R.id.min40_rdb);
            click(R.id.choose_time_next_btn);
            clickRow((RecyclerView) view(R.id.study_list), 0);
            // The server stops only after a category is chosen, so only the final save has no
            // connection.
            host.server.stop();
            click(R.id.choose_study_next_btn);
            assertTrue(host.current() instanceof MainActivity);
            // An empty list means no error went unhandled.
            assertEquals(new ArrayList<Throwable>(), unhandled);
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void withNoCategoriesAndNoConnectionTheFatalErrorPopupClosesTheScreen() throws Exception {
        // With the server down before launch, the categories cannot load and the fatal-error popup
        // opens.
        host.server.stop();
        launchToTimeStep();
        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals(activity.getString(R.string.exit), popup.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        host.screenshot("signup-fatal-error");
        popup.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        host.settle();
        // Either state is accepted, since the exit click may or may not have finished destroying
        // the activity.
        assertTrue(activity.isFinishing() || activity.isDestroyed());
    }

    private void launchToTimeStep() {
        activity = host.launch();
        assertTrue(activity instanceof SignUpActivity);
        click(R.id.welcome_next_btn);
    }

    private SharedPreferences prefs() {
        return host.app().getSharedPreferences("PsheetaPreferences", Context.MODE_PRIVATE);
    }

    private View view(int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        return view;
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        view(id).performClick();
        host.settle();
    }

    private void clickIn(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        host.settle();
    }

    private void clickRow(RecyclerView list, int row) {
        list.getChildAt(row).performClick();
        host.settle();
    }

    /** Presses the row's handle and moves it by rows * the row height, as a finger would. */
    private void drag(RecyclerView list, int row, float rows) {
        View handle = list.getChildAt(row).findViewById(R.id.study_pref_drag_handle);
        View item = list.getChildAt(row);
        // x and y are the handle's center in the list's coordinates: the row's offset plus the
        // handle's offset inside the row.
        float x = item.getLeft() + handle.getLeft() + handle.getWidth() / 2f;
        float y = item.getTop() + handle.getTop() + handle.getHeight() / 2f;
        // e.g. 1.4 rows of 100 px gives a move of 140 px; a negative value moves the row up.
        float distance = rows * item.getHeight();
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Seven moves, 20 ms apart, each advancing one seventh of the distance, followed by a
        // release at 200 ms at the full distance.
        for (int step = 1; step <= 7; step++)
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, MotionEvent.ACTION_MOVE, x, y + distance * step / 7, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + distance, 0));
        host.settle();
    }

    /** The category ids of a saved JSON list (of preferences, or of a plan's entries under key), in order. */
    private static String ids(String json, String key) {
        JsonElement root = new JsonParser().parse(json);
        // With no key, the root is the preference array itself, read by "id". With a key, each
        // entry of the array under that key holds its id inside "category".
        JsonArray array = key == null ? root.getAsJsonArray() : root.getAsJsonObject().getAsJsonArray(key);
        StringBuilder ids = new StringBuilder();
        for (JsonElement element : array) {
            JsonElement id = key == null ? element.getAsJsonObject().get("id")
                    : element.getAsJsonObject().getAsJsonObject("category").get("id");
            ids.append(id.getAsString());
        }
        return ids.toString();
    }
}
