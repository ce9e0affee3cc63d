/*
 * Carries thirteen fields through plain getters and setters that store and return values
 * unchanged: twelve Strings and the int ispublic. Implementing Serializable lets a whole instance
 * pass through Java serialization, for example as an Intent extra, and String and int are both
 * serializable. toString gives a one-line dump of every field.
 */
package cn.com.dordaza.bifu.smallclass.bean;

import java.io.Serializable;

public class UpdataSmallClassBean implements Serializable {

    private String id;
    private String title;
    private String jyname;
    private String jyid;
    private String image;
    private String description;
    private String newstags;
    /**
     * newstype is a String here but an int in SmallClassInfoBean, and ispublic is an int here but
     * a String there. Copying between the two beans therefore needs a conversion each way.
     */
    private String newstype;
    private String tagid;
    private String WechatId;
    private String password;
    private int ispublic;
    private String disclaimer;

    public String getDescription() {
        return description;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIspublic() {
        return ispublic;
    }

    public String getJyid() {
        return jyid;
    }

    public String getJyname() {
        return jyname;
    }

    public String getNewstags() {
        return newstags;
    }

    public String getNewstype() {
        return newstype;
    }

    public String getPassword() {
        return password;
    }

    public String getTagid() {
        return tagid;
    }

    public String getTitle() {
        return title;
    }

    public String getWechatId() {
        return WechatId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIspublic(int ispublic) {
        this.ispublic = ispublic;
    }

    public void setJyid(String jyid) {
        this.jyid = jyid;
    }

    public void setJyname(String jyname) {
        this.jyname = jyname;
    }

    public void setNewstags(String newstags) {
        this.newstags = newstags;
    }

    public void setNewstype(String newstype) {
        this.newstype = newstype;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWechatId(String wechatId) {
        // The field WechatId and the parameter wechatId differ in case, so the assignment needs no
        // this.
        WechatId = wechatId;
    }

    @Override
    public String toString() {
        // Lists all thirteen fields in declaration order. String values are wrapped in single
        // quotes, so a null one prints as 'null', while the int ispublic is printed bare.
        return "UpdataSmallClassBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", jyname='" + jyname + '\'' +
                ", jyid='" + jyid + '\'' +
                ", image='" + image + '\'' +
                ", description='" + description + '\'' +
                ", newstags='" + newstags + '\'' +
                ", newstype='" + newstype + '\'' +
                ", tagid='" + tagid + '\'' +
                ", WechatId='" + WechatId + '\'' +
                ", password='" + password + '\'' +
                ", ispublic=" + ispublic +
                ", disclaimer='" + disclaimer + '\'' +
                '}';
    }
}
