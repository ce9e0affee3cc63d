/*
 * A subscription entry made only of string fields, grouped into lists by StypeJsonModel's
 * subscribe field. It has no constructor or logic: each field is null until its setter runs, and
 * each getter returns it unchanged.
 */
package cn.com.dordaza.bifu.bean;

public class StypeModel {
    private String keys;
    private String keyword;
    private String time;
    private String stype;
    private String category;
    /**
     * Snake-case like the matching field in StypeJsonModel, while the other fields here are single
     * lower-case words, so code that maps keys by field name needs this exact spelling.
     */
    private String bidding_type;
    private String area;
    private String industry;
    /**
     * del and time are strings with no parsing, so callers convert them before any comparison
     * beyond text equality.
     */
    private String del;
    private String department;

    public String getArea() {
        return area;
    }

    public String getBidding_type() {
        return bidding_type;
    }

    public String getCategory() {
        return category;
    }

    public String getDel() {
        return del;
    }

    public String getDepartment() {
        return department;
    }

    public String getIndustry() {
        return industry;
    }

    public String getKeys() {
        return keys;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getStype() {
        return stype;
    }

    public String getTime() {
        return time;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBidding_type(String bidding_type) {
        this.bidding_type = bidding_type;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDel(String del) {
        this.del = del;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setKeys(String keys) {
        this.keys = keys;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
