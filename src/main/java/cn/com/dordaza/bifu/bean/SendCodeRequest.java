package cn.com.dordaza.bifu.bean;

/**
 * Request bean of the SMS code calls.
 */
public class SendCodeRequest extends BaseRequest {
    private String phoneNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
