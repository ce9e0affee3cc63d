/*
 * Single-method callback with no arguments, so a lambda can implement it.
 */
package cn.com.dordaza.bifu.newsmallclass.i;

public interface CompleteCallback {
    void onComplete();
}
