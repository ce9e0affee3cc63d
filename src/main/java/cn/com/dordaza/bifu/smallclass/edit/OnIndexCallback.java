/*
 * A callback carrying one int index; MediaTypePopup reports the chosen button through it.
 */
package cn.com.dordaza.bifu.smallclass.edit;

public interface OnIndexCallback {

    void onIndex(int index);

}
