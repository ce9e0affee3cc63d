package cn.com.dordaza.bifu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.GardenGXEntity;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.network.ApiRequest;
import cn.com.dordaza.bifu.utils.ApiConstants;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * The park services of one kind, opened by CloudServiceActivity's three pictures with "type" 1, 2
 * or 3: the resources of that type (getAllYqResourceUrl, as the catalogue loads its tags), each
 * opening CloudServiceDetailqyActivity as the catalogue's tags do.
 */
public class EnterpriseTypeActivity extends BaseActivity {
    private ListView listView;
    private List<GardenGXEntity> services = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_type);
        ((TextView) findViewById(R.id.middle_title_tv)).setText("");
        findViewById(R.id.left_ll).setOnClickListener(v -> finishWithoutAnimation());
        listView = findViewById(R.id.lv_services);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, CloudServiceDetailqyActivity.class);
            intent.putExtra("yqid", services.get(position).getId());
            intent.putExtra("title", services.get(position).getName());
            startActivityForResult(intent, 1);
        });
        loadServices(getIntent().getIntExtra("type", 1));
    }

    private void loadServices(int type) {
        RequestParams params = new RequestParams(ApiConstants.getAllYqResourceUrl());
        params.addParameter("userid", ApiConstants.CLIENT_KEY);
        params.addParameter("type", String.valueOf(type));
        new ApiRequest<LoginRequest>().getData(this, new LoginRequest(), params, new ApiRequest.Callback2() {
            @Override
            public void onSuccess2(String result) {
                if (TextUtils.isEmpty(result)) return;
                JsonObject reply = JsonParser.parseString(result).getAsJsonObject();
                if (!"1".equals(reply.get("Result").getAsString()) || !reply.has("rows")) {
                    showToast(reply.has("msg") ? reply.get("msg").getAsString() : "");
                    return;
                }
                services = new Gson().fromJson(reply.get("rows"), new TypeToken<List<GardenGXEntity>>() {
                }.getType());
                List<String> names = new ArrayList<>();
                for (GardenGXEntity service : services) names.add(service.getName());
                listView.setAdapter(new ArrayAdapter<>(EnterpriseTypeActivity.this, android.R.layout.simple_list_item_1, names));
            }

            @Override
            public void onError(Throwable throwable, int code) {
            }

            @Override
            public void onNoNetwork() {
            }
        });
    }
}
