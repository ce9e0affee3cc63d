// Stand-in for the JPush SDK (not served by any registry here): only the members this app calls.
package cn.jpush.android.api;

/** Result of an alias/tag operation. */
public class JPushMessage {
    private String alias;
    private int errorCode;
    private int sequence;

    public JPushMessage() {
    }

    public JPushMessage(String alias, int errorCode, int sequence) {
        this.alias = alias;
        this.errorCode = errorCode;
        this.sequence = sequence;
    }

    public String getAlias() {
        return alias;
    }

    @Override
    public String toString() {
        return "JPushMessage{alias='" + alias + "', errorCode=" + errorCode + ", sequence=" + sequence + "}";
    }
}
