/*
 * Describes one city as five text fields, a name, pinyin, first letter, city code and key, each
 * stored as given and null when unset.
 */
package cn.com.dordaza.bifu.bean;

public class CityEntity {

    /**
     * Nothing derives first from pinyin, so callers that group by letter must keep the two
     * consistent themselves.
     */
    private String pinyin;
    private String first;
    private String name;
    private String cityCode;
    private String key;
    public String getCityCode() {
        return cityCode;
    }

    public String getFirst() {
        return first;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
