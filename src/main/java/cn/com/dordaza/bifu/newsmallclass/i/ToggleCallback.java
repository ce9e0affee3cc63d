/*
 * Callback passing a checked flag first, then the int position.
 */
package cn.com.dordaza.bifu.newsmallclass.i;

public interface ToggleCallback {
    void onToggle(boolean isChecked, int position);
}
