/*
 * Checks where the launcher sends a new install and an install with saved study preferences, and
 * runs the repository's calls in the order the app makes them against the server AppHost starts.
 * Each test gets its own AppHost, and the host is stopped afterwards so its activities and server
 * do not carry into the next test.
 */
package com.miderex.psheeta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.miderex.psheeta.data.RepoImpl;
import com.miderex.psheeta.data.local.realm.RealmLocal_Factory;
import com.miderex.psheeta.data.local.realm.Unit;
import com.miderex.psheeta.data.local.uimodel.CategoryPreferenceItem;
import com.miderex.psheeta.data.prefs.PrefsImpl;
import com.miderex.psheeta.network.PsheetaApi;
import com.miderex.psheeta.screen.main.MainActivity;
import com.miderex.psheeta.screen.signup.SignUpActivity;
import com.miderex.psheeta.util.ResourceConvertUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/** The app's start from its launcher, and its own data layer against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private AppHost host;

    /**
     * A new host per test starts a fresh server and points the psheeta.server property at it.
     */
    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void freshInstallOpensSignUpOnItsWelcomePage() {
        // No preferences are saved before launch, so the app takes the sign-up path.
        host.launch();

        assertTrue(host.current() instanceof SignUpActivity);
        View next = host.current().findViewById(R.id.welcome_next_btn);
        assertTrue(next.isShown());
    }

    @Test
    public void savedStudyPreferencesOpenTheMainScreenWithItsTabs() {
        // blockingAwait makes sure the chosen category is written before the launcher activity
        // reads preferences.
        new PrefsImpl(host.app()).saveStudyPreferences(Collections.singletonList(
                new CategoryPreferenceItem("משנה", "5762637883244544", true, ""))).blockingAwait();

        host.launch();

        assertTrue(host.current() instanceof MainActivity);
        TabLayout tabs = host.current().findViewById(R.id.main_tab);
        assertEquals(3, tabs.getTabCount());
    }

    @Test
    public void dataLayerGetsUserIdCategoriesPlanAndLessonTextFromTheServer() {
        PrefsImpl prefs = new PrefsImpl(host.app());
        // The repository is built by hand, outside any activity, so only the data layer is
        // exercised.
        RepoImpl repo = new RepoImpl(prefs, new PsheetaApi(), RealmLocal_Factory.newRealmLocal(),
                new ResourceConvertUtil(host.app()));

        // The device id matches the ANDROID_ID that AppHost put in secure settings.
        String userId = repo.sendDeviceIdToServer("device-1").blockingGet().getUserID();
        repo.saveUserId(userId).blockingAwait();
        List<CategoryPreferenceItem> categories = repo.getAllCategoriesFromServer().blockingGet();
        categories.get(0).setChosen(true);
        repo.saveStudyPreferences(categories).blockingAwait();
        repo.saveDailyMinutes(20).blockingAwait();
        repo.sendTimeAndChosenCategories().blockingAwait();
        List<Unit> today = repo.getTodayUnits().blockingGet();
        String textUrl = today.get(0).getTextUrl();
        // The file name is what follows the last slash of the text URL, so a/b/c.txt gives c.txt;
        // with no slash, lastIndexOf gives -1 and the whole URL is used.
        String text = repo.getFile(textUrl.substring(textUrl.lastIndexOf('/') + 1)).blockingGet();

        // Parsing and printing back must give the same string, so the id is plain decimal: "007"
        // would come back as "7" and fail, and a non-number throws.
        assertEquals(Long.parseLong(userId) + "", userId);
        assertEquals(1, today.size());
        assertEquals(categories.get(0).getId(), today.get(0).getCategoryId());
        assertFalse(text.trim().isEmpty());
    }
}
