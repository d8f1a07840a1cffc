/*
 * Shows plain text with line breaks in a TextView by turning each break into an HTML br tag and
 * parsing the result as HTML.
 */
package com.miderex.psheeta.util;

import android.os.Build;
import android.text.Html;
import android.widget.TextView;

public class HTMLTextUtil {

    private static final String CARRIAGE_RETURN_ENTER = "\r\n";
    private static final String CARRIAGE_RETURN = "\r";
    private static final String ENTER = "\n";
    private static final String BR = "<br />";

    public static void setTextInTextView(TextView textView, String text) {
        //Replace carriage return and enter to <br />
        String convertedText = text.replace(CARRIAGE_RETURN_ENTER, BR);
        // Runs after the CRLF pass, so "a\r\nb" becomes one break, not a stray carriage return
        // followed by a break.
        convertedText = convertedText.replace(ENTER, BR);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(convertedText, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(convertedText));
        }
    }
}
