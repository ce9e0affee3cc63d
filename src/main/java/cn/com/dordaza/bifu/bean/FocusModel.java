/*
 * Models a JSON reply with msg and Result texts and two row lists, rows and rows1. Both lists
 * share one element type that describes an item together with a company id, type, name, area code,
 * photo, follow time and a list of labels. Gson fills both lists the same way through
 * @SerializedName keys, so a row parsed from either list has the same shape, and a list whose key
 * is missing stays null. Static helpers parse a top-level JSON array of either whole replies or
 * rows alone.
 */
package cn.com.dordaza.bifu.bean;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FocusModel {

    @SerializedName("msg")
    private String msg;
    @SerializedName("Result")
    private String Result;
    @SerializedName("rows")
    private List<RowsBean> rows;
    /**
     * A second list under the key "rows1", of the same RowsBean type as rows. The two are kept
     * apart, so code reading one never sees entries from the other.
     */
    @SerializedName("rows1")
    private List<RowsBean> rows1;

    /**
     * The anonymous TypeToken keeps ArrayList<FocusModel> past erasure. The input must be a
     * top-level JSON array, and each call uses a fresh Gson.
     */
    public static List<FocusModel> arrayFocusModelFromData(String str) {
        Type listType = new TypeToken<ArrayList<FocusModel>>(){}.getType();
        return new Gson().fromJson(str,listType);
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

    public List<RowsBean> getRows1() {
        return rows1;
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

    public void setRows1(List<RowsBean> rows1) {
        this.rows1 = rows1;
    }

    /**
     * Static, so rows can be built without an enclosing FocusModel; this one class serves both
     * rows and rows1.
     */
    public static class RowsBean {

        @SerializedName("id")
        private String id;
        @SerializedName("title")
        private String title;
        @SerializedName("yqid")
        private String yqid;
        @SerializedName("type")
        private String type;
        @SerializedName("companyid")
        private String companyid;
      @SerializedName("companytype")
        private String companytype;
        @SerializedName("companyname")
        private String companyname;
        @SerializedName("areacode")
        private String areacode;
        @SerializedName("enable")
        private String enable;
        @SerializedName("photo")
        private String photo;
        /**
         * The key is spelled "followttime" and must stay that way to match the JSON, or the field
         * stays null.
         */
        @SerializedName("followttime")
        private String followttime;
        /**
         * The value under the key "lable" must be a JSON array of strings. Any other JSON form
         * under it fails the whole parse.
         */
        @SerializedName("lable")
        private List<String> lable;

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

        public String getYqid() {
            return yqid;
        }

        public String getType() {
            return type;
        }

        public String getCompanyid() {
            return companyid;
        }

        public String getCompanytype() {
            return companytype;
        }

        public String getCompanyname() {
            return companyname;
        }

        public String getAreacode() {
            return areacode;
        }

        public String getEnable() {
            return enable;
        }

        public String getPhoto() {
            return photo;
        }

        public String getFollowttime() {
            return followttime;
        }

        /**
         * Returns the list itself, so changes a caller makes show up in this row.
         */
        public List<String> getLable() {
            return lable;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setYqid(String yqid) {
            this.yqid = yqid;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        public void setCompanytype(String companytype) {
            this.companytype = companytype;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public void setAreacode(String areacode) {
            this.areacode = areacode;
        }

        public void setEnable(String enable) {
            this.enable = enable;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setFollowttime(String followttime) {
            this.followttime = followttime;
        }

        public void setLable(List<String> lable) {
            this.lable = lable;
        }
    }
}
