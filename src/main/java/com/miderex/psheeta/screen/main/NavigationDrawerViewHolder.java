/*
 * Holds one drawer row's icon and label views. On each click of the row it passes the icon's tag,
 * which the adapter sets to the drawable id, to the presenter's onNavigationDrawerItemClick.
 */
package com.miderex.psheeta.screen.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.miderex.psheeta.R;

public class NavigationDrawerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.navigation_item_icon)
    public ImageView navigationIcon;

    @BindView(R.id.navigation_item_text)
    public TextView navigationText;

    NavigationDrawerViewHolder(View itemView, MainActivityContract.Presenter presenter) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // The tag is read at click time, so after recycling it reflects the most recent bind, not
        // the first one.
        RxView.clicks(itemView).subscribe((o) -> {
            presenter.onNavigationDrawerItemClick((Integer) navigationIcon.getTag());
        });
    }
}
