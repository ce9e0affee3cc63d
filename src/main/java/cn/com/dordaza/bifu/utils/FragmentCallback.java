/*
 * Callback through which one component hands a Fragment to another.
 */
package cn.com.dordaza.bifu.utils;

import androidx.fragment.app.Fragment;

public interface FragmentCallback {

    public void onFragment(Fragment fragment);
}
