// Stand-in for ShareSDK's OnekeyShare (not served by any registry here): only the members this app
// calls. It keeps what is set, but there is no platform to share to: show() says so in a Toast.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

public class OnekeyShare {
    private boolean disableSSO;
    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;
    private Bitmap imageData;
    private View viewToShare;

    public void disableSSOWhenAuthorize() {
        disableSSO = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }

    public void setViewToShare(View viewToShare) {
        this.viewToShare = viewToShare;
    }

    public void show(Context context) {
        Toast.makeText(context, "分享不可用：没有可分享的平台", Toast.LENGTH_SHORT).show();
    }
}
