package cn.com.dordaza.bifu.bean;

/**
 * Reply of the SMS code and code-login calls: the code sent to the phone, or the user it logged in.
 */
public class VerifyCodeEntity extends BaseEntity {
    private String userid;
    private String phone;
    private String url;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
