/*
 * Carries Result and msg plus three text values, SjldbuslinkNum, comintegral and userintegral. A
 * static Gson factory parses a JSON array of such replies. Fields read null when their key is
 * missing.
 */
package cn.com.dordaza.bifu.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CommonModel {

    @SerializedName("Result")
    private String Result;
    @SerializedName("SjldbuslinkNum")
    private String SjldbuslinkNum;
    /**
     * comintegral and userintegral are strings, so adding or comparing them needs parsing first.
     */
    @SerializedName("comintegral")
    private String comintegral;
    @SerializedName("userintegral")
    private String userintegral;
    @SerializedName("msg")
    private String msg;

    /**
     * Parses str as a JSON array using a TypeToken for ArrayList<CommonModel>. A null input gives
     * null, and a top-level object makes Gson throw JsonSyntaxException.
     */
    public static List<CommonModel> arrayCommonModelFromData(String str) {

        Type listType = new TypeToken<ArrayList<CommonModel>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public String getResult() {
        return Result;
    }

    public String getSjldbuslinkNum() {
        return SjldbuslinkNum;
    }

    public String getComintegral() {
        return comintegral;
    }

    public String getUserintegral() {
        return userintegral;
    }

    public String getMsg() {
        return msg;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public void setSjldbuslinkNum(String SjldbuslinkNum) {
        this.SjldbuslinkNum = SjldbuslinkNum;
    }

    public void setComintegral(String comintegral) {
        this.comintegral = comintegral;
    }

    public void setUserintegral(String userintegral) {
        this.userintegral = userintegral;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
