/*
 * Holds a response of Result, msg and rows, where each RowsBean is an item with filepath, id,
 * name, sort, type and yqid strings. Beside the plain accessors, one static helper turns a JSON
 * array string into a list of FocusModel through Gson, independent of any SixModel instance.
 */
package cn.com.dordaza.bifu.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SixModel {
    @SerializedName("Result")
    private String Result;
    @SerializedName("msg")
    private String msg;
    @SerializedName("rows")
    private List<RowsBean> rows;

    /**
     * Captures the element type with an anonymous TypeToken subclass, because Java erases the
     * generic argument at runtime and ArrayList<FocusModel>.class cannot be written; Gson reads
     * the captured type from that subclass. A new Gson is built on every call. Null input yields
     * null, and malformed JSON throws JsonSyntaxException.
     */
    public static List<FocusModel> arrayFocusModelFromData(String str) {
        Type listType = new TypeToken<ArrayList<FocusModel>>() {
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

        @SerializedName("filepath")
        private String filepath;//图片
        @SerializedName("id")
        private String id;//资讯id
        @SerializedName("name")
        private String name;//标题
        /**
         * sort is a string, so ordering rows by it as text puts "10" before "9" unless the caller
         * parses it first.
         */
        @SerializedName("sort")
        private String sort;
        @SerializedName("type")
        private String type;
        @SerializedName("yqid")
        private String yqid;

        public String getFilepath() {
            return filepath;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSort() {
            return sort;
        }

        public String getType() {
            return type;
        }

        public String getYqid() {
            return yqid;
        }

        public void setFilepath(String filepath) {
            this.filepath = filepath;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setYqid(String yqid) {
            this.yqid = yqid;
        }
    }
}
