/*
 * Holds thirteen String fields, each with one getter and one setter that return or store the value
 * unchanged, so every value is null until its setter runs. No accessor checks, trims or converts
 * what it receives.
 */
package cn.com.dordaza.bifu.smallclass.bean;

import java.io.Serializable;

/**
 * Implementing Serializable, with only String fields, lets a whole instance be written out by Java
 * serialization, for example into an Intent extra or a Bundle.
 */
public class HtmlUrl implements Serializable {

    /**
     * Each accessor repeats its field's spelling, so hpdomin pairs with getHpdomin and
     * midlleschool with getMidlleschool; renaming a field means renaming both of its accessors to
     * keep the pairs matched.
     */
    private String hpdomin;
    private String malldomin;
    private String highschool;
    private String midlleschool;
    private String university;
    private String japanschool;
    private String sxtool;
    private String gztool;
    private String zztool;
    private String overseas;
    private String privacyagreement;
    private String useragreement;
    private String rules;

    public String getGztool() {
        return gztool;
    }

    public String getHighschool() {
        return highschool;
    }

    public String getHpdomin() {
        return hpdomin;
    }

    public String getJapanschool() {
        return japanschool;
    }

    public String getMalldomin() {
        return malldomin;
    }

    public String getMidlleschool() {
        return midlleschool;
    }

    public String getOverseas() {
        return overseas;
    }

    public String getPrivacyagreement() {
        return privacyagreement;
    }

    public String getRules() {
        return rules;
    }

    public String getSxtool() {
        return sxtool;
    }

    public String getUniversity() {
        return university;
    }

    public String getUseragreement() {
        return useragreement;
    }

    public String getZztool() {
        return zztool;
    }

    public void setGztool(String gztool) {
        this.gztool = gztool;
    }

    public void setHighschool(String highschool) {
        this.highschool = highschool;
    }

    public void setHpdomin(String hpdomin) {
        this.hpdomin = hpdomin;
    }

    public void setJapanschool(String japanschool) {
        this.japanschool = japanschool;
    }

    public void setMalldomin(String malldomin) {
        this.malldomin = malldomin;
    }

    public void setMidlleschool(String midlleschool) {
        this.midlleschool = midlleschool;
    }

    public void setOverseas(String overseas) {
        this.overseas = overseas;
    }

    public void setPrivacyagreement(String privacyagreement) {
        this.privacyagreement = privacyagreement;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public void setSxtool(String sxtool) {
        this.sxtool = sxtool;
    }

    public void setUniversity(String university) {
        this.university = university;
    }

    public void setUseragreement(String useragreement) {
        this.useragreement = useragreement;
    }

    public void setZztool(String zztool) {
        this.zztool = zztool;
    }
}
