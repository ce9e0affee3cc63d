/*
 * Holds a String id and an int isGuanzhu; the constructor sets both at once, and both stay
 * changeable through plain setters.
 */
package cn.com.dordaza.bifu.smallclass.bean;

/*是否关注对象*/
public class CollectInfo {
    private String id;
    private int isGuanzhu;

    public CollectInfo(String id, int isGuanzhu) {
        this.id = id;
        this.isGuanzhu = isGuanzhu;
    }

    public String getId() {
        return id;

    }

    public int getIsGuanzhu() {
        return isGuanzhu;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsGuanzhu(int isGuanzhu) {
        this.isGuanzhu = isGuanzhu;
    }
}
