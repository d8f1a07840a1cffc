/*
 * Shows each study category as a card with a title, a vertical gradient progress bar and a nested
 * list of its sub categories, and opens the full status for a card when one of its parts is
 * tapped. onBindViewHolder styles the card and hands the sub list to ViewHolder.setAdapter. That
 * method creates one SubStudyTypesAdapter per holder, waits for it to report the height of its
 * first row, then cuts the sub list down to what fits in availableListHeight. The measured header
 * and read more heights are kept in static fields shared by every adapter instance, and
 * onViewAttachedToWindow uses them to stretch cards toward the tallest one. setAvailableListHeight
 * has to be called before holders are created, because each holder copies the value when it is
 * built.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.studystatus.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miderex.psheeta.R;
import com.miderex.psheeta.data.local.uimodel.CategoryType;
import com.miderex.psheeta.data.local.uimodel.SubCategoryType;
import com.miderex.psheeta.screen.main.views.maintablayout.studystatus.StudyStatusContract;
import com.miderex.psheeta.util.ColorUtil;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

public class StudyTypeAdapter extends RecyclerView.Adapter<StudyTypeAdapter.ViewHolder> {
    /**
     * Shared across all instances and never reset in this class; 0 means not yet computed.
     */
    public static int biggestViewHolderHeight;
    /**
     * Set once, from the first card whose sub list reports a row height. While either this or
     * readMoreTextViewContainerHeight is 0, onViewAttachedToWindow does nothing.
     */
    public static int bookNameAndImageContainerHeight;
    public static int readMoreTextViewContainerHeight;
    private List<CategoryType> typeList;
    private Context context;
    private StudyStatusContract.View mView;
    private RecyclerView recyclerView;
    private PublishSubject<Integer> itemWidthObs = PublishSubject.create();
    private boolean isBig;
    /**
     * Copied into each ViewHolder when it is created, so a later change affects only holders
     * created after it.
     */
    private int availableListHeight;

    public StudyTypeAdapter(List<CategoryType> typeList, Context context, StudyStatusContract.View mView, boolean isBig) {
        this.typeList = typeList;
        this.context = context;
        this.mView = mView;
        this.isBig = isBig;
    }

    public PublishSubject<Integer> getItemWidthObs() {
        return itemWidthObs;
    }

    public void setAvailableListHeight(int height) {
        availableListHeight = height;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so onViewAttachedToWindow can walk the children that are attached at that moment.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull final ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Once the shared header/footer heights are known, align card heights to the biggest one
        if (bookNameAndImageContainerHeight != 0 && readMoreTextViewContainerHeight != 0) {
            // For each attached child whose inner layout height is below biggestViewHolderHeight,
            // this posts work to the newly attached holder's inner layout. The posted code runs
            // after layout, when measured sizes are available, and applies that child's layout
            // params with the new height.
            int childCount = recyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = recyclerView.getChildAt(i);
                ViewHolder childHolder = (ViewHolder) recyclerView.getChildViewHolder(view);
                if (childHolder == null) {
                    continue;
                }
                final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) childHolder.studyTypeInnerLayout.getLayoutParams();
                if (layoutParams.height < biggestViewHolderHeight) {
                    holder.studyTypeInnerLayout.post(() -> {
                        // Example: a measured width of 400 with heights of 120 and 60 gives 400 -
                        // (120 + 60) / 2 = 310. That value becomes the new biggest height if it is
                        // larger than the current one.
                        int currentHeight =
                                holder.studyTypeInnerLayout.getMeasuredWidth() - ((bookNameAndImageContainerHeight + readMoreTextViewContainerHeight) / 2);
                        if (biggestViewHolderHeight < currentHeight)
                            biggestViewHolderHeight = currentHeight;
                        // biggestViewHolderHeight only ever grows, so later attaches push cards up
                        // to the largest value seen so far.
                        if (biggestViewHolderHeight != 0) {
                            layoutParams.height = biggestViewHolderHeight;
                            holder.studyTypeInnerLayout.setLayoutParams(layoutParams);
                        }
                    });
                }
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.study_type_item, parent, false);
        return new ViewHolder(inflate, mView, availableListHeight);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // ColorUtil picks the start and end colors from the position, so a card keeps the same
        // colors each time it is rebound.
        int[] colors = {ContextCompat.getColor(context, ColorUtil.getStartColor(position)),
                ContextCompat.getColor(context, ColorUtil.getEndColor(position))};

        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                colors);
        // The ProgressBar sets this drawable's level from its progress. With width scale 0 and
        // height scale 1 only the height shrinks, so the gradient fills the bar vertically in
        // proportion to progress.
        ScaleDrawable scaleDrawable = new ScaleDrawable(gradient, 80, 0.f, 1.f);
        holder.progressBar.setProgressDrawable(scaleDrawable);
        holder.title.setText(typeList.get(position).getTitle());
        holder.progressBar.setProgress(typeList.get(position).getProgress());
        // The position is passed so the sub list uses this card's colors and the click reports
        // this card.
        holder.setAdapter(typeList.get(position).getSubStudyTypeList(), context, position);

        // Small cards swap in the small book images and a 12 sp bold font. Big cards keep the
        // layout defaults.
        if (!isBig) {
            holder.bookImage.setImageResource(R.drawable.book_shadow_small);
            holder.bookBackground.setImageResource(R.drawable.book_background_small);
            holder.title.setTextSize(12);

            CalligraphyUtils.applyFontToTextView(context, holder.title, "fonts/OpenSansHebrew-Bold" +
                    ".ttf");
        }

        // Margins are set only when the card's layout params support them.
        if (holder.card.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams configMarginLayoutParams =
                    (ViewGroup.MarginLayoutParams) holder.card.getLayoutParams();
            if (typeList.size() == 1) {
                // Center a single card horizontally
                float cardWidth = context.getResources().getDimension(R.dimen.category_card_width);
                int displayWidth = context.getResources().getDisplayMetrics().widthPixels;
                // Example: a display of 1080 px and a card of 300 px give (1080 - 300) / 2 = 390
                // px on each side.
                int marginEnd = (displayWidth - (int) cardWidth) / 2;

                configMarginLayoutParams.setMarginEnd(marginEnd);
                configMarginLayoutParams.setMarginStart(marginEnd);
            } else {
                // With several cards, each card gets 8 dp on both sides, converted to pixels for
                // the current density. This also replaces the centering margins when a holder that
                // showed a single card is rebound.
                int marginStart = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        8, context.getResources().getDisplayMetrics());
                configMarginLayoutParams.setMarginStart(marginStart);
                configMarginLayoutParams.setMarginEnd(marginStart);
            }
        }
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }

    /**
     * Only the reference is replaced. The caller must notify the adapter for the list to redraw.
     */
    public void setList(List<CategoryType> typeList) {
        this.typeList = typeList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Smallest number of sub rows a card will show; getFittingItemsCount never returns less
         * than this.
         */
        private final int DEFAULT_INNER_ITEMS_COUNT = 1;

        /**
         * Created on the first bind and reused for every card this holder is bound to later.
         */
        SubStudyTypesAdapter adapter;

        /**
         * Position reported to replaceToFullStudyStatus; set at the end of each setAdapter call.
         */
        int cardPosition = 1;
        @BindView(R.id.study_type_title)
        TextView title;
        @BindView(R.id.book_img)
        ImageView bookImage;
        @BindView(R.id.book_background)
        ImageView bookBackground;
        @BindView(R.id.study_type_progress)
        ProgressBar progressBar;
        @BindView(R.id.study_subtitles_recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.card_study)
        View card;
        @BindView(R.id.study_type_inner_layout)
        public ConstraintLayout studyTypeInnerLayout;
        @BindView(R.id.book_name_and_image_container)
        ConstraintLayout bookNameAndImageContainer;
        @BindView(R.id.read_more_button)
        TextView readMoreTextView;

        StudyStatusContract.View view;
        private int availableListHeight;

        /**
         * -1 until the first height measurement. After that it is the trim limit, which later
         * binds reuse without waiting for a new measurement.
         */
        private int maxItems = -1;
        /** The sub items of the card this holder is bound to now. */
        private List<SubCategoryType> boundSubStudyTypes;

        public ViewHolder(View itemView, StudyStatusContract.View mView, int availableListHeight) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = mView;
            this.availableListHeight = availableListHeight;
        }

        @OnClick({R.id.read_more_button, R.id.study_type_title, R.id.book_img, R.id.book_background, R.id.study_type_progress})
        public void onReadMoreClick() {
            // Sends the title text currently shown and the bound card's position, so
            // onBindViewHolder must already have set the title.
            view.replaceToFullStudyStatus(title.getText().toString(), cardPosition);
        }

        public void setAdapter(final List<SubCategoryType> subStudyTypes, Context context, int position) {
            // Stored in a field because the measurement callback runs later and must trim the list
            // of the card bound at that moment, not the list captured on the first bind.
            boundSubStudyTypes = subStudyTypes;
            if (adapter == null) {
                adapter = new SubStudyTypesAdapter(subStudyTypes, position, true);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setAdapter(adapter);

                // When the first sub item has been measured, trim the list to what fits in the card
                adapter
                        .getItemViewHeightObs()
                        .filter(itemHeight -> itemHeight > 0)
                        .subscribe(itemHeight -> {
                            // Three nested posts let the sub list, the header container and the
                            // read more view finish layout before their measured heights are read.
                            recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    bookNameAndImageContainer.post(() -> readMoreTextView.post(() -> {
                                        // Only the first card to get here records the shared
                                        // heights; later cards reuse them.
                                        if (bookNameAndImageContainerHeight == 0 &&
                                                readMoreTextViewContainerHeight == 0) {
                                            bookNameAndImageContainerHeight = bookNameAndImageContainer.getMeasuredHeight();
                                            readMoreTextViewContainerHeight = readMoreTextView.getMeasuredHeight();
                                        }
                                        maxItems = getFittingItemsCount(
                                                bookNameAndImageContainerHeight,
                                                readMoreTextViewContainerHeight,
                                                itemHeight);

                                        // maxItems is at least 1, so a list of one item is never
                                        // trimmed.
                                        if (boundSubStudyTypes.size() > maxItems) {
                                            putMaxList(boundSubStudyTypes);
                                        }
                                    }));
                                }
                            });
                        });
            } else if (maxItems > -1 && subStudyTypes.size() > maxItems) {
                putMaxList(subStudyTypes);
            } else {
                adapter.setSubStudyList(subStudyTypes);
                adapter.notifyDataSetChanged();
            }

            cardPosition = position;
        }

        // Number of sub items that fit into the remaining height, keeping one slot spare
        private int getFittingItemsCount(int nameAndImageHeight, int readMoreButtonHeight, int subtypeHeight) {
            // Example: an available height of 600 with a header of 150 and a read more of 50
            // leaves 400. Rows of 60 give 400 / 60 = 6, so the method returns 5. Any count of 1 or
            // less, including one from a negative remainder, returns 1. subtypeHeight is positive
            // here because the height stream is filtered to values above 0.
            int recyclerViewHeight = availableListHeight - nameAndImageHeight - readMoreButtonHeight;
            int fittingItems = recyclerViewHeight / subtypeHeight;
            return fittingItems > DEFAULT_INNER_ITEMS_COUNT ? fittingItems - 1 : DEFAULT_INNER_ITEMS_COUNT;
        }

        private void putMaxList(List<SubCategoryType> list) {
            // Callers reach this only when the list is longer than maxItems, so list.get(i) stays
            // in range. A new list is built so the caller's list is left unchanged.
            ArrayList<SubCategoryType> subCategoryTypes = new ArrayList<>();
            for (int i = 0; i < maxItems; i++) {
                subCategoryTypes.add(list.get(i));
            }
            adapter.setSubStudyList(subCategoryTypes);
            adapter.notifyDataSetChanged();
        }

    }
}
