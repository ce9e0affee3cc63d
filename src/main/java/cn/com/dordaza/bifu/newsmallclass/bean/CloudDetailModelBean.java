package cn.com.dordaza.bifu.newsmallclass.bean;

import e.k.b.z.c_2;

import java.io.Serializable;

/**
 * Every field is a String, including flags such as readFlag and isshow. Callers compare text and
 * do not parse numbers from them.
 */
public class CloudDetailModelBean implements Serializable{

    /**
     * Each field carries a c_2 annotation whose string matches the field name. The one exception
     * is result, whose annotation reads "Result" with a capital R.
     */
    @c_2("Result")
    private String result;
    @c_2("msg")
    private String msg;
    @c_2("id")
    private String id;
    @c_2("title")
    private String title;
    @c_2("coverphoto")
    private String coverphoto;
    @c_2("publisher")
    private String publisher;
    @c_2("createDate")
    private String createDate;
    @c_2("readFlag")
    private String readFlag;
    @c_2("comid")
    private String comid;
    @c_2("userid")
    private String userid;
    @c_2("introduce")
    private String introduce;
    @c_2("content")
    private String content;
    @c_2("category")
    private String category;
    @c_2("author")
    private String author;
    @c_2("comName")
    private String comName;
    @c_2("studytime")
    private String studytime;
    @c_2("types")
    private String types;
    @c_2("articletype")
    private String articletype;
    @c_2("isshow")
    private String isshow;
    /**
     * credit starts as an empty string, so getCredit returns "" and not null until a value, null
     * included, is set.
     */
    @c_2("credit")
    private String credit="";
    @c_2("yqid")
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

    public String getCredit() {
        return credit;
    }

    public String getYqid() {
        return yqid;
    }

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
     * Passing null here removes the empty-string default that credit starts with.
     */
    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setYqid(String yqid) {
        this.yqid = yqid;
    }
}
