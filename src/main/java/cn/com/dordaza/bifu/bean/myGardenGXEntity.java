/*
 * Carries one record, plus a group of yq-prefixed fields, as private values behind getter and
 * setter pairs; no accessor validates, converts or derives anything. It implements Serializable,
 * and every field is a String, a String[] or an ArrayList<String>, so standard Java serialization
 * can write the whole object. No serialVersionUID is declared, so the runtime computes one from
 * the class shape. Adding, removing or retyping a field changes that value and stops earlier
 * serialized copies from being read back.
 */
package cn.com.dordaza.bifu.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 供需信息实体类
 */
public class myGardenGXEntity implements Serializable {


    /**
     * createDate and updateDate are plain strings; no date format is checked here.
     */
    private String createDate;
    /**
     * name and named are separate fields with their own accessors, and nothing keeps them in step.
     * The same holds for company and companyname, and for type and types.
     */
    private String name;
    private String named;
    private String comid;
    private String company;
    private String companyname;
    private String industry;
    private String joindate;
    private String aptitudes;
    private String servi;
    private String tops;
    private String areas;
    private String tender;
    private String areacode;
    private String times;
    private String reply;
    private String type;
    private String types;
    private String tel;
    private String department;
    private String photos;
    private String filepath;
    /**
     * readFlag is a String rather than a boolean, so callers compare text values.
     */
    private String readFlag;
    private String id;
    private String title;
    private String content;
    private String author;
    private String status;
    private String updateDate;
    private String bcname;
    /**
     * label and lable are two independent arrays; setting one leaves the other unchanged.
     */
    private String[] label;
    private String[] lable;
    private String nameid;




   /**
    * yqid, yqname and yqtype, like yqlogopath2 and yqlogopath4 declared further down, get plain
    * accessors like the rest of the fields.
    */
   private String yqid;
    private String yqname;
    private String yqtype;

    public String getYqname() {
        return yqname;
    }

    public void setYqname(String yqname) {
        this.yqname = yqname;
    }

    public String getYqtype() {
        return yqtype;
    }

    public void setYqtype(String yqtype) {
        this.yqtype = yqtype;
    }

    public String getYqid() {

        return yqid;
    }

    public void setYqid(String yqid) {
        this.yqid = yqid;
    }

    public String getYqlogopath2() {
        return yqlogopath2;
    }

    public void setYqlogopath2(String yqlogopath2) {
        this.yqlogopath2 = yqlogopath2;
    }

    /**
     * Declared after its accessors; in Java, methods can use a field declared anywhere in the
     * class.
     */
    private  String yqlogopath2;

    /**
     * Returns the stored list itself, so adding to or clearing the result changes this entity.
     */
    public ArrayList<String> getYqlogopath4() {
        return yqlogopath4;
    }

    /**
     * Stores the caller's list reference, so the caller and this entity share one list.
     */
    public void setYqlogopath4(ArrayList<String> yqlogopath4) {
        this.yqlogopath4 = yqlogopath4;
    }

    private ArrayList<String> yqlogopath4;


    public String getNameid() {
        return nameid;
    }

    public void setNameid(String nameid) {
        this.nameid = nameid;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNamed() {
        return named;
    }

    public void setNamed(String named) {
        this.named = named;
    }

    public String getComid() {
        return comid;
    }

    public void setComid(String comid) {
        this.comid = comid;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getJoindate() {
        return joindate;
    }

    public void setJoindate(String joindate) {
        this.joindate = joindate;
    }

    public String getAptitudes() {
        return aptitudes;
    }

    public void setAptitudes(String aptitudes) {
        this.aptitudes = aptitudes;
    }

    public String getServi() {
        return servi;
    }

    public void setServi(String servi) {
        this.servi = servi;
    }

    public String getTops() {
        return tops;
    }

    public void setTops(String tops) {
        this.tops = tops;
    }

    public String getAreas() {
        return areas;
    }

    public void setAreas(String areas) {
        this.areas = areas;
    }

    public String getTender() {
        return tender;
    }

    public void setTender(String tender) {
        this.tender = tender;
    }

    public String getAreacode() {
        return areacode;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getBcname() {
        return bcname;
    }

    public void setBcname(String bcname) {
        this.bcname = bcname;
    }

    /**
     * Returns the array itself, not a copy.
     */
    public String[] getLabel() {
        return label;
    }

    /**
     * Stores the given array reference, so later changes to its elements are visible through
     * getLabel.
     */
    public void setLabel(String[] label) {
        this.label = label;
    }

    public String[] getLable() {
        return lable;
    }

    /**
     * Affects only lable; getLabel still returns whatever setLabel stored.
     */
    public void setLable(String[] lable) {
        this.lable = lable;
    }
}
