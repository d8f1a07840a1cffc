package com.miderex.psheeta.screen.main.studyprefernceadapter;

import android.support.v7.widget.RecyclerView;

/**
 * Implemented by the screens that host StudyPreferenceListAdapter; the adapter calls it when a
 * row's drag handle is pressed, and the screen starts the drag on its ItemTouchHelper.
 */
public interface DragListenerHelper {
    /**
     * Runs on the main thread inside a touch listener, so it must not block.
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
