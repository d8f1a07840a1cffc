package com.miderex.psheeta.screen.signup.choosetime;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.app.Dialog;

import com.miderex.psheeta.AppHost;
import com.miderex.psheeta.R;
import com.miderex.psheeta.data.local.uimodel.CategoryPreferenceItem;
import com.miderex.psheeta.screen.main.studyprefernceadapter.ItemTouchHelperCallback;
import com.miderex.psheeta.screen.main.studyprefernceadapter.StudyPreferenceListAdapter;
import com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate.FriendsUpdateFragment;
import com.miderex.psheeta.screen.signup.choosestudypreference.ChooseStudyPreferenceContract;
import com.miderex.psheeta.screen.hint.StudyStatusScreenHintDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;

import java.io.*;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h700dp")
public class UiScratchTmpTest {
    List<String> calls = new ArrayList<>();

    @SuppressWarnings("unchecked")
    <T> T recorder(Class<T> c) {
        return (T) Proxy.newProxyInstance(c.getClassLoader(), new Class[]{c}, (p, m, a) -> {
            calls.add(m.getName() + (a == null ? "" : Arrays.toString(a)));
            return null;
        });
    }

    FragmentActivity activity() {
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class);
        c.get().setTheme(R.style.AppTheme);
        return c.setup().get();
    }

    void settle() throws Exception {
        for (int i = 0; i < 30; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30); }
    }

    @Test
    public void pickTime() throws Exception {
        FragmentActivity a = activity();
        ChooseTimeContract.Presenter p = recorder(ChooseTimeContract.Presenter.class);
        PickTimeDialog d = PickTimeDialog.build(a, p).startingTime(1, 20);
        d.show();
        settle();
        Dialog dlg = ShadowDialog.getLatestDialog();
        RecyclerView hours = dlg.findViewById(R.id.hours_recycler_view);
        System.out.println("hours rv h=" + hours.getHeight() + " child=" + hours.getChildCount()
                + " first=" + ((TextView) hours.getChildAt(0)).getText());
        dlg.findViewById(R.id.hours_up).performClick();
        settle();
        dlg.findViewById(R.id.minutes_up).performClick();
        settle();
        dlg.findViewById(R.id.ok_select_time).performClick();
        System.out.println("pick calls " + calls);
        assertTrue(calls.toString(), calls.contains("saveCustomTime[2, 40]"));
    }

    @Test
    public void prefAdapter() throws Exception {
        FragmentActivity a = activity();
        ChooseStudyPreferenceContract.View v = recorder(ChooseStudyPreferenceContract.View.class);
        StudyPreferenceListAdapter ad = new StudyPreferenceListAdapter();
        ad.setView(v);
        ad.setMaxTime(40);
        List<CategoryPreferenceItem> l = new ArrayList<>();
        for (int i = 0; i < 3; i++) l.add(new CategoryPreferenceItem("name" + i, "" + i, false, "auth" + i));
        ad.setChosenList(l);
        ad.notifyDataSetChanged();
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        rv.setAdapter(ad);
        a.setContentView(rv);
        settle();
        System.out.println("rows " + rv.getChildCount());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick(); settle();
        rv.findViewHolderForAdapterPosition(1).itemView.performClick(); settle();
        rv.findViewHolderForAdapterPosition(2).itemView.performClick(); settle();
        System.out.println("adapter calls " + calls + " total " + ad.getTotalTime());
        assertEquals(40f, ad.getTotalTime(), 0.01);
        assertTrue(calls.contains("showNotEnoughTimeDialog"));
        new ItemTouchHelperCallback(ad).onMove(rv, rv.findViewHolderForAdapterPosition(2), rv.findViewHolderForAdapterPosition(0));
        List<CategoryPreferenceItem> out = ad.getChosenStudyPresenceList();
        System.out.println("order " + out.get(0).getId() + out.get(1).getId() + out.get(2).getId() + " chosen " + out.get(1).isChosen());
        calls.clear();
        rv.findViewHolderForAdapterPosition(1).itemView.performClick(); settle();
        rv.findViewHolderForAdapterPosition(2).itemView.performClick(); settle();
        System.out.println("after unchoose " + calls);
        assertEquals("hideNextButton", calls.get(calls.size() - 1));
        TextView name = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.study_pref_name);
        assertEquals("name2", name.getText().toString());
    }

    @Test
    public void hint() throws Exception {
        FragmentActivity a = activity();
        StudyStatusScreenHintDialog d = StudyStatusScreenHintDialog.newInstance();
        d.show(a.getSupportFragmentManager(), null);
        settle();
        assertTrue(d.getDialog().isShowing());
        d.getDialog().findViewById(R.id.text_view_confirmation).performClick();
        settle();
        assertNull(a.getSupportFragmentManager().findFragmentByTag(null) != null && d.isAdded() ? "still" : null);
    }

    static String post(String url, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes("UTF-8"));
        InputStream in = c.getInputStream();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int r; while ((r = in.read()) >= 0) b.write(r);
        return b.toString("UTF-8");
    }

    @Test
    public void friends() throws Exception {
        AppHost host = new AppHost();
        String base = host.server.baseUrl();
        String fr = post(base + "user/register_device", "{\"deviceId\":\"friend\"}");
        String friendId = fr.replaceAll(".*\"userID\"\\s*:\\s*\"?([0-9]+).*", "$1");
        post(base + "user/minsignup", "{\"userId\":\"" + friendId + "\",\"name\":\"Friend\",\"email\":\"\",\"city\":\"0501234567\",\"extra\":\"a@a\"}");
        post(base + "user/status", "{\"userId\":\"" + friendId + "\",\"rank\":3,\"status\":\"learned today\"}");
        String me = post(base + "user/register_device", "{\"deviceId\":\"me\"}").replaceAll(".*\"userID\"\\s*:\\s*\"?([0-9]+).*", "$1");
        RuntimeEnvironment.getApplication().getSharedPreferences("PsheetaPreferences", 0).edit().putString("UserId", me).commit();
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Collections.singletonList(ContactsContract.CommonDataKinds.Phone.NUMBER));
        cursor.setResults(new Object[][]{{"050-123-4567"}, {"050-123-4567"}});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, cursor);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

        FragmentActivity a = activity();
        FriendsUpdateFragment f = FriendsUpdateFragment.newInstance();
        FriendsUpdateFragment.newInstance().updateStatuses(); // fresh instance: no-op
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        settle();
        View root = f.getView();
        root.findViewById(R.id.connect_btn).performClick(); settle();
        ((EditText) root.findViewById(R.id.fullname_edt)).setText("Me Myself");
        ((EditText) root.findViewById(R.id.phonenumber_edt)).setText("0529999999");
        root.findViewById(R.id.ok_btn).performClick(); settle();
        RecyclerView list = root.findViewById(R.id.friends_info);
        assertNotNull(list);
        System.out.println("after signup rows " + list.getAdapter().getItemCount() + " name=" +
                RuntimeEnvironment.getApplication().getSharedPreferences("PsheetaPreferences", 0).getString("userFullName", "?"));
        assertEquals(1, list.getAdapter().getItemCount());
        TextView st = list.getChildAt(0).findViewById(R.id.user_info_status);
        System.out.println("row0 " + st.getText());
        list.getChildAt(0).performClick(); settle();
        System.out.println("after add rows " + list.getAdapter().getItemCount());
        assertEquals(2, list.getAdapter().getItemCount());
        TextView n = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.user_info_name_and_rank);
        System.out.println("row1 " + n.getText());
        f.updateStatuses(); settle();
        assertEquals(2, list.getAdapter().getItemCount());
        host.stop();
    }
}
