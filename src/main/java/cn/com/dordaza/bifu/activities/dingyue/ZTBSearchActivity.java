package cn.com.dordaza.bifu.activities.dingyue;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.activities.BaseActivity;
import cn.com.dordaza.bifu.activities.DetailWebView;
import cn.com.dordaza.bifu.bean.StypeJsonModel;
import cn.com.dordaza.bifu.bean.StypeModel;
import cn.com.dordaza.bifu.bean.ZhaoTouBiaoModel;
import cn.com.dordaza.bifu.radar.util.RadarTextUtils;
import cn.com.dordaza.bifu.utils.ApiConstants;
import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Tender search: the tenders of every type whose text holds the keyword, asked of the tender feed
 * (biddingsSubscribe) as a one-keyword subscription; a row opens the tender's notice page.
 */
public class ZTBSearchActivity extends BaseActivity {

    private EditText searchEdit;
    private TextView emptyText;
    private final List<ZhaoTouBiaoModel.DataDTO> items = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ztb_search);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        searchEdit = findViewById(R.id.search_edit);
        emptyText = findViewById(R.id.tv_empty);
        RecyclerView list = findViewById(R.id.search_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ZhaoTouBiaoModel.DataDTO item = items.get(position);
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(Html.fromHtml(item.getName()));
                ZhaoTouBiaoModel.PropertiesDTO p = item.getProperties();
                ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(p == null ? ""
                        : p.getGongGaoLeiXing() + "  " + p.getDiQu() + "  " + RadarTextUtils.formatDate(p.getDate()));
                holder.itemView.setOnClickListener(v -> openNotice(item.getId()));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        list.setAdapter(adapter);
        findViewById(R.id.btn_search).setOnClickListener(v -> search());
    }

    private void search() {
        String keyword = searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入内容");
            return;
        }
        StypeModel model = new StypeModel();
        model.setKeys(keyword);
        ArrayList<StypeModel> models = new ArrayList<>();
        models.add(model);
        StypeJsonModel query = new StypeJsonModel();
        query.setStypeModel(models);
        query.setBidding_type("");
        query.setSkip("0");
        query.setLimit("20");
        query.setUser_id(TextUtils.isEmpty(ApiConstants.CLIENT_KEY) ? "1234" : ApiConstants.CLIENT_KEY);
        query.setTimestamp(RadarTextUtils.getCompactTimestamp());
        OkHttpUtils.postString()
                .url(ApiConstants.biddingsSubscribeUrl())
                .content(new Gson().toJson(query))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("请求出错！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ZhaoTouBiaoModel model = new Gson().fromJson(response, ZhaoTouBiaoModel.class);
                        items.clear();
                        if (model != null && model.getCode() == 0 && model.getData() != null) {
                            items.addAll(model.getData());
                        }
                        adapter.notifyDataSetChanged();
                        emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    private void openNotice(String id) {
        String userid = ApiConstants.CLIENT_KEY;
        if (TextUtils.isEmpty(userid) || userid.equals("dc46e99089f449aea3beec8531694726")) {
            userid = "1234";
        }
        Intent intent = new Intent(this, DetailWebView.class);
        intent.putExtra("url", ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX + "noticeDetails.html?id=" + id + "&userid=" + userid);
        startActivity(intent);
    }
}
