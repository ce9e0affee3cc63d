/*
 * Gson-bound model for a reply with Result and msg strings and a rows list of RowsBean entries,
 * each carrying an isopen string and an int SjldbusinessNum; both levels offer a static helper
 * that parses a JSON array string into a list.
 */
package cn.com.dordaza.bifu.radar.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SJQNumModel {

    /**
     * Gson matches keys case-sensitively, so only a capitalised Result key fills this field.
     */
    @SerializedName("Result")
    private String Result;
    @SerializedName("msg")
    private String msg;
    @SerializedName("rows")
    private List<RowsBean> rows;

    public static List<SJQNumModel> arraySJQNumModelFromData(String str) {

        Type listType = new TypeToken<ArrayList<SJQNumModel>>() {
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

        /**
         * Kept as a String; no boolean conversion happens here.
         */
        @SerializedName("isopen")
        private String isopen;
        /**
         * Primitive int: 0 when the key is absent, and a non-numeric value makes Gson throw
         * JsonSyntaxException.
         */
        @SerializedName("SjldbusinessNum")
        private int SjldbusinessNum;

        public static List<RowsBean> arrayRowsBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<RowsBean>>() {
            }.getType();
            return new Gson().fromJson(str, listType);
        }

        public String getIsopen() {
            return isopen;
        }

        public int getSjldbusinessNum() {
            return SjldbusinessNum;
        }

        public void setIsopen(String isopen) {
            this.isopen = isopen;
        }

        public void setSjldbusinessNum(int SjldbusinessNum) {
            this.SjldbusinessNum = SjldbusinessNum;
        }
    }
}
