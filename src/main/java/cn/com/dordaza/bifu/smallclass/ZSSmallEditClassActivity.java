package cn.com.dordaza.bifu.smallclass;

import android.os.Bundle;
import android.widget.TextView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.activities.BaseActivity;

/**
 * Opened by CloudZSReadEditActivity once a reading is saved, with the saved reading's "id": the
 * reading's content page. Its editing tools (voice, picture and text parts, adapter
 * SmallEditClassAdapter) have no endpoint on the app's server, so it shows the saved reading's id
 * and closes.
 */
public class ZSSmallEditClassActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zs_small_edit_class);
        ((TextView) findViewById(R.id.middle_title_tv)).setText("发布成功");
        ((TextView) findViewById(R.id.tv_read_id)).setText(getIntent().getStringExtra("id"));
        findViewById(R.id.left_ll).setOnClickListener(v -> finishWithoutAnimation());
    }
}
