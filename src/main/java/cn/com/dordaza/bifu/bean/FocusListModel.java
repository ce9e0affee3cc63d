/*
 * Models a JSON reply that carries msg and Result texts and a list of rows. Each row holds an
 * item's id, title, times, clicks, several URLs, a phone, category data, a cover photo path, a
 * publish status and two string lists. Gson binds each JSON key to the field named in its
 * @SerializedName annotation; a key the JSON lacks leaves that field null, and unmatched JSON keys
 * are ignored. The static helpers parse a top-level JSON array of either whole replies or bare
 * rows. Nothing here validates or converts values, so callers read everything as strings or string
 * lists.
 */
package cn.com.dordaza.bifu.bean;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FocusListModel {

    @SerializedName("msg")
    private String msg;
    @SerializedName("Result")
    private String Result;
    @SerializedName("rows")
    private List<RowsBean> rows;

    /**
     * Captures ArrayList<FocusListModel> through an anonymous TypeToken so the element type
     * survives erasure and Gson builds FocusListModel objects. The input must be a top-level JSON
     * array, and malformed text throws JsonSyntaxException. Each call creates its own Gson
     * instance.
     */
    public static List<FocusListModel> arrayFocusListModelFromData(String str) {
        Type listType = new TypeToken<ArrayList<FocusListModel>>(){}.getType();
        return new Gson().fromJson(str,listType);
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return Result;
    }

    /**
     * Returns the stored list reference. It is null when the reply had no rows key and an empty
     * list when the reply had an empty array, so callers must handle both cases.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Static, so Gson can construct rows on their own without an outer FocusListModel.
     */
    public static class RowsBean {

        @SerializedName("id")
        private String id;
        @SerializedName("title")
        private String title;
        @SerializedName("times")
        private String times;
        @SerializedName("yqid")
        private String yqid;
        @SerializedName("yqname")
        private String yqname;
        /**
         * Stored as text even when it holds digits, so callers parse it before any arithmetic and
         * must cope with null when the key is absent.
         */
        @SerializedName("clicks")
        private String clicks;
        @SerializedName("pushurl")
        private String pushurl;
        @SerializedName("lyurl")
        private String lyurl;
        @SerializedName("phone")
        private String phone;
        @SerializedName("classid")
        private String classid;
        @SerializedName("category")
        private String category;
        @SerializedName("createDate")
        private String createDate;
        /**
         * The key "isSjldapply" mixes case. Matching is case-sensitive, so the annotation must
         * keep exactly this spelling or the field stays null.
         */
        @SerializedName("isSjldapply")
        private String isSjldapply;
        @SerializedName("coverphoto")
        private String coverphoto;
        @SerializedName("publishstatus")
        private String publishstatus;
        /**
         * Expects a JSON array of strings. A single string or an object under this key makes Gson
         * fail the whole parse, not just this field.
         */
        @SerializedName("publisher")
        private List<String> publisher;
        @SerializedName("pullurl")
        private List<String> pullurl;

        /**
         * Parses a top-level JSON array of rows alone, using the same TypeToken approach as the
         * outer helper.
         */
        public static List<RowsBean> arrayRowsBeanFromData(String str) {
            Type listType = new TypeToken<ArrayList<RowsBean>>(){}.getType();
            return new Gson().fromJson(str,listType);
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTimes() {
            return times;
        }

        public String getYqid() {
            return yqid;
        }

        public String getYqname() {
            return yqname;
        }

        public String getClicks() {
            return clicks;
        }

        public String getPushurl() {
            return pushurl;
        }

        public String getLyurl() {
            return lyurl;
        }

        public String getPhone() {
            return phone;
        }

        public String getClassid() {
            return classid;
        }

        public String getCategory() {
            return category;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getIsSjldapply() {
            return isSjldapply;
        }

        public String getCoverphoto() {
            return coverphoto;
        }

        public String getPublishstatus() {
            return publishstatus;
        }

        /**
         * Hands back the live list, so edits the caller makes change this row; the same holds for
         * getPullurl.
         */
        public List<String> getPublisher() {
            return publisher;
        }

        public List<String> getPullurl() {
            return pullurl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public void setYqid(String yqid) {
            this.yqid = yqid;
        }

        public void setYqname(String yqname) {
            this.yqname = yqname;
        }

        public void setClicks(String clicks) {
            this.clicks = clicks;
        }

        public void setPushurl(String pushurl) {
            this.pushurl = pushurl;
        }

        public void setLyurl(String lyurl) {
            this.lyurl = lyurl;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setClassid(String classid) {
            this.classid = classid;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setIsSjldapply(String isSjldapply) {
            this.isSjldapply = isSjldapply;
        }

        public void setCoverphoto(String coverphoto) {
            this.coverphoto = coverphoto;
        }

        public void setPublishstatus(String publishstatus) {
            this.publishstatus = publishstatus;
        }

        public void setPublisher(List<String> publisher) {
            this.publisher = publisher;
        }

        public void setPullurl(List<String> pullurl) {
            this.pullurl = pullurl;
        }
    }
}
