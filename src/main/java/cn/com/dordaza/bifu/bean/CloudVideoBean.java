/*
 * Adds a list of Info rows to whatever BaseEntity declares. Each row is a record with a title,
 * cover photo, publisher, publish status, a single pushurl and a list of pullurl entries. The
 * outer class hands out the same list reference it stores, with no copying, and rows is null until
 * set.
 */
package cn.com.dordaza.bifu.bean;

import java.util.List;

public class CloudVideoBean extends BaseEntity {

    private List<Info> rows;

    public List<Info> getRows() {
        return rows;
    }

    public void setRows(List<Info> rows) {
        this.rows = rows;
    }

    public static class Info {

        private String classid;
        /**
         * Fields such as clicks and times are held as strings, so any arithmetic needs parsing
         * first.
         */
        private String clicks;
        private String coverphoto;
        private String createDate;
        private String id;
        private String lyurl;
        /**
         * phone appears here but not in the CloudDHBeanZS rows, which otherwise share many field
         * names, so logic reused across the two row types must not rely on it.
         */
        private String phone;
        private String publisher;
        private String publishstatus;
        /**
         * pullurl is a list while pushurl is a single string, so one record can carry several pull
         * entries but only one push entry. The list is null when absent, so a caller picking an
         * entry must check for null and for emptiness before indexing.
         */
        private List<String> pullurl;
        private String pushurl;
        private String times;
        private String title;
        private String yqid;

        public String getClassid() {
            return classid;
        }

        public String getClicks() {
            return clicks;
        }

        public String getCoverphoto() {
            return coverphoto;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getId() {
            return id;
        }

        public String getLyurl() {
            return lyurl;
        }

        public String getPhone() {
            return phone;
        }

        public String getPublisher() {
            return publisher;
        }

        public String getPublishstatus() {
            return publishstatus;
        }

        public List<String> getPullurl() {
            return pullurl;
        }

        public String getPushurl() {
            return pushurl;
        }

        public String getTimes() {
            return times;
        }

        public String getTitle() {
            return title;
        }

        public String getYqid() {
            return yqid;
        }

        public void setClassid(String classid) {
            this.classid = classid;
        }

        public void setClicks(String clicks) {
            this.clicks = clicks;
        }

        public void setCoverphoto(String coverphoto) {
            this.coverphoto = coverphoto;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLyurl(String lyurl) {
            this.lyurl = lyurl;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPublisher(String publisher) {
            this.publisher = publisher;
        }

        public void setPublishstatus(String publishstatus) {
            this.publishstatus = publishstatus;
        }

        public void setPullurl(List<String> pullurl) {
            this.pullurl = pullurl;
        }

        public void setPushurl(String pushurl) {
            this.pushurl = pushurl;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setYqid(String yqid) {
            this.yqid = yqid;
        }
    }
}
