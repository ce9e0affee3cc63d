/*
 * Holds one record of text fields, string arrays and two string lists as a plain mutable bean that
 * can be filled through its setters or by Gson, whose annotations mark three fields. Nothing is
 * validated, parsed or derived: each getter returns exactly what was last stored, or null for any
 * field never set. The one exception is shortname, which starts as an empty string. Arrays and
 * lists pass by reference in both directions. Because it implements Serializable, every value it
 * holds must itself be serializable for Java serialization to succeed.
 */
package cn.com.dordaza.bifu.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class's members. Adding,
 * removing or retyping a field therefore stops previously serialized instances from being read
 * back. Equality is the inherited Object identity, so two instances with identical field values
 * still compare unequal.
 */
public class GardenGXEntity implements Serializable {
    /**
     * Arrays are kept by reference: the setter stores the caller's array and the getter returns
     * that same array. Changing an element through either side changes this entity.
     */
    private String[] aptitudes;
    private String areacode;
    private String areas;
    private String author;
    private String bcname;
    private String category;
    private String classid;
    /**
     * Counts and dates such as clicks, createDate and joindate are held as strings, so arithmetic
     * or date ordering needs parsing by the caller. With compareTo the comparison is textual, e.g.
     * "9" sorts after "10".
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
     * label and lable are two separate arrays that no code here links. Setting one leaves the
     * other unchanged.
     */
    private String[] label;
    private String[] lable;
    private String lyurl;
    private String name;
    private String named;
    private String nameid;
    @SerializedName("phone")
    private String phone;
    private String photos;
    private String[] publisher;
    private String publishstatus;
    /**
     * Declared as the List interface and explicitly initialised to null, which matches the
     * default. For Java serialization to work, the list object assigned here must itself be
     * serializable, which the interface type does not guarantee.
     */
    @SerializedName("pullurl")
    private List<String> pullurl = null;
    @SerializedName("pushurl")
    private String pushurl;
    private String readFlag;
    private String reply;
    private String servi;
    /**
     * This is the only field with a non-null starting value. Gson builds instances through the
     * no-argument constructor, so this initializer runs and a JSON object without a "shortname"
     * key leaves it as "".
     */
    private String shortname  = "";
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
     * Typed as the concrete ArrayList, unlike pullurl, so setYqlogopath4 accepts only ArrayList
     * instances. A caller holding another List must copy it into one first.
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

    public String getClassid() {
        return this.classid;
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

    public String[] getLabel() {
        return this.label;
    }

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

    public String getPhone() {
        return this.phone;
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

    /**
     * Returns null unless setPullurl was called or the parsed JSON carried the key, so callers
     * must null-check before iterating.
     */
    public List<String> getPullurl() {
        return this.pullurl;
    }

    public String getPushurl() {
        return this.pushurl;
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

    /**
     * Returns "" for a fresh instance, so an isEmpty() check needs no null guard unless null was
     * later set explicitly.
     */
    public String getShortname() {
        return this.shortname;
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

    public void setClassid(String classid) {
        this.classid = classid;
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

    public void setLabel(String[] label) {
        this.label = label;
    }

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

    public void setPhone(String phone) {
        this.phone = phone;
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

    /**
     * Stores the given list without copying, so later changes the caller makes to it show through
     * getPullurl.
     */
    public void setPullurl(List<String> pullurl) {
        this.pullurl = pullurl;
    }

    public void setPushurl(String pushurl) {
        this.pushurl = pushurl;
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

    /**
     * Accepts null, which replaces the empty-string default; after that, getShortname returns
     * null.
     */
    public void setShortname(String shortname) {
        this.shortname = shortname;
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
     * The reference is kept as given, so the caller and this entity share one list; passing null
     * clears it.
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
