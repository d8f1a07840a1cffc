/*
 * Splits a passage into numbered paragraphs at every colon or sof pasuq, and labels each paragraph
 * with a bold Hebrew-letter numeral. cutToParagraphs walks the pieces in order and passes each
 * one, with its 1-based index, to getCorrectedSentence. That method picks where the label goes:
 * after an open or closed parasha marker, after a standalone nun, before the first non-space text,
 * or at the very start. The pieces are then rejoined with ASCII colons. The letter-numeral tables
 * and all other members are static and are not changed after class initialisation.
 */
package com.miderex.psheeta.util;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lint would suggest a SparseArray for the Integer-keyed letter map; this suppresses that warning.
 */
@SuppressLint("UseSparseArrays")
public class TextSeparatorToSections {
    /**
     * Matches either the Hebrew sof pasuq or an ASCII colon, so both kinds of input split the same
     * way.
     */
    private static final String MULTILINGUAL_COLON_REGEX = "[׃:]";
    private static final String B_CLOSE = "</b>";
    private static final String B_OPEN = "<b>";
    /**
     * Maps each digit value to its letter, such as 4, 40 or 400. The 0 entry is the empty string,
     * so a zero digit adds nothing to the numeral.
     */
    private static Map<Integer, String> hebrewLetters = new HashMap<>();
    // 15 and 16 are written with their own letter pair instead of ten plus units
    private static final List<Integer> forbiddenDayNames = Arrays.asList(15, 16);
    /**
     * Any hundreds digit above this is written as the 400 letter plus the letter for the
     * remainder.
     */
    private static final int MAX_LETTER_REPRESENT = 4;

    private static final String COLON = ":";
    private static final String SPACE = " ";
    private static final String OPEN_PARASHA_INDICATOR = "(פ)";
    private static final String CLOSED_PARASHA_INDICATOR = "(ס)";
    private static final char NEW_LINE = '\n';
    private static final String ENTER = "\n";
    /**
     * Only these three category IDs get split into paragraphs; any other category gets its text
     * back unchanged.
     */
    public static final String MISHNA_CATEGORY = "5762637883244544";
    public static final String NACH_CATEGORY = "5634472569470976";
    public static final String RAMBAM_YOMI_CATEGORY = "5700305828184064";
    /**
     * A nun standing alone between whitespace characters, used as a regex and not as a literal.
     */
    private static final String NON_RELATED_PARASHA_INDICATOR = "\\sנ\\s";
    private static final String NON_SPACE_REGEX = "\\S";

    static {
        hebrewLetters.put(0, "");
        hebrewLetters.put(1, "א");
        hebrewLetters.put(2, "ב");
        hebrewLetters.put(3, "ג");
        hebrewLetters.put(4, "ד");
        hebrewLetters.put(5, "ה");
        hebrewLetters.put(6, "ו");
        hebrewLetters.put(7, "ז");
        hebrewLetters.put(8, "ח");
        hebrewLetters.put(9, "ט");
        hebrewLetters.put(15, "טו");
        hebrewLetters.put(16, "טז");
        hebrewLetters.put(10, "י");
        hebrewLetters.put(20, "כ");
        hebrewLetters.put(30, "ל");
        hebrewLetters.put(40, "מ");
        hebrewLetters.put(50, "נ");
        hebrewLetters.put(60, "ס");
        hebrewLetters.put(70, "ע");
        hebrewLetters.put(80, "פ");
        hebrewLetters.put(90, "צ");
        hebrewLetters.put(100, "ק");
        hebrewLetters.put(200, "ר");
        hebrewLetters.put(300, "ש");
        hebrewLetters.put(400, "ת");
    }

    /**
     * categoryOfText must be non-null, because equals is called on it. String.split drops trailing
     * empty pieces, so a text ending in a colon gets no empty last paragraph. Empty text splits
     * into one empty piece and comes back as "".
     */
    public static String cutToParagraphs(String originalText, String categoryOfText) {
        if (categoryOfText.equals(MISHNA_CATEGORY) || categoryOfText.equals(NACH_CATEGORY) || categoryOfText.equals(RAMBAM_YOMI_CATEGORY)) {
            String[] mishnayot = originalText.split(MULTILINGUAL_COLON_REGEX);
            StringBuilder textToSet = new StringBuilder();
            int currentParagraphIndex = 1;

            // The index grows for every piece, even blank ones, which are left unlabelled but
            // still use up a number.
            for (int i = 0; i < mishnayot.length; i++, currentParagraphIndex++) {
                String mishna = mishnayot[i];
                textToSet = appendParagraph(mishna, textToSet, currentParagraphIndex, i == 0);
            }

            return textToSet.toString();
        }

        return originalText;
    }

