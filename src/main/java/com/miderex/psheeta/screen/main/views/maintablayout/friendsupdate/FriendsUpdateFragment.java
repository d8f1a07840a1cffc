/*
 * Shows one of three layouts in a single container (welcome, sign-up form or friends' statuses),
 * each chosen by a call from the presenter. Every switch goes through replaceContent, which drops
 * the click subscriptions and the adapter of the layout being removed, so only the shown layout
 * can reach the presenter. The statuses layout keeps one list that the adapter reads, and later
 * reloads only refresh it. The add-friends click first makes sure the contacts permission is
 * granted, and the presenter then reads the contact numbers through getContactsPhoneNumbers.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miderex.psheeta.R;
import com.miderex.psheeta.core.BaseContract;
import com.miderex.psheeta.core.BaseFragment;
import com.miderex.psheeta.core.PsheetaApplication;
import com.miderex.psheeta.data.local.uimodel.UserInfo;
import com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate.injection.FriendsUpdateModule;
import com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate.views.ChatView;
import com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate.views.FriendsInfoAdapter;
import com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate.views.SignupView;
import com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate.views.WelcomeView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Friends-updates tab. It puts one of three views in its container, as the presenter asks:
 * welcome (connect), the sign-up form, or the friends' statuses list.
 */
public class FriendsUpdateFragment extends BaseFragment implements FriendsUpdateContract.View {

    /**
     * Request code that onRequestPermissionsResult matches to tell the contacts request apart from
     * any other.
     */
    private static final int CONTACTS_PERMISSION_REQUEST = 1;

    /**
     * Set in onCreate by the component injection and null before it, which updateStatuses checks.
     */
    @Inject
    FriendsUpdateContract.Presenter presenter;

    /**
     * The inner container of the inflated layout, set in onCreateView; every switch of layout
     * replaces its children.
     */
    private ViewGroup container;
    /**
     * Subscriptions to the clicks of the view currently shown.
     */
    private CompositeDisposable viewDisposable = new CompositeDisposable();
    /**
     * The one list handed to the adapter; showStatuses refills it in place because the adapter
     * keeps this reference, and swapping the field would leave the adapter showing stale rows.
     */
    private List<UserInfo> statuses = new ArrayList<>();
    /**
     * Non-null only while the statuses layout is shown; resetting it in replaceContent and
     * onDestroyView makes the next showStatuses build a fresh list view instead of notifying a
     * detached one.
     */
    private FriendsInfoAdapter adapter;

    public static FriendsUpdateFragment newInstance() {
        return new FriendsUpdateFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before onCreateView, which calls the presenter.
        PsheetaApplication.appComponent.plus(new FriendsUpdateModule(this)).inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friends_update, container, false);
        // The container must be set before init, because the presenter's answers to init fill it.
        this.container = view.findViewById(R.id.friends_update_container);
        ((BaseContract.Presenter) presenter).setBaseView(this);
        presenter.init();
        return view;
    }

    /**
     * Called when the tab is selected again; a fragment that was never created has nothing to
     * refresh.
     */
    public void updateStatuses() {
        if (presenter != null)
            presenter.updateStatuses();
    }

    @Override
    public void showWelcome() {
        WelcomeView welcomeView = new WelcomeView(replaceContent(R.layout.friends_update_welcome));
        viewDisposable.add(welcomeView.getConnectObs().subscribe(click -> presenter.connect()));
    }

    @Override
    public void showSignUp() {
        SignupView signupView = new SignupView(replaceContent(R.layout.friends_update_signup));
        viewDisposable.add(signupView.getOkObs().subscribe(details -> presenter.signUp(details)));
    }

    @Override
    public void showStatuses(List<UserInfo> statuses) {
        this.statuses.clear();
        this.statuses.addAll(statuses);
        // A null adapter means another layout, or none, is shown; for example welcome, then
        // sign-up, then a first showStatuses builds the list view, while a later reload from
        // updateStatuses only takes the else branch.
        if (adapter == null) {
            ChatView chatView = new ChatView(replaceContent(R.layout.friends_update_chat));
            chatView.setLayoutManger(new LinearLayoutManager(getContext()));
            adapter = new FriendsInfoAdapter(this.statuses, this);
            chatView.setAdapter(adapter);
            // Add-friends clicks come from the adapter's row, so the subscription lives in
            // viewDisposable and ends with the layout.
            viewDisposable.add(adapter.getAddFriendsObs().subscribe(click -> onAddFriendsClicked()));
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Puts a new layout in the container in place of the one shown.
     */
    private View replaceContent(int layoutRes) {
        // Clearing first stops the old layout's clicks from reaching the presenter once its views
        // are gone.
        viewDisposable.clear();
        adapter = null;
        container.removeAllViews();
        // With attachToRoot true the inflater returns the container itself, not the inflated
        // layout's root, so the view wrappers look up their children inside the container.
        return LayoutInflater.from(getContext()).inflate(layoutRes, container, true);
    }

    private void onAddFriendsClicked() {
        // With the permission granted, friends are added at once; otherwise the system asks and
        // onRequestPermissionsResult continues.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED)
            presenter.addFriends();
        else
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, CONTACTS_PERMISSION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A cancelled request gives empty results and a denial gives nothing; both leave the list
        // as it is.
        if (requestCode == CONTACTS_PERMISSION_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            presenter.addFriends();
    }

    @Override
    public List<String> getContactsPhoneNumbers() {
        List<String> phones = new ArrayList<>();
        // Only the number column is asked for, so column 0 is the phone number.
        Cursor cursor = requireContext().getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String phone = cursor.getString(0);
                // Matching is on the exact string, so two contacts holding "123" give one entry
                // while "050 123" and "050123" both stay.
                if (phone != null && !phones.contains(phone))
                    phones.add(phone);
            }
            cursor.close();
        }
        return phones;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewDisposable.clear();
        adapter = null;
        // Ends the presenter's running calls too, so no late answer tries to fill the removed
        // container.
        presenter.clear();
    }
}
