package cn.com.dordaza.bifu.activities.dingyue;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.activities.BaseActivity;
import cn.com.dordaza.bifu.utils.ListUtils;

/**
 * Picks a city for a business feed. Extra "city": the area now used (shown at the top);
 * selectedCity: that city without "市", checked in the list. A tap returns result 100 with the
 * chosen city in "callBackParameter".
 */
public class CityChooseActivity extends BaseActivity {

    public static String selectedCity = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_choose);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        String city = getIntent().getStringExtra("city");
        ((TextView) findViewById(R.id.tv_current)).setText(TextUtils.isEmpty(city) ? "暂无定位" : city);
        List<String> cities = new ArrayList<>();
        for (int i = 0; ; i++) {
            String[] sub = ListUtils.getInstance().getCities(i);
            if (sub.length == 0) {
                break;
            }
            for (String c : sub) {
                cities.add(c);
            }
        }
        ListView list = findViewById(R.id.lv_city);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, cities));
        int at = cities.indexOf(selectedCity);
        if (at >= 0) {
            list.setItemChecked(at, true);
            list.setSelection(at);
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            selectedCity = cities.get(position);
            setResult(100, new Intent().putExtra("callBackParameter", selectedCity));
            finish();
        });
    }
}
