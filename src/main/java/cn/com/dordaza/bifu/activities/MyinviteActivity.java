/*
 * Shows the signed-in user's inviter, integral and invite code, fetched from the server when the
 * screen is created, and offers a share button that opens MyshareActivity and closes this screen.
 * onCreate binds the views and wires the listeners, then calls restartIfKilled. Its asynchronous
 * callback passes a successful GardenEntity to fillInviteInfo, so the text views must already be
 * bound when the response arrives. Two further helpers fill tag flow layouts with name-and-image
 * cards, and tapping a card opens a detail screen with that entry's id under "yqid".
 */
package cn.com.dordaza.bifu.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.GardenEntity;
import cn.com.dordaza.bifu.bean.GardenGXEntity;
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

public class MyinviteActivity extends BaseActivity{
    private TextView titleText,inviterText,integralText,inviteCodeText;
    private ImageView backImage;
    private Button shareButton,inviteButton;
    private LinearLayout leftLayout;
    private TagFlowLayout tagLayout;
    private TextView headerText;
    private ArrayList<GardenGXEntity> gardenList = new ArrayList<>();
    /**popupWindow对象**/
    private PopupWindow popupWindow;
    private String inviteCode = "IRV4FVQ";

    /**
     * 页面初始化
     */
    private void restartIfKilled() {
        // Queries the userEndDateUrl endpoint with the global CLIENT_KEY as userid, sending it
        // through ApiRequest together with a newly constructed LoginRequest.
        RequestParams params = new RequestParams(ApiConstants.userEndDateUrl());;
        LoginRequest loginRequest = new LoginRequest();
        params.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        ApiRequest<GardenEntity> apiRequest = new ApiRequest<>();
        // Only onSuccess2 does any work; errors and the no-network case are dropped, so the text
        // views keep whatever the layout gave them.
        apiRequest.getData(MyinviteActivity.this, loginRequest, params, new ApiRequest.Callback2() {
            @Override
            public void onSuccess2(String jsonData) {
                // Process the response
                if (!TextUtils.isEmpty(jsonData)) {
                    Gson parser = new Gson();
                    GardenEntity bean = parser.fromJson(jsonData, GardenEntity.class);
                    // A result of "1" marks success; any other value leaves the three fields
                    // untouched.
                    if (bean.getResult().equals("1")) {
                        fillInviteInfo(bean);
                    }
                }
            }

            @Override public void onError(Throwable e, int id) {}
            @Override public void onNoNetwork() {}
        });
    }

    /**
     * 重写onCreate方法
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to come before every findViewById below, or those lookups find no
        // views.
        setContentView(R.layout.activity_my_invite);
        titleText = findViewById(R.id.middle_title_tv);
        inviterText = findViewById(R.id.tv_inviter);
        integralText= findViewById(R.id.tv_integral);
        inviteCodeText = findViewById(R.id.tv_invitecode);
        backImage = findViewById(R.id.left_back);
        // The header switches to the white back arrow and white title text.
        backImage.setImageResource(R.drawable.white_back);
        titleText.setText("我的邀请");
        titleText.setTextColor(Color.parseColor("#FFFFFF"));
        leftLayout = findViewById(R.id.left_ll);
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes through the base-class helper rather than a plain finish().
                finishWithoutAnimation();
            }
        });
        shareButton = findViewById(R.id.ib_share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 创建一个Intent对象，指定要跳转到的Activity
                Intent intent = new Intent(MyinviteActivity.this, MyshareActivity.class);
                // 启动目标Activity
                startActivity(intent);
                // This screen finishes right after the share screen starts, so Back from
                // MyshareActivity does not return here.
                finishWithoutAnimation();
            }
        });
        // Called last, so every text view that fillInviteInfo writes to is already bound.
        restartIfKilled();

    }

    /**
     * 邀请信息展示
     * @param bean
     */
    private void fillInviteInfo(GardenEntity bean) {
        // Each view gets the bean's raw string with no formatting.
        inviterText.setText(bean.getInviter());
        integralText.setText(bean.getIntegral());
        inviteCodeText.setText(bean.getInvite());
    }

