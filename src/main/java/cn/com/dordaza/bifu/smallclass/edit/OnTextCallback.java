/*
 * A callback that delivers a single String value to its implementer.
 */
package cn.com.dordaza.bifu.smallclass.edit;

public interface OnTextCallback {

    void onText(String Text);

}
