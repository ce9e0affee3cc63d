/*
 * Builds the account screen: it loads the stored user profile, shows the phone and inviter, and
 * shows or hides entries based on the isjoinYQ and isZS preference flags and the user's isexpert
 * value. Clicks on each entry open the matching activity or web page. On every resume it requests
 * business info and fills in the company name. It registers itself with the host activity through
 * IBackInterface, and its onBackPressed needs two presses within 2000 ms to leave the app.
 */
package cn.com.dordaza.bifu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.activities.DetailWebView;
import cn.com.dordaza.bifu.activities.MyBusiness;
import cn.com.dordaza.bifu.activities.MyOrderActivity;
import cn.com.dordaza.bifu.activities.MyPublishActivity;
import cn.com.dordaza.bifu.activities.MyReadActivity;
import cn.com.dordaza.bifu.activities.MySetActivity;
import cn.com.dordaza.bifu.activities.MyZSReadActivity;
import cn.com.dordaza.bifu.activities.MyinviteActivity;
import cn.com.dordaza.bifu.activities.MyshareActivity;
import cn.com.dordaza.bifu.bean.GardenGXEntity;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.bean.MobileInfoEntity;
import cn.com.dordaza.bifu.bean.UserEntity;
import cn.com.dordaza.bifu.netBusiness.NetWork;
import cn.com.dordaza.bifu.utils.CommonAndroidUtils;
import cn.com.dordaza.bifu.utils.Constant;
import cn.com.dordaza.bifu.utils.IBackInterface;
import cn.com.dordaza.bifu.utils.SharedPreferencesUtil;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import org.xutils.http.RequestParams;

//自定义的fragment，通过继承Fragment来实现
public class MineFragment extends Fragment implements View.OnClickListener{


    private View view;
    private UserEntity userEntity;
    private ConstraintLayout cl_mycollect,cl_myshare,cl_myorder,cl_mygxlist,cl_mybusiness,cl_myset,cl_myread;
    /**
     * The host activity, seen through the interface it must implement so back presses can be sent
     * to this fragment.
     */
    private IBackInterface backInterface;
    private TextView tv_phone,tv_company,tv_inviter;
    private LinearLayout lr_invite;
    private ImageView iv_photo;

    private TextView my;


