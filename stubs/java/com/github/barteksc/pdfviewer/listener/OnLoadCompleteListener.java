// Stand-in for the android-pdf-viewer (com.github.barteksc.pdfviewer) listener for a loaded document; the
// library renders with pdfium's Android-only native code, so it cannot run on the JVM.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    /** Gets the number of pages of the loaded document. */
    void loadComplete(int nbPages);
}
