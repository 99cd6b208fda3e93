// Stand-in for the JMessage IM SDK's ImageContent (not served by any registry here): only the members
// this app calls. This IM sends text only, so no message holds one.
package cn.jpush.im.android.api.content;

public class ImageContent extends MessageContent {
    private String imgLink = "";
    private String localPath = "";

    public String getImg_link() {
        return imgLink;
    }

    public String getLocalPath() {
        return localPath;
    }
}
