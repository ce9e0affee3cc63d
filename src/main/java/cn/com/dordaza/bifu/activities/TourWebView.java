package cn.com.dordaza.bifu.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.com.dordaza.bifu.R;

/**
 * Shows a page of the server, such as the service agreement, with an optional title bar.
 * Extras: "url", "title", "hasTitle".
 */
public class TourWebView extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        View titleBar = findViewById(R.id.title_bar);
        titleBar.setVisibility(getIntent().getBooleanExtra("hasTitle", false) ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