    /**
     * The colon goes before every piece except the first, so a sof pasuq in the input comes out as
     * an ASCII colon.
     */
    private static StringBuilder appendParagraph(String mishna, StringBuilder textToSet, int currentParagraphIndex, boolean firstParagraph) {
        String sentenceToAppend = getCorrectedSentence(mishna, currentParagraphIndex);
        if (!firstParagraph) {
            appendColon(textToSet);
        }
        textToSet.append(sentenceToAppend);
        return textToSet;
    }

    @NonNull
    private static String getCorrectedSentence(String mishna, int currentParagraphIndex) {
        String paragraphIndex = convertNumberToHebrewNumerology(currentParagraphIndex);
        // A label such as "\n<b>א</b>", which starts its paragraph on a new line.
        String paragraphToAppendBeforeNewText = "\n" + B_OPEN + paragraphIndex + B_CLOSE;
        paragraphToAppendBeforeNewText = padFirstLineWithSpace(currentParagraphIndex, paragraphToAppendBeforeNewText);
        String sentenceToAppend = mishna;
        // Only the first matching branch runs, checked in this order. A piece with an open or
        // closed marker but nothing after it falls into its branch and comes back with no label at
        // all.
        if (sentenceToAppend.contains(OPEN_PARASHA_INDICATOR)) {
            sentenceToAppend = breakSentanceAndAddIndex(sentenceToAppend, paragraphToAppendBeforeNewText, OPEN_PARASHA_INDICATOR);
        } else if (sentenceToAppend.contains(CLOSED_PARASHA_INDICATOR)) {
            sentenceToAppend = breakSentanceAndAddIndex(sentenceToAppend, paragraphToAppendBeforeNewText, CLOSED_PARASHA_INDICATOR);
        } else if (sentenceStartsWithIndicatorOfPreviousSentenceOfTypeNonRelated(sentenceToAppend)) {
            sentenceToAppend = breakSentenceAfterRegexAndAddIndex(sentenceToAppend, paragraphToAppendBeforeNewText, NON_RELATED_PARASHA_INDICATOR);
        } else if (sentenceStartsWithNewLineOfPreviousSentence(sentenceToAppend)) {
            sentenceToAppend = addNewLineAfterLeadingSpaces(sentenceToAppend, paragraphIndex);
        } else if (sentenceHasContentAndNoIndicators(sentenceToAppend)) {
            sentenceToAppend = addNewLineAtBeginning(paragraphToAppendBeforeNewText, sentenceToAppend);
        }
        return sentenceToAppend;
    }

    /**
     * Only paragraph 1 gets a space after its closing bold tag.
     */
    private static String padFirstLineWithSpace(int currentParagraphIndex, String paragraphToAppendBeforeNewText) {
        if (currentParagraphIndex == 1)
            paragraphToAppendBeforeNewText += SPACE;
        return paragraphToAppendBeforeNewText;
    }

    private static String breakSentanceAndAddIndex(String sentenceToAppend, String paragraphToAppendBeforeNewText, String parashaIndicator) {
        if (containsTextAfterString(sentenceToAppend, parashaIndicator)) {
            sentenceToAppend = breakSentenceAfterIndicatorAndAddIndex(sentenceToAppend, paragraphToAppendBeforeNewText, parashaIndicator);
        }
        return sentenceToAppend;
    }

    @NonNull
    private static String addNewLineAtBeginning(String paragraphToAppendBeforeNewText, String mishna) {
        return paragraphToAppendBeforeNewText + mishna;
    }

    /**
     * True only for non-blank text with none of the three markers. Text with a newline never
     * reaches this check, because the newline branch is tested first.
     */
    private static boolean sentenceHasContentAndNoIndicators(String mishna) {
        return !mishna.contains(OPEN_PARASHA_INDICATOR) && !mishna.contains(CLOSED_PARASHA_INDICATOR)
                && !Pattern.compile(NON_RELATED_PARASHA_INDICATOR).matcher(mishna).find()
                && !mishna.trim().isEmpty();
    }

    /**
     * Unlike the other branches, the label goes after the leading whitespace and is followed by a
     * newline. With "\n  abc" and index 2, the result is "\n  <b>ב</b>\nabc".
     */
    @NonNull
    private static String addNewLineAfterLeadingSpaces(String mishna, String paragraphIndex) {
        String paragraphToAppendAfterNewText = B_OPEN + paragraphIndex + B_CLOSE + ENTER;
        // The caller has already checked that the trimmed text is not empty, so a non-space
        // character exists and this index is never -1.
        int firstCharIndex = indexOf(Pattern.compile(NON_SPACE_REGEX), mishna);
        String beforeNewLine = mishna.substring(0, firstCharIndex);
        String afterNewLine = mishna.substring(firstCharIndex);
        return beforeNewLine + paragraphToAppendAfterNewText + afterNewLine;
    }

    /**
     * Despite the name, the newline may be anywhere in the piece, not only at its start.
     */
    private static boolean sentenceStartsWithNewLineOfPreviousSentence(String mishna) {
        return sentenceHasNewLine(mishna) && !mishna.trim().isEmpty();
    }

