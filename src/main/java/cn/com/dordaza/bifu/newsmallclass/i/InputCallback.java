/*
 * Single-method callback handing one String to its implementer; a lambda can implement it.
 */
package cn.com.dordaza.bifu.newsmallclass.i;

public interface InputCallback {
    void onInput(String input);
}
