/*
 * Holds one voice talk entry's name, size, duration and playback state as a plain mutable object.
 */
package cn.com.dordaza.bifu.newsmallclass.bean;

/**
 * state starts at NORMAL, so getState returns null only after setState(null). size and mimues
 * start at 0.
 */
public class EntryTalkBean {
    /** 名字 */
    private String name ;
    /** 状态 */
    private TalkStateEnum state=TalkStateEnum.NORMAL;
    /** 大小 */
    private int size ;
    /** 时间 */
    private int mimues ;

    public int getMimues() {
        return mimues;
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return size;
    }

    public TalkStateEnum getState() {
        return state;
    }

    public void setMimues(int mimues) {
        this.mimues = mimues;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setState(TalkStateEnum state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // Prints all four fields, with the state shown by its enum constant name.
        return "EntryTalkBean{" +
                "name='" + name + '\'' +
                ", state=" + state +
                ", size=" + size +
                ", mimues=" + mimues +
                '}';
    }
}
