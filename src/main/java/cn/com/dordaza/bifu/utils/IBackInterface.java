/*
 * Declares one callback through which an implementer is handed a Fragment.
 */
package cn.com.dordaza.bifu.utils;

import androidx.fragment.app.Fragment;

public interface IBackInterface {
    void setSelectedFragment(Fragment selectedFragment);
}
