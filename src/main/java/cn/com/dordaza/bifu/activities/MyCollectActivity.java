package cn.com.dordaza.bifu.activities;

import android.os.Bundle;

import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppUtils;

/**
 * The user's favourites: the myCollection page of the site, shown in the web screen.
 */
public class MyCollectActivity extends DetailWebView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX
                + "myCollection.html?userid=" + AppUtils.getUserInfo(this).getUserid());
        super.onCreate(savedInstanceState);
    }
}
