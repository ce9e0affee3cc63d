/*
 * Holds a parsed JSON reply with msg and Result texts and a list of rows, where each row pairs a
 * type string with a list of entries carrying ids, names, a file path, content and several
 * flag-like texts. Gson fills the nesting through the @SerializedName keys: the outer rows become
 * RowsBean objects and each row's list becomes ListBean objects. Each level has its own static
 * helper that parses a top-level JSON array of that level, so a caller can parse an array of whole
 * replies, of bare rows or of bare entries. All values stay strings, and the beans do no checking
 * of their own.
 */
package cn.com.dordaza.bifu.bean;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CompaneyType {

    @SerializedName("msg")
    private String msg;
    /**
     * The field keeps its capitalised name to match the key "Result". A reply that sends "result"
     * instead would leave it null.
     */
    @SerializedName("Result")
    private String Result;
    @SerializedName("rows")
    private List<RowsBean> rows;

    /**
     * The anonymous TypeToken subclass keeps the generic type ArrayList<CompaneyType> at runtime,
     * which a plain class literal would lose to erasure, so Gson builds CompaneyType elements
     * rather than maps. The input must be a JSON array at top level; an object or malformed text
     * makes Gson throw JsonSyntaxException. A new Gson is made on each call, so calls share no
     * state.
     */
    public static List<CompaneyType> arrayCompaneyTypeFromData(String str) {

        Type listType = new TypeToken<ArrayList<CompaneyType>>() {
        }.getType();
        return new Gson().fromJson(str, listType);
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return Result;
    }

    /**
     * Returns the list itself, not a copy, so changes the caller makes show in this bean. It is
     * null when the reply had no rows key.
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
     * Static nested class, so Gson can create rows without an enclosing CompaneyType instance.
     */
    public static class RowsBean {

        @SerializedName("type")
        private String type;
        @SerializedName("list")
        private List<ListBean> list;

        /**
         * Uses the same TypeToken parsing as the outer helper, for input whose top level is an
         * array of rows rather than whole replies.
         */
        public static List<RowsBean> arrayRowsBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<RowsBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public String getType() {
            return type;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Leaf entry of a row's list. Every field is a string, so values such as enable or tops
         * must be compared or parsed by the caller.
         */
        public static class ListBean {

            @SerializedName("id")
            private String id;
            @SerializedName("name")
            private String name;
            @SerializedName("shortname")
            private String shortname;
            @SerializedName("yqid")
            private String yqid;
            @SerializedName("filepath")
            private String filepath;
            @SerializedName("content")
            private String content;
            @SerializedName("tops")
            private String tops;
            @SerializedName("enable")
            private String enable;
            @SerializedName("createDate")
            private String createDate;

            /**
             * Parses a top-level JSON array of entries alone. It fails in the same way as the
             * other helpers when given an object or malformed text.
             */
            public static List<ListBean> arrayListBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<ListBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getShortname() {
                return shortname;
            }

            public String getYqid() {
                return yqid;
            }

            public String getFilepath() {
                return filepath;
            }

            public String getContent() {
                return content;
            }

            public String getTops() {
                return tops;
            }

            public String getEnable() {
                return enable;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setShortname(String shortname) {
                this.shortname = shortname;
            }

            public void setYqid(String yqid) {
                this.yqid = yqid;
            }

            public void setFilepath(String filepath) {
                this.filepath = filepath;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setTops(String tops) {
                this.tops = tops;
            }

            public void setEnable(String enable) {
                this.enable = enable;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }
        }
    }
}
