/*
 * Holds twelve values for an outgoing bidding query as plain fields, each with a getter and a
 * setter; nothing is validated or converted. Every field is a String except bidding_classify,
 * which is a String[].
 */
package cn.com.dordaza.bifu.bean;

public class ZTBDataOutBean {
    /**
     * The fields are package-private, so classes in this package can read and write them without
     * the accessors.
     */
    String[] bidding_classify;
    String bidding_company;
    String bidding_unit;
    /**
     * enddate and startdate are plain strings; no date format is enforced here.
     */
    String enddate;
    String industry;
    /**
     * limit and skip are kept as text; anything that needs numbers must parse them itself.
     */
    String limit;
    String price_unit;
    String region;
    String skip;
    String startdate;
    String timestamp;
    String user_id;

    /**
     * Returns the stored array itself, so changing its elements changes this object.
     */
    public String[] getBidding_classify() {
        return bidding_classify;
    }

    public String getBidding_company() {
        return bidding_company;
    }

    public String getBidding_unit() {
        return bidding_unit;
    }

    public String getEnddate() {
        return enddate;
    }

    public String getIndustry() {
        return industry;
    }

    public String getLimit() {
        return limit;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public String getRegion() {
        return region;
    }

    public String getSkip() {
        return skip;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * Keeps the caller's array reference without copying, so later edits to that array show up
     * here.
     */
    public void setBidding_classify(String[] bidding_classify) {
        this.bidding_classify = bidding_classify;
    }

    public void setBidding_company(String bidding_company) {
        this.bidding_company = bidding_company;
    }

    public void setBidding_unit(String bidding_unit) {
        this.bidding_unit = bidding_unit;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSkip(String skip) {
        this.skip = skip;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
