package org.mj.zippo.utils;

import android.app.Activity;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.List;

/**
 * A one-list picker of texts (hours, days...); the listener gets the chosen index.
 */
public class PickUtils {
    public static void showPickView(Activity activity, List<String> items, OptionsPickerView.OnOptionsSelectListener listener) {
        OptionsPickerView<String> picker = new OptionsPickerView.Builder(activity, listener)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setOutSideCancelable(true)
                .build();
        picker.setPicker(items);
        picker.show();
    }
}
