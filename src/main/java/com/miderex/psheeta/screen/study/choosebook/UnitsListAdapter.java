/*
 * Lists Unit objects in the same row layout as the book list, each row showing the unit's title.
 * Every holder remembers the Unit last bound to it. A click subscription set up once in the
 * holder's constructor passes that Unit to the presenter's chooseNewUnit.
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
import com.miderex.psheeta.data.local.realm.Unit;
import com.miderex.psheeta.screen.study.StudyContract;

import java.util.List;

class UnitsListAdapter extends RecyclerView.Adapter<UnitsListAdapter.ViewHolder> {

    private List<Unit> units;
    private StudyContract.Presenter presenter;

    UnitsListAdapter(List<Unit> units, StudyContract.Presenter presenter) {
        this.units = units;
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
        Unit item = units.get(position);
        holder.unitTitle.setText(item.getTitle());
        // Must be set on every bind. Otherwise a recycled holder would hand the presenter the unit
        // from its previous position. Before the first bind this field is null.
        holder.unit = item;
    }

    @Override
    public int getItemCount() {
        return units.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.book_name_txv)
        TextView unitTitle;

        Unit unit;

        public ViewHolder(View itemView, StudyContract.Presenter presenter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The lambda reads unit when the click arrives, not when subscribing, so it follows
            // each rebind of the holder.
            RxView.clicks(itemView).subscribe(o -> presenter.chooseNewUnit(unit));
        }
    }
}
