/*
 * Holds one cloud content detail record as read by Gson, with each field bound to the JSON key
 * named in its annotation. Every value is kept as a String, including flags, times and dates such
 * as readFlag, studytime and createDate, so callers must parse them themselves. Because the class
 * is Serializable, a filled instance can be passed whole between components, for example in an
 * Android Intent extra. All fields start null except credit.
 */
package cn.com.dordaza.bifu.newsmallclass.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No constructor is declared, so Gson builds instances through the implicit no-argument
 * constructor and the field initializers run.
 */
public class CloudDetailModelBean implements Serializable{

    /**
     * Each field carries a SerializedName annotation whose string matches the field name. The one exception
     * is result, whose annotation reads "Result" with a capital R.
     */
    @SerializedName("Result")
    private String result;
    @SerializedName("msg")
    private String msg;
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("coverphoto")
    private String coverphoto;
    @SerializedName("publisher")
    private String publisher;
    @SerializedName("createDate")
    private String createDate;
    @SerializedName("readFlag")
    private String readFlag;
    @SerializedName("comid")
    private String comid;
    @SerializedName("userid")
    private String userid;
    @SerializedName("introduce")
    private String introduce;
    @SerializedName("content")
    private String content;
    @SerializedName("category")
    private String category;
    @SerializedName("author")
    private String author;
    @SerializedName("comName")
    private String comName;
    @SerializedName("studytime")
    private String studytime;
    @SerializedName("types")
    private String types;
    @SerializedName("articletype")
    private String articletype;
    @SerializedName("isshow")
    private String isshow;
    /**
     * credit starts as the empty string, so getCredit returns "" rather than null when the
     * response has no credit key.
     */
    @SerializedName("credit")
    private String credit="";
    @SerializedName("yqid")
    private String yqid;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverphoto() {
        return coverphoto;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getCreateDate() {
        return createDate;
    }

    /**
     * The flag is returned as raw text, so comparing it needs equals rather than ==.
     */
    public String getReadFlag() {
        return readFlag;
    }

    public String getComid() {
        return comid;
    }

    public String getUserid() {
        return userid;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getContent() {
        return content;
    }

    public String getCategory() {
        return category;
    }

    public String getAuthor() {
        return author;
    }

    public String getComName() {
        return comName;
    }

    /**
     * The value is text, so it must be parsed before any arithmetic; a missing key gives null.
     */
    public String getStudytime() {
        return studytime;
    }

    public String getTypes() {
        return types;
    }

    public String getArticletype() {
        return articletype;
    }

    public String getIsshow() {
        return isshow;
    }

    /**
     * Returns "" until a response or setCredit supplies a value.
     */
    public String getCredit() {
        return credit;
    }

    public String getYqid() {
        return yqid;
    }

    /**
     * The setters only change this object; Gson fills the fields directly by reflection and does
     * not call them.
     */
    public void setResult(String result) {
        this.result = result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCoverphoto(String coverphoto) {
        this.coverphoto = coverphoto;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }

    public void setComid(String comid) {
        this.comid = comid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public void setStudytime(String studytime) {
        this.studytime = studytime;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public void setArticletype(String articletype) {
        this.articletype = articletype;
    }

    public void setIsshow(String isshow) {
        this.isshow = isshow;
    }

    /**
     * Passing null here replaces the empty-string default, after which getCredit returns null.
     */
    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setYqid(String yqid) {
        this.yqid = yqid;
    }
}
