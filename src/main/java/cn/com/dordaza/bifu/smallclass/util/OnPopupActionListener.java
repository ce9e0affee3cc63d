/*
 * A no-argument callback that TakePhotoPopup invokes when its pictures button is clicked.
 */
package cn.com.dordaza.bifu.smallclass.util;

public interface OnPopupActionListener {

    void onAction();

}
