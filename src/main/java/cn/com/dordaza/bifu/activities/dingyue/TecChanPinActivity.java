package cn.com.dordaza.bifu.activities.dingyue;

import android.os.Bundle;

import cn.com.dordaza.bifu.activities.DetailWebView;
import cn.com.dordaza.bifu.utils.ApiConstants;

/**
 * A subscription page of the technology, venture and exhibition tabs in the web screen. Extra
 * "type": "1" venture subscription, "2" exhibition subscription, "3" technology products, "4"
 * technology news.
 */
public class TecChanPinActivity extends DetailWebView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String type = getIntent().getStringExtra("type");
        String page = "1".equals(type) ? "chuangtouDingyue.html"
                : "2".equals(type) ? "huizhanDingyue.html"
                : "3".equals(type) ? "kjchanpinDingyue.html" : "kjzixunDingyue.html";
        getIntent().putExtra("url", ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX + page
                + "?userid=" + ApiConstants.CLIENT_KEY);
        super.onCreate(savedInstanceState);
    }
}
