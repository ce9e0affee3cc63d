/*
 * Decodes a list reply: an outer object with Result and msg text and a rows array, where each row
 * is a RowsBean record. Two static factories serve different input shapes, one for a JSON array of
 * whole replies and one for a bare JSON array of rows, and both use Gson with a TypeToken.
 * RowsBean carries most fields of CloudDetailModel but not author, introduce, comid, userid,
 * Result or msg.
 */
package cn.com.dordaza.bifu.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CloudListModel {

    @SerializedName("msg")
    private String msg;
    @SerializedName("Result")
    private String Result;
    /**
     * rows stays null, not empty, when the key is absent, so loops over getRows need a null check.
     */
    @SerializedName("rows")
    private List<RowsBean> rows;

    /**
     * Expects str to be a JSON array of reply objects, each parsed into a CloudListModel with its
     * own rows. A lone object at the top level makes Gson throw JsonSyntaxException, and a null
     * str yields null. A fresh Gson instance is built on every call.
     */
    public static List<CloudListModel> arrayCloudListModelFromData(String str) {

        Type listType = new TypeToken<ArrayList<CloudListModel>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return Result;
    }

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

    public static class RowsBean {

        @SerializedName("content")
        private String content;
        @SerializedName("readFlag")
        private String readFlag;
        @SerializedName("coverphoto")
        private String coverphoto;
        @SerializedName("studytime")
        private String studytime;
        @SerializedName("yqid")
        private String yqid;
        @SerializedName("title")
        private String title;
        @SerializedName("types")
        private String types;
        @SerializedName("id")
        private String id;
        @SerializedName("createDate")
        private String createDate;
        /**
         * credit and studytime are strings, so totals or comparisons need parsing and a decision
         * for null or non-numeric values.
         */
        @SerializedName("credit")
        private String credit;
        @SerializedName("publisher")
        private String publisher;
        @SerializedName("category")
        private String category;
        @SerializedName("articletype")
        private String articletype;

        /**
         * Parses a bare JSON array of rows, for when the rows are available without the enclosing
         * Result and msg object. The TypeToken captures ArrayList<RowsBean>, so each element is
         * built as a RowsBean instead of a generic map.
         */
        public static List<RowsBean> arrayRowsBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<RowsBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public String getContent() {
            return content;
        }

        public String getReadFlag() {
            return readFlag;
        }

        public String getCoverphoto() {
            return coverphoto;
        }

        public String getStudytime() {
            return studytime;
        }

        public String getYqid() {
            return yqid;
        }

        public String getTitle() {
            return title;
        }

        public String getTypes() {
            return types;
        }

        public String getId() {
            return id;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getCredit() {
            return credit;
        }

        public String getPublisher() {
            return publisher;
        }

        public String getCategory() {
            return category;
        }

        public String getArticletype() {
            return articletype;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setReadFlag(String readFlag) {
            this.readFlag = readFlag;
        }

        public void setCoverphoto(String coverphoto) {
            this.coverphoto = coverphoto;
        }

        public void setStudytime(String studytime) {
            this.studytime = studytime;
        }

        public void setYqid(String yqid) {
            this.yqid = yqid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTypes(String types) {
            this.types = types;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setCredit(String credit) {
            this.credit = credit;
        }

        public void setPublisher(String publisher) {
            this.publisher = publisher;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setArticletype(String articletype) {
            this.articletype = articletype;
        }
    }
}
