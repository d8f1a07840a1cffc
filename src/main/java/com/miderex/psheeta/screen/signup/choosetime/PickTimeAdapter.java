package com.miderex.psheeta.screen.signup.choosetime;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miderex.psheeta.R;

import java.util.Locale;

/**
 * Endless list of the values 0, jump, 2*jump ... up to listSize; position p shows
 * (p % valueCount) * jump, the same mapping PickTimeDialog uses to read the snapped row back.
 */
class PickTimeAdapter extends RecyclerView.Adapter<PickTimeAdapter.ViewHolder> {

    private final int valueCount;
    private final int jump;

    /**
     * @param listSize the largest value in one cycle (23 for hours, 59 for minutes)
     * @param jump     the step between two shown values
     */
    PickTimeAdapter(int listSize, int jump) {
        // Minutes with jump 5 give (59 + 1) / 5 = 12 values, 0 to 55; hours with jump 1 give 24.
        // With 59 and jump 7, 60 / 7 = 8 values, 0 to 49.
        this.valueCount = (listSize + 1) / jump;
        this.jump = jump;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is as high as the list, so the snapped row is also the first visible one.
        TextView itemView = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pick_time_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position 25 with 12 values and jump 5 shows (25 % 12) * 5 = 5.
        int value = (position % valueCount) * jump;
        holder.valueTxv.setText(String.format(Locale.getDefault(), "%02d", value));
    }

    /**
     * Almost endless, so the list can be scrolled far either way from its middle.
     */
    @Override
    public int getItemCount() {
        // The value repeats every valueCount rows across these Integer.MAX_VALUE rows.
        return Integer.MAX_VALUE;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView valueTxv;

        ViewHolder(TextView itemView) {
            super(itemView);
            valueTxv = itemView;
        }
    }
}
