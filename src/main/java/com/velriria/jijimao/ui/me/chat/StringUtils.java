/*
 * Null-tolerant helpers for reading, testing and comparing text from Strings, TextViews and
 * EditTexts. The view overloads trim the view's text and then pass it to the String forms. A view
 * holding only spaces therefore counts as empty, while a String of spaces does not.
 */
package com.velriria.jijimao.ui.me.chat;

import android.widget.EditText;
import android.widget.TextView;

/**
 * 字符串处理
 */

public class StringUtils {
    public static boolean isEmpty(EditText editText) {
        if (editText == null) return true;
        return isEmpty(editText.getText().toString().trim());
    }

    public static boolean isEmpty(TextView tv) {
        if (tv == null) return true;
        return isEmpty(tv.getText().toString().trim());
    }

    public static boolean isEmpty(String str) {
        // Null and "" both count as empty; no trimming is done here.
        if (str == null) return true;
        return str.isEmpty();
    }

    public static boolean isNotEmpty(EditText editText) {
        return !isEmpty(editText);
    }

    public static boolean isNotEmpty(TextView tv) {
        return !isEmpty(tv);
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static String getString(EditText editText) {
        // A null view yields "" rather than null, so callers can chain String methods on the
        // result.
        if (editText == null) return "";
        return editText.getText().toString().trim();
    }

    public static String getString(TextView tv) {
        if (tv == null) return "";
        return tv.getText().toString().trim();
    }

    public static String getString(EditText editText, String defaultString) {
        String tempStr = getString(editText);
        return getString(tempStr, defaultString);
    }

    public static String getString(TextView tv, String defaultString) {
        String tempStr = getString(tv);
        return getString(tempStr, defaultString);
    }

    public static String getString(String str, String defaultString) {
        if (isEmpty(str)) {
            return defaultString;
        } else {
            return str;
        }
    }

    public static boolean equals(String a, String b) {
        // Null and "" count as equal to each other; apart from that, a null first argument gives
        // false.
        if (isEmpty(a) && isEmpty(b)) {
            return true;
        }
        return a != null && a.equals(b);
    }

    public static boolean equals(TextView tv, TextView tv2) {
        if (isEmpty(tv) && isEmpty(tv2)) {
            return true;
        }
        // Compares trimmed text, so "ab " equals "ab"; a null second view reads as "".
        return tv != null && getString(tv).equals(getString(tv2));
    }

    public static boolean equals(EditText editText, EditText editText2) {
        if (isEmpty(editText) && isEmpty(editText2)) {
            return true;
        }
        return editText != null && getString(editText).equals(getString(editText2));
    }

    public static String formatMoney(float money) {
        // Rounds to two decimals in the default locale, e.g. 1.5f gives "1.50".
        return String.format("%1$.2f", money);
    }

}
