/*
 * Binds the study status fragment's views to its fields and wires the floating button to the
 * fragment's edit handler. The constructor looks up every view in the source view and assigns it
 * to the target. unbind clears those fields and removes the button listener, and it can be called
 * only once per binding.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.studystatus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miderex.psheeta.R;

public class StudyStatusFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind call can be detected and rejected.
     */
    private StudyStatusFragment target;

    /**
     * Kept only so unbind can detach the click listener after the fragment's fab field has been
     * cleared.
     */
    private View fabView;

    @UiThread
    public StudyStatusFragment_ViewBinding(final StudyStatusFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception if the id is missing or the view is of
        // another type; the quoted text names the field in that error.
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.study_status_scroll_container, "field 'nestedScrollView'", NestedScrollView.class);
        target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.user_name_txv, "field 'userNameTextView'", TextView.class);
        target.userRankAndPoints = Utils.findRequiredViewAsType(source, R.id.rank_points_txv, "field 'userRankAndPoints'", TextView.class);
        target.studyTypesRecyclerView = Utils.findRequiredViewAsType(source, R.id.study_types_recyclerView, "field 'studyTypesRecyclerView'", RecyclerView.class);
        target.rankImage = Utils.findRequiredViewAsType(source, R.id.study_rank_imv, "field 'rankImage'", ImageView.class);
        target.userInfoContainer = Utils.findRequiredViewAsType(source, R.id.user_info_container, "field 'userInfoContainer'", ConstraintLayout.class);
        // The button view is looked up once and reused for the cast, the stored reference and the
        // listener.
        view = Utils.findRequiredView(source, R.id.floatbar, "field 'fab' and method 'onEditStudiesClick'");
        target.fab = Utils.castView(view, R.id.floatbar, "field 'fab'", FloatingActionButton.class);
        fabView = view;
        // The debouncing listener drops rapid repeated taps, so one burst of taps calls
        // onEditStudiesClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditStudiesClick();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudyStatusFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nestedScrollView = null;
        target.userNameTextView = null;
        target.userRankAndPoints = null;
        target.studyTypesRecyclerView = null;
        target.rankImage = null;
        target.userInfoContainer = null;
        target.fab = null;
        target.progressBar = null;

        // Removing the listener drops the anonymous listener's reference to the fragment, so the
        // detached button no longer points at it.
        fabView.setOnClickListener(null);
        fabView = null;
    }
}
