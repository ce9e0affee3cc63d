/*
 * Holds one small class content item: its id, sort position, type code, url, file name and size,
 * duration, read flag and a playback flag. The playback flag is exposed through isPlayMP3 and
 * setPlayMP3, so JavaBeans introspection sees a property named playMP3 while the field itself is
 * named isPlayMP3. Because the class is Serializable, instances can be passed whole between
 * components.
 */
package cn.com.dordaza.bifu.smallclass.bean;

import java.io.Serializable;

public class SmallClassBean implements Serializable{

    private int id;
    private int sort;
    private int type;
    private String url;
    private String filename;
    private String filesize;
    /**
     * totaltime, isread, sort and type default to 0, and isPlayMP3 defaults to false, until they
     * are set.
     */
    private int totaltime;
    private int isread;
    private boolean isPlayMP3;

    public String getFilename() {
        return filename;
    }

    public String getFilesize() {
        return filesize;
    }

    public int getId() {
        return id;
    }

    public int getIsread() {
        return isread;
    }

    public int getSort() {
        return sort;
    }

    public int getTotaltime() {
        return totaltime;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPlayMP3() {
        return isPlayMP3;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }

    public void setPlayMP3(boolean playMP3) {
        isPlayMP3 = playMP3;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTotaltime(int totaltime) {
        this.totaltime = totaltime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Lists all nine fields, quoting only the three String ones.
        return "SmallClassBean{" +
                "id=" + id +
                ", sort=" + sort +
                ", type=" + type +
                ", url='" + url + '\'' +
                ", filename='" + filename + '\'' +
                ", filesize='" + filesize + '\'' +
                ", totaltime=" + totaltime +
                ", isread=" + isread +
                ", isPlayMP3=" + isPlayMP3 +
                '}';
    }
}
