/*
 * Stand-in for com.github.barteksc.pdfviewer.PDFView (android-pdf-viewer): the original is not
 * served here and the served com.github.mhiew fork renders through pdfium's native library, which
 * cannot load on the JVM. A plain renderer stand-in: load() reads the document, checks the %PDF
 * header and counts its page objects ("/Type /Page", not "/Pages"); the view then shows one blank
 * page frame per page. A document that is not a PDF loads no pages and the error is logged.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final int SPACING_PX = 16;

    private final Paint pagePaint = new Paint();
    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagePaint.setColor(0xFFFFFFFF);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public int getPageCount() {
        return pageCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFDDDDDD);
        int pageHeight = (int) (getWidth() * 1.414f);
        for (int page = 0; page < pageCount && page * (pageHeight + SPACING_PX) < getHeight(); page++) {
            int top = page * (pageHeight + SPACING_PX);
            canvas.drawRect(0, top, getWidth(), top + pageHeight, pagePaint);
        }
    }

    private void load(InputStream stream) {
        pageCount = 0;
        try (InputStream in = stream) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, read);
            }
            String document = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
            if (!document.startsWith("%PDF")) {
                throw new IOException("File format not supported: no %PDF header");
            }
            Matcher pages = PAGE.matcher(document);
            while (pages.find()) {
                pageCount++;
            }
        } catch (IOException e) {
            Log.e("PDFView", "load pdf error", e);
        }
        invalidate();
    }

    public class Configurator {
        private final InputStream stream;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            pagePaint.setAntiAlias(antialiasing);
            return this;
        }

        /** Pages are not zoomed in the stand-in. */
        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public void load() {
            PDFView.this.load(stream);
        }
    }
}
