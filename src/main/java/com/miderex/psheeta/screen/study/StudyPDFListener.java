/*
 * Combines the PDF viewer's error, tap and load-complete callbacks into one interface, so a single
 * object can be registered for all three.
 */
package com.miderex.psheeta.screen.study;

import android.view.MotionEvent;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;

public interface StudyPDFListener extends OnErrorListener, OnTapListener, OnLoadCompleteListener{

    void onError(Throwable t);

    @Override
    boolean onTap(MotionEvent e);

    void loadComplete(int nbPages);
}
