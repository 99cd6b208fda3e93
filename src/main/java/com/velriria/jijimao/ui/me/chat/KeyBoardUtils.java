/*
 * Shows or hides the soft keyboard for a given EditText through the system InputMethodManager.
 */
package com.velriria.jijimao.ui.me.chat;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 键盘工具类
 *
 */
public class KeyBoardUtils {
    /**
     * The private constructor keeps this static-only helper from being instantiated.
     */
    private KeyBoardUtils() {
    }

    /**
     * 打开软键盘
     *
     */
    public static void openKeybord(Context context, EditText mEditText) {
        // Focus is requested first so the input method attaches to this field.
        mEditText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        inputManager.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);

        // 判断是否处于打开状态 是：隐藏，否：打开
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 关闭软键盘
     *
     */
    public static void closeKeybord(Context context, EditText mEditText) {
        mEditText.clearFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The field's window token identifies which window's keyboard to hide; flag 0 adds no
        // extra conditions.
        inputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }
}
