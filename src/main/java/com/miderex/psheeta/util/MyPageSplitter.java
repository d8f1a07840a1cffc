package com.miderex.psheeta.util;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits HTML text into pages by measuring it in an off-screen TextView set up like the on-screen
 * one.
 */
public class MyPageSplitter {

    public static final String EMPTY_STRING = "";
    public static final String ENTER = "\n";
    public static final String CARRIAGE_RETURN = "\r";
    public static final String HORIZONTAL_TAB = "\t";
    //HTML tags
    private static final String B_OPEN = "<b>";
    private static final String B_CLOSE = "</b>";
    private static final String BIG_OPEN = "<big>";
    private static final String BIG_CLOSE = "</big>";
    private static final String SMALL_OPEN = "<small>";
    private static final String SMALL_CLOSE = "</small>";


    private static final float LINE_SPACING_EXTRA = 0f;
    private static final float LINE_SPACING_MULTIPLIER = 1.5f;

    private static final String REGEX_CARRIAGE_RETURN_ENTER = "\r\n|\n";
    //View used to measure the text
    private TextView measureView;
    //Text height & width
    private int textHeight;
    private int textWidth;

    public MyPageSplitter(Context context, int textHeight, int textWidth, float textSize) {
        measureView = new TextView(context);
        this.textHeight = textHeight;
        this.textWidth = textWidth;
        initTextFeatures(context, textSize);

    }

    /**
     * Initializing the text's features like the height, width and the text's features
     *
     * @param context the activity or fragment context
     * @param textSize the text size
     */
    private void initTextFeatures(Context context, float textSize){
        // Size, width, letter spacing, font and line spacing have to match the text view that
        // shows the pages, or the measured heights will not fit it.
        measureView.setTextSize(textSize);
        measureView.setWidth(textWidth);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            measureView.setLetterSpacing(0.035f);
        }

        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSansHebrew-Regular.ttf");
        measureView.setTypeface(font);

