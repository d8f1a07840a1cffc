/*
 * Welcome page of the signup flow. It injects its presenter in onCreate, inflates and binds the
 * layout in onCreateView, and forwards clicks on the arrow or the next button to the presenter
 * along with the device's ANDROID_ID. Injection must happen before onCreateView, because that
 * method casts the presenter and hands this fragment over as the base view. The bindings are
 * released in onDestroyView.
 */
package com.miderex.psheeta.screen.signup.welcome;

import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.miderex.psheeta.R;
import com.miderex.psheeta.core.BaseContract;
import com.miderex.psheeta.core.BaseFragment;
import com.miderex.psheeta.core.PsheetaApplication;
import com.miderex.psheeta.screen.signup.welcome.injection.WelcomeModule;

import java.util.Locale;

import javax.inject.Inject;

public class WelcomeFragment extends BaseFragment implements WelcomeContract.View {

    @BindView(R.id.welcome_next_arrow)
    ImageView arrow;
    private Unbinder unbinder;
    @Inject
    WelcomeContract.Presenter presenter;

    public WelcomeFragment() {
    }

    @OnClick({R.id.welcome_next_arrow,
            R.id.welcome_next_btn})
    void onNextClicked() {
        // The ANDROID_ID is read from Settings.Secure at click time; getContext() is non-null only
        // while the fragment is attached.
        presenter.moveToNextFragment(Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public static WelcomeFragment newInstance(){
        return new WelcomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PsheetaApplication
                .appComponent
                .plus(new WelcomeModule(this))
                .inject(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welcome, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Hebrew locales, for example "he_IL", "iw_IL" or the older bare code "iw", swap in a
        // right-to-left arrow. Any other locale, such as "en_US", keeps the layout's default
        // image.
        if (Locale.getDefault().toString().equals("iw_IL") || Locale.getDefault().toString().equals("he_IL") || Locale.getDefault().toString().equals("iw")) {
            arrow.setImageResource(R.drawable.arrow_rtl);
        }
        ((BaseContract.Presenter) presenter).setBaseView(this);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public boolean canGoToNext() {
        return true;
    }
}
