/*
 * Holds a three-level tree of plain mutable beans. The outer object carries a data string, a list
 * of token strings and an android section. That section carries its own data string and a
 * notification, which in turn carries a title, body, importance and a click action holding one
 * int. Every accessor only reads or assigns its field with no checks, so unset object fields stay
 * null and the int stays 0.
 */
package cn.com.dordaza.bifu.bean;

import java.util.List;

public class HonorPushBean {
    private AndroidBean android;
    private String data;
    /**
     * setToken keeps the caller's own list object, so later changes to that list are seen through
     * getToken.
     */
    private List<String> token;

    public AndroidBean getAndroid() {
        return android;
    }

    public String getData() {
        return data;
    }

    public List<String> getToken() {
        return token;
    }

    public void setAndroid(AndroidBean android) {
        this.android = android;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setToken(List<String> token) {
        this.token = token;
    }

    public static class AndroidBean {
        /**
         * This is a separate field from the outer data field; setting one leaves the other
         * untouched.
         */
        private String data;
        private NotificationBean notification;

        public String getData() {
            return data;
        }

        public NotificationBean getNotification() {
            return notification;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setNotification(NotificationBean notification) {
            this.notification = notification;
        }

        public static class NotificationBean {
            private String body;
            private ClickActionBean clickAction;
            private String importance;
            private String title;

            public String getBody() {
                return body;
            }

            public ClickActionBean getClickAction() {
                return clickAction;
            }

            public String getImportance() {
                return importance;
            }

            public String getTitle() {
                return title;
            }

            public void setBody(String body) {
                this.body = body;
            }

            public void setClickAction(ClickActionBean clickAction) {
                this.clickAction = clickAction;
            }

            public void setImportance(String importance) {
                this.importance = importance;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public static class ClickActionBean {
                /**
                 * Because it is a primitive, a click action whose type was never set reports 0
                 * rather than null.
                 */
                private int type;

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }
            }
        }
    }
}