        measureView.setLineSpacing(LINE_SPACING_EXTRA, LINE_SPACING_MULTIPLIER);
    }
    /**
     * Returns a list of all size of pages after the division according to the size of the field
     *
     * @param text input text
     * @return list of pages
     */
    private List<CharSequence> getPages(String text) {
        // Only leading and trailing newlines, tabs and carriage returns are trimmed; spaces are
        // kept.
        text = removeWhiteSpacesFromBeginning(text);
        text = removeWhiteSpaceFromEnding(text);
        List<CharSequence> pages = new ArrayList<>();
        measureView.setLayoutParams(new RelativeLayout.LayoutParams(textWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));

        String pageContent;
        // Splits on single spaces only, so a line break stays inside a word such as "end\nstart".
        String[] words = text.split(" ");

        // An empty text gives one empty word, so the result is a single empty page.
        pageContent = words[0];
        for (int i = 1; i < words.length; i++) {
            HTMLTextUtil.setTextInTextView(measureView, pageContent + " " + words[i]);
            // The height is measured with the view's width set and unspecified measure specs.
            measureView.measure(0, 0);
            //If the height is higher then page height
            if (measureView.getMeasuredHeight() > textHeight) {
                // Split at the first break only, so "end\n" gives ["end", ""] and "a\nb\nc" gives
                // ["a", "b\nc"].
                String[] twoWords = words[i].split(REGEX_CARRIAGE_RETURN_ENTER, 2);
                //if the word includes a \n then check if it can be added to the current page
                if(twoWords.length > 1){
                    HTMLTextUtil.setTextInTextView(measureView, pageContent + " " + twoWords[0]);
                    measureView.measure(0, 0);
                    if(measureView.getMeasuredHeight() <= textHeight){
                        pageContent = pageContent + " " + twoWords[0];
                        // The part before the first break stays on this page and the rest goes on.
                        words[i] = twoWords[twoWords.length - 1];
                    }
                }
                //Add the page to the list and start a new page
                pages.add(pageContent);
                // Tags still open at the page break are opened again at the start of the new page
                // so its formatting carries over.
                pageContent = addOpenHtmlTagToNewPageIfNeeded(pageContent) + words[i];
            } else {
                pageContent = pageContent + " " + words[i];
            }
        }
        // The last page is added even when it holds only one word.
        pages.add(pageContent);
        return pages;
    }

    /**
     * Add the necessary open HTML tags to the new page.
     * @param pageContent the new page
     * @return HTML tag for the new page
     */
    private String addOpenHtmlTagToNewPageIfNeeded(String pageContent) {
        String openTagForNewPage = EMPTY_STRING;
        int indexOfLastOpenBigTag = pageContent.lastIndexOf(BIG_OPEN);
        int indexOfLastOpenBoldTag = pageContent.lastIndexOf(B_OPEN);
        int indexOfLastOpenSmallTag = pageContent.lastIndexOf(SMALL_OPEN);


        //Add 'b' open tag if needed
        if (isOpenTagAfterLastCloseTag(pageContent, indexOfLastOpenBoldTag, B_CLOSE)) {
            openTagForNewPage += B_OPEN;
        }

        //Add big open tag if needed
        if (isOpenTagAfterLastCloseTag(pageContent, indexOfLastOpenBigTag, BIG_CLOSE)) {
            if (indexOfLastOpenBigTag > indexOfLastOpenBoldTag) {
                openTagForNewPage += BIG_OPEN;
            } else {
                openTagForNewPage = BIG_OPEN + openTagForNewPage;
            }
        }

        //Add small open tag if needed
        if (isOpenTagAfterLastCloseTag(pageContent, indexOfLastOpenSmallTag, SMALL_CLOSE)) {
            if (indexOfLastOpenSmallTag > indexOfLastOpenBoldTag) {
                openTagForNewPage += SMALL_OPEN;
            } else {
                openTagForNewPage = SMALL_OPEN + openTagForNewPage;
            }
        }

        return openTagForNewPage;
    }

    /**
     * Check if the HTML open tag is after the HTML close tag (according to the position).
     * @param pageContent the whole page
     * @param indexOfLastOpenHtmlTag the position of the last open HTML tag
     * @param matchingCloseHtmlTag the matching close tag
     * @return True if need to add this open HTML tag, False otherwise
     */
    private boolean isOpenTagAfterLastCloseTag(String pageContent, int indexOfLastOpenHtmlTag, String matchingCloseHtmlTag) {
        // lastIndexOf returns -1 when a tag is absent, so a tag that was never opened is never
        // reopened, and one opened after its last close counts as still open.
        return indexOfLastOpenHtmlTag > pageContent.lastIndexOf(matchingCloseHtmlTag);
    }

    /**
     * remove the whitespace from the ending of the string - Tab,Enter and Carriage Return
     *
     * @param text the page's text
     * @return a version of the text without any white space at ending
     */
    private String removeWhiteSpaceFromEnding(String text) {
        int lastIndexOfText = text.length() - 1;
        if (lastIndexOfText >= 0 && (text.lastIndexOf(ENTER) == lastIndexOfText || text.lastIndexOf(HORIZONTAL_TAB) == lastIndexOfText || text.lastIndexOf(CARRIAGE_RETURN) == lastIndexOfText)) {
            return removeWhiteSpaceFromEnding(text.substring(0, lastIndexOfText));
        }
        return text;
    }

    /**
     * remove the whitespace from the beginning of the string
     * This method is recursive and will call itself until it removes all the white spaces in the beginning of the text
     *
     * @param text the page's text
     * @return a version of the text without any white space at beginning
     */
    private String removeWhiteSpacesFromBeginning(String text) {
        if (text.indexOf(ENTER) == 0 || text.indexOf(HORIZONTAL_TAB) == 0 || text.indexOf(CARRIAGE_RETURN) == 0) {
            return removeWhiteSpacesFromBeginning(text.substring(1, text.length()));
        }
        return text;
    }

    /**
     * change the page's height and width.
     *
     * @param textHeight the text given height
     * @param textWidth the text given width
     */
    public void setHeightWidth(int textHeight, int textWidth) {
        this.textHeight = textHeight;
        this.textWidth = textWidth;
        measureView.setWidth(textWidth);
    }

    public void setTextSize(float textSize) {
        measureView.setTextSize(textSize);
    }

    /**
     * Returns a list of all size of pages after the division according to the size of the field
     *
     * @param text input text
     * @return list of pages
     */
    public Single<List<CharSequence>> getPagesRx(String text) {
        return Single.fromCallable(() -> getPages(text));
    }

    public int getTextHeight() {
        return textHeight;
    }


    public int getTextWidth() {
        return textWidth;
    }

}
