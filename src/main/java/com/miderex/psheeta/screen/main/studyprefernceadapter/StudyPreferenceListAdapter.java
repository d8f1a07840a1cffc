package com.miderex.psheeta.screen.main.studyprefernceadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.miderex.psheeta.R;
import com.miderex.psheeta.data.local.uimodel.CategoryPreferenceItem;
import com.miderex.psheeta.screen.signup.choosestudypreference.ChooseStudyPreferenceContract;

import java.util.ArrayList;
import java.util.List;

/**
 * The ordered category list of sign-up, edit-study-order and add-studies. A tap toggles a row's
 * chosen flag while the chosen rows' time (each item's avgTime, on top of startTime) stays within
 * maxTime; otherwise the view shows its not-enough-time dialog. The view's Next button is shown
 * while at least one row is chosen. The handle of a row starts a drag that reorders the list.
 */
public class StudyPreferenceListAdapter extends RecyclerView.Adapter<StudyPreferenceListAdapter.ViewHolder> {

    /**
     * Always a private copy of what callers pass in, so a drag never reorders their lists.
     */
    private ArrayList<CategoryPreferenceItem> list = new ArrayList<>();
    private ChooseStudyPreferenceContract.View view;
    private DragListenerHelper dragListenerHelper;
    /**
     * In the same minutes as getTotalTime(); the float total is compared against this int.
     */
    private int maxTime;
    /**
     * Time already taken by studies outside this list; counted in the budget and the total.
     */
    private float startTime;

    /**
     * While no view is set, the observer's calls to updateNextButton do nothing.
     */
    public StudyPreferenceListAdapter() {
        // Any change of the rows (a toggle, a new list, rows added by the screen) updates Next
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateNextButton();
            }

            // notifyItemChanged from toggle arrives here. A move never changes which rows are
            // chosen, so moves need no callback.
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                updateNextButton();
            }
        });
    }

    public StudyPreferenceListAdapter(List<CategoryPreferenceItem> list,
                                      ChooseStudyPreferenceContract.View view,
                                      DragListenerHelper dragListenerHelper,
                                      int maxTime, float startTime) {
        this();
        this.list = new ArrayList<>(list);
        this.view = view;
        this.dragListenerHelper = dragListenerHelper;
        this.maxTime = maxTime;
        this.startTime = startTime;
        // Nothing notifies the observer during construction, so Next is set here once for the
        // initial list.
        updateNextButton();
    }

    public void setView(ChooseStudyPreferenceContract.View view) {
        this.view = view;
    }

    public void setDragListenerHelper(DragListenerHelper dragListenerHelper) {
        this.dragListenerHelper = dragListenerHelper;
    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    /**
     * Replaces the rows; the caller then notifies the change.
     */
    public void setChosenList(List<CategoryPreferenceItem> list) {
        // Copied, as in the constructor; Next is updated only after the caller's notify reaches
        // the observer.
        this.list = new ArrayList<>(list);
    }

    /**
     * The rows in their current order, each with its chosen flag. This is the adapter's own list.
     */
    public List<CategoryPreferenceItem> getChosenStudyPresenceList() {
        // Returned without copying, so caller edits change the rows without any notification.
        return list;
    }

    /**
     * startTime plus the time of every chosen row, in minutes.
     */
    public float getTotalTime() {
        // Example: startTime 10 with chosen rows of 20 and 15 gives 45.
        float total = startTime;
        for (CategoryPreferenceItem item : list) {
            if (item.isChosen())
                total += item.getAvgTime();
        }
        return total;
    }

    void onItemMove(int fromPosition, int toPosition) {
        // Removing first and then inserting at toPosition works in both directions: [A, B, C]
        // moved from 0 to 2 becomes [B, C, A], and from 2 to 0 becomes [C, A, B].
        CategoryPreferenceItem item = list.remove(fromPosition);
        list.add(toPosition, item);
        notifyItemMoved(fromPosition, toPosition);
    }

    private void toggle(int position) {
        CategoryPreferenceItem item = list.get(position);
        // Unchoosing is always allowed, whatever the budget.
        if (item.isChosen()) {
            item.setChosen(false);
        } else if (getTotalTime() + item.getAvgTime() <= maxTime) {
            item.setChosen(true);
        } else {
            // view must be set before any row can be refused here.
            view.showNotEnoughTimeDialog();
            return;
        }
        notifyItemChanged(position);
    }

    private void updateNextButton() {
        if (view == null)
            return;
        for (CategoryPreferenceItem item : list) {
            if (item.isChosen()) {
                view.displayNextButton();
                return;
            }
        }
        view.hideNextButton();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.study_preference_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CategoryPreferenceItem item = list.get(position);
        holder.name.setText(item.getName());
        holder.authorAndSponsor.setText(item.getAuthorAndSponsor());
        holder.chosen.setChecked(item.isChosen());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView authorAndSponsor;
        CheckBox chosen;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.study_pref_name);
            authorAndSponsor = itemView.findViewById(R.id.study_pref_author_and_sponsor);
            chosen = itemView.findViewById(R.id.study_pref_chosen);
            itemView.setOnClickListener(v -> {
                // The position is NO_POSITION while the row is being removed or a layout is
                // pending; taps at that moment are ignored.
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    toggle(getAdapterPosition());
            });
            itemView.findViewById(R.id.study_pref_drag_handle).setOnTouchListener((v, event) -> {
                // Consuming the down event keeps a press on the handle from also reaching the
                // row's click listener. dragListenerHelper must be set by the time a row is
                // touched.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    dragListenerHelper.onStartDrag(ViewHolder.this);
                    return true;
                }
                return false;
            });
        }
    }
}
