/*
 * Gson-bound model for a reply carrying int code, count and total fields beside a data list of
 * DataDTO records. Each record holds an id, name, type, __v int and a PropertiesDTO bound to
 * Chinese JSON keys: every String field starts as an empty string, while the five List fields and
 * the untyped pics field start as null. The outer class has no static parse helper, so callers
 * parse it with Gson directly, for example with RobotModel.class, which needs no TypeToken because
 * nothing at the top level is generic.
 */
package cn.com.dordaza.bifu.radar.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RobotModel implements Serializable {

    /**
     * A missing code key reads as 0, indistinguishable from an explicit 0 in the JSON.
     */
    @SerializedName("code")
    private int code;
    /**
     * count and total are read as separate keys; nothing here checks either against data.size().
     */
    @SerializedName("count")
    private int count;
    /**
     * Null when the reply has no data key.
     */
    @SerializedName("data")
    private List<DataDTO> data;
    @SerializedName("total")
    private int total;

    public int getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One record; its fields are listed in a different order from the other models' records, which
     * Gson ignores because it matches by key.
     */
    public static class DataDTO implements Serializable {

        @SerializedName("properties")
        private PropertiesDTO properties;
        @SerializedName("type")
        private String type;
        @SerializedName("_id")
        private String id;
        @SerializedName("name")
        private String name;
        /**
         * Bound to __v; 0 when absent.
         */
        @SerializedName("__v")
        private int v;

        public static List<ZhaoQiYeModel.DataDTO> arrayDataDTOFromData(String str) {

            Type listType = new TypeToken<ArrayList<ZhaoQiYeModel.DataDTO>>() {
            }.getType();
            return new Gson().fromJson(str, listType);
        }

        public PropertiesDTO getProperties() {
            return properties;
        }

        public String getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getV() {
            return v;
        }

        public void setProperties(PropertiesDTO properties) {
            this.properties = properties;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setV(int v) {
            this.v = v;
        }

        /**
         * The empty-string initialisers take effect because Gson creates this class through its
         * implicit no-arg constructor; a missing key leaves the empty string, but an explicit JSON
         * null still overwrites the field with null.
         */
        public static class PropertiesDTO implements Serializable {

            /**
             * Each SerializedName string is the exact JSON key; changing it silently stops the
             * field from filling, with no error from Gson.
             */
            @SerializedName("名称")
            private String mingcheng = "";
            @SerializedName("品牌")
            private String pinPai = "";
            @SerializedName("地区")
            private String diQu = "";
            @SerializedName("用途")
            private String yongTu = "";
            @SerializedName("发布时间")
            private String faBuShiJian = "";
            /**
             * Like the other List fields, this has no initialiser, so it is null whenever the key
             * is absent; check before iterating.
             */
            @SerializedName("厂商")
            private List<String> changShang;
            @SerializedName("原文地址")
            private String yuanWenDiZhi = "";
            @SerializedName("采集时间")
            private String caiJiShiJian = "";
            /**
             * The explicit null matches the default for reference fields and changes nothing.
             */
            @SerializedName("服务机构")
            private List<String> fuWuJiGou = null;
            @SerializedName("服务类别")
            private String fuWuLeiBie = "";
            @SerializedName("活动分类")
            private String huoDongFenlei = "";
            /**
             * Typed Object, so Gson picks the runtime type from the JSON value: String, ArrayList,
             * a map for an object, or Double for a number; check with instanceof before casting.
             */
            @SerializedName("列表图片")
            private Object pics = null;
            @SerializedName("来源网站")
            private String laiYuan = "";
            @SerializedName("详情图片")
            private String xiangQing = "";
            //创投行业
            @SerializedName("创投行业")
            private List<String> chuangTouHangYe;
            //产经行业
            @SerializedName("产经行业")
            private List<String> chanJingHangYe;
            //公司属性
            @SerializedName("公司属性")
            private List<String> gongSiShuXing;

            public static List<ZhaoQiYeModel.DataDTO.PropertiesDTO> arrayPropertiesDTOFromData(String str) {

                Type listType = new TypeToken<ArrayList<ZhaoQiYeModel.DataDTO.PropertiesDTO>>() {
                }.getType();
                return new Gson().fromJson(str, listType);
            }

            public String getMingcheng() {
                return mingcheng;
            }

            public String getPinPai() {
                return pinPai;
            }

            public String getDiQu() {
                return diQu;
            }

            public String getYongTu() {
                return yongTu;
            }

            public String getFaBuShiJian() {
                return faBuShiJian;
            }

            public List<String> getChangShang() {
                return changShang;
            }

            public String getYuanWenDiZhi() {
                return yuanWenDiZhi;
            }

            public String getCaiJiShiJian() {
                return caiJiShiJian;
            }

            public List<String> getFuWuJiGou() {
                return fuWuJiGou;
            }

            public String getFuWuLeiBie() {
                return fuWuLeiBie;
            }

            public String getHuoDongFenlei() {
                return huoDongFenlei;
            }

            /**
             * Returns whatever runtime type Gson or a setter stored; callers cast after checking.
             */
            public Object getPics() {
                return pics;
            }

            public String getLaiYuan() {
                return laiYuan;
            }

            public String getXiangQing() {
                return xiangQing;
            }

            public List<String> getChuangTouHangYe() {
                return chuangTouHangYe;
            }

            public List<String> getChanJingHangYe() {
                return chanJingHangYe;
            }

            public List<String> getGongSiShuXing() {
                return gongSiShuXing;
            }

            public void setMingcheng(String mingcheng) {
                this.mingcheng = mingcheng;
            }

            public void setPinPai(String pinPai) {
                this.pinPai = pinPai;
            }

            public void setDiQu(String diQu) {
                this.diQu = diQu;
            }

            public void setYongTu(String yongTu) {
                this.yongTu = yongTu;
            }

            public void setFaBuShiJian(String faBuShiJian) {
                this.faBuShiJian = faBuShiJian;
            }

            public void setChangShang(List<String> changShang) {
                this.changShang = changShang;
            }

            public void setYuanWenDiZhi(String yuanWenDiZhi) {
                this.yuanWenDiZhi = yuanWenDiZhi;
            }

            public void setCaiJiShiJian(String caiJiShiJian) {
                this.caiJiShiJian = caiJiShiJian;
            }

            public void setFuWuJiGou(List<String> fuWuJiGou) {
                this.fuWuJiGou = fuWuJiGou;
            }

            public void setFuWuLeiBie(String fuWuLeiBie) {
                this.fuWuLeiBie = fuWuLeiBie;
            }

            public void setHuoDongFenlei(String huoDongFenlei) {
                this.huoDongFenlei = huoDongFenlei;
            }

            /**
             * Overloaded with the Object setter below; a List argument resolves here at compile
             * time, anything else goes there, and both write the same field.
             */
            public void setPics(List<String> pics) {
                this.pics = pics;
            }

            public void setLaiYuan(String laiYuan) {
                this.laiYuan = laiYuan;
            }

            public void setXiangQing(String xiangQing) {
                this.xiangQing = xiangQing;
            }

            public void setPics(Object pics) {
                this.pics = pics;
            }

            /**
             * These List setters store the given list itself, so later changes to it show through
             * the getters.
             */
            public void setChuangTouHangYe(List<String> chuangTouHangYe) {
                this.chuangTouHangYe = chuangTouHangYe;
            }

            public void setChanJingHangYe(List<String> chanJingHangYe) {
                this.chanJingHangYe = chanJingHangYe;
            }

            public void setGongSiShuXing(List<String> gongSiShuXing) {
                this.gongSiShuXing = gongSiShuXing;
            }
        }
    }
}
