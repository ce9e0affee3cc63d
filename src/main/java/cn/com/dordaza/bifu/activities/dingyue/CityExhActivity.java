package cn.com.dordaza.bifu.activities.dingyue;

import android.os.Bundle;

import cn.com.dordaza.bifu.activities.DetailWebView;
import cn.com.dordaza.bifu.utils.ApiConstants;

/**
 * The exhibition tab's exhibitions-by-city page (huizhanCity.html) in the web screen.
 */
public class CityExhActivity extends DetailWebView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String page = "huizhanCity.html";
        getIntent().putExtra("url", ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX + page
                + "?userid=" + ApiConstants.CLIENT_KEY);
        super.onCreate(savedInstanceState);
    }
}
