package cn.com.dordaza.bifu.radar.model;

/**
 * One tile of a picture grid on a publishing form: the picture's local path, and its state (1: a
 * chosen picture that can be removed; 0: the trailing "add a picture" tile).
 */
public class ImgData {
    private String path;
    private int state;

    public ImgData(String path, int state) {
        this.path = path;
        this.state = state;
    }

    public String getPath() {
        return path;
    }

    public int getState() {
        return state;
    }
}
