// Stand-in for ShareSDK's OnekeyShare (not served by any registry here): only the members this app
// calls. There is no platform to share to: the setters keep nothing, and show() says so in a Toast.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

public class OnekeyShare {
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setUrl(String url) {
    }

    public void setImageData(Bitmap imageData) {
    }

    public void setViewToShare(View viewToShare) {
    }

    public void show(Context context) {
        Toast.makeText(context, "分享不可用：没有可分享的平台", Toast.LENGTH_SHORT).show();
    }
}
