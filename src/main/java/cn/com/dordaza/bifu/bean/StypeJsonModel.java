/*
 * Gathers query parameters (bidding type, area, skip, limit, start time, industry, area level,
 * timestamp and user id) together with a list of StypeModel subscriptions. Fields are
 * package-private with no annotations, and the getters and setters only read and replace them.
 */
package cn.com.dordaza.bifu.bean;

import java.util.ArrayList;

public class StypeJsonModel {
    /**
     * bidding_type, skip, limit, user_id and subscribe start null, while the fields given an
     * initial value start non-null. A new instance therefore differs between those two groups
     * until the setters run.
     */
    String bidding_type;
    String area = "";
    String skip;
    String limit;
    String start_time = "";
    String industry = "";
    String area_level = "";
    String timestamp = "";
    String user_id;
    ArrayList<StypeModel> subscribe;

    public String getArea() {
        return area;
    }

    public String getArea_level() {
        return area_level;
    }

    public String getBidding_type() {
        return bidding_type;
    }

    public String getIndustry() {
        return industry;
    }

    public String getLimit() {
        return limit;
    }

    public String getSkip() {
        return skip;
    }

    public String getStart_time() {
        return start_time;
    }


    public ArrayList<StypeModel> getSubscribe() {
        return subscribe;
    }

    /**
     * An alias of getSubscribe: both return the same subscribe list, and setStypeModel and
     * setSubscribe both write it, so whichever setter runs last wins.
     */
    public ArrayList<StypeModel> getStypeModel() {
        return subscribe;
    }
    public String getTimestamp() {
        return timestamp;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setArea_level(String area_level) {
        this.area_level = area_level;
    }

    public void setBidding_type(String bidding_type) {
        this.bidding_type = bidding_type;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setSkip(String skip) {
        this.skip = skip;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }


    public void setSubscribe(ArrayList<StypeModel> subscribe) {
        this.subscribe = subscribe;
    }

    public void setStypeModel(ArrayList<StypeModel> subscribe) {
        this.subscribe = subscribe;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
