/*
 * Holds the isCollected and msg strings that Gson binds from same-named JSON keys; the static
 * helper turns a JSON array into a list of these objects.
 */
package cn.com.dordaza.bifu.radar.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CollectModel2 {

    @SerializedName("isCollected")
    private String isCollected;
    @SerializedName("msg")
    private String msg;

    public static List<CollectModel2> arrayClollectModel2FromData(String str) {

        // The anonymous TypeToken subclass keeps the ArrayList element type at runtime, so Gson
        // builds CollectModel2 objects rather than plain maps.
        Type listType = new TypeToken<ArrayList<CollectModel2>>() {
        }.getType();
        return new Gson().fromJson(str, listType);
    }

    public String getIsCollected() {
        return isCollected;
    }

    public String getMsg() {
        return msg;
    }

    public void setIsCollected(String isCollected) {
        this.isCollected = isCollected;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