    private static boolean sentenceHasNewLine(String mishna) {
        return mishna.indexOf(NEW_LINE) >= 0;
    }

    private static boolean sentenceStartsWithIndicatorOfPreviousSentenceOfTypeNonRelated(String mishna) {
        return Pattern.compile(NON_RELATED_PARASHA_INDICATOR).matcher(mishna).find()
                && wordsLeftRegex(mishna, NON_RELATED_PARASHA_INDICATOR);
    }

    @NonNull
    private static String breakSentenceAfterIndicatorAndAddIndex(String mishna, String paragraphToAppendBeforeNewText, String parashaIndicator) {
        // The label is inserted right after the first occurrence of the marker. The text before
        // the marker is kept as it is.
        String beforeParashaOpenIndicator = mishna.substring(0, mishna.indexOf(parashaIndicator) + parashaIndicator.length());
        String afterParashaOpenIndicator = mishna.substring(mishna.indexOf(parashaIndicator) + parashaIndicator.length());
        mishna = beforeParashaOpenIndicator + paragraphToAppendBeforeNewText + afterParashaOpenIndicator;
        return mishna;
    }

    @NonNull
    private static String breakSentenceAfterRegexAndAddIndex(String mishna, String paragraphToAppendBeforeNewText, String parashaIndicatorRegex) {
        Matcher matcher = Pattern.compile(parashaIndicatorRegex).matcher(mishna);
        if (!matcher.find()) {
            return mishna;
        }
        // Inserts after the whitespace that ends the match, so "x נ y" becomes "x נ " + label +
        // "y".
        return mishna.substring(0, matcher.end()) + paragraphToAppendBeforeNewText + mishna.substring(matcher.end());
    }

    private static boolean sentenceStartsWithIndicatorOfPreviousSentenceOfType(String mishna, String parashaIndicator) {
        return mishna.contains(parashaIndicator) && containsTextAfterString(mishna, parashaIndicator);
    }

    private static void appendColon(StringBuilder textToSet) {
        textToSet.append(COLON);
    }

    /**
     * Looks only at the first match of the regex, and trims before checking so that trailing
     * whitespace does not count as words.
     */
    private static boolean wordsLeftRegex(String mishna, String parashaIndicator) {
        Matcher matcher = Pattern.compile(parashaIndicator).matcher(mishna);
        if (!matcher.find()) {
            return false;
        }
        String fromParashaIndicator = mishna.substring(matcher.end());
        fromParashaIndicator = fromParashaIndicator.trim();
        return !fromParashaIndicator.isEmpty();
    }

    /**
     * Uses the first occurrence of the marker. The caller must make sure the marker is present,
     * since indexOf would otherwise give -1 and shift the cut.
     */
    private static boolean containsTextAfterString(String mishna, String parashaIndicator) {
        String fromParashaIndicator = mishna.substring(mishna.indexOf(parashaIndicator) + parashaIndicator.length());
        fromParashaIndicator = fromParashaIndicator.trim();
        return !fromParashaIndicator.isEmpty();
    }

    /**
     * Splits n into hundreds, tens and units. For 123 this gives 1, 2 and 3, which become "ק", "כ"
     * and "ג", so the result is "קכג".
     */
    private static String convertNumberToHebrewNumerology(int n) {
        int tens;
        int units;
        tens = n / 10;
        // The extra modulo keeps only the tens digit, so 123 gives 2 and not 12.
        tens = tens % 10;
        units = n % 10;
        return getNumberInHebrewLetters(n / 100, tens, units);
    }

    private static String getNumberInHebrewLetters(int hundreds, int tens, int units) {
        String hebrewNumber;

        // For 500, hundreds is 5, so the result is the 400 letter followed by the 100 letter.
        if (hundreds > MAX_LETTER_REPRESENT) {
            hebrewNumber = hebrewLetters.get(400) + hebrewLetters.get((hundreds - 4) * 100);
        } else {
            hebrewNumber = hebrewLetters.get(hundreds * 100);
        }
        int tensAndUnitsNumber = tens * 10 + units;
        // For 15 the pair "טו" is used instead of 10 + 5. A number like 20 gives "כ" plus the
        // empty zero entry, and 5 gives "" + "ה".
        if (hasOwnLetterPair(tens, units)) {
            hebrewNumber += hebrewLetters.get(tensAndUnitsNumber);
        } else {
            hebrewNumber += hebrewLetters.get(tens * 10);
            hebrewNumber += hebrewLetters.get(units);
        }
        return hebrewNumber;
    }

    private static boolean hasOwnLetterPair(int tens, int units) {
        return forbiddenDayNames.contains(tens * 10 + units);
    }

    private static int indexOf(Pattern pattern, String s) {
        Matcher matcher = pattern.matcher(s);
        return matcher.find() ? matcher.start() : -1;
    }
}
