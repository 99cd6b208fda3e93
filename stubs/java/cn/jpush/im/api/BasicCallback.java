// Stand-in for the JMessage IM SDK's BasicCallback (not served by any registry here): the answer to a
// call, on the main thread; responseCode 0 is success.
package cn.jpush.im.api;

public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
