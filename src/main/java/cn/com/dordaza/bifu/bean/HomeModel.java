package cn.com.dordaza.bifu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The business-news feed's reply ({"code","total","count","data":[..]}), count being what is left
 * after this page; one item is a DataBean with its properties, named in Chinese by the server.
 */
public class HomeModel {

    private int code;
    private int count;
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String type;
        private PropertiesBean properties;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public PropertiesBean getProperties() {
            return properties;
        }

        public static class PropertiesBean {
            @SerializedName("地区")
            private String loacal;
            @SerializedName("发布机构")
            private String department;
            @SerializedName("产经行业")
            private List<String> hangYe;
            @SerializedName("发布者")
            private List<String> publisher;
            @SerializedName("技术领域")
            private List<String> tecHangYe;
            @SerializedName("轮次")
            private String lunCi;
            @SerializedName("会展行业")
            private List<String> huiZhanHangYe;
            @SerializedName("开始时间")
            private String startDate;
            @SerializedName("来源网站")
            private String laiyuan;
            @SerializedName("政策类型")
            private List<String> policyType;
            @SerializedName("发布时间")
            private String releaseDate;
            @SerializedName("列表图片")
            private List<String> pics;

            public String getLoacal() {
                return loacal;
            }

            public String getDepartment() {
                return department;
            }

            public List<String> getHangYe() {
                return hangYe;
            }

            public List<String> getPublisher() {
                return publisher;
            }

            public List<String> getTecHangYe() {
                return tecHangYe;
            }

            public String getLunCi() {
                return lunCi;
            }

            public List<String> getHuiZhanHangYe() {
                return huiZhanHangYe;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getLaiyuan() {
                return laiyuan;
            }

            public List<String> getPolicyType() {
                return policyType;
            }

            public String getReleaseDate() {
                return releaseDate;
            }

            public List<String> getPics() {
                return pics;
            }
        }
    }
}
