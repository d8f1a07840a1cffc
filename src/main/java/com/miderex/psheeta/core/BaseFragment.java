/*
 * Base fragment giving each subclass a back-stack name and a connectivity toast.
 */
package com.miderex.psheeta.core;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.miderex.psheeta.R;

public abstract class BaseFragment extends Fragment implements BaseContract.View {

    /**
     * Uses the fully qualified class name, so every instance of one fragment class shares a
     * back-stack name.
     */
    public String getBackStackName() {
        return this.getClass().getName();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void showNoInternetMessage() {
        if (getContext() != null)
            Toast.makeText(getContext(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
    }
}
