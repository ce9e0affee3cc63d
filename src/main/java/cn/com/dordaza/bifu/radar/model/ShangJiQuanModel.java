package cn.com.dordaza.bifu.radar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A page of business-circle posts (getAllBusinessList). A row travels to the detail screen as a
 * Serializable extra, and its like / favourite counts and flags come back from there.
 */
public class ShangJiQuanModel implements Serializable {

    @SerializedName("Result")
    private String Result;
    @SerializedName("rows")
    private List<RowsBean> rows;

    public String getResult() {
        return Result;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements Serializable {
        private String id;
        /** the publisher's user id */
        private String userid;
        private String username;
        private String company;
        /** the post's title */
        private String name;
        /** "1" 求购, "2" 推广, "3" 合作 */
        private String types;
        private String phone;
        /** "1" keeps the phone number from being offered */
        private String status;
        private String content;
        /** picture urls */
        private List<String> filepath;
        private String createDate;
        private int dzcount;
        private int isdz;
        private int sccount;
        private int issc;

        public String getId() {
            return id;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }

        public String getCompany() {
            return company;
        }

        public String getName() {
            return name;
        }

        public String getTypes() {
            return types;
        }

        public String getPhone() {
            return phone;
        }

        public String getStatus() {
            return status;
        }

        public String getContent() {
            return content;
        }

        public List<String> getFilepath() {
            return filepath;
        }

        public String getCreateDate() {
            return createDate;
        }

        public int getDzcount() {
            return dzcount;
        }

        public void setDzcount(int dzcount) {
            this.dzcount = dzcount;
        }

        public int getIsdz() {
            return isdz;
        }

        public void setIsdz(int isdz) {
            this.isdz = isdz;
        }

        public int getSccount() {
            return sccount;
        }

        public void setSccount(int sccount) {
            this.sccount = sccount;
        }

        public int getIssc() {
            return issc;
        }

        public void setIssc(int issc) {
            this.issc = issc;
        }
    }
}
