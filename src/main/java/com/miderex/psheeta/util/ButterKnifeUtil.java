/*
 * Boolean setters for applying one value to a group of bound views; the index argument is ignored
 * by all three.
 */
package com.miderex.psheeta.util;

import android.view.View;

import butterknife.ButterKnife;

public class ButterKnifeUtil {

    public static final ButterKnife.Setter<View, Boolean> TOGGLE_VISIBILITY =
            (view, value, index) -> view.setVisibility(value ? View.VISIBLE : View.GONE);

    /**
     * Unlike TOGGLE_VISIBILITY, false leaves the view INVISIBLE, still taking layout space, and
     * also disables it.
     */
    public static final ButterKnife.Setter<View, Boolean> HIDE_AND_ABLE =
            (view, value, index) -> {
                view.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
                view.setEnabled(value);
            };

    public static final ButterKnife.Setter<View, Boolean> ENABLE =
            (view, value, index) -> view.setEnabled(value);

}
