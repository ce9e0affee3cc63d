/*
 * Carries one record of string fields, string arrays and a string list as a plain mutable bean
 * with one getter and one setter per field and no other logic. Every field starts null, nothing is
 * validated or parsed, and the arrays and the list are stored and returned by reference. Unlike
 * GardenGXEntity, it has no Gson annotations and no default values. Its label is also a single
 * string rather than an array, so the two classes are not interchangeable for the same data.
 */
package cn.com.dordaza.bifu.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's members, and any field
 * change stops older serialized instances from being read. Equality is the inherited Object
 * identity.
 */
public class GardenGXEntity1 implements Serializable {
    /**
     * The setter stores the caller's array as is and the getter returns that same array, so
     * element edits on either side change this entity.
     */
    private String[] aptitudes;
    private String areacode;
    private String areas;
    private String author;
    private String bcname;
    private String category;
    /**
     * Counts and dates are held as plain strings, so callers must parse them before any arithmetic
     * or date comparison. Compared as text, "9" sorts after "10".
     */
    private String clicks;
    private String comid;
    private String company;
    private String companyname;
    private String content;
    private String coverphoto;
    private String createDate;
    private String department;
    private String filepath;
    private String followFlag;
    private String id;
    private String industry;
    private String joindate;
    /**
     * label holds one String here, while lable stays a String[]. Code copying from GardenGXEntity
     * therefore cannot pass its label array straight across.
     */
    private String label;
    private String[] lable;
    private String lyurl;
    private String name;
    private String named;
    private String nameid;
    private String photos;
    private String[] publisher;
    private String publishstatus;
    private String readFlag;
    private String reply;
    private String servi;
    private String status;
    private String tag;
    private String tel;
    private String tender;
    private String times;
    private String title;
    private String tops;
    private String type;
    private String types;
    private String updateDate;
    private String yqid;
    private String yqlogopath2;
    /**
     * The concrete ArrayList type means setYqlogopath4 takes only ArrayList instances; any other
     * List must be copied into one.
     */
    private ArrayList<String> yqlogopath4;
    private String yqname;
    private String yqtype;

    public String[] getAptitudes() {
        return this.aptitudes;
    }

    public String getAreacode() {
        return this.areacode;
    }

    public String getAreas() {
        return this.areas;
    }

    public String getAuthor() {
        return this.author;
    }

    public String getBcname() {
        return this.bcname;
    }

    public String getCategory() {
        return this.category;
    }

    public String getClicks() {
        return this.clicks;
    }

    public String getComid() {
        return this.comid;
    }

    public String getCompany() {
        return this.company;
    }

    public String getCompanyname() {
        return this.companyname;
    }

    public String getContent() {
        return this.content;
    }

    public String getCoverphoto() {
        return this.coverphoto;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    public String getDepartment() {
        return this.department;
    }

    public String getFilepath() {
        return this.filepath;
    }

    public String getFollowFlag() {
        return this.followFlag;
    }

    public String getId() {
        return this.id;
    }

    public String getIndustry() {
        return this.industry;
    }

    public String getJoindate() {
        return this.joindate;
    }

    /**
     * Returns the single label string, or null when unset. It shares nothing with getLable.
     */
    public String getLabel() {
        return this.label;
    }

    /**
     * Returns the stored array itself, not a copy, so writes to its elements change this entity.
     */
    public String[] getLable() {
        return this.lable;
    }

    public String getLyurl() {
        return this.lyurl;
    }

    public String getName() {
        return this.name;
    }

    public String getNamed() {
        return this.named;
    }

    public String getNameid() {
        return this.nameid;
    }

    public String getPhotos() {
        return this.photos;
    }

    public String[] getPublisher() {
        return this.publisher;
    }

    public String getPublishstatus() {
        return this.publishstatus;
    }

    public String getReadFlag() {
        return this.readFlag;
    }

    public String getReply() {
        return this.reply;
    }

    public String getServi() {
        return this.servi;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTag() {
        return this.tag;
    }

    public String getTel() {
        return this.tel;
    }

    public String getTender() {
        return this.tender;
    }

    public String getTimes() {
        return this.times;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTops() {
        return this.tops;
    }

    public String getType() {
        return this.type;
    }

    public String getTypes() {
        return this.types;
    }

    public String getUpdateDate() {
        return this.updateDate;
    }

    public String getYqid() {
        return this.yqid;
    }

    public String getYqlogopath2() {
        return this.yqlogopath2;
    }

    /**
     * Returns the live list, which stays null until setYqlogopath4 is called.
     */
    public ArrayList<String> getYqlogopath4() {
        return this.yqlogopath4;
    }

    public String getYqname() {
        return this.yqname;
    }

    public String getYqtype() {
        return this.yqtype;
    }

    public void setAptitudes(String[] aptitudes) {
        this.aptitudes = aptitudes;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public void setAreas(String areas) {
        this.areas = areas;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBcname(String bcname) {
        this.bcname = bcname;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setClicks(String clicks) {
        this.clicks = clicks;
    }

    public void setComid(String comid) {
        this.comid = comid;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoverphoto(String coverphoto) {
        this.coverphoto = coverphoto;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public void setFollowFlag(String followFlag) {
        this.followFlag = followFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setJoindate(String joindate) {
        this.joindate = joindate;
    }

    /**
     * Takes a plain String; no overload here accepts an array.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Keeps the caller's array without copying; null is accepted and clears the field.
     */
    public void setLable(String[] lable) {
        this.lable = lable;
    }

    public void setLyurl(String lyurl) {
        this.lyurl = lyurl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNamed(String named) {
        this.named = named;
    }

    public void setNameid(String nameid) {
        this.nameid = nameid;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public void setPublisher(String[] publisher) {
        this.publisher = publisher;
    }

    public void setPublishstatus(String publishstatus) {
        this.publishstatus = publishstatus;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setServi(String servi) {
        this.servi = servi;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTender(String tender) {
        this.tender = tender;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTops(String tops) {
        this.tops = tops;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    /**
     * Stores the date text unchecked, so any format, an empty string or null is accepted.
     */
    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setYqid(String yqid) {
        this.yqid = yqid;
    }

    public void setYqlogopath2(String yqlogopath2) {
        this.yqlogopath2 = yqlogopath2;
    }

    /**
     * The list reference is shared with the caller, so its later additions or removals show
     * through getYqlogopath4.
     */
    public void setYqlogopath4(ArrayList<String> yqlogopath4) {
        this.yqlogopath4 = yqlogopath4;
    }

    public void setYqname(String yqname) {
        this.yqname = yqname;
    }

    public void setYqtype(String yqtype) {
        this.yqtype = yqtype;
    }
}
