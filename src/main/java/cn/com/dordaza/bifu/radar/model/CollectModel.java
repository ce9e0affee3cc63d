package cn.com.dordaza.bifu.radar.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of a collect/delete request: "Result" is "1" when the server did it.
 */
public class CollectModel {

    @SerializedName("Result")
    private String result;

    public String getResult() {
        return result;
    }
}
