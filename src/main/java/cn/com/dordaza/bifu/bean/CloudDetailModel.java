/*
 * Holds one detail record with text fields such as title, content, author, introduce, credit and
 * studytime, plus the Result and msg fields. Every field carries a @SerializedName naming its JSON
 * key. The static factory uses Gson to turn a JSON array into a list of these records. Accessors
 * only read and write fields, so unset keys stay null.
 */
package cn.com.dordaza.bifu.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CloudDetailModel {

    /**
     * Each annotation repeats the field's own name, so it does not change the mapping today. It
     * does pin the JSON key, so a later field rename does not silently break parsing.
     */
    @SerializedName("content")
    private String content;
    @SerializedName("readFlag")
    private String readFlag;
    @SerializedName("coverphoto")
    private String coverphoto;
    @SerializedName("studytime")
    private String studytime;
    @SerializedName("yqid")
    private String yqid;
    @SerializedName("title")
    private String title;
    @SerializedName("types")
    private String types;
    @SerializedName("comid")
    private String comid;
    @SerializedName("id")
    private String id;
    @SerializedName("createDate")
    private String createDate;
    @SerializedName("credit")
    private String credit;
    @SerializedName("publisher")
    private String publisher;
    /**
     * The capitalized field matches the JSON key Result; the annotation states the key explicitly
     * even though the field name alone would already match.
     */
    @SerializedName("Result")
    private String Result;
    @SerializedName("category")
    private String category;
    @SerializedName("articletype")
    private String articletype;
    @SerializedName("userid")
    private String userid;
    @SerializedName("msg")
    private String msg;

    @SerializedName("author")//作者
    private String author;



    @SerializedName("introduce")//简介
    private String introduce;

    /**
     * Builds a new Gson on each call and parses str as a top-level JSON array. The anonymous
     * TypeToken subclass keeps the element type ArrayList<CloudDetailModel> available at runtime
     * despite erasure, so elements become CloudDetailModel instead of generic maps. A null str
     * yields null. Text that is not a JSON array of objects makes Gson throw JsonSyntaxException,
     * so a caller holding a single object must parse it differently.
     */
    public static List<CloudDetailModel> arrayCloudDetailModelFromData(String str) {

        Type listType = new TypeToken<ArrayList<CloudDetailModel>>() {
        }.getType();

        // The result is an ArrayList, so callers may add or remove entries.
        return new Gson().fromJson(str, listType);
    }

    public String getContent() {
        return content;
    }

    public String getReadFlag() {
        return readFlag;
    }

    public String getCoverphoto() {
        return coverphoto;
    }

    public String getStudytime() {
        return studytime;
    }

    public String getYqid() {
        return yqid;
    }

    public String getTitle() {
        return title;
    }

    public String getTypes() {
        return types;
    }

    public String getComid() {
        return comid;
    }

    public String getId() {
        return id;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCredit() {
        return credit;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getResult() {
        return Result;
    }

    public String getCategory() {
        return category;
    }

    public String getArticletype() {
        return articletype;
    }

    public String getUserid() {
        return userid;
    }

    public String getMsg() {
        return msg;
    }

    public String getAuthor() {
        return author;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }

    public void setCoverphoto(String coverphoto) {
        this.coverphoto = coverphoto;
    }

    public void setStudytime(String studytime) {
        this.studytime = studytime;
    }

    public void setYqid(String yqid) {
        this.yqid = yqid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public void setComid(String comid) {
        this.comid = comid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setArticletype(String articletype) {
        this.articletype = articletype;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
}
