package cn.com.dordaza.bifu.radar.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.radar.util.RadarConfig;
import cn.com.dordaza.bifu.utils.AppPreferences;
import cn.com.dordaza.bifu.utils.LogUtils;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Search screen for one history list, picked by the "type" extra. Each accepted query is saved to
 * that list, then opens SearchResultActivity with the query and the same type.
 */
public class SearchSingleActivity extends RadarActivity {

    RecyclerView recommendRecyclerView;
    RelativeLayout recommendLayout;
    TagFlowLayout tagLayout;
    TextView searchButton;
    NestedScrollView scrollView;
    EditText searchEdit;
    ImageView clearHistoryButton;
    String initialText = "";
    boolean expanded = false;
    List<String> historyList;
    TagAdapter historyAdapter;
    List<String> pendingList;
    int searchType = 2;

    /**
     * Fills the box with the text passed in and puts the cursor at its end. After a 200 ms delay
     * it focuses the box and shows the keyboard, once the window can take input focus.
     */
    private void focusSearchInput() {
        searchEdit = findViewById(R.id.search_edit);
        if (!TextUtils.isEmpty(initialText)) {
            searchEdit.setText(initialText);
            searchEdit.setSelection(initialText.length());
        }
        new Handler().postDelayed(new Runnable() {
            public void run() {
                searchEdit.setFocusable(true);
                searchEdit.setFocusableInTouchMode(true);
                searchEdit.requestFocus();
                ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchEdit, 1);
            }
        }, 200);
    }

    private void init() {
        recommendLayout = findViewById(R.id.tuijian_rl);
        recommendLayout.setVisibility(View.GONE);
        recommendRecyclerView = findViewById(R.id.tuijian_recyclerView);
        recommendRecyclerView.setVisibility(View.GONE);
        // getStringExtra returns null when the extra is missing. The isEmpty check in
        // focusSearchInput covers that case.
        initialText = getIntent().getStringExtra("text");
        // The default of 2 matches the field's starting value when the extra is absent.
        searchType = getIntent().getIntExtra("type", 2);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SearchSingleActivity.this.closeWithTransition();
            }
        });
        searchButton = findViewById(R.id.btn_search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
                    if (SearchSingleActivity.this.searchType == RadarConfig.searchTypePrimary) {
                        AppPreferences.savePrimaryHistory(SearchSingleActivity.this, searchEdit.getText().toString());
                    } else {
                        AppPreferences.saveSecondaryHistory(SearchSingleActivity.this, searchEdit.getText().toString());
                    }
                    SearchSingleActivity.this.openSearchResult();
                } else {
                    showToast2("请输入内容");
                }
            }
        });
        // Must run before the editor listener is set, because this is where searchEdit is
        // assigned.
        focusSearchInput();
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Action id 3 is EditorInfo.IME_ACTION_SEARCH. Other actions return false so the
                // default handling still runs.
                if (actionId != 3) {
                    return false;
                }
                if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
                    if (searchType == RadarConfig.searchTypePrimary) {
                        AppPreferences.savePrimaryHistory(SearchSingleActivity.this, searchEdit.getText().toString());
                    } else {
                        AppPreferences.saveSecondaryHistory(SearchSingleActivity.this, searchEdit.getText().toString());
                    }
                    openSearchResult();
                } else {
                    showToast2("请输入内容");
                }
                // Returning true consumes the search action, even when the input is empty and only
                // the toast is shown.
                return true;
            }
        });
    }

    /**
     * Runs on every onResume, so the history saved before opening a result appears on return.
     * Listeners, the adapter and the layout height are rebuilt each time.
     */
    private void loadHistory() {
        scrollView = findViewById(R.id.nestedScrollView);
        tagLayout = findViewById(R.id.id_flowlayout_mysearch);
        final ImageView moreButton = findViewById(R.id.search_more_img);
        moreButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ViewGroup.LayoutParams p;
                // Collapsed, the tag area is fixed at the heigh100 dimension and the arrow is at 0
                // degrees. Expanded, it wraps its content and the arrow turns 180 degrees.
                if (expanded) {
                    expanded = false;
                    moreButton.animate().rotation(0.0f);
                    p = tagLayout.getLayoutParams();
                    p.height = (int) getResources().getDimension(R.dimen.heigh100);
                    tagLayout.setLayoutParams(p);
                    return;
                }
                p = tagLayout.getLayoutParams();
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT.
                p.height = -2;
                tagLayout.setLayoutParams(p);
                moreButton.animate().rotation(180.0f);
                expanded = true;
            }
        });
        // historyList is set only for the primary and secondary types. Any other type leaves it
        // null or holding the previous value.
        if (searchType == RadarConfig.searchTypePrimary) {
            historyList = new ArrayList(AppPreferences.getPrimaryHistory(this));
        } else if (searchType == RadarConfig.searchTypeSecondary) {
            historyList = new ArrayList(AppPreferences.getSecondaryHistory(this));
        }
        // With fewer than 4 entries the more button is hidden and the tags wrap their content.
        // With 4 or more the area starts collapsed.
        if (historyList.size() < 4) {
            moreButton.setVisibility(View.GONE);
            ViewGroup.LayoutParams p = tagLayout.getLayoutParams();
            p.height = -2;
            tagLayout.setLayoutParams(p);
        } else {
            moreButton.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams p = tagLayout.getLayoutParams();
            p.height = (int) getResources().getDimension(R.dimen.heigh100);
            tagLayout.setLayoutParams(p);
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        tagLayout.setMaxSelectCount(1);
        // The adapter shows only non-empty entries. Tag positions therefore index this filtered
        // list, not historyList.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < historyList.size(); i++) {
            if (!TextUtils.isEmpty((String) historyList.get(i))) {
                list.add(historyList.get(i));
            }
        }

        historyAdapter = new TagAdapter<String>(list) {
            public View getView(FlowLayout flowLayout, int i, String o) {
                LinearLayout linearLayout = null;
                linearLayout = (LinearLayout) inflater.inflate(R.layout.item_bank_text, tagLayout, false);
                TextView tv_title = linearLayout.findViewById(R.id.TV_RVhorLinear_title_Id_text);
                LogUtils.logErrorTagged("TQX", ".... " + o);
                tv_title.setText(o);
                return linearLayout;
            }
        };
        tagLayout.setAdapter(historyAdapter);
        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Looks up by position in the filtered list that backs the adapter, so it matches
                // the shown tag.
                searchEdit.setText((CharSequence) list.get(position));
                if (searchType == RadarConfig.searchTypePrimary) {
                    AppPreferences.savePrimaryHistory(SearchSingleActivity.this, list.get(position));
                } else {
                    AppPreferences.saveSecondaryHistory(SearchSingleActivity.this, list.get(position));
                }
                openSearchResult();
                // Returning false leaves the tag's selection state to TagFlowLayout.
                return false;
            }
        });
        clearHistoryButton = findViewById(R.id.ic_2);
        clearHistoryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Clears both lists before notifying the adapter, which is backed by the filtered
                // list. Then the stored history is cleared and the area goes back to wrapping its
                // content.
                list.clear();
                historyList.clear();
                historyAdapter.notifyDataChanged();
                if (searchType == RadarConfig.searchTypePrimary) {
                    AppPreferences.clearPrimaryHistory(SearchSingleActivity.this);
                } else {
                    AppPreferences.clearSecondaryHistory(SearchSingleActivity.this);
                }
                ViewGroup.LayoutParams p = tagLayout.getLayoutParams();
                p.height = -2;
                tagLayout.setLayoutParams(p);
            }
        });
    }

    private void closeWithTransition() {
        View view = getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 2);
        }
        finishAfterTransition();
    }

    private void openSearchResult() {
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("key", searchEdit.getText().toString());
        intent.putExtra("type",searchType);
        startActivity(intent);
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Light status bar, content laid out behind it
        getWindow().getDecorView().setSystemUiVisibility(9216);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        setContentView(R.layout.activity_radar_search);
        init();
    }

    protected void onResume() {
        super.onResume();
        loadHistory();
    }

}
