// Stand-in for the JPush SDK (not served by any registry here): only the members this app calls.
package cn.jpush.android.api;

public class NotificationMessage {
    public String appkey;
    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    /** The extras of the push, as a JSON string. */
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationId=" + notificationId + ", msgId='" + msgId + "', appkey='" + appkey
                + "', notificationContent='" + notificationContent + "', notificationTitle='" + notificationTitle
                + "', notificationExtras='" + notificationExtras + "'}";
    }
}
