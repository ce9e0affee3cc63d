/*
 * Single-method callback receiving one int position; a lambda can implement it.
 */
package cn.com.dordaza.bifu.newsmallclass.i;

public interface PositionCallback {
    void onPosition(int position);
}
