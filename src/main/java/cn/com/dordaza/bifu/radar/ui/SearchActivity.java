package cn.com.dordaza.bifu.radar.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.Nullable;

import cn.com.dordaza.bifu.R;

/**
 * Search of the business circle: opened with the current search ("text"), it hands the words typed
 * back to ShangJiQuanActivity as "search" (RESULT_OK). Back leaves without a result.
 */
public class SearchActivity extends RadarActivity {
    EditText searchEdit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sjq_search);
        searchEdit = findViewById(R.id.search_edit);
        CharSequence text = getIntent().getCharSequenceExtra("text");
        if (!TextUtils.isEmpty(text)) {
            searchEdit.setText(text);
            searchEdit.setSelection(text.length());
        }
        findViewById(R.id.back).setOnClickListener(v -> finishAfterTransition());
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    private void search() {
        String words = searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(words)) {
            showToast2("请输入内容");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("search", words));
        finishAfterTransition();
    }
}
