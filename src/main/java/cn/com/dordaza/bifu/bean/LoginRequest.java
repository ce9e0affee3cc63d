package cn.com.dordaza.bifu.bean;

/**
 * Request bean of the logged-in calls.
 */
public class LoginRequest extends BaseRequest {
    private String phoneNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
