package com.velriria.jijimao;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps a money field to at most the given number of digits after the decimal point (1 gives
 * "12.5", refusing "12.55").
 */
public class DecimalDigitsInputFilter implements InputFilter {
    private final int digits;

    public DecimalDigitsInputFilter(int digits) {
        this.digits = digits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        if (dot >= 0 && (result.length() - dot - 1 > digits || result.indexOf('.', dot + 1) >= 0)) {
            return "";
        }
        return null;
    }
}