    @Override
    //必须重写oncreateView方法来实现fragment布局的加载和事件的监听
    //在Fragment类当中，实现Fragment与用户交互的代码需要写在onCreateview中返回一个view,这个view就是Fragment要显示的view
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_mine, null);
        userEntity = getUserInfo();
        iniView();

        // The cast throws ClassCastException if the host activity does not implement
        // IBackInterface; registering this fragment lets the host call onBackPressed.
        backInterface = (IBackInterface) getActivity();
        backInterface.setSelectedFragment(this);


        return view;
    }


    /**
     * Time of the last "press again" toast; starting at 0 means the first press always shows the
     * toast, because the current time is far more than 2000 ms past 0.
     */
    private long exitTime = 0;

    /**
     * A press more than 2000 ms after the last toast shows it again and records the time; a press
     * within 2000 ms finishes the activity and ends the process. Example: a toast at t=10000 and a
     * press at t=11500 (gap 1500) exits, but a press at t=12500 (gap 2500) only shows the toast
     * again.
     */
    public boolean onBackPressed() {
        if (System.currentTimeMillis() - exitTime > 2000) {
            CommonAndroidUtils.showToast(getActivity(), "再按一次退出程序");
            exitTime = System.currentTimeMillis();
            return true;
        } else {
            getActivity().finish();
            System.exit(0);
        }
        return true;
    }

    private void iniView() {
        cl_myorder = (ConstraintLayout) view.findViewById(R.id.cl_myorder);
        cl_mygxlist = (ConstraintLayout) view.findViewById(R.id.cl_mygxlist);
        cl_myread = (ConstraintLayout) view.findViewById(R.id.cl_myread);
        cl_mybusiness = (ConstraintLayout) view.findViewById(R.id.cl_mybusiness);
        cl_mycollect = (ConstraintLayout) view.findViewById(R.id.cl_mycollect);
        cl_myshare = (ConstraintLayout) view.findViewById(R.id.cl_myshare);
        cl_myset = (ConstraintLayout) view.findViewById(R.id.cl_myset);
        lr_invite = (LinearLayout) view.findViewById(R.id.lr_invite);
        tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        tv_company = (TextView) view.findViewById(R.id.tv_company);
        tv_inviter = (TextView) view.findViewById(R.id.tv_inviter);
        iv_photo = (ImageView) view.findViewById(R.id.iv_photo);
        tv_phone.setText(userEntity.getPhone());
        // A null inviter is shown as "0", which is the value the lr_invite click checks against.
        if(userEntity.getInviter()==null){
            tv_inviter.setText("0");
        }else{
            tv_inviter.setText(userEntity.getInviter());
        }
        String isZS=SharedPreferencesUtil.getisZS(getActivity());
        // cl_mygxlist shows only when isjoinYQ is "1"; cl_myread also needs isexpert "1" and isZS
        // not "1". Any other case hides both, or hides only cl_myread.
        if(SharedPreferencesUtil.getisjoinYQ(getActivity()).equals("1")){
            cl_mygxlist.setVisibility(View.VISIBLE);
            if(userEntity.getIsexpert().equals("1")&&!isZS.equals("1")){
                cl_myread.setVisibility(View.VISIBLE);
            }else{
                cl_myread.setVisibility(View.GONE);
            }
        }else{
            cl_mygxlist.setVisibility(View.GONE);
            cl_myread.setVisibility(View.GONE);
        }
        // Every entry routes to this fragment's onClick, which tells them apart by view id.
        cl_myorder.setOnClickListener(this);
        cl_mygxlist.setOnClickListener(this);
        cl_mybusiness.setOnClickListener(this);
        cl_mycollect.setOnClickListener(this);
        cl_myshare.setOnClickListener(this);
        lr_invite.setOnClickListener(this);
        cl_myset.setOnClickListener(this);
        cl_myread.setOnClickListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            iniView();
        }
    }

    /**
     * Starts from the JSON string saved at login; if that string is empty it shows a toast and
     * keeps a blank UserEntity, which still gets an area code and IMEI below.
     */
    public UserEntity getUserInfo(){
        UserEntity userInfo = new UserEntity();
        // 得到登录后用户信息缓存到本地的json串
        String loginResultJsonStr = SharedPreferencesUtil.getString(getActivity(), "loginResultJsonStr");
        if (!TextUtils.isEmpty(loginResultJsonStr)) {
            userInfo = com.alibaba.fastjson.JSON.parseObject(loginResultJsonStr,UserEntity.class);
        } else {
            CommonAndroidUtils.showToast(getActivity(),"用户信息获取失败");
        }
        // The area code comes from the AREA_CODE preference, and the IMEI falls back to "" when
        // phone info or its IMEI is null.
        String areaCode=SharedPreferencesUtil.getString(getActivity(), "AREA_CODE");
        userInfo.setAreacode(areaCode);
        MobileInfoEntity mobileInfo = CommonAndroidUtils.getPhoneInfo(getActivity());
        String deviceNumber = "";
        if (mobileInfo != null && mobileInfo.getImei() != null) {
            deviceNumber = mobileInfo.getImei();
        }

        userInfo.setImei(deviceNumber);
        String userinfo= JSON.toJSONString(userInfo);
        return userInfo;
    }

    private void webMyInfo() {
        RequestParams params = new RequestParams(Constant.POST_MYBUSSINESSINFO());
        LoginRequest request = new LoginRequest();
        params.addBodyParameter("userid", Constant.UserID);
        // A GET for the business info of Constant.UserID; the reply is read as a GardenGXEntity,
        // and only its company name is used.
        new NetWork().netGetRequest(getActivity(), request, params,new NetWork.NetWithTokenListener() {
            @Override
            public void requestSuccess(String jsonStr) {
                if (!TextUtils.isEmpty(jsonStr)) {
                    Gson gson = new Gson();
                    GardenGXEntity noticeEntity = gson.fromJson(jsonStr, GardenGXEntity.class);
                    tv_company.setText(noticeEntity.getCompanyname());
                }
            }

            @Override
            public void netConnectError() {

            }

            @Override
            public void requestError(Throwable throwable, int status) {

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the company name is requested again each time the screen comes
        // back.
        webMyInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_mycollect:
                Intent intent2 = new Intent(getContext(), DetailWebView.class);
                // The collection list is a web page whose userid query parameter is
                // Constant.UserID.
                intent2.putExtra("url",  Constant.IP_ADDRESS + Constant.PAGE_ADDRESS + "myCollection.html?userid="+Constant.UserID);
                startActivityForResult(intent2,1);
                break;
            case R.id.cl_myshare:
                Intent intent3 = new Intent(getContext(), MyshareActivity.class);
                startActivityForResult(intent3,1);
                break;
            case R.id.cl_myorder:
                Intent intent1 = new Intent(getContext(), MyOrderActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
                break;
            case R.id.cl_myread:
                startActivity(new Intent(getContext(), MyReadActivity.class));
                break;
            case R.id.cl_mybusiness:
                Intent intent5 = new Intent(getContext(), MyBusiness.class);
                startActivity(intent5);
                break;
            case R.id.cl_myset:
                startActivity(new Intent(getContext(), MySetActivity.class));
                break;

            case R.id.lr_invite:
                // The invite screen opens only when the inviter text is not equal to "0".
                if(!tv_inviter.getText().equals("0")){
                    startActivity(new Intent(getContext(), MyinviteActivity.class));

                }
                break;
            case R.id.cl_mygxlist:
                // The same entry opens MyZSReadActivity when isZS is "1", and MyPublishActivity in
                // every other case.
                if(SharedPreferencesUtil.getisZS(getActivity()).equals("1")){
                    startActivity(new Intent(getContext(), MyZSReadActivity.class));
                }else{
                    startActivity(new Intent(getContext(), MyPublishActivity.class));
                }

                break;
        }
    }



}
