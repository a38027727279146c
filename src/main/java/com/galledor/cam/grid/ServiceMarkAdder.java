package com.galledor.cam.grid;

import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

/**
 * Modifies strings to add service marks in them.
 */
public class ServiceMarkAdder
{
    /**
     * Two characters long. addServiceMark shrinks the last two characters of the superscript, so
     * these lengths must match.
     */
    protected static String SM = "SM";
    private String baseWord;
    private float sizeRatio;

    public ServiceMarkAdder(String baseWord, float sizeRatio)
    {
        this.baseWord = baseWord;
        this.sizeRatio = sizeRatio;
    }

    /**
     * Insert the service mark into the spannable, append the remaining text passed in.
     *
     * @param entireText Text to put a service mark in.
     * @return a charsequence with superscript SM inserted. Returns the unmodified string if the serviceMark
     * couldn't be inserted.
     */
    public Spannable addServiceMark(CharSequence entireText, int textSize) {
        String baseText = entireText.toString();
        // Text that already contains baseWord followed by SM is returned unchanged, so the mark is
        // never doubled.
        if (baseText.contains(baseWord + SM)) {
            return new SpannableString(entireText);
        }

        // Only the first occurrence gets the mark. With baseWord "Foo", "Try Foo now" becomes "Try
        // Foo", then a superscript "SM", then " now".
        int startIndex = baseText.indexOf(baseWord);
        if (startIndex < 0) {
            return new SpannableString(entireText);
        }

        int splitIndex = startIndex + baseWord.length();

        CharSequence originalText = entireText.subSequence(0, splitIndex);
        CharSequence rest = entireText.subSequence(splitIndex, entireText.length());

        CharSequence superscriptBlock = Html.fromHtml("<sup>" + SM + "</sup>");

        Spannable spannable = new SpannableStringBuilder(originalText).append(superscriptBlock);
        int serviceMarkEnd = spannable.length();
        RelativeSizeSpan smallerSize = new RelativeSizeSpan(sizeRatio);
        spannable.setSpan(smallerSize, serviceMarkEnd - 2, serviceMarkEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The one-argument overload passes -1, so only explicit sizes add the normal-style span.
        // The size value itself is not used.
        if (textSize >= 0) {
            spannable.setSpan(new StyleSpan(Typeface.NORMAL), serviceMarkEnd - 2, serviceMarkEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return new SpannableStringBuilder(spannable).append(rest);
    }

    /**
     * Insert the service mark into the spannable, append the remaining text passed in.
     *
     * @param entireText Text to put a service mark in.
     * @return a charsequence with superscript SM inserted. Returns the unmodified string if the serviceMark
     * couldn't be inserted.
     */
    public Spannable addServiceMark(CharSequence entireText) {
        return addServiceMark(entireText, -1);
    }
}
