// Stand-in for youth5201314 banner 1.4.10 (not served by any registry here): only the members this app calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** Called with the index (0-based) of the image that was tapped. */
    void OnBannerClick(int position);
}
