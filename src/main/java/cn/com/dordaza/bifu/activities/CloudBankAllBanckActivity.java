/*
 * Shows financial institutions as a flow of tags, each with a logo and a name. onCreate keeps the
 * soft keyboard hidden, sets the title and back action, then requests the first page of up to 100
 * banks. On a result of "1" the rows are added to matchedBanks and showBusinessTags builds one tag
 * per row. Tapping a tag opens CloudBankAllProductActivity with that bank's id and name.
 */
package cn.com.dordaza.bifu.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.adapter.BankProductAdapter;
import cn.com.dordaza.bifu.bean.BankProductEntity;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.network.ApiRequest;
import cn.com.dordaza.bifu.utils.ApiConstants;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class CloudBankAllBanckActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView bankRecycler;

    private TextView titleText;
    private LinearLayout leftLayout;
    private ImageView backIcon;

    private RelativeLayout headerLayout;
    private LinearLayout searchLayout;
    private ConstraintLayout topBar;
    private ConstraintLayout bottomBar;

    private int pageSize = 10;
    private int pageNum = 1;
    private String keyword = "";
    private ArrayList<BankProductEntity.Info_my> allBanks = new ArrayList<>();
    /**
     * Holds the rows from the bank request; the tag adapter and the click listener both index into
     * this same list, so a tag's position is its row's position.
     */
    private ArrayList<BankProductEntity.Info_my> matchedBanks = new ArrayList<>();
    private boolean loading = false;
    private BankProductAdapter bankAdapter;
    private int scrollOffset = 0;
    private int selectedIndex = 0;
    private TagFlowLayout businessTags;
    private TagFlowLayout typeTags;
    private LinearLayout filterLayout;
    private TagFlowLayout areaTags;
    private LinearLayout sortLayout;
    private SearchView searchView;
    /**
     * A single request with pageSize 100, so banks beyond the first hundred are not loaded.
     */
    private void restartIfKilled() {
        RequestParams params = new RequestParams(ApiConstants.financeBankAltUrl());
        LoginRequest request = new LoginRequest();
        params.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        params.addParameter("pageNum", (Object) "1");
        params.addParameter("pageSize", (Object) "100");
        new ApiRequest<>().getData(CloudBankAllBanckActivity.this,request, params, new ApiRequest.Callback2() {
            @Override
            public void onSuccess2(String response) {
                // Logs the raw response under the tag LYG before any check.
                cn.com.dordaza.bifu.utils.LogUtils.logErrorTagged("LYG", response);
                if (!TextUtils.isEmpty(response)) {
                    BankProductEntity alt = new Gson().fromJson(response, BankProductEntity.class);


                    Log.e("1", "1");
                    if (alt.getResult().equals("1")) {

                        // Rows are appended rather than replaced, so a further successful reply
                        // adds its rows after the existing ones, and the tags are rebuilt from the
                        // whole list.
                        matchedBanks.addAll(alt.getRows());
                        showBusinessTags(matchedBanks);

                    }
                }
            }

            @Override
            public void onError(Throwable ex, int code) {
            }

            @Override
            public void onNoNetwork() {
            }
        });
    }



    @SuppressLint("ResourceAsColor")
    private void initViews() {
        titleText = (TextView)findViewById(R.id.middle_title_tv);
        titleText.setText("金融机构");
        backIcon = (ImageView)findViewById(R.id.left_back);
        leftLayout = (LinearLayout)findViewById(R.id.left_ll);
        // Tapping the left header area closes the screen by calling finishWithoutAnimation.
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CloudBankAllBanckActivity.this.finishWithoutAnimation();
            }
        });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankallbanck);

        // Keeps the soft keyboard hidden when the screen first opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initViews();
        restartIfKilled();
    }
    /**
     * Tag names are collected in list order, so adapter position n is row n; getView and the click
     * listener read that same row for the logo, id and name.
     */
    private void showBusinessTags(ArrayList<BankProductEntity.Info_my> list) {
        List<String> hots = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            hots.add(list.get(i).getName());
        }
        businessTags = (TagFlowLayout) findViewById(R.id.id_flowlayout_business);
        final LayoutInflater inflater = LayoutInflater.from(CloudBankAllBanckActivity.this);
        final TagAdapter adapter = new TagAdapter<String>(hots) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                ConstraintLayout l1 = (ConstraintLayout) inflater.inflate(R.layout.item_cloud_bank, businessTags, false);
                TextView textView = (TextView) l1.findViewById(R.id.textView17);
                ImageView image = (ImageView) l1.findViewById(R.id.imageView16);
                // A null or empty logo URL shows the bnak_defualt drawable instead of starting a
                // Glide load.
                if (list.get(position).getLogoUrl()!=null&&!list.get(position).getLogoUrl().equals("")){
                    Glide.with(CloudBankAllBanckActivity.this).load(list.get(position).getLogoUrl()).into(image);
                }else {
                    image.setImageResource(R.drawable.bnak_defualt);
                }

                textView.setText(s);
                return l1;
            }
        };

        businessTags.setAdapter(adapter);
        businessTags.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Starts the product screen for a result with request code 1, passing the row's id
                // as bank_id and its name as bank_name.
                Intent intent=new Intent(CloudBankAllBanckActivity.this,CloudBankAllProductActivity.class);
                intent.putExtra("bank_id",list.get(position).getId());
                intent.putExtra("bank_name",list.get(position).getName());
                startActivityForResult(intent, 1);

                return false;
            }
        });
    }
}
