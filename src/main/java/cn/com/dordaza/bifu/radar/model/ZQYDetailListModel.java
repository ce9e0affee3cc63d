/*
 * Gson-bound data model for a JSON response whose top level carries a total, a numeric type and a
 * data array of entries. Each entry (DataBean) holds an id, name, string type and version number,
 * plus up to four sub-objects: a large properties bag, a winbidding block with its own count and
 * entry list, and job and knowledge blocks that wrap lists of JobModel.DataBean and
 * KnowledgeModel.DataBean. Each sub-object stays null when its key is absent. Gson matches the
 * @SerializedName strings, not the Java field names, against the JSON keys. Several classes add a
 * static helper that parses a JSON array string through a TypeToken; these helpers share no state
 * and each builds a fresh Gson.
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
 * Top-level result object. total and type are primitives, so a response missing either key leaves
 * them at 0, while a missing data key leaves the list null rather than empty; callers iterating
 * getData() must check for null first. Java serialization of an instance reaches every nested bean
 * and list, so each referenced type must itself be serializable for writeObject to succeed.
 */
public class ZQYDetailListModel implements Serializable {

    /**
     * Read straight from the total key; nothing in this class ties it to data.size(), so the two
     * can differ and are never reconciled here.
     */
    @SerializedName("total")
    private int total;
    /**
     * Declared int here, whereas DataBean maps the same key name to a String; they are separate
     * fields at different nesting levels and share no value.
     */
    @SerializedName("type")
    private int type;
    @SerializedName("data")
    private List<DataBean> data;

    /**
     * Parses a JSON array string into a list of ZhaoQiYeDetailModel, a type declared elsewhere,
     * not into this class. The anonymous TypeToken subclass keeps the full generic type
     * ArrayList<ZhaoQiYeDetailModel> at runtime; a raw List type would leave Gson filling the list
     * with untyped maps. A null or empty string returns null, and malformed JSON makes Gson throw
     * JsonSyntaxException.
     */
    public static List<ZhaoQiYeDetailModel> arrayZhaoQiYeDetailModelFromData(String str) {

        Type listType = new TypeToken<ArrayList<ZhaoQiYeDetailModel>>(){}.getType();

        // A new Gson with default settings is built on every call, so no custom adapters or naming
        // policies apply to the parse.
        return new Gson().fromJson(str,listType);
    }

    public int getTotal() {
        return total;
    }

