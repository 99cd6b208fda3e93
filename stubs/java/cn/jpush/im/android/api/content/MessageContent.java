// Stand-in for the JMessage IM SDK's MessageContent (not served by any registry here): the type of a
// message's content.
package cn.jpush.im.android.api.content;

public abstract class MessageContent {
}
