// Stand-in for the JMessage IM SDK's ContentType (not served by any registry here): the kinds of
// message content this app tells apart.
package cn.jpush.im.android.api.enums;

public enum ContentType {
    text, image, voice
}
