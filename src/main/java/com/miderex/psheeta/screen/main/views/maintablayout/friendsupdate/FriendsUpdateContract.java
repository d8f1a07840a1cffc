package com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate;

import com.miderex.psheeta.data.local.uimodel.UserDetails;
import com.miderex.psheeta.data.local.uimodel.UserInfo;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * Contract of the friends-updates tab: welcome, then a sign-up form (name and phone), then the
 * friends' statuses with a row that adds friends from the device contacts.
 */
public interface FriendsUpdateContract {
    /**
     * Implemented by the fragment; each show method replaces whatever the tab's container holds.
     */
    interface View {
        void showWelcome();

        /**
         * The form's OK click hands the entered details to Presenter.signUp.
         */
        void showSignUp();

        /**
         * Shows the statuses list; a row with an empty full name is the add-friends row.
         */
        void showStatuses(List<UserInfo> statuses);

        /**
         * Phone numbers of the device contacts; read off the main thread.
         */
        List<String> getContactsPhoneNumbers();
    }

    interface Presenter {
        /**
         * Shows welcome to a user who has not signed up, otherwise the statuses.
         */
        void init();

        void connect();

        void signUp(UserDetails userDetails);

        /**
         * Reloads the statuses of a signed-up user; does nothing before sign-up.
         */
        void updateStatuses();

        /**
         * Sends the device contacts' phone numbers, then reloads the statuses.
         */
        void addFriends();

        /**
         * Drops the running calls, for when the view goes away.
         */
        void clear();
    }

    /**
     * The presenter moves every result to the main thread itself, so these calls may emit on any
     * thread.
     */
    interface Repo {
        Completable signUp(String userName, String email, String mobile);

        /**
         * The number fills the amount of statuses asked from the server; the list comes newest
         * first.
         */
        Single<List<UserInfo>> getFriendsStatus(int amount);

        /**
         * Receives the fragment's contact numbers without nulls or duplicates; an empty list is
         * sent as well.
         */
        Completable sendContact(List<String> contactList);

        /**
         * Empty until the user has signed up.
         */
        Single<String> loadUserName();

        /**
         * Called only after signUp completes, with the full name; from then on a non-empty name
         * means signed up.
         */
        void saveUserName(String userName);
    }
}
