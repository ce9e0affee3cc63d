package cn.com.dordaza.bifu.bean;

/**
 * Envelope of the server's replies: "Result" is "1" on success, msg says why not.
 */
public class BaseEntity {
    private String Result;
    private String code;
    private String msg;

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
