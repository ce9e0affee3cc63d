package cn.com.dordaza.bifu.bean;

/**
 * Envelope of the radar-style feeds ({"code":..,"msg":..}); a publication delete answers code 415.
 */
public class BaseBigData {
    private int code;

    public int getCode() {
        return code;
    }
}
