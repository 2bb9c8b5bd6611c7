/*
 * EditText whose one input filter builds the text an edit would produce and rejects the whole edit
 * when that text fails the pattern from setInputRegex. With a null or empty pattern, every edit
 * passes.
 */
package com.ralbeno.android.common.custom;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;
import java.util.Arrays;
import java.util.regex.Pattern;

/** An EditText that only takes input whose resulting text matches its regular expression. */
public class RegexEditText extends AppCompatEditText {

    private String inputRegex;

    public RegexEditText(Context context) {
        this(context, null);
    }

    public RegexEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This replaces any filters set during construction, such as a length filter from
        // attributes. Add further filters through addFilters.
        setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            if (inputRegex == null || inputRegex.isEmpty()) {
                return null;
            }
            // With the regex \d{0,3} and the text 12, typing 3 gives 123, which matches, so null
            // keeps it. Typing 4 next gives 1234, so "" drops the edit.
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            return Pattern.matches(inputRegex, result) ? null : "";
        }});
    }

    public String getInputRegex() {
        return inputRegex;
    }

    public void setInputRegex(String inputRegex) {
        this.inputRegex = inputRegex;
    }

    public void addFilters(InputFilter filter) {
        InputFilter[] filters = Arrays.copyOf(getFilters(), getFilters().length + 1);
        filters[filters.length - 1] = filter;
        setFilters(filters);
    }
}
