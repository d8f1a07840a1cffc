// Stand-in for the android-pdf-viewer (com.github.barteksc.pdfviewer) listener for a single tap on the
// document; the library renders with pdfium's Android-only native code, so it cannot run on the JVM.
package com.github.barteksc.pdfviewer.listener;

import android.view.MotionEvent;

public interface OnTapListener {
    boolean onTap(MotionEvent e);
}
