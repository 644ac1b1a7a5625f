/*
 * Recolours the first character of a TextView's text with a span and leaves the rest as it was.
 */
package com.sydevan.app.helper;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sydevan.app.R;

/**
 * Text styling helpers for form labels.
 */
public final class SpannableStringUtils {

    private SpannableStringUtils() {
    }

    /**
     * Colours the leading mark (e.g. "*") of a required field's label red.
     */
    public static void setTextHeadRed(TextView textView) {
        CharSequence text = textView.getText();
        // Empty text is left alone, since a span from 0 to 1 would lie outside it.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        // The span runs from 0 to 1, exclusive at both ends, so it covers exactly the first
        // character and does not grow when text is typed at its edges.
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.red)),
                0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }
}
