package org.mj.zippo.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * Online service by QQ: whether the QQ app is installed, and opening a chat with a QQ number in it.
 */
public class QQUtils {

    public static boolean isQQClientAvailable(Context context) {
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            if (info.packageName.equals("com.tencent.mobileqq") || info.packageName.equals("com.tencent.qqlite")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens a QQ chat with qq from context (the top activity when null), or says that QQ is missing.
     */
    public static void startQQ(Context context, String qq) {
        if (context == null) {
            context = ActivityUtils.getTopActivity();
        }
        if (isQQClientAvailable(context)) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq)));
        } else {
            ToastUtils.showShort("未安装QQ客户端");
        }
    }
}
