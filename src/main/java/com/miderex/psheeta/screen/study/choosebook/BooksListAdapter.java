/*
 * Shows a list of SubCategoryResponse items in a RecyclerView, one row per item showing its name.
 * Each row holder keeps the id, category id and book flag of the item last bound to it. A click
 * subscription made once per holder forwards those values to the presenter's handleOnBookClick. A
 * click therefore reports whatever item the recycled holder shows at that moment.
 */
package com.miderex.psheeta.screen.study.choosebook;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.miderex.psheeta.R;
import com.miderex.psheeta.network.data.SubCategoryResponse;
import com.miderex.psheeta.screen.study.StudyContract;

import java.util.List;

public class BooksListAdapter extends RecyclerView.Adapter<BooksListAdapter.ViewHolder> {
    private List<SubCategoryResponse> books;
    private StudyContract.Presenter presenter;

    /**
     * Keeps the caller's list reference as is; getItemCount and onBindViewHolder read it directly
     * on each call.
     */
    BooksListAdapter(List<SubCategoryResponse> categoriesList, StudyContract.Presenter presenter) {
        this.books = categoriesList;
        this.presenter = presenter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.choose_other_book_list_item, parent, false);
        return new ViewHolder(view, presenter);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SubCategoryResponse item = books.get(position);
        holder.bookName.setText(item.getName());
        // These fields are read when a click arrives, so every bind must overwrite them. Otherwise
        // a recycled row would report the item it showed before.
        holder.bookId = item.getId();
        holder.categoryId = item.getCategoryId();
        holder.isFinal = item.isBook();
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.book_name_txv) TextView bookName;
        String bookId;
        String categoryId;
        boolean isFinal;

        public ViewHolder(View itemView, StudyContract.Presenter presenter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The lambda reads bookId, categoryId and isFinal at click time, not when subscribing.
            // This is why one subscription per holder serves every item later bound to it.
            RxView.clicks(itemView).subscribe(o -> presenter.handleOnBookClick(bookId, categoryId, isFinal));
        }
    }
}
