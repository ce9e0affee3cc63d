/*
 * Describes a second form of the article list, extending BaseEntity with a rows list of Info
 * records. Each record carries author, category, content, introduce, credit, studytime, readFlag,
 * a lable array and other strings. Every Info field has a @SerializedName equal to its own name,
 * which fixes the JSON key Gson reads and writes regardless of the Java identifier. Compared with
 * MyReadListBean.Info, this Info has a content body and a lable array but no clicks, summary or
 * industrytags, so the two cannot be swapped. Accessors simply pass references in and out.
 */
package cn.com.dordaza.bifu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewMyReadListBean extends BaseEntity {
    private List<Info> rows;

    public List<Info> getRows() {
        return rows;
    }

    public void setRows(List<Info> rows) {
        this.rows = rows;
    }

    /**
     * Static nested, letting Gson create each element without an outer instance.
     */
    public static class Info {
        @SerializedName("articletype")
        private String articletype;
        @SerializedName("author")
        private String author;
        @SerializedName("category")
        private String category;
        @SerializedName("content")
        private String content;
        @SerializedName("coverphoto")
        private String coverphoto;
        @SerializedName("createDate")
        private String createDate;
        /**
         * credit and studytime are strings, so any arithmetic on them needs a parse by the caller,
         * where a non-numeric value would fail.
         */
        @SerializedName("credit")
        private String credit;
        @SerializedName("id")
        private String id;
        @SerializedName("introduce")
        private String introduce;
        @SerializedName("isshow")
        private String isshow;
        /**
         * Spelled "lable" in both the field and the key, so the JSON must use that exact spelling.
         * A JSON array of strings maps here, and getLable returns this same array object rather
         * than a copy.
         */
        @SerializedName("lable")
        private String[] lable;
        @SerializedName("pid")
        private String pid;
        @SerializedName("publisher")
        private String publisher;
        @SerializedName("publishstatus")
        private String publishstatus;
        /**
         * Gson matches "readFlag" case-sensitively, so a key written "readflag" would leave this
         * field null.
         */
        @SerializedName("readFlag")
        private String readFlag;
        @SerializedName("studytime")
        private String studytime;
        @SerializedName("title")
        private String title;
        @SerializedName("types")
        private String types;
        @SerializedName("yqid")
        private String yqid;

        public String getArticletype() {
            return articletype;
        }

        public String getAuthor() {
            return author;
        }

        public String getCategory() {
            return category;
        }

        public String getContent() {
            return content;
        }

        public String getCoverphoto() {
            return coverphoto;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getCredit() {
            return credit;
        }

        public String getId() {
            return id;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getIsshow() {
            return isshow;
        }

        public String[] getLable() {
            return lable;
        }

        public String getPid() {
            return pid;
        }

        public String getPublisher() {
            return publisher;
        }

        public String getPublishstatus() {
            return publishstatus;
        }

        public String getReadFlag() {
            return readFlag;
        }

        public String getStudytime() {
            return studytime;
        }

        public String getTitle() {
            return title;
        }

        public String getTypes() {
            return types;
        }

        public String getYqid() {
            return yqid;
        }

        public void setArticletype(String articletype) {
            this.articletype = articletype;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCoverphoto(String coverphoto) {
            this.coverphoto = coverphoto;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setCredit(String credit) {
            this.credit = credit;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setIsshow(String isshow) {
            this.isshow = isshow;
        }

        public void setLable(String[] lable) {
            this.lable = lable;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setPublisher(String publisher) {
            this.publisher = publisher;
        }

        public void setPublishstatus(String publishstatus) {
            this.publishstatus = publishstatus;
        }

        public void setReadFlag(String readFlag) {
            this.readFlag = readFlag;
        }

        public void setStudytime(String studytime) {
            this.studytime = studytime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTypes(String types) {
            this.types = types;
        }

        public void setYqid(String yqid) {
            this.yqid = yqid;
        }
    }
}
