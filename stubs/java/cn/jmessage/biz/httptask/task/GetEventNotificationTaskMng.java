// Stand-in for the JMessage IM SDK's GetEventNotificationTaskMng (not served by any registry here):
// the app names only its EventEntity type, which this IM never posts.
package cn.jmessage.biz.httptask.task;

public class GetEventNotificationTaskMng {
    public static class EventEntity {
    }
}
