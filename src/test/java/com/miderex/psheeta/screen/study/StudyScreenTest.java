/*
 * End-to-end Robolectric tests of the study screen, run through an AppHost that gives access to a
 * local server, the current activity, services, back, settle and screenshots. Each test reaches
 * the main screen through SignUpSteps.toMain, opens daily study, and then drives it with clicks,
 * touches and looper time. It then checks views, PlayLessonService, the saved preferences, Realm's
 * today units and server responses. Every helper settles the host after acting, so Rx and audio
 * work started by an action has finished before the next assert.
 */
package com.miderex.psheeta.screen.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.miderex.psheeta.AppHost;
import com.miderex.psheeta.R;
import com.miderex.psheeta.SignUpSteps;
import com.miderex.psheeta.core.event.CloseAppEvent;
import com.miderex.psheeta.data.local.realm.RealmLocal_Factory;
import com.miderex.psheeta.data.local.realm.Unit;
import com.miderex.psheeta.screen.hint.MainStudyScreenHintDialog;
import com.miderex.psheeta.screen.main.MainActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.concurrent.TimeUnit;

/**
 * The study screen reached from the app's start: sign-up with the Mishna and Gemara categories and 40 minutes, then
 * today's study from the choose-study tab. The dedication plays 2 s, the lesson 60 s.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StudyScreenTest {

    /**
     * Category ids used to pick each category's unit out of today's Realm units.
     */
    private static final String GEMARA = "5697423099822080";
    private static final String MISHNA = "5762637883244544";
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // A fresh host for each test, stopped afterwards, so no app state carries over between
        // tests.
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void opensTodayWithDedicationThenLessonControlsTextAndHint() throws Exception {
        signUpAndOpenToday();
        PlayLessonService player = host.service(PlayLessonService.class);

        assertTrue(text(R.id.study_title_txv).startsWith("מסכת ברכות - ברכות פרק "));
        assertEquals("הרב ישראל לוי - משפחת כהן", text(R.id.lesson_name_and_lecture));
        assertFalse(text(R.id.text_dedication).isEmpty());
        // At open the player holds the 2000 ms dedication, and play/pause stays disabled until the
        // lesson starts.
        assertEquals(2000, player.getTotal());
        assertFalse(view(R.id.play_pause_btn).isEnabled());
        assertTrue(study().getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MainStudyScreenHintDialog));
        // The first visit shows the hint dialog and records that it was shown.
        assertTrue(prefs().getBoolean("main_study_screen_hint", false));

        // 2100 ms passes the 2 s dedication, so the 60 s lesson is loaded and playing.
        tick(2100);
        assertEquals(60000, player.getTotal());
        assertTrue(player.isPlaying() && view(R.id.play_pause_btn).isEnabled());
        click(R.id.play_pause_btn);
        assertFalse(player.isPlaying());
        click(R.id.play_pause_btn);
        // Position is a fraction of the total: 15 s of 60 s is 0.25, above 0.2. Rewinding 10 s
        // leaves about 5 s, or 0.083, below 0.15.
        tick(15000);
        assertTrue(text(R.id.lesson_current_time_and_total).endsWith("/ 01:00"));
        assertTrue(player.getCurrentPosition() > 0.2f);
        click(R.id.rewind_10_btn);
        assertTrue(player.getCurrentPosition() < 0.15f);
        SeekBar audioBar = (SeekBar) view(R.id.play_seekbar);
        // A tap at the middle of the audio bar seeks to about half, above 0.3.
        touch(audioBar, audioBar.getWidth() / 2f, audioBar.getHeight() / 2f);
        tick(200);
        assertTrue(player.getCurrentPosition() > 0.3f);
        // The media pause key pauses the lesson.
        study().onKeyDown(KeyEvent.KEYCODE_MEDIA_PAUSE, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE));
        assertFalse(player.isPlaying());

        // Text: pages of the text area, the first (rightmost) one opening with the Mishna's paragraph marker.
        ViewPager pager = (ViewPager) view(R.id.text_viewpager);
        int pages = pager.getAdapter().getCount();
        assertTrue(pages > 1);
        assertTrue(study().getViewPagerCurrentPage().toString().startsWith("<b>א</b>"));
        // A tap on the text shows the lower toolbar.
        touch(pager, 100, 100);
        assertTrue(view(R.id.lower_toolbar_container).isShown());
        pager.setCurrentItem(pages - 3);
        String[] words = study().getViewPagerCurrentPage().toString().split(" ");
        SeekBar fontBar = (SeekBar) view(R.id.lower_toolbar_seekbar);
        // A tap at a tenth of the font bar's width already gives progress above 15. The pager then
        // has more pages, and the current page still holds the first three words of the page shown
        // before, so the reading place is kept.
        touch(fontBar, fontBar.getWidth() * 0.1f, fontBar.getHeight() / 2f);
        assertTrue(fontBar.getProgress() > 15);
        assertTrue(pager.getAdapter().getCount() > pages);
        assertTrue(study().getViewPagerCurrentPage().toString().contains(words[0] + " " + words[1] + " " + words[2]));
        host.screenshot("study-text");
    }

    @Test
    public void fullModePdfChooseAnotherAndFinishedBookBackToMain() throws Exception {
        // A name and phone through the friends tab's sign-up, and a friend who adds that phone.
        ((TabLayout) SignUpSteps.toMain(host, 0, 1).findViewById(R.id.main_tab)).getTabAt(0).select();
        click(R.id.connect_btn);
        ((EditText) view(R.id.fullname_edt)).setText("דוד");
        ((EditText) view(R.id.phonenumber_edt)).setText("0501234567");
        click(R.id.ok_btn);
        // The server's answer holds the friend's new id. Non-digits are stripped to keep only that
        // id.
        String friend = host.serverPost("user/register_device", "{\"deviceId\":\"friend\"}").replaceAll("\\D", "");
        // The friend adds the user's phone, so the user's statuses reach that friend.
        host.serverPost("user/friends", "{\"userId\":\"" + friend + "\",\"phones\":[\"0501234567\"]}");
        click(R.id.daily_study_img);
        tick(2100);
        // Dedication and then the whole 60 s lesson finish the first unit.
        tick(60100);
        // The Mishna unit finished: it is done and the Gemara unit follows.
        assertTrue(text(R.id.study_title_txv).startsWith("מסכת ביצה - "));
        assertEquals(1f, todayUnit(MISHNA).getProgress(), 0f);

        // Expanding hides the title, and the page view swaps the text for the PDF. Each back press
        // then undoes one layer: first the toolbar, then the expanded mode.
        touch(view(R.id.text_viewpager), 100, 100);
        click(R.id.lower_toolbar_expand_shrink_btn);
        assertFalse(view(R.id.study_title_txv).isShown());
        click(R.id.lower_toolbar_gmara_view_btn);
        assertTrue(view(R.id.pdf_container).isShown());
        assertFalse(view(R.id.text_viewpager).isShown());
        host.screenshot("study-pdf");
        host.back();
        assertFalse(view(R.id.lower_toolbar_container).isShown());
        host.back();
        assertTrue(view(R.id.study_title_txv).isShown());

        click(R.id.book_btn);
        click(R.id.next_unit_btn);
        RecyclerView rows = dialogRows();
        // The next-unit dialog lists the book's two units.
        assertEquals(2, rows.getAdapter().getItemCount());
        // The book's other unit.
        View other = rows.getChildAt(text(R.id.study_title_txv).endsWith(
                ((TextView) rows.getChildAt(0).findViewById(R.id.book_name_txv)).getText().toString()) ? 1 : 0);
        String otherTitle = ((TextView) other.findViewById(R.id.book_name_txv)).getText().toString();
        other.performClick();
        host.settle();
        assertEquals("מסכת ביצה - " + otherTitle, text(R.id.study_title_txv));
        // The chosen unit replaces today's Gemara unit in Realm and is written into the saved
        // plan.
        assertEquals(otherTitle, todayUnit(GEMARA).getTitle());
        assertTrue(prefs().getString("savedPlan", "").contains(otherTitle));

        click(R.id.book_btn);
        click(R.id.next_subcategory_btn);
        // Row 0 of the first dialog opens a list of books. Row 1 of that list is a book whose one
        // unit is then shown.
        dialogRows().getChildAt(0).performClick();
        host.settle();
        dialogRows().getChildAt(1).performClick();
        host.settle();
        assertEquals("מסכת ראש השנה - ראש השנה דף ב", text(R.id.study_title_txv));

        // The book of one unit ends with the last unit of the day: back to main with the congrats and the points.
        tick(60100);
        assertTrue(host.current() instanceof MainActivity);
        // Finishing the book adds 100 points and shows the congrats dialog, and the daily progress
        // shows 100.
        assertEquals(100, prefs().getInt("userPoints", 0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("100", ((TextView) view(R.id.daily_progress).findViewById(R.id.progress_number)).getText());
        host.screenshot("study-book-finished");
        String statuses = host.serverGet("user/status/" + friend + "/5");
        // The friend sees the finished-book status, prefixed by the name given at sign-up.
        assertTrue(statuses, statuses.contains("דוד " + host.app().getString(R.string.finish_book_status, "מסכת ראש השנה")));
    }

    @Test
    public void afterLeavingAndReturningAFinishedBooksPopupStartsTheNextLesson() throws Exception {
        signUpAndOpenToday();
        tick(2100);
        click(R.id.book_btn);
        click(R.id.next_subcategory_btn);
        dialogRows().getChildAt(0).performClick();
        host.settle();
        dialogRows().getChildAt(1).performClick();   // a book of one unit
        host.settle();
        // The app is left and reopened, so the finish popup must still appear in a recreated
        // StudyActivity.
        host.leaveAndReturn();
        tick(2100);
        tick(60100);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(host.current() instanceof StudyActivity && popup.isShowing());
        // Closing the popup starts the next lesson after its 2 s dedication.
        popup.findViewById(R.id.popup_close_btn).performClick();
        tick(2100);
        assertTrue(host.service(PlayLessonService.class).isPlaying());
    }

    @Test
    public void aPdfThatCannotBeFetchedLeavesTheText() throws Exception {
        SignUpSteps.toMain(host, 1);
        click(R.id.daily_study_img);
        tick(2100);
        touch(view(R.id.text_viewpager), 100, 100);
        click(R.id.lower_toolbar_expand_shrink_btn);
        // With the server down the PDF cannot be fetched, so the text view stays shown.
        host.server.stop();
        click(R.id.lower_toolbar_gmara_view_btn);
        assertFalse(view(R.id.pdf_container).isShown());
        assertTrue(view(R.id.text_viewpager).isShown());
    }

    @Test
    public void theStateIsSavedBeforeTheUnitsArrive() throws Exception {
        SignUpSteps.toMain(host, 0, 1);
        // the server's port now takes connections and never answers
        URL server = new URL(host.server.baseUrl());
        host.server.stop();
        // The socket accepts connections (backlog 50) but never replies, so the units request
        // stays pending. try-with-resources closes it when the block ends.
        try (ServerSocket silent = new ServerSocket(server.getPort(), 50, InetAddress.getLoopbackAddress())) {
            click(R.id.daily_study_img);
            // as a rotation or the home key does while today's units are still being fetched
            InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(study(), new Bundle());
        }
    }

    @Test
    public void progressKeptAndResumedAndNotificationCloses() throws Exception {
        signUpAndOpenToday();
        tick(2100);
        click(R.id.book_btn);
        // The next-lesson button moves to the Gemara unit, and 20 s of its 60 s gives about 0.33
        // progress.
        click(R.id.next_lesson_btn);
        tick(20000);
        click(R.id.back_btn);

        assertTrue(host.current() instanceof MainActivity);
        Unit gemara = todayUnit(GEMARA);
        assertTrue(gemara.getProgress() > 0.2f && gemara.getProgress() < 0.6f);
        // Leaving stores that unit's id as the stopped unit.
        assertEquals(gemara.getUniqueID(), prefs().getString("stoppedUnit", ""));

        // Opened again, the stopped unit is resumed where it was left, though the Mishna one comes first.
        click(R.id.daily_study_img);
        tick(2100);
        assertEquals("מסכת ביצה - " + gemara.getTitle(), text(R.id.study_title_txv));
        assertTrue(host.service(PlayLessonService.class).getCurrentPosition() > 0.2f);

        CloseRecorder closed = new CloseRecorder();
        // The default bus is global, so the recorder is unregistered in finally and later tests
        // cannot receive events through it.
        EventBus.getDefault().register(closed);
        try {
            // The notification's first action sends the close event.
            shadowOf(host.service(PlayLessonService.class)).getLastForegroundNotification().actions[0].actionIntent.send();
            host.settle();
        } finally {
            EventBus.getDefault().unregister(closed);
        }
        assertTrue(closed.closed);
    }

    @Test
    public void noChosenCategoryGivesNoUnitsTheToastAndBack() throws Exception {
        SignUpSteps.toMain(host);
        click(R.id.daily_study_img);
        assertTrue(host.current() instanceof MainActivity);
        // Signing up with no categories gives no units, so the screen stays on main with the
        // no-units toast.
        assertEquals(host.app().getString(R.string.no_units_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLessonAudioThatFailsMovesOnWithTheMessage() throws Exception {
        // Every lesson loads the same file, so preparing either unit's audio throws.
        ShadowMediaPlayer.addException(DataSource.toDataSource(host.server.baseUrl() + "files/lesson.wav"),
                new IOException("unreachable"));
        signUpAndOpenToday();
        tick(2100);
        // Both units' lessons fail: on to the next unit, then back to main.
        assertTrue(ShadowToast.showedToast(host.app().getString(R.string.problem_with_current_unit_move_to_next)));
        // The first failure moves on to the next unit with a message, and the last one shows the
        // problem message and returns to main.
        assertEquals(host.app().getString(R.string.problem_with_current_unit), ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof MainActivity);
    }

    /** Takes the close event before the screens, whose handler would end the test's process. */
    public static class CloseRecorder {
        boolean closed;

        /**
         * Priority 1 is above the screens' default of 0, so this handler runs first. Cancelling is
         * allowed because the handler uses the default posting thread mode.
         */
        @Subscribe(priority = 1)
        public void onClose(CloseAppEvent event) {
            closed = true;
            EventBus.getDefault().cancelEventDelivery(event);
        }
    }

    private void signUpAndOpenToday() {
        // Signs up with the Mishna and Gemara categories and opens today's study, failing unless
        // StudyActivity is shown.
        SignUpSteps.toMain(host, 0, 1);
        click(R.id.daily_study_img);
        assertTrue(host.current() instanceof StudyActivity);
    }

    private Unit todayUnit(String categoryId) {
        // Returns null when no unit of the category is in today's list.
        for (Unit unit : RealmLocal_Factory.newRealmLocal().getTodayUnitsRealm().blockingGet())
            if (unit.getCategoryId().equals(categoryId)) return unit;
        return null;
    }

    private RecyclerView dialogRows() {
        // Fails unless the latest dialog is still showing, so a closed dialog's rows are never
        // used.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(R.id.books_list_rcv);
    }

    private void tick(long millis) {
        // Moves the main looper's clock forward, so timed audio and delays run before the host
        // settles.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        host.settle();
    }

    private void click(int id) {
        view(id).performClick();
        host.settle();
    }

    private void touch(View view, float x, float y) {
        // A down and an up at the same point, 50 ms apart, make a tap. On a seek bar this also
        // sets the progress at that point.
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        host.settle();
    }

    private View view(int id) {
        return host.current().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private StudyActivity study() {
        // Throws ClassCastException if the current screen is not StudyActivity.
        return (StudyActivity) host.current();
    }

    private SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE, reading the same preferences file the app writes.
        return host.app().getSharedPreferences("PsheetaPreferences", 0);
    }
}
