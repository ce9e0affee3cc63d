package cn.com.dordaza.bifu.bean;

import java.io.Serializable;

/**
 * One park notice as the notice list returns it. Serializable, because the park home passes the
 * whole list to the notice screen in its intent.
 */
public class GardenNoticeEntity implements Serializable {

    private String id;
    private String title;
    private String createDate;
    private String readFlag;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getReadFlag() {
        return readFlag;
    }
}
