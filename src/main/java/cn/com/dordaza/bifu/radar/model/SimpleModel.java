package cn.com.dordaza.bifu.radar.model;

import java.io.Serializable;

/**
 * How many entries an enterprise has of one detail type (0 knowledge, 1 bids, 2 jobs, 3 articles).
 */
public class SimpleModel implements Serializable {
    private int type;
    private int size;

    public SimpleModel(int type, int size) {
        this.type = type;
        this.size = size;
    }

    public int getType() {
        return type;
    }

    public int getSize() {
        return size;
    }
}
