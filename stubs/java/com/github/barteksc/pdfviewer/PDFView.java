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
import android.util.Log;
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
    private Configurator configurator;
    private int pageCount;
    private boolean loaded;
    private float zoom = 1f;
    private float minZoom = 1f;
    private float midZoom = 1.75f;
    private float maxZoom = 3f;
    private float offsetX;
    private float offsetY;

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

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public void zoomTo(float zoom) {
        this.zoom = zoom;
        invalidate();
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }

    public void setMidZoom(float midZoom) {
        this.midZoom = midZoom;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    /** Moves the document so that its top-left corner sits at (x, y) in the view. */
    public void moveTo(float x, float y) {
        offsetX = x;
        offsetY = y;
        invalidate();
    }

    /** Draws the pages in sight at the current zoom and offset; here that is the plain background. */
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
        return configurator != null && configurator.doubletap;
    }

    private boolean tap(MotionEvent e) {
        return configurator != null && configurator.onTap != null && configurator.onTap.onTap(e);
    }

    private void load(Configurator configurator) {
        this.configurator = configurator;
        loaded = false;
        pageCount = 0;
        postInvalidate();
        Thread decoding = new Thread(() -> {
            try {
                int pages = countPages(configurator.stream);
                mainHandler.post(() -> {
                    if (this.configurator != configurator) return;
                    pageCount = pages;
                    loaded = true;
                    invalidate();
                    if (configurator.onLoad != null) configurator.onLoad.loadComplete(pageCount);
                });
            } catch (IOException | RuntimeException e) {
                mainHandler.post(() -> {
                    if (this.configurator != configurator) return;
                    if (configurator.onError != null) {
                        configurator.onError.onError(e);
                    } else {
                        Log.e("PDFView", "load pdf error", e);
                    }
                });
            }
        }, "PDFView-load");
        decoding.setDaemon(true);
        decoding.start();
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
        for (Matcher m = PAGE.matcher(document); m.find(); ) {
            pages++;
        }
        return pages;
    }

    /** The options of one document; load() starts reading it. */
    public class Configurator {
        private final InputStream stream;
        private boolean doubletap = true;
        private OnErrorListener onError;
        private OnTapListener onTap;
        private OnLoadCompleteListener onLoad;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        // Swipe, paging, annotations, password, scroll handle, antialiasing and spacing shape how pages
        // are laid out and painted; this renderer paints no pages, so it takes them without effect.

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.doubletap = enableDoubletap;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator password(String password) {
            return this;
        }

        public Configurator scrollHandle(View scrollHandle) {
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public Configurator onError(OnErrorListener onError) {
            this.onError = onError;
            return this;
        }

        public Configurator onTap(OnTapListener onTap) {
            this.onTap = onTap;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoad) {
            this.onLoad = onLoad;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
