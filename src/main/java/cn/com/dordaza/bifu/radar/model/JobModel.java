/*
 * Gson-bound model for a JSON reply made of an int count and a data list of DataBean records. Each
 * record carries id, name, type, a __v int, an untyped alias list and a PropertiesBean of nine
 * String fields mapped to JSON keys that, apart from logo, are written in Chinese. Every level
 * offers a static helper that parses a JSON array string into an ArrayList of that level's type,
 * and every class in the graph implements Serializable so a parsed result can go through Java
 * serialization.
 */
package cn.com.dordaza.bifu.radar.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 人才市场
 */
public class JobModel implements Serializable {


    /**
     * Primitive int, so an absent count key leaves 0 instead of null.
     */
    @SerializedName("count")
    private int count;
    /**
     * Null rather than empty when the JSON has no data key; check before iterating.
     */
    @SerializedName("data")
    private List<DataBean> data;

    /**
     * Expects a top-level JSON array; a null or empty string returns null, and malformed JSON
     * makes Gson throw JsonSyntaxException.
     */
    public static List<JobModel> arrayTestFromData(String str) {

        Type listType = new TypeToken<ArrayList<JobModel>>() {
        }.getType();
        return new Gson().fromJson(str, listType);
    }

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One record inside data; Gson matches its fields by the SerializedName keys, not by Java
     * field names.
     */
    public static class DataBean implements Serializable {


        /**
         * The wildcard element type makes Gson use its defaults: String for strings, Double for
         * numbers, nested maps for objects.
         */
        @SerializedName("alias")
        private List<?> alias;
        @SerializedName("_id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("properties")
        private PropertiesBean properties;
        @SerializedName("type")
        private String type;
        /**
         * Bound to the __v key; being an int, it is 0 when absent.
         */
        @SerializedName("__v")
        private int v;

        /**
         * Parses a bare array of records with no count wrapper; same null and error behaviour as
         * the outer helper.
         */
        public static List<DataBean> arrayDataBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<DataBean>>() {
            }.getType();
            return new Gson().fromJson(str, listType);
        }

        public List<?> getAlias() {
            return alias;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public PropertiesBean getProperties() {
            return properties;
        }

        public String getType() {
            return type;
        }

        public int getV() {
            return v;
        }

        public void setAlias(List<?> alias) {
            this.alias = alias;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProperties(PropertiesBean properties) {
            this.properties = properties;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setV(int v) {
            this.v = v;
        }

        /**
         * All nine values stay raw Strings; no conversion happens here, and any key missing from
         * the JSON leaves its field null.
         */
        public static class PropertiesBean implements Serializable {


            /**
             * The Chinese string here is the exact JSON key; renaming the Java field is harmless,
             * but editing this key breaks the binding.
             */
            @SerializedName("发布时间")
            private String faBuShiJian;
            @SerializedName("工作城市")
            private String gongZuoChengShi;
            @SerializedName("工作地址")
            private String gongZuoDiZhi;
            /**
             * logo is the one key in this block spelled in ASCII.
             */
            @SerializedName("logo")
            private String logo;
            @SerializedName("名称")
            private String minCheng;
            @SerializedName("薪水")
            private String xinShui;
            @SerializedName("学历")
            private String xueLi;
            @SerializedName("职位名称")
            private String zhiWeiMinCheng;
            @SerializedName("职位详情")
            private String zhiWeiXiangQing;

            public static List<PropertiesBean> arrayPropertiesBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<PropertiesBean>>() {
                }.getType();
                return new Gson().fromJson(str, listType);
            }

            public String getFaBuShiJian() {
                return faBuShiJian;
            }

            public String getGongZuoChengShi() {
                return gongZuoChengShi;
            }

            public String getGongZuoDiZhi() {
                return gongZuoDiZhi;
            }

            public String getLogo() {
                return logo;
            }

            public String getMinCheng() {
                return minCheng;
            }

            public String getXinShui() {
                return xinShui;
            }

            public String getXueLi() {
                return xueLi;
            }

            public String getZhiWeiMinCheng() {
                return zhiWeiMinCheng;
            }

            public String getZhiWeiXiangQing() {
                return zhiWeiXiangQing;
            }

            /**
             * Gson writes fields by reflection and never calls these setters; they only matter for
             * objects built or edited in code.
             */
            public void setFaBuShiJian(String faBuShiJian) {
                this.faBuShiJian = faBuShiJian;
            }

            public void setGongZuoChengShi(String gongZuoChengShi) {
                this.gongZuoChengShi = gongZuoChengShi;
            }

            public void setGongZuoDiZhi(String gongZuoDiZhi) {
                this.gongZuoDiZhi = gongZuoDiZhi;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setMinCheng(String minCheng) {
                this.minCheng = minCheng;
            }

            public void setXinShui(String xinShui) {
                this.xinShui = xinShui;
            }

            public void setXueLi(String xueLi) {
                this.xueLi = xueLi;
            }

            public void setZhiWeiMinCheng(String zhiWeiMinCheng) {
                this.zhiWeiMinCheng = zhiWeiMinCheng;
            }

            public void setZhiWeiXiangQing(String zhiWeiXiangQing) {
                this.zhiWeiXiangQing = zhiWeiXiangQing;
            }
        }
    }
}
