/*
 * Fetches five categories of service entries from one resource endpoint and shows each category as
 * a tappable tag grid on a single screen. onCreate inflates the layout, wires the back button and
 * fires all five requests at once. The load methods differ only in the "type" value (4 to 8) and
 * in which show method they call. Each success callback parses the JSON, cuts out the embedded
 * array and hands the list to its show method, which binds a TagAdapter to its own flow layout id,
 * so replies may arrive in any order. Tapping a tag opens the detail screen with that entry's id
 * and a fixed category title.
 */
package cn.com.dordaza.bifu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class CloudZSServiceActivity extends BaseActivity {
    private TextView titleView;
    private LinearLayout backLayout;
    /**
     * Holds whichever flow layout the most recent show method looked up; every show method
     * reassigns it right before setting its adapter and click listener.
     */
    private TagFlowLayout tagFlowLayout;
    private TagFlowLayout secondTagFlowLayout;

    private ScrollView scrollView;
    private ImageView backImageView;
    private TextView subtitleView;
    /**
     * Last list parsed by any of the five requests; each success callback overwrites it. Each show
     * method keeps its own list reference in its adapter and click listener, so a later overwrite
     * does not change tags already bound.
     */
    private ArrayList<GardenGXEntity> gardenGXList = new ArrayList<>();

    /**
     * Retrieves the list of technology innovation services.
     */
    private void loadTechInnovationServices() {
        // All five load methods hit this same URL; only the "type" parameter selects the category,
        // and the reply is routed to a different show method.
        RequestParams requestParams = new RequestParams(ApiConstants.getAllYqResourceUrl());
        // An empty LoginRequest is passed to ApiRequest.getData alongside the request params.
        LoginRequest loginRequest = new LoginRequest();
        requestParams.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        requestParams.addParameter("type", (Object) "4"); // 4 for technology innovation services
        // The raw response body arrives through onSuccess2. The error and no-network callbacks are
        // empty, so a failed request leaves this section with no tags and no message.
        new ApiRequest<>().getData(this, loginRequest, requestParams, new ApiRequest.Callback() {
            @Override
            public void onSuccess2(String str) {
                // A null or empty body is ignored, so nothing is shown for this category.
                if (!TextUtils.isEmpty(str)) {
                    Gson gson = new Gson();
                    // The whole body is parsed only to read its result flag; the list itself is
                    // parsed separately from a substring below.
                    GardenEntity gardenEntity = gson.fromJson(str, GardenEntity.class);
                    Log.e("1", "1");
                    // Only a result of "1" leads to the list being shown; any other value leaves
                    // the section empty.
                    if (gardenEntity.getResult().equals("1")) {
                        // Cuts the JSON array out of the body. It starts at the first '[' and ends
                        // at a position SystemUtils2 computes from the number of ']' characters in
                        // the body. If the body has no '[', indexOf gives -1 and substring throws.
                        String listData = str.substring(str.indexOf("["), SystemUtils2.findPositionAfterBracket(str, SystemUtils2.countChar(str, ']')));
                        // The anonymous TypeToken subclass keeps the generic element type, so Gson
                        // builds GardenGXEntity objects rather than generic maps.
                        Type type = new TypeToken<ArrayList<GardenGXEntity>>() {
                        }.getType();
                        gardenGXList = gson.fromJson(listData, type);
                        // The show method works from this parameter, not from the shared field, so
                        // a later reply overwriting gardenGXList does not affect these tags.
                        showTechInnovationServices(gardenGXList);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, int i) {
            }

            @Override
            public void onNoNetwork() {
            }
        });
    }

    /**
     * Retrieves the list of policy support services.
     */
    private void loadPolicySupportServices() {
        RequestParams requestParams = new RequestParams(ApiConstants.getAllYqResourceUrl());
        LoginRequest loginRequest = new LoginRequest();
        requestParams.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        // Same request as loadTechInnovationServices apart from this type value; the reply is
        // rendered into id_flowlayout1.
        requestParams.addParameter("type", (Object) "5"); // 5 for policy support services
        new ApiRequest<>().getData(this, loginRequest, requestParams, new ApiRequest.Callback() {
            @Override
            public void onSuccess2(String str) {
                if (!TextUtils.isEmpty(str)) {
                    Gson gson = new Gson();
                    GardenEntity gardenEntity = gson.fromJson(str, GardenEntity.class);
                    Log.e("1", "1");
                    if (gardenEntity.getResult().equals("1")) {
                        // Same array extraction as the other four load methods; a change in the
                        // response format has to be handled in all five.
                        String listData = str.substring(str.indexOf("["), SystemUtils2.findPositionAfterBracket(str, SystemUtils2.countChar(str, ']')));
                        Type type = new TypeToken<ArrayList<GardenGXEntity>>() {
                        }.getType();
                        gardenGXList = gson.fromJson(listData, type);
                        showPolicySupportServices(gardenGXList);
                    }
                }
            }

            // As in the other load methods, a failure is silently dropped and the policy section
            // stays empty.
            @Override
            public void onError(Throwable throwable, int i) {
            }

            @Override
            public void onNoNetwork() {
            }
        });
    }

    /**
     * Retrieves the list of financing services.
     */
    private void loadFinancingServices() {
        RequestParams requestParams = new RequestParams(ApiConstants.getAllYqResourceUrl());
        LoginRequest loginRequest = new LoginRequest();
        requestParams.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        // Type 6 replies are rendered into id_flowlayout2 by showFinancingServices.
        requestParams.addParameter("type", (Object) "6"); // 6 for financing services
        new ApiRequest<>().getData(this, loginRequest, requestParams, new ApiRequest.Callback() {
            @Override
            public void onSuccess2(String str) {
                if (!TextUtils.isEmpty(str)) {
                    Gson gson = new Gson();
                    GardenEntity gardenEntity = gson.fromJson(str, GardenEntity.class);
                    Log.e("1", "1");
                    if (gardenEntity.getResult().equals("1")) {
                        String listData = str.substring(str.indexOf("["), SystemUtils2.findPositionAfterBracket(str, SystemUtils2.countChar(str, ']')));
                        Type type = new TypeToken<ArrayList<GardenGXEntity>>() {
                        }.getType();
                        gardenGXList = gson.fromJson(listData, type);
                        showFinancingServices(gardenGXList);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, int i) {
            }

            @Override
            public void onNoNetwork() {
            }
        });
    }

    /**
     * Retrieves the list of consulting services.
     */
    private void loadConsultingServices() {
        RequestParams requestParams = new RequestParams(ApiConstants.getAllYqResourceUrl());
        LoginRequest loginRequest = new LoginRequest();
        requestParams.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        // Type 7 replies are rendered into id_flowlayout3 by showConsultingServices.
        requestParams.addParameter("type", (Object) "7"); // 7 for consulting services
        new ApiRequest<>().getData(this, loginRequest, requestParams, new ApiRequest.Callback() {
            @Override
            public void onSuccess2(String str) {
                if (!TextUtils.isEmpty(str)) {
                    Gson gson = new Gson();
                    GardenEntity gardenEntity = gson.fromJson(str, GardenEntity.class);
                    Log.e("1", "1");
                    if (gardenEntity.getResult().equals("1")) {
                        String listData = str.substring(str.indexOf("["), SystemUtils2.findPositionAfterBracket(str, SystemUtils2.countChar(str, ']')));
                        Type type = new TypeToken<ArrayList<GardenGXEntity>>() {
                        }.getType();
                        gardenGXList = gson.fromJson(listData, type);
                        showConsultingServices(gardenGXList);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, int i) {
            }

            @Override
            public void onNoNetwork() {
            }
        });
    }

    /**
     * Retrieves the list of "business extension" services.
     */
    private void loadExtensionServices() {
        RequestParams requestParams = new RequestParams(ApiConstants.getAllYqResourceUrl());
        LoginRequest loginRequest = new LoginRequest();
        requestParams.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        // Type 8 replies are rendered into id_flowlayout4 by showExtensionServices.
        requestParams.addParameter("type", (Object) "8"); // 8 for business extension services
        new ApiRequest<>().getData(this, loginRequest, requestParams, new ApiRequest.Callback() {
            @Override
            public void onSuccess2(String str) {
                if (!TextUtils.isEmpty(str)) {
                    Gson gson = new Gson();
                    GardenEntity gardenEntity = gson.fromJson(str, GardenEntity.class);
                    Log.e("1", "1");
                    if (gardenEntity.getResult().equals("1")) {
                        String listData = str.substring(str.indexOf("["), SystemUtils2.findPositionAfterBracket(str, SystemUtils2.countChar(str, ']')));
                        Type type = new TypeToken<ArrayList<GardenGXEntity>>() {
                        }.getType();
                        gardenGXList = gson.fromJson(listData, type);
                        showExtensionServices(gardenGXList);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, int i) {
            }

            @Override
            public void onNoNetwork() {
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // super.onCreate must run before setContentView, and setContentView before any
        // findViewById call.
        super.onCreate(bundle);
        setContentView(R.layout.activity_zs_cloud_fw);
        titleView = (TextView) findViewById(R.id.middle_title_tv);
        scrollView = (ScrollView) findViewById(R.id.sc);
        titleView.setText("");
        backImageView = (ImageView) findViewById(R.id.left_back);
        backLayout = (LinearLayout) findViewById(R.id.left_ll);
        // The whole left layout, not only the back icon, takes the tap and closes the screen
        // through the inherited finishWithoutAnimation.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithoutAnimation();
            }
        });
        // The five requests start back to back without waiting for one another. Completion order
        // is not fixed, but each reply fills only its own flow layout, so the final screen does
        // not depend on it.
        loadTechInnovationServices();
        loadPolicySupportServices();
        loadFinancingServices();
        loadConsultingServices();
        loadExtensionServices();
    }

    /**
     * Displays the financing services in the UI.
     * @param list The list of financing services.
     */
    private void showFinancingServices(final ArrayList<GardenGXEntity> list) {
        // Tag labels are the entry names in list order, so adapter position i2 indexes both this
        // label list and list to the same entry.
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            arrayList.add(list.get(i).getName());
        }
        // Financing entries go into id_flowlayout2; the field is reassigned here before the
        // adapter is set.
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.id_flowlayout2);
        final LayoutInflater from = LayoutInflater.from(this);
        tagFlowLayout.setAdapter(new TagAdapter<String>(arrayList) {
            @Override
            public View getView(FlowLayout flowLayout, int i2, String str) {
                // Inflated with attachToRoot false so the item is returned unattached; the parent
                // argument only supplies layout parameters, and it is read from the tagFlowLayout
                // field at the time each tag is rendered.
                ConstraintLayout constraintLayout = (ConstraintLayout) from.inflate(R.layout.item_cloud_fw, (ViewGroup) tagFlowLayout, false);
                TextView textView = (TextView) constraintLayout.findViewById(R.id.textView17);
                ImageView imageView = (ImageView) constraintLayout.findViewById(R.id.imageView16);
                // An empty filepath shows the bundled fw_duafut drawable; otherwise Glide loads
                // the path into the icon asynchronously, bound to this activity's lifecycle.
                if (list.get(i2).getFilepath().equals("")) {
                    imageView.setImageResource(R.drawable.fw_duafut);
                } else {
                    Glide.with(CloudZSServiceActivity.this).load(list.get(i2).getFilepath()).into(imageView);
                }
                // str is the entry name at position i2, taken from the label list given to the
                // adapter.
                textView.setText(str);
                return constraintLayout;
            }
        });
        // The listener closes over list, so the tapped position maps straight back to that entry's
        // id.
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int i2, FlowLayout flowLayout) {
                Intent intent = new Intent(CloudZSServiceActivity.this, CloudZSServiceDetailqyActivity.class);
                // The detail screen receives the entry id under "yqid" and the category title
                // under "title".
                intent.putExtra("yqid", list.get(i2).getId());
                intent.putExtra("title", "项目融资服务"); // Project financing service
                // Request code 1 is used for every category, so a result cannot tell which section
                // was tapped.
                startActivityForResult(intent, 1);
                return false;
            }
        });
    }

    /**
     * Displays the consulting services in the UI.
     * @param list The list of consulting services.
     */
    private void showConsultingServices(final ArrayList<GardenGXEntity> list) {
        // Same rendering as showFinancingServices; only the target layout id and the title extra
        // differ.
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            arrayList.add(list.get(i).getName());
        }
        // Consulting entries go into id_flowlayout3.
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.id_flowlayout3);
        final LayoutInflater from = LayoutInflater.from(this);
        tagFlowLayout.setAdapter(new TagAdapter<String>(arrayList) {
            @Override
            public View getView(FlowLayout flowLayout, int i2, String str) {
                ConstraintLayout constraintLayout = (ConstraintLayout) from.inflate(R.layout.item_cloud_fw, (ViewGroup) tagFlowLayout, false);
                TextView textView = (TextView) constraintLayout.findViewById(R.id.textView17);
                ImageView imageView = (ImageView) constraintLayout.findViewById(R.id.imageView16);
                // Same rule as the other sections: an empty filepath falls back to fw_duafut,
                // anything else goes to Glide.
                if (list.get(i2).getFilepath().equals("")) {
                    imageView.setImageResource(R.drawable.fw_duafut);
                } else {
                    Glide.with(CloudZSServiceActivity.this).load(list.get(i2).getFilepath()).into(imageView);
                }
                textView.setText(str);
                return constraintLayout;
            }
        });
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int i2, FlowLayout flowLayout) {
                Intent intent = new Intent(CloudZSServiceActivity.this, CloudZSServiceDetailqyActivity.class);
                // The id of the tapped consulting entry is passed under "yqid", as in every
                // section.
                intent.putExtra("yqid", list.get(i2).getId());
                intent.putExtra("title", "专项咨询服务"); // Special consulting service
                startActivityForResult(intent, 1);
                return false;
            }
        });
    }

    /**
     * Displays the business expansion services in the UI.
     * @param list The list of business expansion services.
     */
    private void showExtensionServices(final ArrayList<GardenGXEntity> list) {
        // Labels again mirror list order so the click position lines up with the entry.
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            arrayList.add(list.get(i).getName());
        }
        // Business extension entries go into id_flowlayout4.
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.id_flowlayout4);
        final LayoutInflater from = LayoutInflater.from(this);
        tagFlowLayout.setAdapter(new TagAdapter<String>(arrayList) {
            @Override
            public View getView(FlowLayout flowLayout, int i2, String str) {
                ConstraintLayout constraintLayout = (ConstraintLayout) from.inflate(R.layout.item_cloud_fw, (ViewGroup) tagFlowLayout, false);
                TextView textView = (TextView) constraintLayout.findViewById(R.id.textView17);
                ImageView imageView = (ImageView) constraintLayout.findViewById(R.id.imageView16);
                if (list.get(i2).getFilepath().equals("")) {
                    imageView.setImageResource(R.drawable.fw_duafut);
                } else {
                    Glide.with(CloudZSServiceActivity.this).load(list.get(i2).getFilepath()).into(imageView);
                }
                textView.setText(str);
                return constraintLayout;
            }
        });
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int i2, FlowLayout flowLayout) {
                Intent intent = new Intent(CloudZSServiceActivity.this, CloudZSServiceDetailqyActivity.class);
                // Extension entries open the same detail activity; only the title extra tells the
                // sections apart.
                intent.putExtra("yqid", list.get(i2).getId());
                intent.putExtra("title", "业务延伸服务"); // Business extension service
                startActivityForResult(intent, 1);
                return false;
            }
        });
    }

    /**
     * Displays the technology innovation services in the UI.
     * @param list The list of technology innovation services.
     */
    private void showTechInnovationServices(final ArrayList<GardenGXEntity> list) {
        // Technology innovation entries are built the same way as every other section.
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            arrayList.add(list.get(i).getName());
        }
        // The id_flowlayout_business layout holds the type 4 technology innovation entries.
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.id_flowlayout_business);
        final LayoutInflater from = LayoutInflater.from(this);
        tagFlowLayout.setAdapter(new TagAdapter<String>(arrayList) {
            @Override
            public View getView(FlowLayout flowLayout, int i2, String str) {
                ConstraintLayout constraintLayout = (ConstraintLayout) from.inflate(R.layout.item_cloud_fw, (ViewGroup) tagFlowLayout, false);
                TextView textView = (TextView) constraintLayout.findViewById(R.id.textView17);
                ImageView imageView = (ImageView) constraintLayout.findViewById(R.id.imageView16);
                if (list.get(i2).getFilepath().equals("")) {
                    imageView.setImageResource(R.drawable.fw_duafut);
                } else {
                    Glide.with(CloudZSServiceActivity.this).load(list.get(i2).getFilepath()).into(imageView);
                }
                textView.setText(str);
                return constraintLayout;
            }
        });
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int i2, FlowLayout flowLayout) {
                Intent intent = new Intent(CloudZSServiceActivity.this, CloudZSServiceDetailqyActivity.class);
                // The id of the tapped technology entry is passed under "yqid".
                intent.putExtra("yqid", list.get(i2).getId());
                intent.putExtra("title", "技术创新服务"); // Technology innovation service
                startActivityForResult(intent, 1);
                return false;
            }
        });
    }

    /**
     * Displays the policy support services in the UI.
     * @param list The list of policy support services.
     */
    private void showPolicySupportServices(final ArrayList<GardenGXEntity> list) {
        // Policy support labels follow list order as in the other sections.
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            arrayList.add(list.get(i).getName());
        }
        // id_flowlayout1 holds the type 5 policy support entries.
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.id_flowlayout1);
        final LayoutInflater from = LayoutInflater.from(this);
        tagFlowLayout.setAdapter(new TagAdapter<String>(arrayList) {
            @Override
            public View getView(FlowLayout flowLayout, int i2, String str) {
                ConstraintLayout constraintLayout = (ConstraintLayout) from.inflate(R.layout.item_cloud_fw, (ViewGroup) tagFlowLayout, false);
                TextView textView = (TextView) constraintLayout.findViewById(R.id.textView17);
                ImageView imageView = (ImageView) constraintLayout.findViewById(R.id.imageView16);
                if (list.get(i2).getFilepath().equals("")) {
                    imageView.setImageResource(R.drawable.fw_duafut);
                } else {
                    Glide.with(CloudZSServiceActivity.this).load(list.get(i2).getFilepath()).into(imageView);
                }
                textView.setText(str);
                return constraintLayout;
            }
        });
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int i2, FlowLayout flowLayout) {
                Intent intent = new Intent(CloudZSServiceActivity.this, CloudZSServiceDetailqyActivity.class);
                // The id of the tapped policy entry is passed under "yqid"; the request code is
                // again 1.
                intent.putExtra("yqid", list.get(i2).getId());
                intent.putExtra("title", "政策支持服务"); // Policy support service
                startActivityForResult(intent, 1);
                return false;
            }
        });
    }
}
