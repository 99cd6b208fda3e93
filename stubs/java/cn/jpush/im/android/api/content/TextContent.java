// Stand-in for the JMessage IM SDK's TextContent (not served by any registry here): only the members
// this app calls.
package cn.jpush.im.android.api.content;

public class TextContent extends MessageContent {
    private final String text;

    public TextContent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
