// Stand-in for the JMessage IM SDK's GetAvatarBitmapCallback (not served by any registry here): the
// avatar, on the main thread; responseCode 0 is success, else avatarBitmap is null.
package cn.jpush.im.android.api.callback;

import android.graphics.Bitmap;

public abstract class GetAvatarBitmapCallback {
    public abstract void gotResult(int responseCode, String responseMessage, Bitmap avatarBitmap);
}
