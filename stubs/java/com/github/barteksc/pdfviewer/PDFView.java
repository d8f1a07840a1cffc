// Stand-in for the PDFView of android-pdf-viewer (com.github.barteksc.pdfviewer), which renders pages with
// pdfium's Android-only native code and so cannot run on the JVM. This plain renderer reads the document
// on a background thread and counts its page objects; the result reaches the listeners on the main thread:
// loadComplete with the page count, or onError when the stream fails or holds no PDF. It draws a plain
// background (white once a document is loaded, grey before), not the pages; a single tap reaches onTap.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {
    /** A page object: "/Type /Page" not followed by more of a name (as in "/Pages"). */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z0-9])");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final GestureDetector gestureDetector;
    private LoadRequest request;
    private boolean loaded;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // With double tap on, a tap counts only once no second tap follows.
                return !doubletapEnabled() && tap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return doubletapEnabled() && tap(e);
            }
        });
    }

    public LoadRequest fromStream(InputStream stream) {
        return new LoadRequest(stream);
    }

    // Zoom and position shape how pages are painted; this renderer paints none, so they have no effect.

    public void zoomTo(float zoom) {
    }

    public void setMinZoom(float minZoom) {
    }

    public void setMidZoom(float midZoom) {
    }

    public void setMaxZoom(float maxZoom) {
    }

    public void moveTo(float x, float y) {
    }

    /** Redraws the view: here the plain background. */
    public void loadPages() {
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(loaded ? Color.WHITE : Color.rgb(0xE0, 0xE0, 0xE0));
    }

    private boolean doubletapEnabled() {
        return request != null && request.doubletap;
    }

    private boolean tap(MotionEvent e) {
        return request != null && request.onTap != null && request.onTap.onTap(e);
    }

    private void load(LoadRequest request) {
        this.request = request;
        loaded = false;
        postInvalidate();
        Thread reading = new Thread(() -> {
            try {
                int pages = countPages(request.stream);
                mainHandler.post(() -> {
                    if (this.request != request) return;
                    loaded = true;
                    invalidate();
                    // A request with no onLoad listener throws here on the main thread; the
                    // library skips a listener that is not set.
                    request.onLoad.loadComplete(pages);
                });
            } catch (IOException | RuntimeException e) {
                mainHandler.post(() -> {
                    // With no onError listener this throws on the main thread; the library logs
                    // the error instead.
                    if (this.request == request) request.onError.onError(e);
                });
            }
        }, "PDFView-load");
        reading.setDaemon(true);
        reading.start();
    }

    private static int countPages(InputStream stream) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = stream) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
        }
        String document = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
        if (!document.startsWith("%PDF-")) throw new IOException("Not a PDF document");
        int pages = 0;
        // Page objects packed into compressed object streams are not seen by this text scan, so
        // such a document counts fewer pages here; the library reports pdfium's page count.
        for (Matcher m = PAGE.matcher(document); m.find(); ) {
            pages++;
        }
        return pages;
    }

    /** One document to read and its options; load() starts reading it. */
    public class LoadRequest {
        private final InputStream stream;
        private boolean doubletap = true;
        private OnErrorListener onError;
        private OnTapListener onTap;
        private OnLoadCompleteListener onLoad;

        private LoadRequest(InputStream stream) {
            this.stream = stream;
        }

        // Swipe, paging, annotations, password, scroll handle, antialiasing and spacing shape how pages
        // are laid out and painted; this renderer paints no pages, so it takes them without effect.

        public LoadRequest enableSwipe(boolean enableSwipe) {
            return this;
        }

        public LoadRequest swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public LoadRequest enableDoubletap(boolean enableDoubletap) {
            this.doubletap = enableDoubletap;
            return this;
        }

        public LoadRequest defaultPage(int defaultPage) {
            return this;
        }

        public LoadRequest enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public LoadRequest password(String password) {
            return this;
        }

        public LoadRequest scrollHandle(View scrollHandle) {
            return this;
        }

        public LoadRequest enableAntialiasing(boolean antialiasing) {
            return this;
        }

        public LoadRequest spacing(int spacing) {
            return this;
        }

        public LoadRequest onError(OnErrorListener onError) {
            this.onError = onError;
            return this;
        }

        public LoadRequest onTap(OnTapListener onTap) {
            this.onTap = onTap;
            return this;
        }

        public LoadRequest onLoad(OnLoadCompleteListener onLoad) {
            this.onLoad = onLoad;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
