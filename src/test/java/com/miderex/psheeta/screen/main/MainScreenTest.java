/*
 * Drives the main screen after the sign-up flow the way a user would, through clicks, tab and
 * pager changes, back presses and pause-resume cycles, and checks what each job leaves in views,
 * dialogs, toasts, started Intents, shared preferences, Realm and the server AppHost runs. Each
 * test signs up with its own category rows via SignUpSteps, then acts on the returned main
 * activity; host.settle after each action runs posted work and follows started activities. Dialogs
 * are found through ShadowDialog.getLatestDialog, so the most recently created dialog is the one
 * checked.
 */
package com.miderex.psheeta.screen.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;

import com.google.gson.JsonParser;
import com.miderex.psheeta.AppHost;
import com.miderex.psheeta.R;
import com.miderex.psheeta.SignUpSteps;
import com.miderex.psheeta.core.event.BookFinished;
import com.miderex.psheeta.data.local.realm.Previous;
import com.miderex.psheeta.data.local.realm.RealmLocal;
import com.miderex.psheeta.data.local.realm.RealmLocal_Factory;
import com.miderex.psheeta.data.local.realm.Unit;
import com.miderex.psheeta.data.prefs.PrefsImpl;
import com.miderex.psheeta.screen.main.views.editstudyorder.EditStudyOrderFragment;
import com.miderex.psheeta.screen.main.views.fullstudystatus.FullStudyStatusFragment;
import com.miderex.psheeta.screen.main.views.userrank.UserRankFragment;
import com.miderex.psheeta.screen.study.StudyActivity;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen's jobs, each run from the app's start after the sign-up flow. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // A fresh host per test, with its own server and its own service instances.
        host = new AppHost();
    }

    @After
    public void tearDown() {
        // Ends the activities (they leave the shared EventBus) and lets ButterKnife's click debouncer enable
        // clicks again, so the next test starts clean.
        while (host.current() != null) {
            // Each settle after finish pops the finished activity and resumes or opens the next
            // one, so the loop ends once the stack is empty.
            host.current().finish();
            host.settle();
        }
        host.stop();
    }

    @Test
    public void pushSetupAndDrawer() throws Exception {
        // Rows 0 and 2 of the sign-up category list, so two categories are chosen.
        Activity main = signUp(0, 2);
        // The channel must exist once the main screen is up, with the name and low importance from
        // the app's resources.
        NotificationChannel channel = host.app().getSystemService(NotificationManager.class)
                .getNotificationChannel(main.getString(R.string.default_notification_channel_id));
        assertNotNull(channel);
        assertEquals(main.getString(R.string.default_notification_channel_name), channel.getName().toString());
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.getImportance());

        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        RecyclerView items = main.findViewById(R.id.navigation_recycler_view);
        main.findViewById(R.id.hamburger_toolbar).performClick();
        // The drawer opens with an animation; slide runs it to the end before isDrawerOpen is
        // asked.
        slide();
        host.screenshot("main-drawer");
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        items.getChildAt(1).performClick();   // about, no browser on the device
        // With no activity to take the about link, the app shows a toast and starts nothing.
        assertEquals(main.getString(R.string.error_no_browser), ShadowToast.getTextOfLatestToast());
        // The item click also closes the drawer, which again needs its animation run.
        slide();
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));

        // a browser takes the contact link
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        // Registers a made-up browser activity with a VIEW filter for https, so the next link
        // resolves and is started.
        shadowOf(host.app().getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(host.app().getPackageManager()).addIntentFilterForActivity(browser, filter);
        items.getChildAt(4).performClick();
        // The Intent is only recorded by Robolectric; no settle follows, so the host does not try
        // to open it.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://app.example/#mail", web.getDataString());

        items.getChildAt(3).performClick();   // invite
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text is the app's share_text, a newline, then the store link with the package
        // id.
        assertEquals(main.getString(R.string.share_text) + "\n"
                + "https://play.google.com/store/apps/details?id=com.miderex.psheeta", share.getStringExtra(Intent.EXTRA_TEXT));

        ViewPager pager = main.findViewById(R.id.main_view_pager);
        pager.setCurrentItem(2);
        host.settle();
        // Home brings the pager back to page 1, not page 0.
        items.getChildAt(0).performClick();   // home
        host.settle();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void chooseStudyShowsRingsAndOpensTodaysStudy() throws Exception {
        Activity main = signUp(0, 2);
        TextView todayRing = main.findViewById(R.id.daily_progress).findViewById(R.id.progress_number);
        // A new user has done nothing today, and with no plan from a previous day the last-study
        // ring is gone.
        assertEquals("0", todayRing.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.last_study_progress).getVisibility());
        assertEquals(main.getString(R.string.daily_study_text),
                ((TextView) main.findViewById(R.id.daily_today_text)).getText().toString());

        main.findViewById(R.id.daily_study_img).performClick();
        host.settle();
        Activity study = host.current();
        assertTrue(study instanceof StudyActivity);
        assertEquals(StudyActivity.TODAY, study.getIntent().getStringExtra(StudyActivity.STUDY_STATUS));
    }

    @Test
    public void chooseStudyShowsYesterdaysRingAndOpensYesterdaysStudy() throws Exception {
        Activity main = signUp(0, 2);
        main.findViewById(R.id.daily_study_img).performClick();   // the app stores today's plan
        host.settle();
        // Remembers the first unit's title to compare with yesterday's study later.
        String firstUnit = text(host.current(), R.id.study_title_txv);
        host.screenshot("study-today");
        // Back finishes the study activity; the host then resumes main.
        host.back();
        // The day passes: the stored plan becomes yesterday's, one of its two units half heard.
        Realm realm = Realm.getDefaultInstance();
        // Moves the stored day back by one: same units, yesterday's date fields, and a timestamp
        // 86400000 ms (24 hours) earlier; the old record is deleted before the moved one is copied
        // in.
        realm.executeTransaction(r -> {
            Previous day = r.where(Previous.class).findFirst();
            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DAY_OF_MONTH, -1);
            Previous moved = new Previous(day.getUnits(), yesterday.get(Calendar.DAY_OF_MONTH),
                    yesterday.get(Calendar.MONTH), yesterday.get(Calendar.YEAR), day.getTimeStamp() - 86400000L);
            Previous.deleteFromRealm(day);
            r.copyToRealmOrUpdate(moved);
        });
        // The Realm from getDefaultInstance is closed here, as the test opened it.
        realm.close();
        RealmLocal local = RealmLocal_Factory.newRealmLocal();
        Unit first = local.getPrevUnitsRealm().blockingGet().get(0);
        // Half of one of the day's two units is heard: (50 + 0) / 2 gives the 25 shown by the
        // last-study ring.
        local.updateUnitProgressRx(first.getUniqueID(), 0.5f).blockingAwait();

        // Pause then resume makes main reload the rings; settle runs the loading work it posts.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        host.settle();
        host.screenshot("main-yesterday");
        assertEquals("25", text(main, R.id.last_study_progress, R.id.progress_number));
        // Today's ring reads 0, as the day's plan now counts as yesterday's.
        assertEquals("0", text(main, R.id.daily_progress, R.id.progress_number));

        main.findViewById(R.id.last_study_img).performClick();
        host.settle();
        host.screenshot("study-yesterday");
        Activity study = host.current();
        assertTrue(study instanceof StudyActivity);
        // The last-study image opens StudyActivity with the YESTERDAY status, starting at the same
        // unit that was first today.
        assertEquals(StudyActivity.YESTERDAY, study.getIntent().getStringExtra(StudyActivity.STUDY_STATUS));
        assertEquals(firstUnit, text(study, R.id.study_title_txv));
    }

    @Test
    public void studyStatusCardsFullStatusAndRankLadder() throws Exception {
        Activity main = signUp(0, 2);
        SharedPreferences prefs = main.getSharedPreferences(PrefsImpl.PSHEETA_PREFERENCES, 0);
        ViewPager pager = main.findViewById(R.id.main_view_pager);
        // The first visit to page 2 shows the status hint and records in prefs that it was shown.
        pager.setCurrentItem(2);
        host.settle();
        host.screenshot("main-status");
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        assertTrue(prefs.getBoolean(PrefsImpl.STUDY_STATUS_SCREEN_HINT, false));
        // Confirming closes the hint; leaving page 2 and coming back must not show it again.
        hint.findViewById(R.id.text_view_confirmation).performClick();
        host.settle();
        pager.setCurrentItem(1);
        host.settle();
        pager.setCurrentItem(2);
        host.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());   // shown once

        // A new user has the first rank, yanuka, and 0 points.
        assertEquals(main.getString(R.string.rank_and_points, main.getString(R.string.yanuka), 0),
                ((TextView) main.findViewById(R.id.rank_points_txv)).getText().toString());
        RecyclerView cards = main.findViewById(R.id.study_types_recyclerView);
        // One card per chosen category, two here.
        assertEquals(2, cards.getAdapter().getItemCount());
        View halachaCard = cardTitled(cards, "הלכה יומית");
        RecyclerView books = halachaCard.findViewById(R.id.study_subtitles_recyclerView);
        assertEquals("הלכות נטילת ידיים", ((TextView) books.getChildAt(0).findViewById(R.id.subtype_title)).getText().toString());
        assertEquals("0/2", ((TextView) books.getChildAt(0).findViewById(R.id.subtype_number_progress)).getText().toString());
        assertEquals(1, books.getAdapter().getItemCount());   // of its two books, the one row that fits this screen

        // Read more opens the full status fragment in the container, and the toolbar title changes
        // with it.
        halachaCard.findViewById(R.id.read_more_button).performClick();
        host.settle();
        host.screenshot("main-full-status");
        assertTrue(shown(main) instanceof FullStudyStatusFragment);
        assertEquals(main.getString(R.string.study_status_title), toolbarTitle(main));
        ViewPager pages = main.findViewById(R.id.study_types_pageview);
        // A ViewPager keeps neighbouring pages as children too, so the shown page is the child
        // whose left edge equals the scroll offset; child 0 is only the fallback.
        View page = pages.getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++)
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) page = pages.getChildAt(i);
        assertEquals("הלכה יומית", ((TextView) page.findViewById(R.id.study_type_title)).getText().toString());
        // Unlike the card on the main page, the full status lists both of the category's books.
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.study_subtitles_recyclerView)).getAdapter().getItemCount());

        // Back pops the fragment and the main title returns.
        host.back();
        assertEquals(main.getString(R.string.main_title), toolbarTitle(main));
        ((ViewPager) main.findViewById(R.id.main_view_pager)).setCurrentItem(2);
        host.settle();
        // The rank image opens the rank ladder fragment.
        main.findViewById(R.id.study_rank_imv).performClick();
        host.settle();
        host.screenshot("main-rank");
        assertTrue(shown(main) instanceof UserRankFragment);
        assertEquals(main.getString(R.string.user_rank_title), toolbarTitle(main));
        // At rank 1 the first step shows its selected image and caption, the second its unselected
        // image with no caption.
        assertTrue(shows(main, R.id.rank_first, R.drawable.rank_yanuka));
        assertTrue(shows(main, R.id.rank_second, R.drawable.rank_talmudtora_unselected));
        assertFalse(shows(main, R.id.rank_second, R.drawable.rank_talmudtora));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rank_first_txt).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rank_second_txt).getVisibility());
        main.findViewById(R.id.back_toolbar).performClick();
        host.settle();
        assertEquals(main.getString(R.string.main_title), toolbarTitle(main));
    }

    @Test
    public void studyStatusTabOpensFromTheFriendsTabWithItsHint() throws Exception {
        // One category only, row 0.
        Activity main = signUp(0);
        TabLayout tabs = main.findViewById(R.id.main_tab);
        tabs.getTabAt(0).select();
        host.settle();
        tabs.getTabAt(2).select();   // page 2 was detached while tab 0 was shown
        host.settle();
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        assertTrue(main.getSharedPreferences(PrefsImpl.PSHEETA_PREFERENCES, 0)
                .getBoolean(PrefsImpl.STUDY_STATUS_SCREEN_HINT, false));
        // The page's cards are laid out behind the hint.
        assertTrue(main.findViewById(R.id.study_types_recyclerView).isShown());
        hint.findViewById(R.id.text_view_confirmation).performClick();
        host.settle();
        tabs.getTabAt(0).select();
        host.settle();
        tabs.getTabAt(2).select();
        host.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());   // shown once
    }

    @Test
    public void editStudyOrderAddsTogglesAndSendsThePlan() throws Exception {
        Activity main = signUp(0, 2);
        SharedPreferences prefs = main.getSharedPreferences(PrefsImpl.PSHEETA_PREFERENCES, 0);
        ((ViewPager) main.findViewById(R.id.main_view_pager)).setCurrentItem(2);
        host.settle();
        // Closes the status hint before the floatbar click opens the edit-order screen.
        ShadowDialog.getLatestDialog().dismiss();
        main.findViewById(R.id.floatbar).performClick();
        host.settle();
        assertTrue(shown(main) instanceof EditStudyOrderFragment);
        RecyclerView rows = main.findViewById(R.id.study_pref_list);
        // One row per category chosen at sign-up.
        assertEquals(2, rows.getAdapter().getItemCount());

        main.findViewById(R.id.add_categories).performClick();
        host.settle();
        Dialog add = ShadowDialog.getLatestDialog();
        host.screenshot("main-add-studies");
        RecyclerView offered = add.findViewById(R.id.study_pref_list);
        // The add dialog offers only the one category not yet chosen.
        assertEquals(1, offered.getAdapter().getItemCount());
        offered.getChildAt(0).performClick();
        // Ok adds the selected category and closes the dialog.
        add.findViewById(R.id.ok_btn).performClick();
        host.settle();
        assertFalse(add.isShowing());
        assertEquals(3, rows.getAdapter().getItemCount());
        rows.getChildAt(0).performClick();    // drop the first category
        host.settle();
        host.screenshot("main-edit");
        // Ok saves the new order to prefs and sends it, then returns to the main title.
        main.findViewById(R.id.ok_btn).performClick();
        host.settle();

        assertEquals(main.getString(R.string.main_title), toolbarTitle(main));
        String saved = prefs.getString("StudyPreference", "");
        // The saved JSON lists each category id before its chosen flag: both kept ids are chosen
        // and appear in this order, and the dropped one stays in the list marked unchosen.
        assertTrue(saved, saved.indexOf("\"5300000000000001\",\"chosen\":true") < saved.indexOf("\"5697423099822080\",\"chosen\":true"));
        assertTrue(saved, saved.contains("\"5762637883244544\",\"chosen\":false"));
        assertEquals(40, prefs.getInt("DailyMinutes", 0));
        // The plan is read straight from the server, so it shows what the app sent: the kept id is
        // in it and the dropped one is not.
        String plan = host.serverPost("user/get_plan/" + prefs.getString("UserId", ""), "{}");
        assertTrue(plan, plan.contains("5697423099822080") && !plan.contains("5762637883244544"));
        ((ViewPager) main.findViewById(R.id.main_view_pager)).setCurrentItem(2);
        host.settle();
        RecyclerView cards = main.findViewById(R.id.study_types_recyclerView);
        // The status page now has a card for each of the two chosen categories, including the
        // title checked next.
        assertEquals(2, cards.getAdapter().getItemCount());
        assertNotNull(cardTitled(cards, "דף יומי"));
    }

    @Test
    public void rankUpAndFinishedBookOpenTheCongratsPopup() throws Exception {
        Activity main = signUp(0, 2);
        SharedPreferences prefs = main.getSharedPreferences(PrefsImpl.PSHEETA_PREFERENCES, 0);
        String me = prefs.getString("UserId", "");
        new PrefsImpl(host.app()).addPoints(300).blockingAwait();   // as three finished books leave it
        // Pause and resume make main check the rank against the new total.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        host.settle();
        host.screenshot("main-rank-up");
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        String talmudTora = main.getString(R.string.talmud_tora);
        // The popup names rank 2 and the 100 points that come with it.
        assertEquals(main.getString(R.string.rank_up_subTitle, talmudTora), text(popup, R.id.popup_subtitle));
        assertEquals(main.getString(R.string.point, 100), text(popup, R.id.popup_points));
        assertEquals(2, prefs.getInt("userRank", 0));
        // 400 is the 300 added plus those 100.
        assertEquals(400, prefs.getInt("userPoints", 0));
        popup.findViewById(R.id.popup_share).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        // runLooper runs what the share click posted without calling settle, so the share Intent
        // is not opened as an activity.
        host.runLooper();
        // The share text begins with the your_friend string, a space and the rank-up status.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(main.getString(R.string.your_friend) + " "
                + main.getString(R.string.rank_up_status, talmudTora)));
        popup.findViewById(R.id.popup_close_btn).performClick();
        assertFalse(popup.isShowing());

        // the status reached the server: a friend sees it
        host.serverPost("user/minsignup", "{\"userId\":\"" + me + "\",\"name\":\"A\",\"email\":\"\",\"city\":\"0501234567\"}");
        // Registers a second device; its userID is the friend.
        String friend = new JsonParser().parse(host.serverPost("user/register_device", "{\"deviceId\":\"friend\"}"))
                .getAsJsonObject().get("userID").getAsString();
        // The friend's phone list holds the number that the first user's minsignup sent in its
        // city field, which links the two users.
        host.serverPost("user/friends", "{\"userId\":\"" + friend + "\",\"phones\":[\"0501234567\"]}");
        String statuses = host.serverGet("user/status/" + friend + "/5");
        // The friend's feed must carry both the rank-up status text and the rank value 2.
        assertTrue(statuses, statuses.contains(main.getString(R.string.rank_up_status, talmudTora)) && statuses.contains("\"rank\":2"));

        // A BookFinished posted on the default EventBus reaches the main activity, which opens a
        // second popup for it.
        EventBus.getDefault().post(new BookFinished("ספר", R.string.finish_book_title, R.string.finish_book_subTitle, 2, 100, "s"));
        host.settle();
        Dialog book = ShadowDialog.getLatestDialog();
        assertTrue(book != popup && book.isShowing());
        // That popup's subtitle is the finish_book_subTitle string filled with the book name from
        // the event.
        assertEquals(main.getString(R.string.finish_book_subTitle, "ספר"), text(book, R.id.popup_subtitle));
    }

    /** Runs the sign-up flow from the launcher: Next, 40 minutes, the given category rows, Next. */
    private Activity signUp(int... rows) throws Exception {
        return SignUpSteps.toMain(host, rows);
    }

    /** Lets the drawer's slide run to its end: the clock moves on and the screen is drawn. */
    private void slide() throws Exception {
        // Three rounds of 500 ms on the main looper's clock, 1.5 s in all, each followed by a draw
        // onto a 1x1 bitmap so the drawer's animation frames get run.
        for (int i = 0; i < 3; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            host.current().getWindow().getDecorView().draw(new android.graphics.Canvas(
                    android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888)));
        }
    }

    private static Fragment shown(Activity main) {
        // The fragment now in the container, where this class finds the full status, rank and
        // edit-order screens.
        return ((AppCompatActivity) main).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String toolbarTitle(Activity main) {
        return ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString();
    }

    private static String text(Activity activity, int... ids) {
        // Each id is looked up inside the view found for the one before, so text(main, A, B) reads
        // view B inside view A.
        View view = activity.getWindow().getDecorView();
        for (int id : ids) view = view.findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static boolean shows(Activity main, int id, int drawable) {
        // Two drawables loaded from one resource share a constant state, so equality tells which
        // image the view holds.
        return ((ImageView) main.findViewById(id)).getDrawable().getConstantState()
                .equals(main.getDrawable(drawable).getConstantState());
    }

    private static View cardTitled(RecyclerView cards, String title) {
        // Searches only the cards laid out as children, and returns null when no title matches.
        for (int i = 0; i < cards.getChildCount(); i++)
            if (((TextView) cards.getChildAt(i).findViewById(R.id.study_type_title)).getText().toString().equals(title))
                return cards.getChildAt(i);
        return null;
    }

}