    /**
     * 园区eTags展示
     * @param gardens
     */
    private void showGardenTags(ArrayList<GardenGXEntity> gardens) {
        // Names are collected in list order, so tag position i maps back to gardens.get(i) in both
        // getView and the click listener.
        List<String> data = new ArrayList<>();
        for (int i = 0; i < gardens.size(); i++) {
            data.add(gardens.get(i).getName());
        }
        // The shared tagLayout field is reassigned here, and the adapter below inflates cards
        // against this same field.
        tagLayout = findViewById(R.id.id_flowlayout1);
        final LayoutInflater inflater = LayoutInflater.from(this);
        tagLayout.setAdapter(new TagAdapter<String>(data){
            @Override
            public View getView(FlowLayout flowLayout, int position, String o) {
                // Each tag is a fresh item_cloud_fw card inflated without being attached, so the
                // flow layout adds it itself.
                ConstraintLayout cardView = (ConstraintLayout) inflater.inflate(R.layout.item_cloud_fw,
                        tagLayout, false);
                TextView textView = cardView.findViewById(R.id.textView17);
                ImageView imageView = cardView.findViewById(R.id.imageView16);
                // An empty filepath selects the bundled cloud_fw_hys drawable; any other path is
                // loaded into the card image by Glide.
                if (gardens.get(position).getFilepath().equals("")) {
                    imageView.setImageResource(R.drawable.cloud_fw_hys);
                } else {
                    Glide.with(MyinviteActivity.this).load(gardens.get(position).getFilepath()).into(imageView);
                }
                textView.setText(o);
                return cardView;
            }
        });
        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The toast shows the zero-based tag position, for example "我是0号" for the first
                // tag.
                Toast.makeText(MyinviteActivity.this, "我是" + position + "号", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(MyinviteActivity.this,
                        CloudServiceDetailqyActivity.class);
                // Passes the tapped entry's id under "yqid" and starts
                // CloudServiceDetailqyActivity with request code 1.
                intent.putExtra("yqid", gardens.get(position).getId());
                startActivityForResult(intent, 1);
                // Returning false tells TagFlowLayout that the click was not consumed.
                return false;
            }
        });
    }
    /**
     * 商家信息展示
     * @param gardens
     */
    private void showBusinessTags(ArrayList<GardenGXEntity> gardens) {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < gardens.size(); i++) {
            data.add(gardens.get(i).getName());
        }
        // Works the same way as showGardenTags, but binds the business flow layout and writes it
        // into the same tagLayout field.
        tagLayout = findViewById(R.id.id_flowlayout_business);
        final LayoutInflater inflater = LayoutInflater.from(this);
        tagLayout.setAdapter(new TagAdapter<String>(data){
            @Override
            public View getView(FlowLayout flowLayout, int position, String o) {
                ConstraintLayout cardView = (ConstraintLayout) inflater.inflate(R.layout.item_cloud_fw,
                        tagLayout, false);
                TextView textView = cardView.findViewById(R.id.textView17);
                ImageView imageView = cardView.findViewById(R.id.imageView16);
                if (gardens.get(position).getFilepath().equals("")) {
                    imageView.setImageResource(R.drawable.cloud_fw_hys);
                } else {
                    Glide.with(MyinviteActivity.this).load(gardens.get(position).getFilepath()).into(imageView);
                }
                textView.setText(o);
                return cardView;
            }
        });
        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Toast.makeText(MyinviteActivity.this, "我是" + position + "号", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(MyinviteActivity.this,
                        CloudServiceDetailActivity.class);
                intent.putExtra("yqid", gardens.get(position).getId());
                startActivityForResult(intent, 1);
                return false;
            }
        });
    }
}
