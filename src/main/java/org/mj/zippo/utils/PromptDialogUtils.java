package org.mj.zippo.utils;

import android.app.Activity;

import me.leefeng.promptlibrary.PromptDialog;

/**
 * The loading dialog for screens that have none of their own.
 */
public class PromptDialogUtils {

    public static PromptDialog getPrompDialog(Activity activity) {
        return new PromptDialog(activity);
    }
}
