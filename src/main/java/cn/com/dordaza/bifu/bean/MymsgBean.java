/*
 * Represents a message-list response read through Gson: Result and msg strings plus rows of
 * message records, each with company, content, createDate, id, isread, userid and username. Every
 * field carries a @SerializedName equal to its own name, so the JSON keys stay fixed even if a
 * Java field is renamed. The accessors only store and return references and parse nothing, so
 * isread and createDate reach callers as raw strings.
 */
package cn.com.dordaza.bifu.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Marked Serializable, so it can go into a Bundle or Intent. Its rows are of type RowsBean, which
 * also implements Serializable, so rows holding elements serialize as well.
 */
public class MymsgBean implements Serializable {

    /**
     * The key is "Result" with a capital R. Gson matches keys case-sensitively, so a lower-case
     * "result" in the JSON would leave this field null.
     */
    @SerializedName("Result")
    private String Result;
    @SerializedName("msg")
    private String msg;
    @SerializedName("rows")
    private List<RowsBean> rows;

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

    /**
     * Must stay Serializable for the outer object to serialize while rows holds elements. Adding a
     * field of a non-serializable type here would make writing the object throw.
     */
    public static class RowsBean implements Serializable {

        @SerializedName("company")
        private String company;
        @SerializedName("content")
        private String content;
        @SerializedName("createDate")
        private String createDate;
        @SerializedName("id")
        private String id;
        /**
         * isread is a string, not a boolean, so any check on it is a text comparison done by the
         * caller.
         */
        @SerializedName("isread")
        private String isread;
        @SerializedName("userid")
        private String userid;
        @SerializedName("username")
        private String username;

        public String getCompany() {
            return company;
        }

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getId() {
            return id;
        }

        public String getIsread() {
            return isread;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsread(String isread) {
            this.isread = isread;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
