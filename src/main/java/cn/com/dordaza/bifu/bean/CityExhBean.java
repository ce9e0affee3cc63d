/*
 * Maps a counted list reply whose entries each carry a name, type, ids, an alias list and a nested
 * properties block. Decoding fills three levels: the outer count and data list, then each
 * DataBean, then one PropertiesBean per entry. Most PropertiesBean fields bind to non-ASCII JSON
 * keys through Gson's @SerializedName.
 */
package cn.com.dordaza.bifu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityExhBean {

    /**
     * A primitive int, so it reads 0 when the key is absent, and an absent count cannot be told
     * apart from a real zero.
     */
    private int count;
    private List<DataBean> data;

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

    public static class DataBean {

        private String name;
        private PropertiesBean properties;
        private String type;
        /**
         * Also a primitive int defaulting to 0; with no annotation, the underscore names are used
         * verbatim as JSON keys.
         */
        private int __v;
        private String _id;
        /**
         * The element type is unknown, so entries come back as whatever generic objects the parser
         * builds and must be inspected or cast before use.
         */
        private List<?> alias;

        public List<?> getAlias() {
            return alias;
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

        public int get__v() {
            return __v;
        }

        public String get_id() {
            return _id;
        }

        public void setAlias(List<?> alias) {
            this.alias = alias;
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

        public void set__v(int __v) {
            this.__v = __v;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public static class PropertiesBean {

            /**
             * These fields bind to the keys in the annotations, not to their Java names, so a
             * field can be renamed freely but the annotation strings must match the incoming keys
             * exactly. flag has no annotation and matches by its own name.
             */
            @SerializedName("展会城市")
            private String city;
            @SerializedName("开始日期")
            private String startDate;
            private String flag;
            /**
             * The explicit null initializer means the getter returns null, not an empty list,
             * whenever the key is missing.
             */
            @SerializedName("会展行业")
            private List<String> huiZhanHangYe = null;
            @SerializedName("列表图片")
            private List<String> liebiaopics = null;

            public String getCity() {
                return city;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getFlag() {
                return flag;
            }

            public List<String> getHuiZhanHangYe() {
                return huiZhanHangYe;
            }

            public List<String> getLiebiaopics() {
                return liebiaopics;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            public void setHuiZhanHangYe(List<String> huiZhanHangYe) {
                this.huiZhanHangYe = huiZhanHangYe;
            }

            public void setLiebiaopics(List<String> liebiaopics) {
                this.liebiaopics = liebiaopics;
            }
        }
    }
}
