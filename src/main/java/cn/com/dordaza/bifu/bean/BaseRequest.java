package cn.com.dordaza.bifu.bean;

/**
 * Base of the request beans handed to ApiRequest; its fields are sent along with a JSON body.
 */
public class BaseRequest {
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
