/*
 * Holds a name, a TalkStateEnum state and two ints, size and mimues, each behind a plain getter
 * and setter; toString prints all four.
 */
package cn.com.dordaza.bifu.smallclass.bean;

public class EntryTalkBean {

    private String name;

    /**
     * Starts at NORMAL, so a new bean has a state before setState is ever called.
     */
    private TalkStateEnum state = TalkStateEnum.NORMAL;

    private int size;

    private int mimues;

    public String getName() {
        return name;
    }

    public TalkStateEnum getState() {
        return state;
    }

    public int getSize() {
        return size;
    }

    public int getMimues() {
        return mimues;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(TalkStateEnum state) {
        this.state = state;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setMimues(int mimues) {
        this.mimues = mimues;
    }

    @Override
    public String toString() {
        return "EntryTalkBean{" +
                "name='" + name + '\'' +
                ", state=" + state +
                ", size=" + size +
                ", mimues=" + mimues +
                '}';
    }
}
