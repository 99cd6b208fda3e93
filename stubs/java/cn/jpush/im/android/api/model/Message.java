// Stand-in for the JMessage IM SDK's Message (not served by any registry here): only the members this
// app calls. A text message from one user to another.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.api.BasicCallback;

public class Message {
    int id;
    String text;
    String from;
    String target;
    long createTime;
    transient BasicCallback sendCallback;

    Message(int id, String text, String from, String target, long createTime) {
        this.id = id;
        this.text = text;
        this.from = from;
        this.target = target;
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public ContentType getContentType() {
        return ContentType.text;
    }

    public MessageContent getContent() {
        return new TextContent(text);
    }

    public UserInfo getFromUser() {
        return ImStore.userInfo(from);
    }

    /** In milliseconds. */
    public long getCreateTime() {
        return createTime;
    }

    /** Told, on the main thread, how JMessageClient.sendMessage went. */
    public void setOnSendCompleteCallback(BasicCallback callback) {
        sendCallback = callback;
    }
}
