/*
 * Holds a page of article-like entries, adding only a rows list of Info records to what BaseEntity
 * provides. Info keeps each entry's id, title, summary, cover photo, publisher, click count,
 * publish and visibility strings, industry tags and other values, all in raw form. No method
 * computes anything: getters return stored references, setters overwrite them, and every field is
 * null until assigned.
 */
package cn.com.dordaza.bifu.bean;

import java.util.List;

/**
 * Only rows is declared here; anything else on this type is inherited from BaseEntity.
 */
public class MyReadListBean extends BaseEntity {

    /**
     * Null until setRows runs, so callers must treat a null list and an empty list as separate
     * cases.
     */
    private List<Info> rows;

    public List<Info> getRows() {
        return rows;
    }

    public void setRows(List<Info> rows) {
        this.rows = rows;
    }

    /**
     * Static nested, so list elements can be built without an outer MyReadListBean instance.
     */
    public static class Info {
        private String articletype;
        /**
         * clicks is a string rather than a number, so sorting or summing counts needs a parse, and
         * a non-numeric value fails at that parse, not here.
         */
        private String clicks;
        private String coverphoto;
        private String createDate;
        private String id;
        /**
         * The only array field. getIndustrytags returns this same array, so writing into the
         * result changes the entry, and the array is null when no tags were set.
         */
        private String[] industrytags;
        private String isopen;
        private String isshow;
        private String publisher;
        private String publishstatus;
        private String readpassword;
        private String summary;
        private String title;
        private String wechatnumber;
        private String yqid;
        private String ywurl;

        public String getArticletype() {
            return articletype;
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

        public String[] getIndustrytags() {
            return industrytags;
        }

        public String getIsopen() {
            return isopen;
        }

        public String getIsshow() {
            return isshow;
        }

        public String getPublisher() {
            return publisher;
        }

        public String getPublishstatus() {
            return publishstatus;
        }

        public String getReadpassword() {
            return readpassword;
        }

        public String getSummary() {
            return summary;
        }

        public String getTitle() {
            return title;
        }

        public String getWechatnumber() {
            return wechatnumber;
        }

        public String getYqid() {
            return yqid;
        }

        public String getYwurl() {
            return ywurl;
        }

        public void setArticletype(String articletype) {
            this.articletype = articletype;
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

        public void setIndustrytags(String[] industrytags) {
            this.industrytags = industrytags;
        }

        public void setIsopen(String isopen) {
            this.isopen = isopen;
        }

        public void setIsshow(String isshow) {
            this.isshow = isshow;
        }

        public void setPublisher(String publisher) {
            this.publisher = publisher;
        }

        public void setPublishstatus(String publishstatus) {
            this.publishstatus = publishstatus;
        }

        public void setReadpassword(String readpassword) {
            this.readpassword = readpassword;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWechatnumber(String wechatnumber) {
            this.wechatnumber = wechatnumber;
        }

        public void setYqid(String yqid) {
            this.yqid = yqid;
        }

        public void setYwurl(String ywurl) {
            this.ywurl = ywurl;
        }
    }
}
