/*
 * Wraps a layout's RecyclerView, found by id when the view is constructed, and lets a caller set
 * that list's adapter and layout manager.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate.views;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miderex.psheeta.R;

public class ChatView {

    @BindView(R.id.friends_info) RecyclerView friendsInfoList;
    public ChatView(View view) {
        ButterKnife.bind(this, view);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        friendsInfoList.setAdapter(adapter);
    }

    public void setLayoutManger(RecyclerView.LayoutManager layout) {
        friendsInfoList.setLayoutManager(layout);
    }
}
