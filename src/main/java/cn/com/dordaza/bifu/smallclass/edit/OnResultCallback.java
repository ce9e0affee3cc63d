/*
 * A callback reporting a success flag together with an int position.
 */
package cn.com.dordaza.bifu.smallclass.edit;

public interface OnResultCallback {

    void onResult(boolean isSuccess, int position);

}
