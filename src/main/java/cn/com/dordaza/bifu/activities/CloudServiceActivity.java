/*
 * Shows a service screen: three fixed images that open EnterpriseTypeActivity with type 1, 2 or 3,
 * and a flow of business tags loaded from the server. onCreate wires the views and then calls
 * restartIfKilled, which requests resources of type "1". On a result of "1" it cuts the JSON array
 * out of the raw response, parses it into GardenGXEntity items and passes them to
 * showBusinessTags. There each tag shows a name and picture, and a tap opens the detail screen for
 * that entry.
 */
package cn.com.dordaza.bifu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.GardenEntity;
import cn.com.dordaza.bifu.bean.GardenGXEntity;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.network.ApiRequest;
import cn.com.dordaza.bifu.radar.util.ActivityNavigator;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.SystemUtils2;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.xutils.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CloudServiceActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleView;
    private LinearLayout leftLayout;
    private ImageView leftBackImage,growImage1, growImage2, growImage3;
    private ScrollView scrollView;
    private TextView hintView;
    private TagFlowLayout businessTags;
    private TagFlowLayout secondaryTags;
    /**
     * Replaced wholesale by each successful parse. It is empty until the first response arrives.
     */
    private ArrayList<GardenGXEntity> gardenList = new ArrayList<>();

    /**
     * Failures and missing network are ignored, so the tag flow simply stays empty.
     */
    private void restartIfKilled() {
        RequestParams params = new RequestParams(ApiConstants.getAllYqResourceUrl());

        LoginRequest request = new LoginRequest();
        params.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        params.addParameter("type", (Object) "1");

        new ApiRequest<LoginRequest>().getData(this, request, params, new ApiRequest.Callback2() {
            @Override
            public void onError(Throwable throwable, int i) {

            }

            @Override
            public void onNoNetwork() {

            }

            @Override
            public void onSuccess2(String responseInfo) {
                Log.e("LYG", responseInfo);
                if (!TextUtils.isEmpty(responseInfo)) {
                    Gson parser = new Gson();
                    GardenEntity gardenEntity = parser.fromJson(responseInfo, GardenEntity.class);
                    // The response is parsed twice: once as GardenEntity just to read the result
                    // flag, then again, cut down, as a plain list.
                    if (gardenEntity.getResult().equals("1")) {
                        int index = 0;
                        // The list is cut out of the raw text. It starts at the first '[' and ends
                        // at the position SystemUtils2.findPositionAfterBracket returns for the
                        // count of ']' characters. That substring is then parsed as an ArrayList
                        // of GardenGXEntity.
                        index = SystemUtils2.countChar(responseInfo, ']');

                        // 截取返回数据中的列表部分
                        int start = 0;
                        int end = 0;
                        start = responseInfo.indexOf("[");
                        end = SystemUtils2.findPositionAfterBracket(responseInfo, index);
                        responseInfo = responseInfo.substring(start, end);
                        Type jsonType = new TypeToken<ArrayList<GardenGXEntity>>() {
                        }.getType();
                        gardenList = parser.fromJson(responseInfo, jsonType);
                        showBusinessTags(gardenList);
                    }
                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        // Each image passes a different int "type" in the bundle (1, 2 or 3). Clicks on any other
        // view are ignored.
        switch (v.getId()) {
            case R.id.grow_img_1:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                ActivityNavigator.getInstance().startActivity(this, EnterpriseTypeActivity.class, bundle);
                break;
            case R.id.grow_img_2:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type", 2);
                ActivityNavigator.getInstance().startActivity(this, EnterpriseTypeActivity.class, bundle2);
                break;
            case R.id.grow_img_3:
                Bundle bundle3 = new Bundle();
                bundle3.putInt("type", 3);
                ActivityNavigator.getInstance().startActivity(this, EnterpriseTypeActivity.class, bundle3);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_fw);
        titleView = findViewById(R.id.middle_title_tv);
        scrollView = findViewById(R.id.sc);
        titleView.setText("");
        leftBackImage = findViewById(R.id.left_back);
        leftLayout = (LinearLayout) findViewById(R.id.left_ll);
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithoutAnimation();
            }
        });

        growImage1 = (ImageView)findViewById(R.id.grow_img_1);
        growImage2 = (ImageView)findViewById(R.id.grow_img_2);
        growImage3 = (ImageView)findViewById(R.id.grow_img_3);
        growImage1.setOnClickListener(this);
        growImage2.setOnClickListener(this);
        growImage3.setOnClickListener(this);

        // Runs last, once the back button and the three image clicks are wired.
        restartIfKilled();
    }

    /**
     * Builds one label per entry in the same order as gardens, so a tag's position also indexes
     * its entity for the picture and the click.
     */
    private void showBusinessTags(final ArrayList<GardenGXEntity> gardens) {
        List<String> datas = new ArrayList<String>();
        // The short name wins when it is non-empty. With a null or "" short name the full name is
        // used instead.
        for (int i = 0; i < gardens.size(); i++) {
            if (TextUtils.isEmpty(gardens.get(i).getShortname())) {
                datas.add(gardens.get(i).getName());
            } else {
                datas.add(gardens.get(i).getShortname());
            }
        }
        businessTags = (TagFlowLayout) findViewById(R.id.id_flowlayout_business);

        final LayoutInflater inflater = LayoutInflater.from(this);
        TagAdapter tagAdapter = new TagAdapter<String>(datas) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                ConstraintLayout linearLayout = (ConstraintLayout) inflater.inflate(R.layout.item_cloud_fw, businessTags, false);
                TextView textView = linearLayout.findViewById(R.id.textView17);
                final ImageView imageView = linearLayout.findViewById(R.id.imageView16);
                // An empty filepath shows the default drawable instead of loading an image.
                if (gardens.get(position).getFilepath().equals("")) {
                    imageView.setImageResource(R.drawable.moren);
                } else {
                    Glide.with(CloudServiceActivity.this)
                            .load(gardens.get(position).getFilepath())
                            .into(imageView);
                }
                textView.setText(s);
                return linearLayout;
            }
        };

        businessTags.setAdapter(tagAdapter);

        // Opens the detail screen with the entry's id and a fixed title, started for result with
        // request code 1.
        businessTags.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Intent intent = new Intent(CloudServiceActivity.this, CloudServiceDetailqyActivity.class);
                intent.putExtra("yqid", gardens.get(position).getId());
                intent.putExtra("title", "基础服务");
                startActivityForResult(intent, 1);

                return false;
            }
        });
    }
}
