/*
 * Base activity that builds a fatal-error dialog which closes the activity, shows a short toast
 * when the network is unavailable, and wraps each subclass's base context with a Hebrew locale and
 * Calligraphy fonts.
 */
package com.miderex.psheeta.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.miderex.psheeta.R;
import com.miderex.psheeta.screen.main.ContextWrapper;

import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Suppresses the lint warning about an activity missing from the manifest, since this class is
 * meant to be extended.
 */
@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity implements BaseContract.View {

    private final String HEBREW_LOCALE = "iw";

    public void showFatalErrorPopup(int messageId) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle(getResources().getString(R.string.fatal_error));
        dialog.setMessage(getResources().getString(messageId));
        // The neutral button dismisses the dialog and then finishes the activity, so choosing exit
        // leaves the screen.
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, getResources().getString(R.string.exit), (dialogInterface, i) -> {
            dialogInterface.dismiss();
            this.finish();
        });
        dialog.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Apply the Hebrew locale first, then wrap with Calligraphy
        super.attachBaseContext(CalligraphyContextWrapper.wrap(ContextWrapper.wrap(newBase, new Locale(HEBREW_LOCALE))));
    }

    @Override
    public void showNoInternetMessage() {
        Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
    }
}
