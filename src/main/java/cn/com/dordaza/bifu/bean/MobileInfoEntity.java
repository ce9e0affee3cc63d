package cn.com.dordaza.bifu.bean;

/**
 * The device's identity as sent with a login.
 */
public class MobileInfoEntity {
    private String imei;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
