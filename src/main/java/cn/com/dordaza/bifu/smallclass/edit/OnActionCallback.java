/*
 * Declares one no-argument method, onAction, through which implementers are notified.
 */
package cn.com.dordaza.bifu.smallclass.edit;

public interface OnActionCallback {

    void onAction();

}
