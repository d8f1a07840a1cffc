/*
 * Breaks text into pages by placing measured words onto lines no wider than pageWidth and lines
 * onto pages no taller than pageHeight. State in currentLine, currentPage and the heights carries
 * over between append calls, so text added later, possibly with another paint, continues where the
 * last ended. A line joins the page when a word overflows it or a newline arrives, after the page
 * is closed if that line would exceed pageHeight; getPages returns a snapshot that includes the
 * unfinished line.
 */
package com.miderex.psheeta.util;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.StyleSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits text into pages that fit the given page width and height,
 * measuring the words with a TextPaint.
 */
public class PageSplitter {

    private final List<CharSequence> pages;

    private final int pageWidth;
    private final int pageHeight;
    private final int lineSpacingExtra;
    private final float lineSpacingMultiplier;

    private SpannableStringBuilder currentLine;
    private SpannableStringBuilder currentPage;

    private int pageContentHeight;
    private int currentLineWidth;
    private int currentLineHeight;
    private int textLineHeight;

    public PageSplitter(int pageWidth,
                        int pageHeight,
                        float lineSpacingMultiplier,
                        int lineSpacingExtra) {

        this.pages = new ArrayList<>();

        this.currentLine = new SpannableStringBuilder();
        this.currentPage = new SpannableStringBuilder();

        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        this.lineSpacingExtra = lineSpacingExtra;
    }

    public void append(String text, TextPaint textPaint) {
        // getFontMetrics(null) returns the font's recommended line spacing, which is scaled,
        // padded and rounded up, e.g. 20.4 × 1.5 + 2 = 32.6 gives 33 pixels per line.
        textLineHeight = (int) Math.ceil(textPaint.getFontMetrics(null)
            * lineSpacingMultiplier + lineSpacingExtra);

        // The -1 limit keeps trailing empty parts, so "a\n" yields ["a", ""] and the final newline
        // is still applied.
        String[] lines = text.split("\n", -1);
        int i;
        for (i = 0; i < lines.length - 1; i++) {
            appendText(lines[i], textPaint);
            appendNewLine();
        }
        appendText(lines[i], textPaint);
    }

    private void appendText(String text, TextPaint textPaint) {
        // Every word but the last keeps its trailing space, so "a b" appends "a " then "b", and
        // spaces count toward the line width.
        String[] words = text.split(" ", -1);
        int i;
        for (i = 0; i < words.length - 1; i++) {
            appendWord(words[i] + " ", textPaint);
        }
        appendWord(words[i], textPaint);
    }

    private void appendNewLine() {
        currentLine.append("\n");

        checkForPageEnd();
        appendLineToPage(textLineHeight);
    }

    private void checkForPageEnd() {
        if (pageContentHeight + currentLineHeight > pageHeight) {
            // The builder stored here is replaced right after, so stored pages are not changed by
            // later appends.
            pages.add(currentPage);
            currentPage = new SpannableStringBuilder();
            pageContentHeight = 0;
        }
    }

    private void appendWord(String word, TextPaint textPaint) {
        int wordWidth = (int) Math.ceil(textPaint.measureText(word));

        // With pageWidth 300 and a line already 280 wide, a 20-pixel word reaches 300, so the line
        // is flushed and the word starts a fresh line.
        if (currentLineWidth + wordWidth >= pageWidth) {
            checkForPageEnd();
            appendLineToPage(textLineHeight);
        }
        appendTextToLine(word, textPaint, wordWidth);
    }

    private void appendLineToPage(int textLineHeight) {
        currentPage.append(currentLine);
        pageContentHeight += currentLineHeight;

        currentLine = new SpannableStringBuilder();
        currentLineHeight = textLineHeight;
        currentLineWidth = 0;
    }

    private void appendTextToLine(String word,
                                  TextPaint textPaint,
                                  int wordWidth) {

        currentLineHeight = Math.max(currentLineHeight, textLineHeight);
        currentLine.append(renderToSpannable(word, textPaint));
        currentLineWidth += wordWidth;
    }

    public List<CharSequence> getPages() {
        // Copies are made so that closing the last page here does not alter the splitter's own
        // list or page, and append can continue afterwards.
        List<CharSequence> pages = new ArrayList<>(this.pages);

        SpannableStringBuilder page = new SpannableStringBuilder(currentPage);

        if (pageContentHeight + currentLineHeight > pageHeight) {
            pages.add(page);
            page = new SpannableStringBuilder();
        }
        page.append(currentLine);
        pages.add(page);
        return pages;
    }

    private SpannableString renderToSpannable(String word, TextPaint textPaint) {
        SpannableString spannable = new SpannableString(word);
        if (textPaint.isFakeBoldText()) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable.length(), 0);
        }

        return spannable;
    }

}
