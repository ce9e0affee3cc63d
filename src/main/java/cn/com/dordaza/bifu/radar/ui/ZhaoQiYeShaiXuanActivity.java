package cn.com.dordaza.bifu.radar.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.activities.BaseActivity;
import cn.com.dordaza.bifu.radar.util.RadarConfig;

/**
 * The enterprise search's "more" filters. Confirming returns RESULT_OK with all eight keys
 * type1..type8 (type2 the qualification label, type4 the enterprise type code, "-1" for any; type5
 * "有招聘信息"; type6 "有联系方式", "有专利" or "有商标"; "" where nothing is chosen). The choices stay
 * in RadarConfig's filter indices until the search screen closes.
 */
public class ZhaoQiYeShaiXuanActivity extends BaseActivity {

    private static final String[] LABELS = {"", "高新技术企业", "专精特新", "科技型中小企业"};
    private static final String[] TYPES = {"-1", "0", "1"};
    private static final String[] JOBS = {"", "有招聘信息"};
    private static final String[] CONTACTS = {"", "有联系方式", "有专利", "有商标"};

    RadioGroup labelGroup, typeGroup, jobGroup, contactGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhaoqiye_shaixuan);
        ((TextView) findViewById(R.id.middle_title_tv)).setText("更多筛选");
        findViewById(R.id.left_ll).setOnClickListener(v -> finishWithoutAnimation());
        labelGroup = findViewById(R.id.group_label);
        typeGroup = findViewById(R.id.group_type);
        jobGroup = findViewById(R.id.group_job);
        contactGroup = findViewById(R.id.group_contact);
        check(labelGroup, RadarConfig.firstFilterIndex);
        check(typeGroup, RadarConfig.secondFilterIndex);
        check(jobGroup, RadarConfig.thirdFilterIndex);
        check(contactGroup, RadarConfig.fourthFilterIndex);
        findViewById(R.id.btn_reset).setOnClickListener(v -> {
            check(labelGroup, 0);
            check(typeGroup, 0);
            check(jobGroup, 0);
            check(contactGroup, 0);
        });
        findViewById(R.id.btn_confirm).setOnClickListener(v -> confirm());
    }

    private static void check(RadioGroup group, int index) {
        ((RadioButton) group.getChildAt(index)).setChecked(true);
    }

    private static int checkedIndex(RadioGroup group) {
        return Math.max(0, group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId())));
    }

    private void confirm() {
        RadarConfig.firstFilterIndex = checkedIndex(labelGroup);
        RadarConfig.secondFilterIndex = checkedIndex(typeGroup);
        RadarConfig.thirdFilterIndex = checkedIndex(jobGroup);
        RadarConfig.fourthFilterIndex = checkedIndex(contactGroup);
        Intent data = new Intent();
        data.putExtra("type1", "");
        data.putExtra("type2", LABELS[RadarConfig.firstFilterIndex]);
        data.putExtra("type3", "");
        data.putExtra("type4", TYPES[RadarConfig.secondFilterIndex]);
        data.putExtra("type5", JOBS[RadarConfig.thirdFilterIndex]);
        data.putExtra("type6", CONTACTS[RadarConfig.fourthFilterIndex]);
        data.putExtra("type7", "");
        data.putExtra("type8", "");
        setResult(RESULT_OK, data);
        finish();
    }
}
