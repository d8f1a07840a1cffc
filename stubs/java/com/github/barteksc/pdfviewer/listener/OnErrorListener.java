// Stand-in for the android-pdf-viewer (com.github.barteksc.pdfviewer) listener for a document that fails
// to load; the library renders with pdfium's Android-only native code, so it cannot run on the JVM.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
