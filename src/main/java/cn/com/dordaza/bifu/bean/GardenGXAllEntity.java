/*
 * Holds a combined reply. It keeps scalar texts for Result, count, yqname, msg, name, a model id
 * and an _id, a string list of paths, two lists of Info entries for products and companies, a list
 * of Info_my entries in rows, and a list of GardenGXEntity objects. Only Info carries a
 * @SerializedName annotation, so the other fields bind under Gson or any reflective mapper by
 * their Java names, and _id and Result must keep that exact spelling. Every getter returns the
 * stored reference, so lists are shared with the caller and stay null when not set.
 */
package cn.com.dordaza.bifu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GardenGXAllEntity {

    private String Result;
    /**
     * count is text, so a caller that needs a number parses it and handles null.
     */
    private String count;
    private String yqname;
    private String msg;
    private String yqlogopath1;
    private String modelid;
    private String name;
    private String _id;
    /**
     * Unlike yqlogopath1, which is a single string, this is a list of strings, so its JSON form
     * must be an array.
     */
    private ArrayList<String> yqlogopath4;
    /**
     * products and companies share the Info element type, so one entry shape serves both lists.
     */
    private List<Info> products;
    private List<Info> companies;
    /**
     * rows uses Info_my, whose fields differ from Info, so entries of the two kinds are not
     * interchangeable.
     */
    private List<Info_my> rows;
    private ArrayList<GardenGXEntity> gardenGXEntity;

    public String getResult() {
        return Result;
    }

    public String getCount() {
        return count;
    }

    public String getYqname() {
        return yqname;
    }

    public String getMsg() {
        return msg;
    }

    public String getYqlogopath1() {
        return yqlogopath1;
    }

    public String getModelid() {
        return modelid;
    }

    public String getName() {
        return name;
    }

    public String get_id() {
        return _id;
    }

    public ArrayList<String> getYqlogopath4() {
        return yqlogopath4;
    }

    public List<Info> getProducts() {
        return products;
    }

    public List<Info> getCompanies() {
        return companies;
    }

    public List<Info_my> getRows() {
        return rows;
    }

    public ArrayList<GardenGXEntity> getGardenGXEntity() {
        return gardenGXEntity;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setYqname(String yqname) {
        this.yqname = yqname;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setYqlogopath1(String yqlogopath1) {
        this.yqlogopath1 = yqlogopath1;
    }

    public void setModelid(String modelid) {
        this.modelid = modelid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setYqlogopath4(ArrayList<String> yqlogopath4) {
        this.yqlogopath4 = yqlogopath4;
    }

    public void setProducts(List<Info> products) {
        this.products = products;
    }

    public void setCompanies(List<Info> companies) {
        this.companies = companies;
    }

    public void setRows(List<Info_my> rows) {
        this.rows = rows;
    }

    public void setGardenGXEntity(ArrayList<GardenGXEntity> gardenGXEntity) {
        this.gardenGXEntity = gardenGXEntity;
    }

    /**
     * Static nested class, so entries can be built without an outer instance.
     */
    public static class Info {

        private String name;
        /**
         * The JSON key here is a non-ASCII name written as Unicode escapes, not "type". Gson reads
         * this list only from that key, and its value must be a JSON array of strings.
         */
        @SerializedName("\u516c\u53f8\u5c5e\u6027")
        private List<String> type;
        private String _id;

        public String getName() {
            return name;
        }

        public List<String> getType() {
            return type;
        }

        public String get_id() {
            return _id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(List<String> type) {
            this.type = type;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }

    /**
     * Carries a company id, name, type and follow time. The fields have no annotations, so their
     * JSON keys are the field names as written, including followttime.
     */
    public static class Info_my {

        private String companyid;
        private String companyname;
        private String companytype;
        private String followttime;

        public String getCompanyid() {
            return companyid;
        }

        public String getCompanyname() {
            return companyname;
        }

        public String getCompanytype() {
            return companytype;
        }

        public String getFollowttime() {
            return followttime;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public void setCompanytype(String companytype) {
            this.companytype = companytype;
        }

        public void setFollowttime(String followttime) {
            this.followttime = followttime;
        }
    }
}
