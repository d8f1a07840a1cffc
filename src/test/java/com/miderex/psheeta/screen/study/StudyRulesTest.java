/*
 * Unit-level checks of the study screen's rules: MyPageSplitter's paging,
 * TextSeparatorToSections's paragraph markers, StudyPresenter's choice of unit to resume, and
 * RealmLocal's book completion. The presenter test gets its view and repo from dynamic proxies, so
 * only the stopped-unit answer comes from the test. Native graphics mode gives the page splitter
 * real text measurement.
 */
package com.miderex.psheeta.screen.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.miderex.psheeta.data.local.realm.Book;
import com.miderex.psheeta.data.local.realm.RealmLocal;
import com.miderex.psheeta.data.local.realm.RealmLocal_Factory;
import com.miderex.psheeta.data.local.realm.Unit;
import com.miderex.psheeta.util.MyPageSplitter;
import com.miderex.psheeta.util.TextSeparatorToSections;

import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the study screen rests on: page splitting, paragraph markers, the unit to resume, book completion. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StudyRulesTest {

    @Test
    public void pagesFitTheTextAreaKeepEveryWordAndCarryAnOpenBoldTag() {
        // 120 words inside one bold tag force page breaks inside the tag.
        StringBuilder text = new StringBuilder("<b>");
        for (int i = 0; i < 120; i++) text.append(i == 0 ? "" : " ").append("מילה").append(i);
        text.append("</b>");
        List<CharSequence> tall = new MyPageSplitter(RuntimeEnvironment.getApplication(), 600, 300, 16)
                .getPagesRx(text.toString()).blockingGet();
        // Only the first size differs, 600 against 200, and the 200 one must give more pages.
        List<CharSequence> short_ = new MyPageSplitter(RuntimeEnvironment.getApplication(), 200, 300, 16)
                .getPagesRx(text.toString()).blockingGet();

        assertTrue(tall.size() > 1 && short_.size() > tall.size());
        // Page two starts inside the bold run, so the splitter reopens it with <b>.
        assertTrue(short_.get(1).toString().startsWith("<b>"));
        // Joining the pages with spaces and dropping each reopened " <b>" must give back the input
        // exactly. This shows that no word is lost or repeated, that breaks fall on spaces, and
        // that pages add no closing tag of their own.
        String joined = String.join(" ", short_.toArray(new CharSequence[0]));
        assertEquals(text.toString(), joined.replace(" <b>", " "));

        // A word of three lines that overflows a page keeps its middle line
        StringBuilder lines = new StringBuilder();
        // Each word holds two newlines, so it spans three lines, and 60 of them overflow the
        // 200-high area many times.
        for (int i = 0; i < 60; i++) lines.append(i == 0 ? "" : " ").append("ראש").append(i).append("\nאמצע").append(i).append("\nסוף").append(i);
        String pages = String.join(" ", new MyPageSplitter(RuntimeEnvironment.getApplication(), 200, 300, 16)
                .getPagesRx(lines.toString()).blockingGet());
        // Every middle line must still end with its newline somewhere in the joined pages.
        for (int i = 0; i < 60; i++) assertTrue("אמצע" + i, pages.contains("אמצע" + i + "\n"));
    }

    @Test
    public void paragraphMarkersForMishnaOnly() {
        // Each ":" or "׃" ends a paragraph. The result starts with a newline and a bold letter,
        // each end mark becomes ":" plus a newline and the next letter, and the last paragraph
        // gets no end mark.
        assertEquals("\n<b>א</b> אחת:\n<b>ב</b> שתים:\n<b>ג</b> שלש",
                TextSeparatorToSections.cutToParagraphs("אחת: שתים׃ שלש", TextSeparatorToSections.MISHNA_CATEGORY));
        // Text before "(פ)" gets no marker, and the marker after it is followed by two spaces.
        assertEquals("פתיחה (פ)\n<b>א</b>  המשך",
                TextSeparatorToSections.cutToParagraphs("פתיחה (פ) המשך", TextSeparatorToSections.MISHNA_CATEGORY));
        // Any other category leaves the text unchanged.
        assertEquals("אחת: שתים", TextSeparatorToSections.cutToParagraphs("אחת: שתים", "5697423099822080"));
    }

    @Test
    public void resumesTheStoppedUnitWhileUnfinishedElseTheFirstUnfinished() {
        // Progress 1 is done, 0.5 is part-way and 0 is untouched.
        Unit done = unit("c1", 1f);
        Unit half = unit("c2", 0.5f);
        Unit fresh = unit("c3", 0f);
        // An array, so the proxy reads the current value after the test changes it.
        String[] stopped = {"c3"};
        StudyContract.View view = proxy(StudyContract.View.class, null);
        StudyContract.Repo repo = proxy(StudyContract.Repo.class, stopped);
        StudyPresenter presenter = new StudyPresenter(view, repo, null, Schedulers.trampoline(), Schedulers.trampoline());
        presenter.setUnits(new ArrayList<>(Arrays.asList(done, half, fresh)));

        // The stopped unit c3 is unfinished, so it is resumed.
        assertSame(fresh, presenter.findStoppedUnit());
        stopped[0] = "c1";
        // The stopped unit c1 is done, so nothing is resumed.
        assertNull(presenter.findStoppedUnit());
        // Falling back to list order skips the done c1, so c2 at 0.5 becomes current.
        presenter.findFirstUnitStillInProgress();
        assertSame(half, presenter.getCurrentUnit());
    }

    @Test
    public void aBookIsCompleteWhenAllItsUnitsAreDone() {
        // Books 11, 12 and 13 have 2, 1 and 3 units in category "c".
        RealmLocal local = RealmLocal_Factory.newRealmLocal();
        local.saveBookOfCategory(Arrays.asList(new Book("11", "two units", 2, "c"), new Book("12", "one unit", 1, "c"),
                new Book("13", "three units", 3, "c"))).blockingAwait();

        // Book 12's only unit completes it, so true comes back. Book 11 needs both of its units,
        // and marking the first twice still gives false, so a repeat does not count twice.
        assertTrue(local.setUnitAsDone("c12-1", "12", "c").blockingGet());
        assertFalse(local.setUnitAsDone("c11-1", "11", "c").blockingGet());
        assertFalse(local.setUnitAsDone("c11-1", "11", "c").blockingGet());
        assertTrue(local.setUnitAsDone("c11-2", "11", "c").blockingGet());
    }

    private static Unit unit(String uniqueId, float progress) {
        // The id fills three string fields, and only progress varies between units.
        return new Unit(uniqueId, uniqueId, uniqueId, "", "", "", 1, false, progress, "b", "c");
    }

    /** Answers the stopped-unit slots with stopped[0], and every other call with nothing. */
    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, String[] stopped) {
        // A null returned for a primitive return type makes the proxy throw, so boolean, int and
        // float get false or zero, and object types get null.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, method, args) -> {
            if (method.getName().startsWith("getStopped")) return stopped[0];
            Class<?> r = method.getReturnType();
            return r == boolean.class ? (Object) false : r == int.class ? (Object) 0 : r == float.class ? (Object) 0f : null;
        });
    }
}
