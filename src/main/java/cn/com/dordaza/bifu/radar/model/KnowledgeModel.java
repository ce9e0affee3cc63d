/*
 * Gson-bound model sharing the job model's envelope: an int count, a data list of DataBean
 * records, and per record an id, name, type, __v int, untyped alias list and a PropertiesBean.
 * Here PropertiesBean is a wide set of sixteen String fields bound to Chinese JSON keys except
 * logo, arranged in blank-line-separated groups. A record fills only the fields whose keys appear
 * in its JSON and every other field stays null, so readers should null-check any getter. Each
 * level has a static helper parsing a JSON array string into a list of that level's type.
 */
package cn.com.dordaza.bifu.radar.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class KnowledgeModel implements Serializable {

    /**
     * An absent count key reads as 0, which looks the same as a real count of zero.
     */
    @SerializedName("count")
    private int count;
    /**
     * Null when the data key is missing, empty only when the JSON sends an empty array.
     */
    @SerializedName("data")
    private List<DataBean> data;

    /**
     * The input must be a JSON array at the top level; a single JSON object makes Gson throw
     * JsonSyntaxException, while null or empty input returns null.
     */
    public static List<KnowledgeModel> arrayKnowledgeModelFromData(String str) {

        // An anonymous subclass is needed because generic type arguments are erased; the TypeToken
        // captures ArrayList<KnowledgeModel> for Gson.
        Type listType = new TypeToken<ArrayList<KnowledgeModel>>() {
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
     * Fields are matched by JSON key, so the order declared here has no effect on parsing.
     */
    public static class DataBean implements Serializable {


        /**
         * Declared as List<?>, so elements come back as whatever Gson's defaults produce and need
         * instanceof checks before use.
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
         * The JSON key is __v; as a primitive it defaults to 0.
         */
        @SerializedName("__v")
        private int v;

        /**
         * Parses a plain array of records, skipping the count/data wrapper.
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
         * Sixteen String fields, none with an initialiser, so each is null until Gson finds its
         * key; values are stored as the raw JSON text.
         */
        public static class PropertiesBean implements Serializable {


            /**
             * These two keys also appear in the job model's PropertiesBean under the same Java
             * names.
             */
            @SerializedName("发布时间")
            private String faBuShiJian;
            @SerializedName("logo")
            private String logo;

            /**
             * The parentheses are part of the key and must match the server's key exactly,
             * character for character.
             */
            @SerializedName("公开(公告)日期")
            private String gongKaiRiQi;
            @SerializedName("国际分类")
            private String guoJiFenLei;
            @SerializedName("登记批准日期")
            private String dengJiRiQi;
            @SerializedName("申请号")
            private String shenQinHao;
            @SerializedName("专利类型")
            private String zhuanLiLeiXing;
            @SerializedName("专利名称")
            private String zhuanLiMinCheng;
            @SerializedName("法律状态")
            private String faLvZhuangTai;
            @SerializedName("版本号")
            private String banBenHao;

            /**
             * Same parentheses rule as the key above; the two keys differ only in their final
             * characters.
             */
            @SerializedName("公开(公告)号")
            private String gongKaiHao;
            @SerializedName("登记号")
            private String dengJiHao;
            /**
             * The slash is just a character in the key; Gson does not treat it as a path
             * separator.
             */
            @SerializedName("申请/注册号")
            private String shangBiaoShenQin;
            @SerializedName("商标状态")
            private String shangBiaoZhuangTai;
            @SerializedName("商标名称")
            private String shangBiaoMinCheng;

            @SerializedName("软件名称")
            private String ruanJianMinCheng;

            /**
             * Parses an array of property objects on their own, outside any record.
             */
            public static List<PropertiesBean> arrayPropertiesBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<PropertiesBean>>() {
                }.getType();
                return new Gson().fromJson(str, listType);
            }

            public String getFaBuShiJian() {
                return faBuShiJian;
            }

            public String getLogo() {
                return logo;
            }

            public String getGongKaiRiQi() {
                return gongKaiRiQi;
            }

            public String getRuanJianMinCheng() {
                return ruanJianMinCheng;
            }

            public String getGuoJiFenLei() {
                return guoJiFenLei;
            }

            public String getDengJiRiQi() {
                return dengJiRiQi;
            }

            public String getShenQinHao() {
                return shenQinHao;
            }

            public String getZhuanLiLeiXing() {
                return zhuanLiLeiXing;
            }

            public String getZhuanLiMinCheng() {
                return zhuanLiMinCheng;
            }

            public String getFaLvZhuangTai() {
                return faLvZhuangTai;
            }

            public String getBanBenHao() {
                return banBenHao;
            }

            public String getGongKaiHao() {
                return gongKaiHao;
            }

            public String getDengJiHao() {
                return dengJiHao;
            }

            public String getShangBiaoShenQin() {
                return shangBiaoShenQin;
            }

            public String getShangBiaoZhuangTai() {
                return shangBiaoZhuangTai;
            }

            public String getShangBiaoMinCheng() {
                return shangBiaoMinCheng;
            }

            /**
             * Setters exist for code that builds or edits objects; Gson bypasses them and writes
             * fields by reflection.
             */
            public void setFaBuShiJian(String faBuShiJian) {
                this.faBuShiJian = faBuShiJian;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setGongKaiRiQi(String gongKaiRiQi) {
                this.gongKaiRiQi = gongKaiRiQi;
            }

            public void setGuoJiFenLei(String guoJiFenLei) {
                this.guoJiFenLei = guoJiFenLei;
            }

            public void setDengJiRiQi(String dengJiRiQi) {
                this.dengJiRiQi = dengJiRiQi;
            }

            public void setShenQinHao(String shenQinHao) {
                this.shenQinHao = shenQinHao;
            }

            public void setZhuanLiLeiXing(String zhuanLiLeiXing) {
                this.zhuanLiLeiXing = zhuanLiLeiXing;
            }

            public void setZhuanLiMinCheng(String zhuanLiMinCheng) {
                this.zhuanLiMinCheng = zhuanLiMinCheng;
            }

            public void setFaLvZhuangTai(String faLvZhuangTai) {
                this.faLvZhuangTai = faLvZhuangTai;
            }

            public void setBanBenHao(String banBenHao) {
                this.banBenHao = banBenHao;
            }

            public void setGongKaiHao(String gongKaiHao) {
                this.gongKaiHao = gongKaiHao;
            }

            public void setDengJiHao(String dengJiHao) {
                this.dengJiHao = dengJiHao;
            }

            public void setShangBiaoShenQin(String shangBiaoShenQin) {
                this.shangBiaoShenQin = shangBiaoShenQin;
            }

            public void setShangBiaoZhuangTai(String shangBiaoZhuangTai) {
                this.shangBiaoZhuangTai = shangBiaoZhuangTai;
            }

            public void setShangBiaoMinCheng(String shangBiaoMinCheng) {
                this.shangBiaoMinCheng = shangBiaoMinCheng;
            }

            public void setRuanJianMinCheng(String ruanJianMinCheng) {
                this.ruanJianMinCheng = ruanJianMinCheng;
            }
        }
    }
}
