/*
 * Adds a list of Info rows to whatever BaseEntity declares. Each row is a flat record of text
 * fields such as title, cover photo, file path, publisher and publish status. The outer class only
 * stores and returns the list reference, so the caller and this object share the same list, and
 * rows is null until set.
 */
package cn.com.dordaza.bifu.bean;

import java.util.List;

public class CloudDHBeanZS extends BaseEntity{
    /**
     * No copy is made on get or set, so changes made through the returned list are seen by every
     * holder of this object.
     */
    private List<Info> rows;

    public List<Info> getRows() {
        return rows;
    }

    public void setRows(List<Info> rows) {
        this.rows = rows;
    }

    /**
     * Every field is a String, including ones whose names suggest counts or times, such as clicks
     * and times. Any arithmetic or date handling has to parse them and cope with null.
     */
    public static class Info {

        private String clicks;
        private String coverphoto;
        /**
         * createDate is an unparsed string, so ordering rows by it works only if the incoming
         * format sorts lexically.
         */
        private String createDate;
        private String filepath;
        private String id;
        private String lyurl;
        private String name;
        private String orgname;
        private String publisher;
        private String publishstatus;
        private String times;
        private String title;
        private String yqid;

        public String getClicks() {
            return clicks;
        }

        public String getCoverphoto() {
            return coverphoto;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getFilepath() {
            return filepath;
        }

        public String getId() {
            return id;
        }

        public String getLyurl() {
            return lyurl;
        }

        public String getName() {
            return name;
        }

        public String getOrgname() {
            return orgname;
        }

        public String getPublisher() {
            return publisher;
        }

        public String getPublishstatus() {
            return publishstatus;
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

        public void setClicks(String clicks) {
            this.clicks = clicks;
        }

        public void setCoverphoto(String coverphoto) {
            this.coverphoto = coverphoto;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setFilepath(String filepath) {
            this.filepath = filepath;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLyurl(String lyurl) {
            this.lyurl = lyurl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrgname(String orgname) {
            this.orgname = orgname;
        }

        public void setPublisher(String publisher) {
            this.publisher = publisher;
        }

        public void setPublishstatus(String publishstatus) {
            this.publishstatus = publishstatus;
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
