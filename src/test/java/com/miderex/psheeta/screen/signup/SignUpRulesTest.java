/*
 * Checks, under Robolectric, the sign-up rules for daily study time and for choosing categories
 * within it. The first test maps minute counts to radio ids through ChooseTimeUtil. It then drives
 * a ChooseTimePresenter whose repo reads and writes PrefsImpl, whose view records each call as a
 * string in calls, and whose step to the next page is seen by a Next subscriber on a private
 * EventBus. The second test binds a StudyPreferenceListAdapter to a laid-out RecyclerView and
 * clicks its rows, reading the recorded view calls to see when Next shows, hides or the
 * not-enough-time dialog appears. Both fake views write to the same calls list, so its last entry
 * is always the latest reaction.
 */
package com.miderex.psheeta.screen.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.miderex.psheeta.R;
import com.miderex.psheeta.core.event.ChangePagePositionEvent;
import com.miderex.psheeta.data.local.uimodel.CategoryPreferenceItem;
import com.miderex.psheeta.data.prefs.PrefsImpl;
import com.miderex.psheeta.screen.main.studyprefernceadapter.StudyPreferenceListAdapter;
import com.miderex.psheeta.screen.signup.choosestudypreference.ChooseStudyPreferenceContract;
import com.miderex.psheeta.screen.signup.choosetime.ChooseTimeContract;
import com.miderex.psheeta.screen.signup.choosetime.ChooseTimePresenter;
import com.miderex.psheeta.screen.signup.choosetime.ChooseTimePresenter_Factory;
import com.miderex.psheeta.screen.signup.choosetime.ChooseTimeUtil;
import com.miderex.psheeta.util.ResourceConvertUtil;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the sign-up steps rest on: daily minutes to a choice and back, and the categories' time budget. */
@RunWith(RobolectricTestRunner.class)
public class SignUpRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every fake view here appends to this list in call order. JUnit 4 builds a new instance for
     * each test, so each test starts with it empty.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void minutesMapToTheTimeChoiceAndTheChoiceToTheNextStepsMinutes() {
        // Only 20, 40 and 60 minutes have their own radio ids. 80 yields 0 rather than the default
        // passed in, so nothing is checked, while 95 yields that default id.
        assertEquals(R.id.min20_rdb, ChooseTimeUtil.getRadioIdOrDefault(20, R.id.other_rdb));
        assertEquals(R.id.min40_rdb, ChooseTimeUtil.getRadioIdOrDefault(40, R.id.other_rdb));
        assertEquals(R.id.hour_rdb, ChooseTimeUtil.getRadioIdOrDefault(60, R.id.other_rdb));
        assertEquals("the unsaved default is no choice", 0, ChooseTimeUtil.getRadioIdOrDefault(80, R.id.other_rdb));
        assertEquals(R.id.other_rdb, ChooseTimeUtil.getRadioIdOrDefault(95, R.id.other_rdb));

        // Real preferences and a private bus let the test see both the stored minutes and the
        // minutes the next step receives.
        PrefsImpl prefs = new PrefsImpl(app);
        EventBus bus = new EventBus();
        Next next = new Next();
        bus.register(next);
        ChooseTimePresenter presenter = presenter(prefs, bus);

        // A stored custom time comes back as "other" with its text, the picker starts at it, Next carries it
        prefs.saveDailyMinutesRx(95).blockingAwait();
        // With trampoline schedulers init finishes before it returns, so the text call and then
        // the radio call are already in calls.
        presenter.init();
        assertEquals(Arrays.asList("text:" + app.getString(R.string.costume_time_hours, 1, 35),
                "radio:" + R.id.other_rdb), calls);
        assertEquals(1, presenter.getHours());
        assertEquals(35, presenter.getMinutes());
        // Moving on posts a ChangePagePositionEvent, and Next keeps its max time, here the stored
        // 95.
        presenter.moveToNextPage();
        assertEquals(95, next.minutes);

        // A preset is saved and carried; a custom time under an hour shows minutes only
        presenter.timeChosen(R.id.min20_rdb);
        presenter.moveToNextPage();
        assertEquals(20, (int) prefs.loadDailyMinutesRx().blockingGet());
        assertEquals(20, next.minutes);
        // 0 h 40 min is under an hour, so the custom text uses the minutes-only string with 40.
        // contains is used because other calls may follow the text call.
        presenter.saveCustomTime(0, 40);
        presenter.moveToNextPage();
        assertEquals(40, (int) prefs.loadDailyMinutesRx().blockingGet());
        assertEquals(40, next.minutes);
        assertTrue(calls.contains("text:" + app.getString(R.string.costume_time_minutes, 40)));
    }

    @Test
    public void categoriesAreChosenOnlyWithinTheDailyTime() {
        // Three unchosen rows. The adapter's total, not the rows' names, decides what may be
        // added.
        List<CategoryPreferenceItem> items = Arrays.asList(new CategoryPreferenceItem("a", "1", false, ""),
                new CategoryPreferenceItem("b", "2", false, ""), new CategoryPreferenceItem("c", "3", false, ""));
        // The adapter reports to the recording preference view. 40 is the budget that the chosen
        // rows' total later reaches.
        StudyPreferenceListAdapter adapter = new StudyPreferenceListAdapter(items, preferenceView(), null, 40, 0);
        // Rows are inflated from the application context, so the app theme must be set before the
        // list creates them.
        app.setTheme(R.style.AppTheme);
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        // A RecyclerView creates no child views until it is measured and laid out, so without this
        // getChildAt would return null. 480×800 leaves room for all three rows at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Binding with nothing chosen already hides Next.
        assertEquals("hide", last());

        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        // Two chosen rows show Next, and their total is already the full 40.
        assertEquals("show", last());
        assertEquals(40f, adapter.getTotalTime(), 0f);
        list.getChildAt(2).performClick();
        // A third row would go over the budget, so the adapter shows the dialog and leaves that
        // row unchosen.
        assertEquals("not enough time", last());
        assertFalse(adapter.getChosenStudyPresenceList().get(2).isChosen());

        // Freeing a row's time lets another in; with none chosen Next hides
        list.getChildAt(0).performClick();
        list.getChildAt(2).performClick();
        assertTrue(adapter.getChosenStudyPresenceList().get(2).isChosen());
        list.getChildAt(1).performClick();
        list.getChildAt(2).performClick();
        assertEquals("hide", last());
        assertEquals(0f, adapter.getTotalTime(), 0f);
    }

    public static class Next {
        int minutes;

        @Subscribe
        public void onEvent(ChangePagePositionEvent event) {
            minutes = event.getMaxTime();
        }
    }

    /**
     * Fails with an index error if no view call was recorded yet.
     */
    private String last() {
        return calls.get(calls.size() - 1);
    }

    /**
     * Builds the presenter through its generated factory method. Both schedulers are trampolines,
     * so every Rx chain runs on the test thread. The repo passes straight through to prefs, and
     * goToNextFragment records nothing.
     */
    private ChooseTimePresenter presenter(PrefsImpl prefs, EventBus bus) {
        ChooseTimeContract.Repo repo = new ChooseTimeContract.Repo() {
            @Override
            public Single<Integer> getDailyMinutes() {
                return prefs.loadDailyMinutesRx();
            }

            @Override
            public Completable saveDailyMinutes(int minutes) {
                return prefs.saveDailyMinutesRx(minutes);
            }
        };
        ChooseTimeContract.View view = new ChooseTimeContract.View() {
            public void clearChoice() { calls.add("clear"); }
            public void hideNextButton() { calls.add("hide"); }
            public void displayNextButton() { calls.add("show"); }
            public void displayChooseTimeDialog() { calls.add("dialog"); }
            public void initRadioGroup(Integer check) { calls.add("radio:" + check); }
            public void setCostumeTimeTextView(String time) { calls.add("text:" + time); }
            public void goToNextFragment() { }
        };
        return ChooseTimePresenter_Factory.newChooseTimePresenter(view, repo, bus, new ResourceConvertUtil(app),
                Schedulers.trampoline(), Schedulers.trampoline());
    }

    /**
     * The dialog-back stream never emits, and the list is reported as not empty, so neither can
     * trigger extra view calls.
     */
    private ChooseStudyPreferenceContract.View preferenceView() {
        return new ChooseStudyPreferenceContract.View() {
            public void displayNextButton() { calls.add("show"); }
            public void hideNextButton() { calls.add("hide"); }
            public void initStudyPreference(List<CategoryPreferenceItem> list, int maxTime) { }
            public void showNotEnoughTimeDialog() { calls.add("not enough time"); }
            public Observable<Object> getDialogBackObs() { return Observable.never(); }
            public void showErrorMessage(int message) { }
            public boolean isListEmpty() { return false; }
            public void showNoInternetMessage() { }
        };
    }
}
