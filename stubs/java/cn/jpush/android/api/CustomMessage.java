// Stand-in for the JPush SDK (not served by any registry here): only the members this app calls.
package cn.jpush.android.api;

public class CustomMessage {
    public String messageId;
    public String appId;
    public String title;
    public String message;
    public String contentType;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', extra='" + extra + "', message='" + message
                + "', contentType='" + contentType + "', title='" + title + "', appId='" + appId + "'}";
    }
}