    public int getType() {
        return type;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getData().
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Returns the live list, not a copy; it is null when the JSON had no data key or an explicit
     * null.
     */
    public List<DataBean> getData() {
        return data;
    }


    /**
     * One entry of the data array. Which of properties, winbidding, job and knowledge are filled
     * depends on which keys appear in that entry's JSON; absent blocks stay null, so each getter's
     * result needs a null check before use.
     */
    public static class DataBean implements Serializable {

        /**
         * The annotations are what bind the underscore-prefixed keys _id and __v; the field names
         * id and v alone would never match them.
         */
        @SerializedName("_id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("type")
        private String type;
        /**
         * A missing __v leaves 0, which cannot be told apart from an explicit 0.
         */
        @SerializedName("__v")
        private int v;
        @SerializedName("properties")
        private PropertiesBean properties;

        /**
         * Nested block with its own count and entry list; its entries use DataBean2, whose
         * properties type is the smaller DataBean2.PropertiesBean.
         */
        @SerializedName("winbidding")
        private WinbiddingBean winbidding;

        /**
         * Parses a JSON array of entries into DataBean objects, filling every nested block by the
         * same annotations. The input must be an array at the root; passing the whole response
         * object makes Gson throw because it expects an array there. Null or empty input returns
         * null.
         */
        public static List<DataBean> arrayDataBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<DataBean>>(){}.getType();

            return new Gson().fromJson(str,listType);
        }

        /**
         * Wraps a list of JobModel.DataBean items held under the block's own data key.
         */
        @SerializedName("job")
        private JobBean job;
        /**
         * Wraps a list of KnowledgeModel.DataBean items held under the block's own data key.
         */
        @SerializedName("knowledge")
        private KnowledgeBean knowledge;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public int getV() {
            return v;
        }

        public PropertiesBean getProperties() {
            return properties;
        }



        public JobBean getJob() {
            return job;
        }

        public KnowledgeBean getKnowledge() {
            return knowledge;
        }

        public WinbiddingBean getWinbidding() {
            return winbidding;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setV(int v) {
            this.v = v;
        }

        public void setProperties(PropertiesBean properties) {
            this.properties = properties;
        }

        public void setWinbidding(WinbiddingBean winbidding) {
            this.winbidding = winbidding;
        }

        public void setJob(JobBean job) {
            this.job = job;
        }

        public void setKnowledge(KnowledgeBean knowledge) {
            this.knowledge = knowledge;
        }



        /**
         * Flat bag of string and string-list properties. One class covers every kind of entry, so
         * for a given entry most fields are absent and stay null. The key text, not the Java field
         * name, is what Gson matches, so renaming a field is harmless while editing a key string
         * silently stops that value from being read.
         */
        public static class PropertiesBean implements Serializable {

            /**
             * The only field here with an initializer. Gson builds this class through its implicit
             * no-arg constructor, so the initializer runs and a missing key leaves an empty string
             * while every other field stays null. An explicit JSON null still overwrites it with
             * null.
             */
            @SerializedName("发布时间")
            private String faBuShiJian="";

            @SerializedName("版本号")
            private String banBenHao;
            @SerializedName("公开(公告)号")
            private String gongKaiHao;
            @SerializedName("公开(公告)日期")
            private String gongKaiRiQi;
            @SerializedName("招标地区")
            private String zhaoBiaoDiQu;
            @SerializedName("申请/注册号")
            private String shangBiaoShenQin;
            @SerializedName("申请号")
            private String shenQinHao;
            @SerializedName("商标名称")
            private String shangBiaoMinCheng;
            @SerializedName("商标状态")
            private String shangBiaoZhuangTai;
            @SerializedName("法律状态")
            private String faLvZhuangTai;
            @SerializedName("来源网站")
            private String laiYuan;
            /**
             * List-typed keys must arrive as JSON arrays; a single string under the same key makes
             * Gson throw instead of wrapping it in a one-element list.
             */
            @SerializedName("列表图片")
            private List<String> lieBiaoTuPian;
            @SerializedName("注册时间")
            private String zhuCeShiJian;
            @SerializedName("工作城市")
            private String gongZuoChengShi;
            @SerializedName("工作地址")
            private String gongZuoDiZhi;
            @SerializedName("薪水")
            private String xinShui;
            @SerializedName("学历")
            private String xueLi;
            @SerializedName("公司标签")
            private List<String> gongSiBiaoQian;
            @SerializedName("职位名称")
            private String zhiWeiMinCheng;
            @SerializedName("公司电话")
            private String gongSiDianHua;
            @SerializedName("邮箱")
            private String email;
            @SerializedName("登记号")
            private String dengJiHao;
            @SerializedName("登记批准日期")
            private String dengJiRiQi;
            @SerializedName("名称")
            private String minCheng;
            @SerializedName("中标公司")
            private List<String> zhongBiaoGongSi;
            @SerializedName("中标时间")
            private String zhongBiaoShiJian;
            @SerializedName("采购单位")
            private String caigoudanwei;
            @SerializedName("固话")
            private String guHua;
            @SerializedName("注册资本")
            private String zhuCeZiBen;
            @SerializedName("软件名称")
            private String ruanJianMinCheng;
            @SerializedName("专利名称")
            private String zhuanLiMinCheng;
            @SerializedName("logo")
            private String logo;
            @SerializedName("国际分类")
            private String guoJiFenLei;
            @SerializedName("地区")
            private String diQu;
            @SerializedName("简介")
            private String jianJie;
            @SerializedName("专利类型")
            private String zhuanLiLeiXing;
            @SerializedName("公司属性")
            private List<String> gongSiShuXing;
            @SerializedName("职位详情")
            private String zhiWeiXiangQing;

            /**
             * Parses a JSON array into ZhaoQiYeModel.DataDTO.PropertiesDTO objects, a type
             * declared elsewhere, rather than into this class, so the annotations above play no
             * part in it; null or empty input returns null.
             */
            public static List<ZhaoQiYeModel.DataDTO.PropertiesDTO> arrayPropertiesDTOFromData(String str) {

                Type listType = new TypeToken<ArrayList<ZhaoQiYeModel.DataDTO.PropertiesDTO>>(){}.getType();

                return new Gson().fromJson(str,listType);
            }

            public String getBanBenHao() {
                return banBenHao;
            }

            public String getGongKaiHao() {
                return gongKaiHao;
            }

            public String getGongKaiRiQi() {
                return gongKaiRiQi;
            }

            public String getZhaoBiaoDiQu() {
                return zhaoBiaoDiQu;
            }

            public String getShangBiaoShenQin() {
                return shangBiaoShenQin;
            }

            public String getShenQinHao() {
                return shenQinHao;
            }

            public String getShangBiaoMinCheng() {
                return shangBiaoMinCheng;
            }

            public String getShangBiaoZhuangTai() {
                return shangBiaoZhuangTai;
            }

            public String getFaLvZhuangTai() {
                return faLvZhuangTai;
            }

            public String getLaiYuan() {
                return laiYuan;
            }

            /**
             * Returns the stored list itself; it is null, not empty, when the key was absent.
             */
            public List<String> getLieBiaoTuPian() {
                return lieBiaoTuPian;
            }

            public String getZhuCeShiJian() {
                return zhuCeShiJian;
            }

            public String getGongZuoChengShi() {
                return gongZuoChengShi;
            }

            public String getGongZuoDiZhi() {
                return gongZuoDiZhi;
            }

            public String getXinShui() {
                return xinShui;
            }

            public String getXueLi() {
                return xueLi;
            }

            public List<String> getGongSiBiaoQian() {
                return gongSiBiaoQian;
            }

            public String getZhiWeiMinCheng() {
                return zhiWeiMinCheng;
            }

            public String getGongSiDianHua() {
                return gongSiDianHua;
            }

            public String getEmail() {
                return email;
            }

            public String getDengJiHao() {
                return dengJiHao;
            }

            public String getDengJiRiQi() {
                return dengJiRiQi;
            }

            public String getMinCheng() {
                return minCheng;
            }

            public List<String> getZhongBiaoGongSi() {
                return zhongBiaoGongSi;
            }

            public String getZhongBiaoShiJian() {
                return zhongBiaoShiJian;
            }

            public String getCaigoudanwei() {
                return caigoudanwei;
            }

            public String getGuHua() {
                return guHua;
            }

            public String getZhuCeZiBen() {
                return zhuCeZiBen;
            }

            public String getRuanJianMinCheng() {
                return ruanJianMinCheng;
            }

            public String getZhuanLiMinCheng() {
                return zhuanLiMinCheng;
            }

            public String getLogo() {
                return logo;
            }

            public String getGuoJiFenLei() {
                return guoJiFenLei;
            }

            public String getDiQu() {
                return diQu;
            }

            public String getJianJie() {
                return jianJie;
            }

            public String getZhuanLiLeiXing() {
                return zhuanLiLeiXing;
            }

            public List<String> getGongSiShuXing() {
                return gongSiShuXing;
            }

            public String getZhiWeiXiangQing() {
                return zhiWeiXiangQing;
            }

            public void setBanBenHao(String banBenHao) {
                this.banBenHao = banBenHao;
            }

            public void setGongKaiHao(String gongKaiHao) {
                this.gongKaiHao = gongKaiHao;
            }

            public void setGongKaiRiQi(String gongKaiRiQi) {
                this.gongKaiRiQi = gongKaiRiQi;
            }

            public void setZhaoBiaoDiQu(String zhaoBiaoDiQu) {
                this.zhaoBiaoDiQu = zhaoBiaoDiQu;
            }

            public void setShangBiaoShenQin(String shangBiaoShenQin) {
                this.shangBiaoShenQin = shangBiaoShenQin;
            }

            public void setShenQinHao(String shenQinHao) {
                this.shenQinHao = shenQinHao;
            }

            public void setShangBiaoMinCheng(String shangBiaoMinCheng) {
                this.shangBiaoMinCheng = shangBiaoMinCheng;
            }

            public void setShangBiaoZhuangTai(String shangBiaoZhuangTai) {
                this.shangBiaoZhuangTai = shangBiaoZhuangTai;
            }

            public void setFaLvZhuangTai(String faLvZhuangTai) {
                this.faLvZhuangTai = faLvZhuangTai;
            }

            public void setLaiYuan(String laiYuan) {
                this.laiYuan = laiYuan;
            }

            public void setLieBiaoTuPian(List<String> lieBiaoTuPian) {
                this.lieBiaoTuPian = lieBiaoTuPian;
            }

            public void setZhuCeShiJian(String zhuCeShiJian) {
                this.zhuCeShiJian = zhuCeShiJian;
            }

            public void setGongZuoChengShi(String gongZuoChengShi) {
                this.gongZuoChengShi = gongZuoChengShi;
            }

            public void setGongZuoDiZhi(String gongZuoDiZhi) {
                this.gongZuoDiZhi = gongZuoDiZhi;
            }

            public void setXinShui(String xinShui) {
                this.xinShui = xinShui;
            }

            public void setXueLi(String xueLi) {
                this.xueLi = xueLi;
            }

            public void setGongSiBiaoQian(List<String> gongSiBiaoQian) {
                this.gongSiBiaoQian = gongSiBiaoQian;
            }

            public void setZhiWeiMinCheng(String zhiWeiMinCheng) {
                this.zhiWeiMinCheng = zhiWeiMinCheng;
            }

            public void setGongSiDianHua(String gongSiDianHua) {
                this.gongSiDianHua = gongSiDianHua;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setDengJiHao(String dengJiHao) {
                this.dengJiHao = dengJiHao;
            }

            public void setDengJiRiQi(String dengJiRiQi) {
                this.dengJiRiQi = dengJiRiQi;
            }

            public void setMinCheng(String minCheng) {
                this.minCheng = minCheng;
            }

            public void setZhongBiaoGongSi(List<String> zhongBiaoGongSi) {
                this.zhongBiaoGongSi = zhongBiaoGongSi;
            }

            public void setZhongBiaoShiJian(String zhongBiaoShiJian) {
                this.zhongBiaoShiJian = zhongBiaoShiJian;
            }

            public void setCaigoudanwei(String caigoudanwei) {
                this.caigoudanwei = caigoudanwei;
            }

            public void setGuHua(String guHua) {
                this.guHua = guHua;
            }

            public void setZhuCeZiBen(String zhuCeZiBen) {
                this.zhuCeZiBen = zhuCeZiBen;
            }

            public void setRuanJianMinCheng(String ruanJianMinCheng) {
                this.ruanJianMinCheng = ruanJianMinCheng;
            }

            public void setZhuanLiMinCheng(String zhuanLiMinCheng) {
                this.zhuanLiMinCheng = zhuanLiMinCheng;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setGuoJiFenLei(String guoJiFenLei) {
                this.guoJiFenLei = guoJiFenLei;
            }

            public void setDiQu(String diQu) {
                this.diQu = diQu;
            }

            public void setJianJie(String jianJie) {
                this.jianJie = jianJie;
            }

            public void setZhuanLiLeiXing(String zhuanLiLeiXing) {
                this.zhuanLiLeiXing = zhuanLiLeiXing;
            }

            public void setGongSiShuXing(List<String> gongSiShuXing) {
                this.gongSiShuXing = gongSiShuXing;
            }

            public void setZhiWeiXiangQing(String zhiWeiXiangQing) {
                this.zhiWeiXiangQing = zhiWeiXiangQing;
            }

            /**
             * Unlike the other getters here, returns an empty string rather than null for an entry
             * parsed without this key.
             */
            public String getFaBuShiJian() {
                return faBuShiJian;
            }

            public void setFaBuShiJian(String faBuShiJian) {
                this.faBuShiJian = faBuShiJian;
            }
        }

        /**
         * count comes from its own JSON key and is never checked against data.size(); a block
         * missing count reads as 0 even when data has entries.
         */
        public static class WinbiddingBean implements Serializable{

            @SerializedName("count")
            private int count;
            @SerializedName("data")
            private List<DataBean2> data;

            /**
             * Parses a JSON array of whole winbidding blocks, each with its own count and data
             * list, into WinbiddingBean objects.
             */
            public static List<WinbiddingBean> arrayWinbiddingBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<WinbiddingBean>>(){}.getType();

                return new Gson().fromJson(str,listType);
            }


            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public List<DataBean2> getData() {
                return data;
            }

            public void setData(List<DataBean2> data) {
                this.data = data;
            }

            /**
             * Entry type inside winbidding data. It mirrors DataBean's _id, name, type and __v
             * keys but has no job, knowledge or winbidding fields, so Gson skips those keys if
             * they appear.
             */
            public static class DataBean2 implements Serializable{

                @SerializedName("_id")
                private String id;
                @SerializedName("name")
                private String name;
                /**
                 * PropertiesBean here resolves to DataBean2.PropertiesBean declared below, which
                 * shadows DataBean.PropertiesBean inside this class; only its four keys are read,
                 * and all other property keys in a winbidding entry are dropped during parsing.
                 */
                @SerializedName("properties")
                private PropertiesBean properties;
                @SerializedName("type")
                private String type;
                @SerializedName("__v")
                private int v;

                /**
                 * Parses into the outer DataBean type, not DataBean2, so elements get the full
                 * property set and the job, knowledge and winbidding blocks; it behaves the same
                 * as DataBean.arrayDataBeanFromData.
                 */
                public static List<DataBean> arrayDataBeanFromData(String str) {

                    Type listType = new TypeToken<ArrayList<DataBean>>(){}.getType();

                    return new Gson().fromJson(str,listType);
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public PropertiesBean getProperties() {
                    return properties;
                }

                public void setProperties(PropertiesBean properties) {
                    this.properties = properties;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public int getV() {
                    return v;
                }

                public void setV(int v) {
                    this.v = v;
                }

                /**
                 * Four-key subset of the properties. Unlike DataBean.PropertiesBean, faBuShiJian
                 * has no initializer, so a missing key leaves it null here; code that handles both
                 * property types alike must allow for null.
                 */
                public static class PropertiesBean implements Serializable{

                    @SerializedName("发布时间")
                    private String faBuShiJian;

                    @SerializedName("logo")
                    private String logo;
                    @SerializedName("招标地区")
                    private String zhaoBiaoDiQu;
                    @SerializedName("中标公司")
                    private List<String> zhongBiaoGongSi;



                    /**
                     * Parses a JSON array of property objects into this four-field type; other
                     * keys in each element are ignored.
                     */
                    public static List<PropertiesBean> arrayPropertiesBeanFromData(String str) {

                        Type listType = new TypeToken<ArrayList<PropertiesBean>>(){}.getType();

                        return new Gson().fromJson(str,listType);
                    }

                    public String getFaBuShiJian() {
                        return faBuShiJian;
                    }

                    public void setFaBuShiJian(String faBuShiJian) {
                        this.faBuShiJian = faBuShiJian;
                    }



                    public String getLogo() {
                        return logo;
                    }

                    public void setLogo(String logo) {
                        this.logo = logo;
                    }

                    public String getZhaoBiaoDiQu() {
                        return zhaoBiaoDiQu;
                    }

                    public void setZhaoBiaoDiQu(String zhaoBiaoDiQu) {
                        this.zhaoBiaoDiQu = zhaoBiaoDiQu;
                    }



                    public List<String> getZhongBiaoGongSi() {
                        return zhongBiaoGongSi;
                    }

                    public void setZhongBiaoGongSi(List<String> zhongBiaoGongSi) {
                        this.zhongBiaoGongSi = zhongBiaoGongSi;
                    }



                }
            }
        }

        /**
         * Wraps the knowledge list under a data key; the element type KnowledgeModel.DataBean is
         * declared elsewhere.
         */
        public static class KnowledgeBean implements Serializable{

            @SerializedName("data")
            private List<KnowledgeModel.DataBean> data;



            /**
             * Parses a JSON array into KnowledgeBean objects; each array element maps to one
             * KnowledgeBean whose list comes from that element's data key.
             */
            public static List<KnowledgeBean> arrayJobBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<KnowledgeBean>>(){}.getType();

                return new Gson().fromJson(str,listType);
            }




            /**
             * Returns null when the block had no data key.
             */
            public List<KnowledgeModel.DataBean> getData() {
                return data;
            }

            public void setData(List<KnowledgeModel.DataBean> data) {
                this.data = data;
            }

        }

        /**
         * Same shape as KnowledgeBean, a single data key holding a list, but with
         * JobModel.DataBean elements; the two blocks are told apart only by their key in DataBean,
         * job versus knowledge.
         */
        public static class JobBean implements Serializable{


            @SerializedName("data")
            private List<JobModel.DataBean> data;

            /**
             * Parses a JSON array of job blocks into JobBean objects; null or empty input returns
             * null and non-array input throws.
             */
            public static List<JobBean> arrayJobBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<JobBean>>(){}.getType();

                return new Gson().fromJson(str,listType);
            }



            /**
             * Returns the stored list, which the caller can modify in place.
             */
            public List<JobModel.DataBean> getData() {
                return data;
            }

            public void setData(List<JobModel.DataBean> data) {
                this.data = data;
            }



        }
    }
}
