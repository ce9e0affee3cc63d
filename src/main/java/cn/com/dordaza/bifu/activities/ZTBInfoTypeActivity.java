package cn.com.dordaza.bifu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cn.com.dordaza.bifu.R;

/**
 * Picks the tender info types for the export form: a category (招标, 中标) takes all of its types,
 * or single types are ticked. Returns "key": the chosen types joined by spaces, "不限" for none.
 * The choice is kept in the static sets while the export form is open (it clears them on close),
 * so the screen opens again with it.
 */
public class ZTBInfoTypeActivity extends BaseActivity {

    /** the types returned, in list order */
    public static List<String> selectedTypes = new ArrayList<>();
    /** the single types ticked */
    public static Set<String> selectedSubTypes = new LinkedHashSet<>();
    /** the categories ticked as a whole */
    public static Set<String> selectedCategories = new LinkedHashSet<>();

    private static final Map<String, String[]> CATEGORIES = new LinkedHashMap<>();

    static {
        CATEGORIES.put("招标", new String[]{"招标预告", "招标公告"});
        CATEGORIES.put("中标", new String[]{"中标公告"});
    }

    private final Map<String, CheckBox> categoryBoxes = new LinkedHashMap<>();
    private final Map<String, CheckBox> typeBoxes = new LinkedHashMap<>();
    private CheckBox anyBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ztb_infotype);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        LinearLayout list = findViewById(R.id.type_list);
        anyBox = addBox(list, "不限", 0);
        anyBox.setChecked(selectedCategories.isEmpty() && selectedSubTypes.isEmpty());
        anyBox.setOnClickListener(v -> {
            selectedCategories.clear();
            selectedSubTypes.clear();
            refresh();
        });
        for (Map.Entry<String, String[]> category : CATEGORIES.entrySet()) {
            CheckBox box = addBox(list, category.getKey(), 0);
            categoryBoxes.put(category.getKey(), box);
            box.setOnClickListener(v -> {
                for (String type : category.getValue()) {
                    selectedSubTypes.remove(type);
                }
                if (box.isChecked()) {
                    selectedCategories.add(category.getKey());
                } else {
                    selectedCategories.remove(category.getKey());
                }
                refresh();
            });
            for (String type : category.getValue()) {
                CheckBox typeBox = addBox(list, type, 32);
                typeBoxes.put(type, typeBox);
                typeBox.setOnClickListener(v -> {
                    if (selectedCategories.remove(category.getKey())) {
                        // unticking one type of a whole category keeps its other types
                        for (String other : category.getValue()) {
                            selectedSubTypes.add(other);
                        }
                    }
                    if (typeBox.isChecked()) {
                        selectedSubTypes.add(type);
                    } else {
                        selectedSubTypes.remove(type);
                    }
                    refresh();
                });
            }
        }
        refresh();
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            selectedTypes.clear();
            for (Map.Entry<String, String[]> category : CATEGORIES.entrySet()) {
                for (String type : category.getValue()) {
                    if (selectedCategories.contains(category.getKey()) || selectedSubTypes.contains(type)) {
                        selectedTypes.add(type);
                    }
                }
            }
            Intent data = new Intent();
            data.putExtra("key", selectedTypes.isEmpty() ? "不限" : TextUtils.join(" ", selectedTypes));
            setResult(RESULT_OK, data);
            finish();
        });
    }

    private CheckBox addBox(LinearLayout list, String text, int indentDp) {
        CheckBox box = new CheckBox(this);
        box.setText(text);
        box.setPadding(box.getPaddingLeft() + (int) (indentDp * getResources().getDisplayMetrics().density), 0, 0, 0);
        list.addView(box);
        return box;
    }

    /** ticks the boxes as the sets say */
    private void refresh() {
        for (Map.Entry<String, CheckBox> category : categoryBoxes.entrySet()) {
            boolean whole = selectedCategories.contains(category.getKey());
            category.getValue().setChecked(whole);
            for (String type : CATEGORIES.get(category.getKey())) {
                typeBoxes.get(type).setChecked(whole || selectedSubTypes.contains(type));
            }
        }
        anyBox.setChecked(selectedCategories.isEmpty() && selectedSubTypes.isEmpty());
    }
}
