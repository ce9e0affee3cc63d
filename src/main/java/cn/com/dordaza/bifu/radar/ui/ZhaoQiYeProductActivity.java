package cn.com.dordaza.bifu.radar.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.activities.BaseActivity;
import cn.com.dordaza.bifu.adapter2.ZqyDetailAdapter;
import cn.com.dordaza.bifu.radar.model.ZQYDetailListModel;

import java.util.ArrayList;

/**
 * All entries of one part of an enterprise's detail. Extras: "data" (the ZQYDetailListModel of the
 * part, may be absent) and "pos" (its type: 0 knowledge, 1 bids, 2 jobs, 3 articles).
 */
public class ZhaoQiYeProductActivity extends BaseActivity {

    private static final String[] TITLES = {"知识产权", "中标项目", "招聘", "涉企文章"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhaoqiye_product);
        int pos = getIntent().getIntExtra("pos", 0);
        ZQYDetailListModel model = (ZQYDetailListModel) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.middle_title_tv)).setText(pos >= 0 && pos < TITLES.length ? TITLES[pos] : "");
        findViewById(R.id.left_ll).setOnClickListener(v -> finishWithoutAnimation());

        RecyclerView recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ZqyDetailAdapter(this,
                model != null && model.getData() != null ? model.getData() : new ArrayList<>(), pos));
    }
}
