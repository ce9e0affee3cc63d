package cn.com.dordaza.bifu.bean;

/**
 * Shared state of the publish-agreement dialog (ActionSheetDialog): whether the agreement is ticked.
 */
public class PrereadBean {
    private static final PrereadBean INSTANCE = new PrereadBean();
    private boolean checked;

    public static PrereadBean getInstance() {
        return INSTANCE;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
