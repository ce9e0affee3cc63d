package cn.com.dordaza.bifu.radar.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The enterprise feed's reply ({"code","total","data":[..]}); one company of it is a DataDTO with
 * its PropertiesDTO.
 */
public class ZhaoQiYeModel implements Serializable {

    @SerializedName("code")
    private int code;
    @SerializedName("total")
    private int total;
    @SerializedName("data")
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public int getTotal() {
        return total;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO implements Serializable {

        @SerializedName("_id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("properties")
        private PropertiesDTO properties;
        /** the fields a search matched, the match marked with a span of class "sshight" */
        @SerializedName("highlight")
        private List<HighlightBean> highlight;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public PropertiesDTO getProperties() {
            return properties;
        }

        public List<HighlightBean> getHighlight() {
            return highlight;
        }

        public static class PropertiesDTO implements Serializable {
            @SerializedName("logo")
            private String logo = "";
            @SerializedName("地区")
            private String diQu = "";
            @SerializedName("行业")
            private List<String> hangYe;
            @SerializedName("公司标签")
            private List<String> gongSiBiaoQian;
            @SerializedName("经营范围")
            private String fanwei = "";
            @SerializedName("地址")
            private String dizhi = "";

            public String getLogo() {
                return logo;
            }

            public String getDiQu() {
                return diQu;
            }

            public List<String> getHangYe() {
                return hangYe;
            }

            public List<String> getGongSiBiaoQian() {
                return gongSiBiaoQian;
            }

            public String getFanwei() {
                return fanwei;
            }

            public String getDizhi() {
                return dizhi;
            }
        }

        public static class HighlightBean implements Serializable {
            @SerializedName("key")
            private String key;
            @SerializedName("value")
            private String value;

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
