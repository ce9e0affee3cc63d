package cn.com.dordaza.bifu.smallclass;

import android.os.Bundle;
import android.widget.TextView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.activities.BaseActivity;

/**
 * One park reading, from what its list passes: read_title, read_publisher, read_time, read_click,
 * read_lable and read_summary.
 */
public class ZSSmallEditDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zs_small_edit_detail);
        ((TextView) findViewById(R.id.middle_title_tv)).setText(getIntent().getStringExtra("read_title"));
        findViewById(R.id.left_ll).setOnClickListener(v -> finishWithoutAnimation());
        ((TextView) findViewById(R.id.tv_publisher)).setText(getIntent().getStringExtra("read_publisher"));
        ((TextView) findViewById(R.id.tv_time)).setText(getIntent().getStringExtra("read_time"));
        ((TextView) findViewById(R.id.tv_click)).setText(getIntent().getStringExtra("read_click"));
        ((TextView) findViewById(R.id.tv_lable)).setText(getIntent().getStringExtra("read_lable"));
        ((TextView) findViewById(R.id.tv_summary)).setText(getIntent().getStringExtra("read_summary"));
    }
}
