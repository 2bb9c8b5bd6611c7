/*
 * Numeric input box capped at four characters. After every edit it turns the text black again,
 * which clears the red from showError. It then reports the text to the listener, and once the text
 * reaches four characters it reports it as completed too.
 */
package com.ralbeno.android.common.custom.authCodeEditText;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

/** A box for a verification code of four digits; full, it reports the code as completed. */
public class SeparatedEditText extends AppCompatEditText {

    private static final int MAX_LENGTH = 4;

    private TextChangedListener textChangedListener;

    public SeparatedEditText(Context context) {
        this(context, null);
    }

    public SeparatedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // This replaces any filters from attributes. The cap means the length check below can hit
        // 4 exactly and never go past it.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs before the listener check, so the error colour clears on any edit even
                // when no listener is set.
                setTextColor(Color.BLACK);
                if (textChangedListener == null) {
                    return;
                }
                textChangedListener.textChanged(s);
                // textChanged is called first. On the fourth digit both calls run, and deleting a
                // digit and typing it again fires textCompleted again.
                if (s.length() == MAX_LENGTH) {
                    textChangedListener.textCompleted(s);
                }
            }
        });
    }

    public void setTextChangedListener(TextChangedListener listener) {
        this.textChangedListener = listener;
    }

    /** Marks the code as wrong (red) until it is edited. */
    public void showError() {
        setTextColor(Color.RED);
    }

    public interface TextChangedListener {
        void textChanged(CharSequence changeText);

        void textCompleted(CharSequence text);
    }
}
