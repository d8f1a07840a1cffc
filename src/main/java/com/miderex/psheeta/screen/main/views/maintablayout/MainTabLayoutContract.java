/*
 * Groups the View, Presenter, Repo and FragmentLifecycle interfaces of the main tab screen; only
 * FragmentLifecycle declares methods.
 */
package com.miderex.psheeta.screen.main.views.maintablayout;

public interface MainTabLayoutContract {
    public interface View{

    }

    public interface FragmentLifecycle{
        void onFragmentResume();
        void OnFragmentStop();
    }

    interface Presenter{

    }

    interface Repo{

    }
}
