package cn.com.dordaza.bifu.radar.ui;

import android.os.Bundle;
import android.widget.TextView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.activities.BaseActivity;

/**
 * The enterprise search's hidden "test" entry (编辑企业); it shows its title and goes back.
 */
public class ZhaoQiYeEditActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhaoqiye_edit);
        ((TextView) findViewById(R.id.middle_title_tv)).setText("编辑企业");
        findViewById(R.id.left_ll).setOnClickListener(v -> finishWithoutAnimation());
    }
}
