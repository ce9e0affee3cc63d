/*
 * Holds one decoded reply about bank products: Result and msg text, a count, a name and id, and
 * several lists of nested items. Two nested types carry the list entries. Info is a bare name and
 * id pair used by both the companies and products lists, while Info_my holds a fuller product row
 * used by rows. Every accessor only stores or returns the reference it is given, so lists are
 * shared with the caller and any field left unset stays null.
 */
package cn.com.dordaza.bifu.bean;

import java.util.ArrayList;
import java.util.List;

public class BankProductEntity {

    /**
     * Kept as text rather than a number, so any arithmetic use needs a parse that copes with null
     * and non-numeric content.
     */
    private String count;
    private String msg;
    private String name;
    /**
     * The field is spelled Result while its accessors are getResult and setResult, so a mapper
     * that binds by field name expects the key Result, whereas one that uses bean properties sees
     * result.
     */
    private String Result;
    private String yqname;
    private String _id;
    /**
     * companies and products share the Info element type, so code reading either list can treat
     * their entries the same way.
     */
    private List<Info> companies;
    private List<Info> products;
    private ArrayList<String> yqlogopath4;
    private ArrayList<GardenGXEntity> gardenGXEntity;
    /**
     * Typed as ArrayList rather than List, so setRows accepts only an ArrayList and a caller
     * holding another List implementation must copy it first.
     */
    private ArrayList<Info_my> rows;

    public List<Info> getCompanies() {
        return companies;
    }

    public String getCount() {
        return count;
    }

    public ArrayList<GardenGXEntity> getGardenGXEntity() {
        return gardenGXEntity;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }

    public List<Info> getProducts() {
        return products;
    }

    public String getResult() {
        return Result;
    }

    public ArrayList<Info_my> getRows() {
        return rows;
    }

    public ArrayList<String> getYqlogopath4() {
        return yqlogopath4;
    }

    public String getYqname() {
        return yqname;
    }

    public String get_id() {
        return _id;
    }

    public void setCompanies(List<Info> companies) {
        this.companies = companies;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setGardenGXEntity(ArrayList<GardenGXEntity> gardenGXEntity) {
        this.gardenGXEntity = gardenGXEntity;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProducts(List<Info> products) {
        this.products = products;
    }

    public void setResult(String result) {
        Result = result;
    }

    public void setRows(ArrayList<Info_my> rows) {
        this.rows = rows;
    }

    public void setYqlogopath4(ArrayList<String> yqlogopath4) {
        this.yqlogopath4 = yqlogopath4;
    }

    public void setYqname(String yqname) {
        this.yqname = yqname;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * One product row in rows; lendingRate is a string, so any rate comparison must parse it
     * first.
     */
    public static class Info_my{
        private String bankName;
        private String id;
        private String lendingRate;
        private String logoUrl;
        private String name;
        private String productName;
        private String quotaName;
        private String timeLimitName;

        public String getBankName() {
            return bankName;
        }

        public String getId() {
            return id;
        }

        public String getLendingRate() {
            return lendingRate;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getName() {
            return name;
        }

        public String getProductName() {
            return productName;
        }

        public String getQuotaName() {
            return quotaName;
        }

        public String getTimeLimitName() {
            return timeLimitName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLendingRate(String lendingRate) {
            this.lendingRate = lendingRate;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setQuotaName(String quotaName) {
            this.quotaName = quotaName;
        }

        public void setTimeLimitName(String timeLimitName) {
            this.timeLimitName = timeLimitName;
        }
    }


    /**
     * Minimal entry with only a name and an id, shared by the companies and products lists.
     */
    public static class Info {

        private String name;
        private String _id;

        public String getName() {
            return name;
        }

        public String get_id() {
            return _id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }
}
