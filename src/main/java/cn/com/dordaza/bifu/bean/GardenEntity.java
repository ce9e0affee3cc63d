/*
 * Plain holder for one flat record. It keeps Result and msg texts alongside many descriptive text
 * fields, such as names, address, phone, logo paths, policy, industry, content and dates, plus two
 * string arrays. It has no annotations and no parsing helper, so values get in only through its
 * setters or by reflection, and a reflective mapper would bind each value by the Java field name
 * as written, case included. Every scalar is a String and nothing is checked, trimmed or
 * converted, so an unset field stays null.
 */
package cn.com.dordaza.bifu.bean;

public class GardenEntity {

    /**
     * Capitalised unlike the other fields, so a mapper keyed on field names looks for "Result",
     * not "result".
     */
    private String Result;
    private String msg;
    private String id;
    private String yqid;
    private String yqname;
    private String name;
    private String shortname;
    private String address;
    private String company;
    /**
     * Held as text like every scalar here. A caller that wants a number must parse it and handle
     * null or non-numeric text; the same applies to yqcomnums and integral.
     */
    private String numbers;
    private String yqtype;
    private String yqphone;
    private String yqcomnums;
    private String areacode;
    private String explains;
    private String filepath;
    /**
     * Three separate logo path fields rather than a list. Each is read and set on its own, so
     * supporting another path means adding a new field with its own getter and setter.
     */
    private String yqlogopath1;
    private String yqlogopath2;
    private String yqlogopath3;
    private String integral;
    private String policy;
    private String hotline;
    private String industry;
    private String content;
    private String flag;
    private String yqcontent;

    /**
     * enable is text, so any check on it is a string comparison done by the caller.
     */
    private String enable;
    /**
     * Dates such as endate and joindate stay unparsed text, in whatever format the source
     * supplied.
     */
    private String endate;
    private String bcname;
    private String joindate;
    private String introduction;
    private String inviter;
    private String invite;
    private String photos;
    /**
     * The only array fields in the class. An unset array stays null rather than empty, so callers
     * check for null before reading its length.
     */
    private String[] lable;
    private String[] aptitudes;

    public String getResult() {
        return Result;
    }

    public String getMsg() {
        return msg;
    }

    public String getId() {
        return id;
    }

    public String getYqid() {
        return yqid;
    }

    public String getYqname() {
        return yqname;
    }

    public String getName() {
        return name;
    }

    public String getShortname() {
        return shortname;
    }

    public String getAddress() {
        return address;
    }

    public String getCompany() {
        return company;
    }

    public String getNumbers() {
        return numbers;
    }

    public String getYqtype() {
        return yqtype;
    }

    public String getYqphone() {
        return yqphone;
    }

    public String getYqcomnums() {
        return yqcomnums;
    }

    public String getAreacode() {
        return areacode;
    }

    public String getExplains() {
        return explains;
    }

    public String getFilepath() {
        return filepath;
    }

    public String getYqlogopath1() {
        return yqlogopath1;
    }

    public String getYqlogopath2() {
        return yqlogopath2;
    }

    public String getYqlogopath3() {
        return yqlogopath3;
    }

    public String getIntegral() {
        return integral;
    }

    public String getPolicy() {
        return policy;
    }

    public String getHotline() {
        return hotline;
    }

    public String getIndustry() {
        return industry;
    }

    public String getContent() {
        return content;
    }

    public String getFlag() {
        return flag;
    }

    public String getYqcontent() {
        return yqcontent;
    }

    public String getEnable() {
        return enable;
    }

    public String getEndate() {
        return endate;
    }

    public String getBcname() {
        return bcname;
    }

    public String getJoindate() {
        return joindate;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getInviter() {
        return inviter;
    }

    public String getInvite() {
        return invite;
    }

    public String getPhotos() {
        return photos;
    }

    /**
     * Returns the stored array itself, so writing into it changes this entity's labels;
     * getAptitudes behaves the same way.
     */
    public String[] getLable() {
        return lable;
    }

    public String[] getAptitudes() {
        return aptitudes;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setYqid(String yqid) {
        this.yqid = yqid;
    }

    public void setYqname(String yqname) {
        this.yqname = yqname;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public void setYqtype(String yqtype) {
        this.yqtype = yqtype;
    }

    public void setYqphone(String yqphone) {
        this.yqphone = yqphone;
    }

    public void setYqcomnums(String yqcomnums) {
        this.yqcomnums = yqcomnums;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public void setExplains(String explains) {
        this.explains = explains;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public void setYqlogopath1(String yqlogopath1) {
        this.yqlogopath1 = yqlogopath1;
    }

    public void setYqlogopath2(String yqlogopath2) {
        this.yqlogopath2 = yqlogopath2;
    }

    public void setYqlogopath3(String yqlogopath3) {
        this.yqlogopath3 = yqlogopath3;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public void setHotline(String hotline) {
        this.hotline = hotline;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setYqcontent(String yqcontent) {
        this.yqcontent = yqcontent;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public void setEndate(String endate) {
        this.endate = endate;
    }

    public void setBcname(String bcname) {
        this.bcname = bcname;
    }

    public void setJoindate(String joindate) {
        this.joindate = joindate;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setInviter(String inviter) {
        this.inviter = inviter;
    }

    public void setInvite(String invite) {
        this.invite = invite;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    /**
     * Stores the caller's array without copying, so later changes to that array show through
     * getLable.
     */
    public void setLable(String[] lable) {
        this.lable = lable;
    }

    public void setAptitudes(String[] aptitudes) {
        this.aptitudes = aptitudes;
    }
}
