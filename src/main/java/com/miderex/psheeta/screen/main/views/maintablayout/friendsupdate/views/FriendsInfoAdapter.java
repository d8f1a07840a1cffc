/*
 * Binds a list of UserInfo items to rows, treating a row whose full name is empty as an
 * add-friends row: its name and time are hidden, its status is centered, and taps on it are pushed
 * into the subject that getAddFriendsObs returns. One holder can be reused for either kind of row.
 * Each bind therefore first drops the holder's old click subscription, and a named row also
 * restores the status layout saved when the holder was built.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate.views;

import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.miderex.psheeta.R;
import com.miderex.psheeta.data.local.uimodel.UserInfo;
import com.miderex.psheeta.util.ResourceConvertUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class FriendsInfoAdapter extends RecyclerView.Adapter<FriendsInfoAdapter.ViewHolder> {
    /**
     * Kept as given rather than copied, so edits to the caller's list show up on the next count or
     * bind.
     */
    private List<UserInfo> usersInfo;
    private Fragment fragment;
    /**
     * A PublishSubject hands on only taps made after a subscriber joins; earlier taps are lost.
     */
    private PublishSubject<Object> addFriendsObs = PublishSubject.create();
    public FriendsInfoAdapter(List<UserInfo> usersInfo, Fragment fragment) {
        this.usersInfo = usersInfo;
        this.fragment = fragment;
    }

    public PublishSubject<Object> getAddFriendsObs() {
        return addFriendsObs;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.friends_update_info_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final UserInfo user = usersInfo.get(position);
        // A holder reused from the add-friends row drops that row's click subscription.
        if (holder.addFriendsClicks != null) holder.addFriendsClicks.dispose();
        if (user.getFullname().equals("")) {
            holder.makeStatusInCenter();
            holder.addFriendsClicks = RxView.clicks(holder.itemView).subscribe(clicks -> addFriendsObs.onNext(clicks));
        } else {
            // Undoes makeStatusInCenter on a holder reused from the add-friends row.
            holder.nameAndRank.setVisibility(View.VISIBLE);
            holder.time.setVisibility(View.VISIBLE);
            // A fresh copy goes in each time, so makeStatusInCenter, which edits the view's
            // current params in place, never changes statusParams itself.
            holder.status.setLayoutParams(new ConstraintLayout.LayoutParams(holder.statusParams));
            holder.status.setTextAlignment(View.TEXT_ALIGNMENT_INHERIT);
            // The rank's string resource is resolved and joined with the full name through the
            // name_and_rank format.
            String rank = fragment.getString(ResourceConvertUtil.getStringRank(user.getRank()));
            holder.nameAndRank.setText(fragment.getString(R.string.name_and_rank, user.getFullname(), rank));
            holder.time.setText(user.getTime());
        }
        holder.status.setText(user.getStatus());
        holder.rankImg.setImageResource(ResourceConvertUtil.getChatRankImageRes(user.getRank()));
    }

    @Override
    public int getItemCount() {
        return usersInfo.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_info_rank_img) ImageView rankImg;
        @BindView(R.id.user_info_name_and_rank) TextView nameAndRank;
        @BindView(R.id.user_info_status) TextView status;
        @BindView(R.id.user_info_time) TextView time;
        /** The status's layout as inflated, for a named user's row. */
        final ConstraintLayout.LayoutParams statusParams;
        /**
         * Null until the holder first binds an add-friends row; afterwards it stays set even once
         * disposed, and disposing it again does nothing.
         */
        Disposable addFriendsClicks;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Copied before any bind can run makeStatusInCenter, so it holds the constraints and
            // margins from the layout itself.
            statusParams = new ConstraintLayout.LayoutParams((ConstraintLayout.LayoutParams) status.getLayoutParams());
        }

        void makeStatusInCenter() {
            nameAndRank.setVisibility(View.GONE);
            time.setVisibility(View.GONE);
            // Changes the current params object in place, zeroing the top and start margins and
            // tying the bottom to info_back; requestLayout makes the changes take effect.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) status.getLayoutParams();
            params.topMargin = 0;
            params.bottomToBottom = R.id.info_back;
            params.setMarginStart(0);
            status.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            status.requestLayout();
        }

    }
}
