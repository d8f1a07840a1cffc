/*
 * Lists the sub categories of one study card as rows that show a name, a progress count and a
 * progress bar colored for the card. When showBySpace is set, the first rows created post their
 * measured height to itemViewHeightObs, and StudyTypeAdapter uses it to decide how many rows fit.
 * Without showBySpace, rows use smaller text instead. setSubStudyList only swaps the list
 * reference, so callers notify the adapter afterwards.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.studystatus.view;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miderex.psheeta.R;
import com.miderex.psheeta.data.local.uimodel.SubCategoryType;
import com.miderex.psheeta.util.ColorUtil;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class SubStudyTypesAdapter extends RecyclerView.Adapter<SubStudyTypesAdapter.ViewHolder> {
    private List<SubCategoryType> subStudyTypes;
    private int cardPosition;
    private PublishSubject<Integer> itemViewHeightObs = PublishSubject.create();
    /**
     * -1 until a row's height has been read, which limits measurement to the first rows. Rows
     * created before the first post runs still see -1, so the height can be emitted more than
     * once.
     */
    private int itemHeight = -1;
    private boolean showBySpace;

    public SubStudyTypesAdapter(List<SubCategoryType> subStudyTypes, int position, boolean showBySpace) {
        this.subStudyTypes = subStudyTypes;
        cardPosition = position;
        this.showBySpace = showBySpace;
    }


    public PublishSubject<Integer> getItemViewHeightObs() {
        return itemViewHeightObs;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.study_subtypes_item, parent, false);
        // Report the height of the first laid out item once
        if (showBySpace && itemHeight == -1) {
            // Posting waits until the row has been laid out. A height of 0 can still be emitted,
            // and the subscriber in StudyTypeAdapter filters it out.
            itemView.post(() -> {
                itemHeight = itemView.getHeight();
                itemViewHeightObs.onNext(itemHeight);
            });
        }
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The drawable is chosen from the card position given to the constructor, so every row in
        // a card shares it.
        holder.progressBar.setProgressDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), ColorUtil.getDrawableId(cardPosition)));
        int progress = subStudyTypes.get(position).getProgress();
        int total = subStudyTypes.get(position).getTotal();

        holder.subtypeTitle.setText(subStudyTypes.get(position).getName());
        // Example: progress 3 of total 10 shows "3/10" and fills the bar to 30 percent, because
        // the bar's maximum is set to the total.
        holder.subtypeProgressNumber.setText(progress + "/" + total);
        holder.progressBar.setMax(total);
        holder.progressBar.setProgress(progress);

        if (!showBySpace) {
            holder.subtypeTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.subtypeProgressNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
    }

    @Override
    public int getItemCount() {
        return subStudyTypes.size();
    }

    public void setSubStudyList(List<SubCategoryType> list) {
        subStudyTypes = list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.subtype_progress)
        ContentLoadingProgressBar progressBar;
        @BindView(R.id.subtype_title)
        TextView subtypeTitle;
        @BindView(R.id.subtype_number_progress)
        TextView subtypeProgressNumber;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
