package cn.com.dordaza.bifu.newsmallclass.bean;

/**
 * One operation button of a micro-class row: 1 编辑, 2 删除, 3 下架, 4 分享, 5 发布.
 */
public class SmallClassOperationBean {
    private int id;
    private String title;

    public SmallClassOperationBean(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
