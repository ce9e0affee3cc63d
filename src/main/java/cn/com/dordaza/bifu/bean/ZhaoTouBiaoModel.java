package cn.com.dordaza.bifu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of the tender feed (biddingsSubscribe): {"code":0,"msg":..,"total":N,"data":[..]}; code 0
 * is success. Each tender keeps its details under "properties", named in Chinese.
 */
public class ZhaoTouBiaoModel {

    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        @SerializedName("_id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("properties")
        private PropertiesDTO properties;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public PropertiesDTO getProperties() {
            return properties;
        }
    }

    public static class PropertiesDTO {
        @SerializedName("公告类型")
        private String gongGaoLeiXing;
        @SerializedName("行业")
        private String hangYe;
        @SerializedName("地区")
        private String diQu;
        @SerializedName("附件")
        private List<String> fuJian;
        @SerializedName("date")
        private String date;
        @SerializedName("开标时间")
        private String kaiBiaoDate;

        public String getGongGaoLeiXing() {
            return gongGaoLeiXing;
        }

        public String getHangYe() {
            return hangYe;
        }

        public String getDiQu() {
            return diQu;
        }

        public List<String> getFuJian() {
            return fuJian;
        }

        public String getDate() {
            return date;
        }

        public String getKaiBiaoDate() {
            return kaiBiaoDate;
        }
    }
}
