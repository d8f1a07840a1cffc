/*
 * Drives the main screen's first tab end to end. Each test launches the app through AppHost,
 * presses the connect button and fills the sign-up form, then creates other users, friendships and
 * statuses directly through the server's endpoints. It then reads back what the RecyclerView
 * shows. rows() turns each visible row into a "name|status|time" string, and row 0 is always the
 * add-friends row. A new AppHost is built before each test and stopped after it, so no server data
 * carries from one test to the next. The last test calls StatusMapper directly on hand-built JSON
 * to check the time labels.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.miderex.psheeta.AppHost;
import com.miderex.psheeta.R;
import com.miderex.psheeta.SignUpSteps;
import com.miderex.psheeta.data.local.uimodel.UserInfo;
import com.miderex.psheeta.data.mapper.StatusMapper;
import com.miderex.psheeta.network.data.GetStatusesRes;
import com.miderex.psheeta.util.ResourceConvertUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The friends tab (tab 0 of the main screen) from the app's start, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTabTest {

    private static final String NAME = "ישראל ישראלי";
    private static final String PHONE = "054-777-1111";

    /**
     * Built fresh for every test in setUp, and its server is shut down in tearDown.
     */
    private AppHost host;
    /**
     * Set only by openFriendsTab, so every view helper below needs that call to have run first.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void welcomeConnectAndSignUpKeepTheNameAndShowTheStatuses() throws Exception {
        openFriendsTab();
        // Before sign-up, the tab offers the connect button.
        assertTrue(main.findViewById(R.id.connect_btn).isShown());

        main.findViewById(R.id.connect_btn).performClick();
        host.settle();
        signUp();

        // Sign-up stores the typed full name in the app's preferences under "userFullName".
        assertEquals(NAME, prefs().getString("userFullName", ""));
        // With no friends yet, the list holds only the add-friends row. That row hides its name
        // and time texts, and text() turns hidden texts into empty strings, so the expected row is
        // "|label|".
        assertEquals(Arrays.asList("|" + host.app().getString(R.string.add_friends) + "|"), rows());
        // The server keeps name and phone: a user who adds that phone sees the name on the new user's status
        String friend = newUser("משה", "0501234567");
        // The new user lists our PHONE among its friend phones, which makes our statuses visible
        // to that user.
        host.serverPost("user/friends", "{\"userId\":\"" + friend + "\",\"phones\":[\"" + PHONE + "\"]}");
        // Our own id is the one the app saved under "UserId" during sign-up.
        status(prefs().getString("UserId", null), 1, "hello");
        assertTrue(host.serverGet("user/status/" + friend + "/5").contains("\"userName\":\"" + NAME + "\""));
    }

    @Test
    public void selectingTheTabAgainShowsFriendsStatusesNewestFirst() throws Exception {
        openFriendsTab();
        main.findViewById(R.id.connect_btn).performClick();
        host.settle();
        signUp();
        // Two friends post three statuses in the order a1, b1, a2. Each status() call sleeps 5 ms
        // so each status gets a later time, and the newest-first order in the assertions depends
        // on that.
        String a = newUser("אברהם", "0501111111");
        String b = newUser("בנימין", "0502222222");
        host.serverPost("user/friends", "{\"userId\":\"" + a + "\",\"phones\":[\"" + PHONE + "\"]}");
        host.serverPost("user/friends", "{\"userId\":\"" + b + "\",\"phones\":[\"" + PHONE + "\"]}");
        status(a, 2, "a1");
        status(b, 3, "b1");
        status(a, 4, "a2");

        TabLayout tabs = main.findViewById(R.id.main_tab);
        // Moving to tab 1 and back to tab 0 makes the friends tab load the statuses again.
        tabs.getTabAt(1).select();
        host.settle();
        tabs.getTabAt(0).select();
        host.settle();

        List<String> rows = rows();
        // Four rows means the add-friends row plus the three statuses.
        assertEquals(4, rows.size());
        // Rank 4 shows the bachur label. Today's status shows a clock time such as "9:05", which
        // matches \d{1,2}:\d\d.
        assertTrue(rows.get(1), rows.get(1).matches("אברהם, " + host.app().getString(R.string.bachur) + "\\|a2\\|\\d{1,2}:\\d\\d"));
        assertTrue(rows.get(2), rows.get(2).startsWith("בנימין, " + host.app().getString(R.string.young) + "|b1|"));
        // The oldest status, posted with rank 2, comes last with the talmud_tora label.
        assertTrue(rows.get(3), rows.get(3).startsWith("אברהם, " + host.app().getString(R.string.talmud_tora) + "|a1|"));
        ImageView rank = list().getChildAt(1).findViewById(R.id.user_info_rank_img);
        // The rank image is checked by the drawable resource it was created from, not by its
        // pixels.
        assertEquals(R.drawable.chat_bachur, shadowOf(rank.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void addFriendsRowSendsTheContactsPhonesAndShowsTheNewFriendsStatuses() throws Exception {
        openFriendsTab();
        main.findViewById(R.id.connect_btn).performClick();
        host.settle();
        signUp();
        String friend = newUser("משה", "0501234567");
        status(friend, 1, "learning");
        // Granting the permission and registering Contacts under the contacts authority lets the
        // app's contacts query return the two numbers in Contacts.query.
        shadowOf(host.app()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);

        // Row 0 is the add-friends row; clicking it makes the app read the contacts and send their
        // phones.
        list().getChildAt(0).performClick();
        host.settle();

        List<String> rows = rows();
        // Only the friend registered as "0501234567" appears, although the contact stores it as
        // "+972 50-123-4567". The second contact number matches no user, so it adds no row.
        assertEquals(2, rows.size());
        assertTrue(rows.get(1), rows.get(1).startsWith("משה, " + host.app().getString(R.string.yanuka) + "|learning|"));
    }

    @Test
    public void theAddFriendsRowReusedForAFriendShowsTheNameAndAddsNoFriends() throws Exception {
        openFriendsTab();
        main.findViewById(R.id.connect_btn).performClick();
        host.settle();
        signUp();
        String friend = newUser("משה", "0501234567");
        host.serverPost("user/friends", "{\"userId\":\"" + friend + "\",\"phones\":[\"" + PHONE + "\"]}");
        // Twenty statuses make the list taller than the screen, so scrolling recycles the view
        // holders.
        for (int i = 0; i < 20; i++) status(friend, 1, "s" + i);
        TabLayout tabs = main.findViewById(R.id.main_tab);
        tabs.getTabAt(1).select();
        host.settle();
        tabs.getTabAt(0).select();
        host.settle();

        // Scrolled down until the add-friends row's holder is bound to a friend's row
        RecyclerView list = list();
        // The holder bound to position 0 is kept. The loop scrolls 40 px at a time, for at most
        // 100 steps, until that same holder is rebound to a later position.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        for (int i = 0; i < 100 && holder.getAdapterPosition() <= 0; i++) {
            list.scrollBy(0, 40);
            // Idling the main looper lets the RecyclerView finish laying out and rebinding after
            // each scroll.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertTrue(holder.getAdapterPosition() > 0);
        // Once rebound to a friend's row, the holder must show the name and time texts that the
        // add-friends row hides.
        assertTrue(holder.itemView.findViewById(R.id.user_info_name_and_rank).isShown());
        assertTrue(holder.itemView.findViewById(R.id.user_info_time).isShown());
        holder.itemView.performClick();
        host.settle();
        // Clicking the rebound row must not ask for the contacts permission, which shows the
        // add-friends action did not run.
        assertEquals(null, shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void statusMapperLabelsTodayYesterdayThisWeekAndOlderStatuses() {
        // at() gives now plus the given number of days, at the given hour and minute, with seconds
        // zeroed.
        Calendar today = at(0, 9, 5);
        Calendar yesterday = at(-1, 9, 5);
        Calendar twoDaysAgo = at(-2, 12, 0);
        Calendar weekStart = at(0, 0, 0);
        // weekStart becomes midnight on the locale's first day of the current week.
        weekStart.set(Calendar.DAY_OF_WEEK, weekStart.getFirstDayOfWeek());
        Calendar yearAgo = at(-364, 12, 0);
        ResourceConvertUtil util = new ResourceConvertUtil(host.app());
        GetStatusesRes.StatusRes res = new Gson().fromJson("{\"userName\":\"משה\",\"statuses\":["
                + "{\"time\":" + today.getTimeInMillis() + "},"
                + "{\"time\":" + yesterday.getTimeInMillis() + "},{\"time\":" + twoDaysAgo.getTimeInMillis() + "},"
                + "{\"time\":" + yearAgo.getTimeInMillis() + "}]}", GetStatusesRes.StatusRes.class);

        List<UserInfo> infos = StatusMapper.map(res, util);

        // A status from today shows hour:minute without a leading zero on the hour, e.g. 9 h 5 min
        // gives "9:05".
        assertEquals("9:05", infos.get(0).getTime());
        assertEquals(host.app().getString(R.string.yesterday), infos.get(1).getTime());
        // Two days ago may fall in the last week or this one. If it is before weekStart the label
        // is a date, otherwise it is the weekday name that util.getTheDay gives.
        assertEquals(twoDaysAgo.before(weekStart) ? date(twoDaysAgo)
                : host.app().getString(util.getTheDay(twoDaysAgo.get(Calendar.DAY_OF_WEEK))), infos.get(2).getTime());
        // A status 364 days old falls outside both the current and the previous week, so it is
        // labelled with its date.
        assertEquals(date(yearAgo), infos.get(3).getTime());
    }

    /** Launches the app, runs its sign-up flow to the main screen and selects tab 0. */
    private void openFriendsTab() {
        main = SignUpSteps.toMain(host, 0);
        ((TabLayout) main.findViewById(R.id.main_tab)).getTabAt(0).select();
        host.settle();
    }

    /**
     * Needs the sign-up form that opens after the connect button, together with its settle().
     */
    private void signUp() {
        ((EditText) main.findViewById(R.id.fullname_edt)).setText(NAME);
        ((EditText) main.findViewById(R.id.phonenumber_edt)).setText(PHONE);
        main.findViewById(R.id.ok_btn).performClick();
        host.settle();
    }

    private RecyclerView list() {
        RecyclerView list = main.findViewById(R.id.friends_info);
        // Fails the test at once if the friends list is not on screen.
        assertTrue(list.isShown());
        return list;
    }

    /** Each row shown as "name and rank|status|time"; hidden texts are left out. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row, R.id.user_info_name_and_rank) + "|" + text(row, R.id.user_info_status) + "|"
                    + text(row, R.id.user_info_time));
        }
        return rows;
    }

    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        // Hidden texts count as empty, so a row keeps its three fields even when some are not
        // shown.
        return view.isShown() ? view.getText().toString() : "";
    }

    private android.content.SharedPreferences prefs() {
        // This is the same preferences file and mode the app writes "UserId" and "userFullName"
        // to.
        return host.app().getSharedPreferences("PsheetaPreferences", Context.MODE_PRIVATE);
    }

    /** Registers and signs up a second user through the server's own endpoints; returns its id. */
    private String newUser(String name, String phone) throws Exception {
        // Every non-digit is stripped from the register answer, and the digits left are used as
        // the id; e.g. {"id":7} gives "7".
        String id = host.serverPost("user/register_device", "{\"deviceId\":\"" + phone + "\"}").replaceAll("\\D", "");
        host.serverPost("user/minsignup", "{\"userId\":\"" + id + "\",\"name\":\"" + name + "\",\"email\":\"\",\"city\":\""
                + phone + "\",\"extra\":\"a@a\"}");
        return id;
    }

    private void status(String userId, int rank, String text) throws Exception {
        host.serverPost("user/status", "{\"userId\":\"" + userId + "\",\"rank\":" + rank + ",\"status\":\"" + text + "\"}");
        // The pause makes each status's time differ from the one before, which the ordering tests
        // rely on.
        Thread.sleep(5);
    }

    private static Calendar at(int days, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // Adding to DAY_OF_YEAR rolls into earlier months or years when needed, as for -364.
        calendar.add(Calendar.DAY_OF_YEAR, days);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    private static String date(Calendar calendar) {
        // Calendar months start at 0, so one is added to give the day/month/year text StatusMapper
        // is expected to show.
        return calendar.get(Calendar.DAY_OF_MONTH) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/"
                + calendar.get(Calendar.YEAR);
    }

    /** The device's contacts: one friend's number in another format, and one nobody signed up with. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has a single NUMBER column whatever projection, selection or order the
            // app asks for.
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            cursor.addRow(new Object[]{"+972 50-123-4567"});
            cursor.addRow(new Object[]{"03-5550000"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
