/*
 * Checks the rules under the main screen: PrefsImpl's points-to-rank ladder, a category's progress
 * as a mean of its books, how many book rows a status card keeps, and what a failed study-order
 * edit leaves in saved preferences. Tests that need the UI sign up through SignUpSteps and create
 * their AppHost there; the pure rules run without one. Two tests turn the server off mid-run, once
 * so connections are refused and once so they hang.
 */
package com.miderex.psheeta.screen.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.miderex.psheeta.AppHost;
import com.miderex.psheeta.R;
import com.miderex.psheeta.SignUpSteps;
import com.miderex.psheeta.data.local.uimodel.CategoryType;
import com.miderex.psheeta.data.local.uimodel.SubCategoryType;
import com.miderex.psheeta.data.prefs.PrefsImpl;

import androidx.test.platform.app.InstrumentationRegistry;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the main screen's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class MainRulesTest {

    /**
     * Stays null in tests that never call signUp, which tearDown checks.
     */
    private AppHost host;

    @After
    public void tearDown() {
        if (host == null) return;
        // Each finish is followed by settle, which pops the finished activity and resumes the one
        // below, until none is current.
        while (host.current() != null) {
            host.current().finish();
            host.settle();
        }
        host.stop();
    }

    @Test
    public void rankRisesOneStepAtEachThreshold() {
        PrefsImpl prefs = new PrefsImpl(RuntimeEnvironment.getApplication());
        // 299 points is one short of the first step, so -1 means no rank change; one more point
        // reaches 300 and yields rank 2.
        prefs.addPoints(299).blockingAwait();
        assertEquals(-1, (int) prefs.checkIfRankNeedToChange().blockingGet());
        prefs.addPoints(1).blockingAwait();
        assertEquals(2, (int) prefs.checkIfRankNeedToChange().blockingGet());
        assertEquals(2, (int) prefs.loadUserRank().blockingGet());
        // A second check right after a change reports nothing, as the stored rank is already 2.
        assertEquals(-1, (int) prefs.checkIfRankNeedToChange().blockingGet());
        // The total becomes 15000.
        prefs.addPoints(15000 - 300).blockingAwait();   // one step a check: 3, 4, then 5, never beyond
        assertEquals(3, (int) prefs.checkIfRankNeedToChange().blockingGet());
        assertEquals(4, (int) prefs.checkIfRankNeedToChange().blockingGet());
        assertEquals(5, (int) prefs.checkIfRankNeedToChange().blockingGet());
        // Adding far more points still yields -1 and the rank stays 5, the top of the ladder.
        prefs.addPoints(100000).blockingAwait();
        assertEquals(-1, (int) prefs.checkIfRankNeedToChange().blockingGet());
        assertEquals(5, (int) prefs.loadUserRank().blockingGet());
        // For 7100 points the rank is 4 at once, with no step-by-step checks, so the fourth
        // threshold is at or below 7100 and the fifth above it; 0 points gives rank 1.
        prefs.setPoints(7100);   // a total set at once gets the rank of the highest threshold it reaches
        assertEquals(4, (int) prefs.loadUserRank().blockingGet());
        assertEquals(7100, (int) prefs.loadUserPoints().blockingGet());
        prefs.setPoints(0);
        assertEquals(1, (int) prefs.loadUserRank().blockingGet());
    }

    @Test
    public void rankUpWithTheServerDownShowsThePopupAndLeavesNoErrorUnhandled() throws Exception {
        Activity main = signUp();
        List<Throwable> unhandled = new ArrayList<>();
        // Collects errors that RxJava could not deliver to any subscriber, so the test can see
        // that none went unhandled.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        try {
            // Stopped after sign-up has finished, so the failure hits only what runs from here on.
            host.server.stop();
            new PrefsImpl(host.app()).addPoints(300).blockingAwait();
            // The pause and resume lead main to check the rank, which the dialog assertion below
            // bears out.
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
            host.settle();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // 400 is the 300 added plus the 100 that comes with reaching rank 2, so the rank-up
            // was stored even though the server could not be reached.
            assertEquals(400, main.getSharedPreferences(PrefsImpl.PSHEETA_PREFERENCES, 0).getInt("userPoints", 0));
            assertEquals(new ArrayList<Throwable>(), unhandled);
        } finally {
            // The error handler is process-wide, so it is reset even when an assertion fails, or
            // it would keep catching in later tests.
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void categoryProgressIsTheMeanOfItsBooksShares() {
        // Shares are 5/10 = 50%, 10/10 = 100% and 0/4 = 0%, whose mean is 50; the pooled 15/24
        // would give about 62, so this pins down the mean.
        CategoryType category = new CategoryType("c", 0, Arrays.asList(
                new SubCategoryType("a", 5, 10), new SubCategoryType("b", 10, 10), new SubCategoryType("c", 0, 4)));
        assertEquals(50, category.getProgress());
        // With no books the progress is 0, not a division by zero.
        assertEquals(0, new CategoryType("e", 0, Arrays.<SubCategoryType>asList()).getProgress());
    }

    /** A card keeps the book rows that fit the screen, one row kept spare; the full status shows them all. */
    @Test
    @Config(qualifiers = "w360dp-h900dp")
    public void aTallScreenCardShowsAllItsBooks() throws Exception {
        // The 900dp-high screen set by @Config has room for both rows, where MainScreenTest's
        // default screen keeps only one.
        Activity main = signUp();
        ((ViewPager) main.findViewById(R.id.main_view_pager)).setCurrentItem(2);
        host.settle();
        // Dismisses the hint dialog that page 2 shows on its first visit.
        ShadowDialog.getLatestDialog().dismiss();
        RecyclerView cards = main.findViewById(R.id.study_types_recyclerView);
        RecyclerView books = cards.getChildAt(0).findViewById(R.id.study_subtitles_recyclerView);
        assertEquals("הלכה יומית", ((TextView) cards.getChildAt(0).findViewById(R.id.study_type_title)).getText().toString());
        assertEquals(2, books.getAdapter().getItemCount());
    }

    @Test
    public void editWithoutConnectionRestoresTheChosenStudies() throws Exception {
        Activity main = signUpAndOpenEditOrder();
        SharedPreferences prefs = main.getSharedPreferences(PrefsImpl.PSHEETA_PREFERENCES, 0);
        String before = prefs.getString("StudyPreference", "");
        // no connection: the server's port now takes connections and never answers
        URL server = new URL(host.server.baseUrl());
        // The server is stopped first so its port is free to bind again.
        host.server.stop();
        // A ServerSocket bound to the same loopback port never calls accept, yet the system queues
        // up to 50 connections, so the app's requests connect and then wait for an answer that
        // never comes.
        try (ServerSocket silent = new ServerSocket(server.getPort(), 50, InetAddress.getLoopbackAddress())) {
            ((RecyclerView) main.findViewById(R.id.study_pref_list)).getChildAt(0).performClick();
            main.findViewById(R.id.ok_btn).performClick();
            // Settles for up to 30 seconds, until the request has timed out on the client side and
            // the app has shown its toast.
            long end = System.currentTimeMillis() + 30000;
            while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end)
                host.settle();
        }
        // Settles once more after the socket is closed, so work that ran after the toast finishes.
        host.settle();
        assertEquals(main.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        // The chosen studies and the 40 minutes picked at sign-up are as before the failed edit,
        // and the toolbar is back on the main title.
        assertEquals(before, prefs.getString("StudyPreference", ""));
        assertEquals(40, prefs.getInt("DailyMinutes", 0));
        assertEquals(main.getString(R.string.main_title), ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void editWithTheServerDownRestoresTheChosenStudies() throws Exception {
        Activity main = signUpAndOpenEditOrder();
        SharedPreferences prefs = main.getSharedPreferences(PrefsImpl.PSHEETA_PREFERENCES, 0);
        String before = prefs.getString("StudyPreference", "");
        host.server.stop();   // the connection is refused
        ((RecyclerView) main.findViewById(R.id.study_pref_list)).getChildAt(0).performClick();
        main.findViewById(R.id.ok_btn).performClick();
        host.settle();
        // A refused connection, like a hanging one, leaves both saved values unchanged.
        assertEquals(before, prefs.getString("StudyPreference", ""));
        assertEquals(40, prefs.getInt("DailyMinutes", 0));
    }

    /** Signs up, then from the status tab (its hint closed) opens the edit-order screen. */
    private Activity signUpAndOpenEditOrder() throws Exception {
        Activity main = signUp();
        ((ViewPager) main.findViewById(R.id.main_view_pager)).setCurrentItem(2);
        host.settle();
        // Closes the hint that page 2 shows on its first visit; the floatbar click then opens the
        // edit-order screen.
        ShadowDialog.getLatestDialog().dismiss();
        main.findViewById(R.id.floatbar).performClick();
        host.settle();
        return main;
    }

    /** The sign-up flow from the launcher: Next, 40 minutes, the only category "הלכה יומית" (row 2), Next. */
    private Activity signUp() throws Exception {
        // The host is made here and not in a @Before, so tests that only read prefs run without a
        // server.
        host = new AppHost();
        return SignUpSteps.toMain(host, 2);
    }
}
