package cn.com.dordaza.bifu.activities.dingyue;

import android.os.Bundle;

import cn.com.dordaza.bifu.activities.DetailWebView;
import cn.com.dordaza.bifu.utils.ApiConstants;

/**
 * The venture tab's hot investments page (chuangtouTz.html) in the web screen.
 */
public class TouZiHotActivity extends DetailWebView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String page = "chuangtouTz.html";
        getIntent().putExtra("url", ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX + page
                + "?userid=" + ApiConstants.CLIENT_KEY);
        super.onCreate(savedInstanceState);
    }
}
