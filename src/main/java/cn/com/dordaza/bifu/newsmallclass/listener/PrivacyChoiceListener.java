package cn.com.dordaza.bifu.newsmallclass.listener;

/**
 * The visibility chosen in the permission popup: "公开" (public) or "加密" (private).
 */
public interface PrivacyChoiceListener {
    void onChoose(String choice);
}
