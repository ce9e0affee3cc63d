/*
 * Runs a home tab that shows one of three screens, depending on whether the user has joined a
 * garden and on modelId. onCreateView binds views, requests the cloud status and loads notices;
 * the status reply calls updateCloudView. updateCloudView either lists joinable gardens through
 * loadGardenAll or shows one of two section sets and starts loadCloudData or loadYqData. Each
 * loader posts ApiConstants.CLIENT_KEY as userid, parses the reply with Gson, cuts out the row
 * array and hands it to a setup method that builds a RecyclerView adapter. joinGarden and
 * exitGarden change yqInfo, cloudState and modelId, then rebuild the screen.
 */
package cn.com.dordaza.bifu.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.activities.CloudBankIndexActivity;
import cn.com.dordaza.bifu.activities.CloudFWListActivity;
import cn.com.dordaza.bifu.activities.CloudFWOrderActivity;
import cn.com.dordaza.bifu.activities.CloudGXListActivity;
import cn.com.dordaza.bifu.activities.CloudGXOrderActivity;
import cn.com.dordaza.bifu.activities.CloudReadListActivity;
import cn.com.dordaza.bifu.activities.CloudServiceActivity;
import cn.com.dordaza.bifu.activities.CloudVideoListActivity;
import cn.com.dordaza.bifu.activities.CloudYQListActivity;
import cn.com.dordaza.bifu.activities.CloudZCPolicyActivity;
import cn.com.dordaza.bifu.activities.CloudZSNEWSListActivity;
import cn.com.dordaza.bifu.activities.CloudZSReadEditActivity;
import cn.com.dordaza.bifu.activities.CloudZSReadListActivity;
import cn.com.dordaza.bifu.activities.CloudZSServiceActivity;
import cn.com.dordaza.bifu.activities.CloudZSVideoListActivity;
import cn.com.dordaza.bifu.activities.CloudZSYQListActivity;
import cn.com.dordaza.bifu.activities.CloudZSZCPolicyActivity;
import cn.com.dordaza.bifu.activities.DetailWebView;
import cn.com.dordaza.bifu.activities.MainActivity;
import cn.com.dordaza.bifu.activities.NoticeListActivity;
import cn.com.dordaza.bifu.activities.YQenterpriseActivity;
import cn.com.dordaza.bifu.activities.ZBPolicyActivity;
import cn.com.dordaza.bifu.adapter.GardenGXAdapter;
import cn.com.dordaza.bifu.adapter.GardenNoticeAdapter;
import cn.com.dordaza.bifu.adapter.GardenSendAdapter;
import cn.com.dordaza.bifu.adapter.GardenServiceAdapter;
import cn.com.dordaza.bifu.adapter.GardenUpdateAdapter;
import cn.com.dordaza.bifu.adapter.MyReadListAdapter;
import cn.com.dordaza.bifu.bean.GardenEntity;
import cn.com.dordaza.bifu.bean.GardenGXAllEntity;
import cn.com.dordaza.bifu.bean.GardenGXEntity;
import cn.com.dordaza.bifu.bean.GardenGXEntity1;
import cn.com.dordaza.bifu.bean.GardenNoticeEntity;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.bean.MyReadListBean;
import cn.com.dordaza.bifu.bean.UserEntity;
import cn.com.dordaza.bifu.network.ApiRequest;
import cn.com.dordaza.bifu.smallclass.ZSSmallEditDetailActivity;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppPreferences;
import cn.com.dordaza.bifu.utils.AppUtils;
import cn.com.dordaza.bifu.utils.FragmentCallback;
import cn.com.dordaza.bifu.view.LoadingDialog;
import cn.com.dordaza.bifu.view.VerticalMarqueeLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import org.xutils.http.RequestParams;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * Serves as the click listener for every tile wired in bindViews and as the banner listener. The
 * host activity must implement FragmentCallback, because onCreateView casts to it. It must also be
 * a MainActivity for the badge updates in loadCount and exitGarden.
 */
public class HomeFragment2 extends Fragment implements OnBannerListener, View.OnClickListener, Serializable {
    /**
     * Holds the notice rows from the latest successful loadNotices reply. They feed the marquee
     * and are handed whole to NoticeListActivity, so the field is still null if the notice tile is
     * tapped before any reply arrives.
     */
    private ArrayList<GardenNoticeEntity> noticeList;
    /**
     * Lists the gardens the user may join, shown only while cloudState is 0; loadGardenAll
     * replaces it on each successful reply.
     */
    private ArrayList<GardenGXEntity> allGardenList;
    private VerticalMarqueeLayout marquee;
    /**
     * Holds the rows behind gxRecycler; its size is also one of the two positions that open the
     * full list instead of a detail page.
     */
    private ArrayList<GardenGXEntity> gardenList;
    private UserEntity currentUser;
    /**
     * Holds the rows behind serviceRecycler, fetched with a page size of 100, so the "more" test
     * in setupServiceList usually matches at position 3 rather than at the list size.
     */
    private ArrayList<GardenGXEntity> serviceList;
    private ArrayList<GardenGXEntity> enterpriseList;
    /**
     * Holds the news rows shown in newsRecycler when modelId is not "0"; the request caps it at
     * three.
     */
    private ArrayList<GardenGXEntity1> newsList;
    private ArrayList<MyReadListBean.Info> readList;
    /**
     * Keeps the whole read-list reply; setupReadList and its click handler read rows from this
     * object at click time, so a later reply replaces what older clicks resolve to.
     */
    private MyReadListBean readData;
    private TextView serviceMsg;
    private TextView yqDynamicMsg;
    private TextView yqDynamicMsgZs;
    private TextView gxMsg;
    private TextView gxMsgZs;
    private LinearLayout layout4;
    private LinearLayout layout4Zs;
    private LinearLayout layout6;
    private LinearLayout layout6Zs;
    private ConstraintLayout constraint666Zs;
    private LinearLayout zcPolicyBtn;
    private LinearLayout zcPolicyZsBtn;
    private LinearLayout zbPolicyBtn;
    private LinearLayout zbPolicyZsBtn;
    private View divider1;
    private View divider1Zs;
    private View divider2;
    private View divider2Zs;
    private TextView noticeEmptyText;
    private LinearLayout yqMoreBtn;
    private LinearLayout yqMoreZsBtn;
    private LinearLayout gxEditBtn;
    private LinearLayout gxEditZsBtn;
    private LinearLayout czEditBtn;
    private LinearLayout videoBtn;
    private LinearLayout readBtn;
    private LinearLayout readZsBtn;
    private LinearLayout bankBtn;
    private LinearLayout videoZsBtn;
    private ConstraintLayout cloudConstraint;
    private ConstraintLayout cloudConstraintZs;
    private ConstraintLayout constraint66;
    private ConstraintLayout constraint666;
    private RecyclerView gxRecycler;
    private RecyclerView readRecycler;
    private ImageView cloudImage;
    private ImageView cloudNoticeImage;
    private TextView yqName;
    private LoadingDialog tipDialog;
    /**
     * Shared by checkCloudStatus, loadCloudData, loadYqData and loadCount, which each overwrite it
     * with their own parsed reply; setupBanner reads whichever object was stored last.
     */
    private GardenGXAllEntity yqInfo;

    /**
     * Holds four default banner image addresses on SERVER_HOST, used only when the stored yqInfo
     * has no images of its own.
     */
    private ArrayList<String> bannerUrls;

    private ArrayList<String> bannerLocal;

    private Banner banner;

    private View rootView;

    /**
     * Set to 1 after a status or join reply with result "1" and back to 0 on exit or another
     * status; onHiddenChanged restarts the marquee only when it is 1.
     */
    private int cloudState = 0;

    /**
     * The host activity cast to FragmentCallback; onFragment hands this fragment to it once per
     * onCreateView.
     */
    private FragmentCallback mainHost;

    /**
     * A value of "0" selects the standard sections in updateCloudView and any other value selects
     * the _zs sections; the "1" default only holds until onCreateView reads the user's model id,
     * and joinGarden may replace it.
     */
    private String modelId = "1";

    TimerTask refreshTask = new TimerTask() {
        @Override
        public void run() {

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * Sends each bound view id to its screen. Most launches set NEW_TASK with CLEAR_TOP, so if the
     * target already runs in the task, the activities above it are closed. The two video tiles and
     * the two read tiles start plain intents instead.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {

            case R.id.fl_top:

                // Leaving the garden needs a confirmation; only the positive button calls
                // exitGarden, and the negative button is given no listener.
                tipDialog.reset()
                        .setTitle("提示")
                        .setMessage("确定退出园区吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                exitGarden();

                            }
                        })
                        .show();

                break;

            case R.id.iv_yqqy_bg:
                // Opens the enterprise screen for the standard layout; the _zs tile with the
                // matching name opens a web page instead.
                intent = new Intent(getContext(), YQenterpriseActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.iv_jcfu_bg:
                intent = new Intent(getContext(), CloudServiceActivity.class);

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.iv_qyfu:
                intent = new Intent(getContext(), CloudServiceActivity.class);

                // The "sc_donw" extra set to "1" is the only difference from the iv_jcfu_bg tile,
                // which opens the same activity without it.
                intent.putExtra("sc_donw", "1");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            case R.id.iv_qyfu_zs:
                intent = new Intent(getContext(), DetailWebView.class);

                // Builds the page address by plain concatenation, so the phone number goes in
                // unencoded; currentUser must already be set by onCreateView or this throws.
                intent.putExtra("url", ApiConstants.SERVER_HOST+ApiConstants.PAGES_PATH_PREFIX+"ZSCulture.html?state=4&userid="+ ApiConstants.CLIENT_KEY+"&tele="+currentUser.getPhone());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            case R.id.iv_yqqy_zs:


                intent = new Intent(getContext(), DetailWebView.class);
                // Uses the same query pattern as the iv_qyfu_zs tile, differing only in the page
                // name.
                intent.putExtra("url", ApiConstants.SERVER_HOST+ApiConstants.PAGES_PATH_PREFIX+"ZSDirectors.html?state=4&userid="+ApiConstants.CLIENT_KEY+"&tele="+currentUser.getPhone());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            case R.id.iv_jcfu_zs:

                intent = new Intent(getContext(), CloudZSServiceActivity.class);
                // Passes the same "sc_donw" flag as iv_qyfu, but to the _zs service activity.
                intent.putExtra("sc_donw", "1");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                break;

            case R.id.lr_notice:

                intent = new Intent(getContext(), NoticeListActivity.class);
                // Passes the list as a Serializable extra, so every GardenNoticeEntity in it has
                // to be serializable when the intent is marshalled.
                intent.putExtra("notice_list", noticeList);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            case R.id.lr_zcpolicy:

                intent = new Intent(getContext(), CloudZCPolicyActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            case R.id.lr_zcpolicy_zs:

                intent = new Intent(getContext(), CloudZSZCPolicyActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            // Both the standard and the _zs tile open the same policy screen.
            case R.id.lr_zbpolicy:
            case R.id.lr_zbpolicy_zs:
                intent = new Intent(getContext(), ZBPolicyActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                break;

            case R.id.lr_yqmore:

                intent = new Intent(getContext(), CloudYQListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            case R.id.lr_yqmore_zs:
                intent = new Intent(getContext(), CloudZSNEWSListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            case R.id.lr_gxtoedit:
                intent = new Intent(getContext(), CloudGXOrderActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            case R.id.lr_gxtoedit_zs:
                intent = new Intent(getContext(), CloudZSReadEditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Uses request code 10; onActivityResult here only passes the result to super, so
                // no list reloads when the edit screen returns.
                startActivityForResult(intent,10);
                break;

            case R.id.lr_cztoedit:
                intent = new Intent(getContext(), CloudFWOrderActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            case R.id.lr_video:
                // Starts without flags, so a second tap stacks another instance on the task.
                startActivity(new Intent(getContext(), CloudVideoListActivity.class));

                break;
            case R.id.lr_video_zs:
                intent = new Intent(getContext(), CloudZSYQListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            case R.id.lr_read_zs:
                startActivity(new Intent(getContext(), CloudZSVideoListActivity.class));
                break;

            case R.id.lr_read:

                startActivity(new Intent(getContext(), CloudReadListActivity.class));
                break;

            case R.id.lr_bank:
                intent = new Intent(getContext(), CloudBankIndexActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    @Override
    public void OnBannerClick(int i) {

    }

    /**
     * Lets the Banner load each entry through Glide. The entry arrives as Object and is cast to
     * String, so every image list given to setImages must hold URL strings. The application
     * context keeps the load from being tied to one activity.
     */
    private class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context.getApplicationContext()).load((String) path).into(imageView);

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null parent, so layout_ attributes on the layout's root are ignored and
        // the container's params apply.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_video, null);

        // Must run first, because every network callback below writes to the views it binds.
        bindViews();

        // Issues the status request before currentUser and modelId are read below; updateCloudView
        // reads modelId when the reply is handled.
        checkCloudStatus();

        currentUser = AppUtils.getUserInfo(getContext());
        // A null or empty model id becomes "0" and so selects the standard sections; any other
        // value, including the default "1", selects the _zs sections.
        modelId = currentUser.getModelid();
        if (modelId == null||modelId.equals("")){
            modelId = "0";
        }
        // Stores the chosen model id so other screens can read it from preferences.
        AppPreferences.setZsFlag(getActivity(),modelId);
        tipDialog = new LoadingDialog(getContext()).create();

        // Throws ClassCastException if the host activity does not implement FragmentCallback.
        mainHost = (FragmentCallback)getActivity();
        mainHost.onFragment(this);
        // Notices load independently of the status check, so the marquee can fill even while the
        // no-garden layout is shown.
        loadNotices();


        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {

            visibleFlag = 0;
            marquee.stop();

        } else {

            if (cloudState==1) {
                marquee.start();
            }
            visibleFlag = 1;
            checkCloudStatus();

        }
    }

    /**
     * Changed only by onHiddenChanged, so it stays 0 until the fragment has been hidden and shown
     * once, and onResume skips its key update until then.
     */
    private int visibleFlag = 0;

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Another screen can set the refresh flag to "1" to force a status reload on the next
        // resume. It is reset to "0" right after, so each request is served once.
        if (AppPreferences.getRefreshFlag(getActivity()).equals("1")) {
            checkCloudStatus();

            AppPreferences.setRefreshFlag(getActivity(), "0");
        }
        if (visibleFlag==1) {

                // Overwrites the global CLIENT_KEY that every request in this class sends as
                // userid, so all later calls use the current user's id.
                ApiConstants.CLIENT_KEY = currentUser.getUserid();

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts the marquee on every start, even when no views were set or the fragment is
        // hidden; onHiddenChanged stops it again when hidden.
        marquee.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        marquee.stop();
    }

    /**
     * Loads the _zs layout data: the user's garden info, the first ten read items and the first
     * three news items. The three requests are sent back to back with no ordering between their
     * replies. Each reply changes only its own section.
     */
    private void loadYqData() {

        RequestParams params = new RequestParams(ApiConstants.getUserYqUrl());
        LoginRequest request = new LoginRequest();
        params.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);

        new ApiRequest<>().getData(getActivity(), request, params, new ApiRequest.Callback2() {
            @Override
            public void onSuccess2(String data) {
                // An empty body leaves the section as it was; the error and no-network callbacks
                // do nothing either.
                if (TextUtils.isEmpty(data)) {
                    return;
                }

                Gson parser = new Gson();
                // Replaces the shared yqInfo; the name label is updated only when result is "1",
                // but loadCount and setupBanner run for any non-empty reply.
                yqInfo = parser.fromJson(data, GardenGXAllEntity.class);

                if (yqInfo.getResult().equals("1")){
                    yqName.setText(yqInfo.getYqname());
                }

                // loadCount also stores its own reply into yqInfo when it arrives, so setupBanner
                // reads the garden reply only if it runs before that.
                loadCount();
                setupBanner();

                Log.e("1","1");
            }

            @Override
            public void onError(Throwable ex, int errCode) {

            }

            @Override
            public void onNoNetwork() {

            }
        });


        RequestParams params1 = new RequestParams(ApiConstants.getMyReadListUrl());
        LoginRequest request1 = new LoginRequest();
        params1.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        params1.addParameter("pageNum", (Object) "1");
        // Fetches page 1 with ten rows; the click handler in setupReadList treats position 3 as
        // "more", so rows past index 2 cannot open details from here.
        params1.addParameter("pageSize", (Object) "10");

        new ApiRequest<>().getData(getActivity(), request1, params1, new ApiRequest.Callback2() {
            @Override
            public void onSuccess2(String data) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }

                Gson parser = new Gson();
                readData = parser.fromJson(data, MyReadListBean.class);

                // On result "1" the list is built and the empty message hidden; otherwise the
                // message shows and the recycler is removed from layout with GONE.
                if (readData.getResult().equals("1")){

                    setupReadList();
                    gxMsgZs.setVisibility(View.GONE);
                    readRecycler.setVisibility(View.VISIBLE);

                } else {
                   gxMsgZs.setVisibility(View.VISIBLE);
                   readRecycler.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable ex, int errCode) {

            }

            @Override
            public void onNoNetwork() {

            }
        });

        RequestParams params3 = new RequestParams(ApiConstants.getZsNewsListUrl());
        LoginRequest request2 = new LoginRequest();
        params3.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        params3.addParameter("pageNum", (Object) "1");
        // Asks for three news rows, matching the three-row strip in the _zs layout.
        params3.addParameter("pageSize", (Object) "3");

        new ApiRequest<>().getData(getActivity(), request2, params3, new ApiRequest.Callback2() {
            @Override
            public void onSuccess2(String data) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }

                Gson parser = new Gson();
                GardenGXAllEntity msgData = parser.fromJson(data, GardenGXAllEntity.class);

                if (msgData.getResult().equals("1")){
                    yqDynamicMsgZs.setVisibility(View.GONE);
                    newsRecycler.setVisibility(View.VISIBLE);

                    // Cuts the row array out of the raw JSON. It takes everything from the first
                    // '[' to the last ']'. For {"result":"1","rows":[{"a":1}]}, the count is 1,
                    // the start is 21 and the end is 30, giving [{"a":1}]. A body with no '['
                    // makes indexOf return -1, and substring then throws.
                    int numberToFind = countChar(data,']');
                    int startPos = data.indexOf("[");
                    int endPos = indexAfterNth(data,numberToFind);

                    String jsonStr = data.substring(startPos,endPos);

                    // A TypeToken keeps the generic element type so Gson builds GardenGXEntity1
                    // objects instead of maps.
                    Type listType = new TypeToken<ArrayList<GardenGXEntity1>>(){}.getType();

                    newsList = parser.fromJson(jsonStr,listType);

                    Log.e("yq",""+newsList.size());

                    setupNewsList();
                } else {
                    yqDynamicMsgZs.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the recycler's space in the layout, unlike the read list
                    // above, which uses GONE.
                    newsRecycler.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onError(Throwable ex, int errCode) {

            }

            @Override
            public void onNoNetwork() {

            }
        });

    }

    /**
     * Shows service rows as a horizontal strip. Nested scrolling is off so the enclosing
     * NestedScrollView handles vertical drags. setHasFixedSize tells the RecyclerView that content
     * changes won't resize it.
     */
    private void setupServiceList() {
        LinearLayoutManager throw_layoutManager = new LinearLayoutManager(getContext());
        throw_layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        serviceRecycler.setLayoutManager(throw_layoutManager);
        serviceRecycler.setHasFixedSize(true);
        serviceRecycler.setNestedScrollingEnabled(false);
        GardenServiceAdapter adapter = new GardenServiceAdapter(getContext(), serviceList);
        adapter.setListener(new GardenServiceAdapter.OnGxItemClickListener() {
            @Override
            public void onItemClick(int position) {


                // A tap at the list size or at position 3 opens the full service list, and any
                // other position opens that row's detail page. With two rows, position 2 opens the
                // list; with ten rows, positions 0–2 open details and 3 opens the list.
                if (position == serviceList.size() || position == 3) {

                    Intent intent = new Intent(getContext(),CloudFWListActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(getContext(), DetailWebView.class);
                    // Only the row id is passed; the page loads the rest itself.
                    intent.putExtra("url", ApiConstants.SERVER_HOST+ApiConstants.PAGES_PATH_PREFIX+"myGardenRentDetail.html?state=4&id="+serviceList.get(position).getId());
                    // Request code 1 is shared by every detail page here, and onActivityResult
                    // does not branch on it.
                    startActivityForResult(intent,1);

                }
            }
        });
        serviceRecycler.setAdapter(adapter);
    }

    /**
     * Builds the horizontal read strip from readData. Item taps follow the same "more" rule as the
     * other strips. Detail taps pass the row's fields to the edit detail screen as extras instead
     * of fetching them again.
     */
    private void setupReadList() {

        LinearLayoutManager throw_layoutManager = new LinearLayoutManager(getContext());
        throw_layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        readRecycler.setLayoutManager(throw_layoutManager);
        readRecycler.setHasFixedSize(true);
        readRecycler.setNestedScrollingEnabled(false);
        MyReadListAdapter adapter = new MyReadListAdapter(getContext(), readData);
        adapter.setOnItemClickListener(new MyReadListAdapter.ReadItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // The same "more" rule as the other strips: the row count or position 3 opens the
                // full read list.
                if (position == readData.getRows().size() || position == 3) {

                    Intent intent = new Intent(getContext(),CloudZSReadListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    // Joins the industry tags with single spaces and no trailing space. For
                    // example, ["a","b","c"] becomes "a b c", while a null or empty array gives
                    // "".
                    if (readData.getRows().get(position).getIndustrytags()!=null&&readData.getRows().get(position).getIndustrytags().length>0) {
                        for (int i=0;i<readData.getRows().get(position).getIndustrytags().length;i++){

                            if (i<readData.getRows().get(position).getIndustrytags().length-1) {
                                stringBuilder.append(readData.getRows().get(position).getIndustrytags()[i]+" ");
                            } else {
                                stringBuilder.append(readData.getRows().get(position).getIndustrytags()[i]);
                            }
                        }
                    }
                    String lable = stringBuilder.toString();


                    Intent intent = new Intent(getContext(), ZSSmallEditDetailActivity.class);

                    // The row id goes out twice, under "read_id" and "id", so the detail screen
                    // can read either key.
                    intent.putExtra("read_id",readData.getRows().get(position).getId());
                    intent.putExtra("read_title",readData.getRows().get(position).getTitle());
                    intent.putExtra("read_publisher",readData.getRows().get(position).getPublisher());
                    intent.putExtra("read_summary",readData.getRows().get(position).getSummary());
                    intent.putExtra("read_ywurl",readData.getRows().get(position).getYwurl());
                    intent.putExtra("read_img",readData.getRows().get(position).getCoverphoto());
                    intent.putExtra("read_click",readData.getRows().get(position).getClicks());
                    intent.putExtra("read_time",readData.getRows().get(position).getCreateDate());
                    intent.putExtra("read_lable",lable);
                    intent.putExtra("id",readData.getRows().get(position).getId());

                    startActivityForResult(intent,1);

                }


            }
        });
        readRecycler.setAdapter(adapter);
    }

    /**
     * Lists garden dynamics vertically. Unlike the horizontal strips, every position opens a
     * detail page, because the request caps rows at three and there is no "more" cell.
     */
    private void setupEnterpriseList() {
        LinearLayoutManager throw_layoutManager = new LinearLayoutManager(getContext());
        throw_layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        enterpriseRecycler.setLayoutManager(throw_layoutManager);
        enterpriseRecycler.setHasFixedSize(true);
        enterpriseRecycler.setNestedScrollingEnabled(false);
        GardenNoticeAdapter adapter = new GardenNoticeAdapter(getContext(), enterpriseList);
        adapter.setListener(new GardenNoticeAdapter.OnNoticeItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), DetailWebView.class);


                intent.putExtra("url", ApiConstants.SERVER_HOST+ApiConstants.PAGES_PATH_PREFIX+"myGardenQyDetail.html?state=4&id="+enterpriseList.get(position).getId());
                startActivityForResult(intent,1);
            }
        });
        enterpriseRecycler.setAdapter(adapter);
    }

    /**
     * Lists the _zs news vertically; each tap opens the news page with the row id and the current
     * CLIENT_KEY.
     */
    private void setupNewsList() {
        LinearLayoutManager throw_layoutManager = new LinearLayoutManager(getContext());
        throw_layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        newsRecycler.setLayoutManager(throw_layoutManager);
        newsRecycler.setHasFixedSize(true);
        newsRecycler.setNestedScrollingEnabled(false);
        GardenUpdateAdapter adapter = new GardenUpdateAdapter(getContext(), newsList);
        adapter.setOnItemClickListener(new GardenUpdateAdapter.GardenItemClickListener() {
            @Override
            public void onItemClick(int position) {


                Intent intent = new Intent(getContext(), DetailWebView.class);

                // Places id first and state after it, unlike the other detail pages, which lead
                // with state.
                intent.putExtra("url", ApiConstants.SERVER_HOST+ApiConstants.PAGES_PATH_PREFIX+"ZSNewsDetail.html?id="+newsList.get(position).getId()+"&state=4&userid=" + ApiConstants.CLIENT_KEY);

                startActivityForResult(intent,1);


            }
        });
        newsRecycler.setAdapter(adapter);
    }

    /**
     * Rebuilds the banner image list on each call, so every garden reply restarts it with fresh
     * images.
     */
    private void setupBanner() {

        banner = (com.youth.banner.Banner) rootView.findViewById(R.id.banner);
        bannerUrls = new ArrayList<>();
        bannerLocal = new ArrayList<>();

        bannerUrls.add(ApiConstants.SERVER_HOST + "/bifuweb/userfiles/1/files/yqinfos/2020/06/%E8%BD%AE%E6%92%AD%E5%9B%BE3.png");
        bannerUrls.add(ApiConstants.SERVER_HOST + "/bifuweb/userfiles/1/files/yqinfos/2020/06/%E8%BD%AE%E6%92%AD%E5%9B%BE2.png");
        bannerUrls.add(ApiConstants.SERVER_HOST + "/bifuweb/userfiles/1/files/yqinfos/2020/06/%E8%BD%AE%E6%92%AD%E5%9B%BE4.png");
        bannerUrls.add(ApiConstants.SERVER_HOST + "/bifuweb/userfiles/1/files/yqinfos/2020/06/%E8%BD%AE%E6%92%AD%E5%9B%BE1.png");

        banner.setBannerStyle(1);

        banner.setImageLoader(new BannerImageLoader());


        // 园区有自己的轮播图时用园区的，否则用默认图
        if (yqInfo.getYqlogopath4().size() > 0) {
            // The garden's own images win whenever the stored yqInfo has any; getYqlogopath4 must
            // return a list, not null, or this throws.
            banner.setImages(yqInfo.getYqlogopath4());

        } else {
            // Falls back to the four default images on SERVER_HOST.
            banner.setImages(bannerUrls);
        }


        banner.setBannerAnimation(Transformer.Default);
        // Each slide shows for 3000 ms before auto play moves on.
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        // Registers this fragment as the listener, so banner taps go to OnBannerClick, which does
        // nothing.
        banner.setIndicatorGravity(6).setOnBannerListener(this).start();


    }

    /**
     * Looks up every view once and wires the tappable ones to this fragment. Each id wired here
     * needs a matching case in onClick, otherwise its tap falls through to the default branch. The
     * recyclers are only found here; they get their layout managers and adapters later in the
     * setup methods.
     */
    private void bindViews() {
        marquee = (VerticalMarqueeLayout) rootView.findViewById(R.id.marquee_root);

        gxRecycler = (RecyclerView) rootView.findViewById(R.id.RV_hor_Id);
        readRecycler = (RecyclerView) rootView.findViewById(R.id.RV_hor_Id_zs);
        cloudNoticeImage = (ImageView) rootView.findViewById(R.id.imageView9);

        // Kept local because only its click needs wiring; the notice screen reads noticeList, not
        // this view.
        LinearLayout noticeLayout = (LinearLayout) rootView.findViewById(R.id.lr_notice);


        gxMsg = (TextView) rootView.findViewById(R.id.tv_gxmsg);

        layout4 = (LinearLayout) rootView.findViewById(R.id.linearLayout4);

        serviceZsImage = (ImageView) rootView.findViewById(R.id.iv_jcfu_zs);
        yqDynamicMsgZs = (TextView) rootView.findViewById(R.id.tv_yqdtmsg_zs);


        gxMsgZs = (TextView) rootView.findViewById(R.id.tv_gxmsg_zs);


        layout4Zs =(LinearLayout) rootView.findViewById(R.id.linearLayout4_zs);


        layout6 = (LinearLayout) rootView.findViewById(R.id.linearLayout6);
        layout6Zs = (LinearLayout) rootView.findViewById(R.id.linearLayout6_zs);


        constraint666Zs = (ConstraintLayout) rootView.findViewById(R.id.constraintLayout666_zs);

        noticeEmptyText = (TextView) rootView.findViewById(R.id.textView68);


        divider1 = rootView.findViewById(R.id.view16);
        divider1Zs = rootView.findViewById(R.id.view16_zs);

        cloudConstraint = (ConstraintLayout) rootView.findViewById(R.id.constraintLayout6);
        cloudConstraintZs = (ConstraintLayout) rootView.findViewById(R.id.constraintLayout6_zss);


        constraint66 = (ConstraintLayout) rootView.findViewById(R.id.constraintLayout66);

        constraint666 = (ConstraintLayout) rootView.findViewById(R.id.constraintLayout666);


        divider2 = rootView.findViewById(R.id.view17);
        divider2Zs = rootView.findViewById(R.id.view17_zs);

        yqDynamicMsg = (TextView) rootView.findViewById(R.id.tv_yqdtmsg);

        serviceMsg = (TextView) rootView.findViewById(R.id.tv_fwmsg);



        noticeLayout.setOnClickListener(this);
        zcPolicyBtn = (LinearLayout) rootView.findViewById(R.id.lr_zcpolicy);

        zcPolicyBtn.setOnClickListener(this);

        zcPolicyZsBtn = (LinearLayout) rootView.findViewById(R.id.lr_zcpolicy_zs);

        zcPolicyZsBtn.setOnClickListener(this);

        zbPolicyBtn = (LinearLayout) rootView.findViewById(R.id.lr_zbpolicy);

        zbPolicyBtn.setOnClickListener(this);

        zbPolicyZsBtn = (LinearLayout) rootView.findViewById(R.id.lr_zbpolicy_zs);

        zbPolicyZsBtn.setOnClickListener(this);

        // serviceZsImage is the iv_jcfu_zs tile, which opens the _zs service activity with the
        // "sc_donw" flag.
        serviceZsImage.setOnClickListener(this);
        enterpriseBgImage = (ImageView) rootView.findViewById(R.id.iv_yqqy_bg);
        yqName = (TextView) rootView.findViewById(R.id.tv_yqname);
        enterpriseBgImage.setOnClickListener(this);
        enterpriseZsImage = (ImageView) rootView.findViewById(R.id.iv_yqqy_zs);
        enterpriseZsImage.setOnClickListener(this);
        serviceBgImage = (ImageView) rootView.findViewById(R.id.iv_jcfu_bg);
        serviceBgImage.setOnClickListener(this);
        qyfuImage = (ImageView) rootView.findViewById(R.id.iv_qyfu);
        qyfuImage.setOnClickListener(this);
        qyfuZsImage = (ImageView) rootView.findViewById(R.id.iv_qyfu_zs);
        qyfuZsImage.setOnClickListener(this);


        yqMoreBtn = (LinearLayout) rootView.findViewById(R.id.lr_yqmore);
        yqMoreBtn.setOnClickListener(this);

        yqMoreZsBtn = (LinearLayout) rootView.findViewById(R.id.lr_yqmore_zs);
        yqMoreZsBtn.setOnClickListener(this);

        gxEditBtn = (LinearLayout) rootView.findViewById(R.id.lr_gxtoedit);
        gxEditBtn.setOnClickListener(this);


        gxEditZsBtn = (LinearLayout) rootView.findViewById(R.id.lr_gxtoedit_zs);
        gxEditZsBtn.setOnClickListener(this);


        czEditBtn = (LinearLayout) rootView.findViewById(R.id.lr_cztoedit);

        videoBtn = (LinearLayout) rootView.findViewById(R.id.lr_video);
        videoZsBtn = (LinearLayout) rootView.findViewById(R.id.lr_video_zs);
        readBtn = (LinearLayout) rootView.findViewById(R.id.lr_read);

        readZsBtn = (LinearLayout) rootView.findViewById(R.id.lr_read_zs);

        bankBtn = (LinearLayout) rootView.findViewById(R.id.lr_bank);

        // The top frame is the exit control; its tap opens the leave confirmation in onClick.
        topLayout = (FrameLayout) rootView.findViewById(R.id.fl_top);


        // Shown only in the no-garden layout; setupGardenSendList fills it with joinable gardens.
        noCloudRecycler = (RecyclerView) rootView.findViewById(R.id.rc_no_cloud);
        serviceRecycler = (RecyclerView) rootView.findViewById(R.id.RV_hor_Id_fw);
        newsRecycler = (RecyclerView) rootView.findViewById(R.id.RV_hor_Id_yqdt_zs);
        enterpriseRecycler = (RecyclerView) rootView.findViewById(R.id.RV_hor_Id_yqdt);

        czEditBtn.setOnClickListener(this);

        topLayout.setOnClickListener(this);
        readBtn.setOnClickListener(this);
        readZsBtn.setOnClickListener(this);
        bankBtn.setOnClickListener(this);
        videoBtn.setOnClickListener(this);
        videoZsBtn.setOnClickListener(this);

        topLayout.setFocusable(true);

        topLayout.requestFocus();


    }

    /**
     * Loads the standard layout data: garden info, shared items (10), services (100) and garden
     * dynamics (3). It parallels loadYqData and reuses the same reply handling. All four requests
     * run at once, and each reply updates only its own section.
     */
    private void loadCloudData() {
        RequestParams params = new RequestParams(ApiConstants.getUserYqUrl());
        LoginRequest request = new LoginRequest();
        params.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);

        new ApiRequest<>().getData(getActivity(), request, params, new ApiRequest.Callback2() {
            @Override
            public void onSuccess2(String data) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }

                Gson parser = new Gson();
                yqInfo = parser.fromJson(data, GardenGXAllEntity.class);

                // Same as loadYqData: the name updates only on result "1", but the count and
                // banner run for any non-empty reply.
                if (yqInfo.getResult().equals("1")){
                    yqName.setText(yqInfo.getYqname());
                }

                loadCount();
                setupBanner();

                Log.e("1","1");
            }

            @Override
            public void onError(Throwable ex, int errCode) {

            }

            @Override
            public void onNoNetwork() {

            }
        });

        RequestParams params1 = new RequestParams(ApiConstants.getGxListUrl());
        LoginRequest request1 = new LoginRequest();
        params1.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        params1.addParameter("pageNum", (Object) "1");
        params1.addParameter("pageSize", (Object) "10");

        new ApiRequest<>().getData(getActivity(), request1, params1, new ApiRequest.Callback2() {
            @Override
            public void onSuccess2(String data) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }

                Gson parser = new Gson();
                GardenGXAllEntity msgData = parser.fromJson(data, GardenGXAllEntity.class);

                // On result "1" the message hides and the strip is built; otherwise the message
                // shows and the recycler turns INVISIBLE.
                if (msgData.getResult().equals("1")){
                    gxMsg.setVisibility(View.GONE);
                    gxRecycler.setVisibility(View.VISIBLE);

                    int numberToFind = countChar(data,']');
                    int startPos = data.indexOf("[");
                    int endPos = indexAfterNth(data,numberToFind);

                    String jsonStr = data.substring(startPos,endPos);

                    Type listType = new TypeToken<ArrayList<GardenGXEntity>>(){}.getType();

                    gardenList = parser.fromJson(jsonStr,listType);

                    Log.e("gx",""+gardenList.size());

                    setupGardenList();
                } else {
                    gxMsg.setVisibility(View.VISIBLE);
                    gxRecycler.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onError(Throwable ex, int errCode) {

            }

            @Override
            public void onNoNetwork() {

            }
        });

        RequestParams params2 = new RequestParams(ApiConstants.getFwListUrl());
        LoginRequest request2 = new LoginRequest();
        params2.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        params2.addParameter("pageNum", (Object) "1");
        // Requests up to 100 services, though the strip's click rule sends position 3 to the full
        // list.
        params2.addParameter("pageSize", (Object) "100");

        new ApiRequest<>().getData(getActivity(), request2, params2, new ApiRequest.Callback2() {
            @Override
            public void onSuccess2(String data) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }

                Gson parser = new Gson();
                GardenGXAllEntity msgData = parser.fromJson(data, GardenGXAllEntity.class);

                if (msgData.getResult().equals("1")){
                    serviceMsg.setVisibility(View.GONE);
                    serviceRecycler.setVisibility(View.VISIBLE);

                    int numberToFind = countChar(data,']');
                    int startPos = data.indexOf("[");
                    int endPos = indexAfterNth(data,numberToFind);

                    String jsonStr = data.substring(startPos,endPos);

                    Type listType = new TypeToken<ArrayList<GardenGXEntity>>(){}.getType();

                    serviceList = parser.fromJson(jsonStr,listType);

                    Log.e("fw",""+serviceList.size());

                    setupServiceList();
                } else {
                    serviceMsg.setVisibility(View.VISIBLE);
                    serviceRecycler.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onError(Throwable ex, int errCode) {

            }

            @Override
            public void onNoNetwork() {

            }
        });

        RequestParams params3 = new RequestParams(ApiConstants.getYqDynamicListUrl());
        LoginRequest request3 = new LoginRequest();
        params3.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        params3.addParameter("pageNum", (Object) "1");
        // Three dynamics rows match the vertical list that setupEnterpriseList builds without a
        // "more" cell.
        params3.addParameter("pageSize", (Object) "3");

        new ApiRequest<>().getData(getActivity(), request3, params3, new ApiRequest.Callback2() {
            @Override
            public void onSuccess2(String data) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }

                Gson parser = new Gson();
                GardenGXAllEntity msgData = parser.fromJson(data, GardenGXAllEntity.class);

                if (msgData.getResult().equals("1")){
                    yqDynamicMsg.setVisibility(View.GONE);
                    enterpriseRecycler.setVisibility(View.VISIBLE);

                    int numberToFind = countChar(data,']');
                    int startPos = data.indexOf("[");
                    int endPos = indexAfterNth(data,numberToFind);

                    String jsonStr = data.substring(startPos,endPos);

                    Type listType = new TypeToken<ArrayList<GardenGXEntity>>(){}.getType();

                    enterpriseList = parser.fromJson(jsonStr,listType);

                    Log.e("yq",""+enterpriseList.size());

                    setupEnterpriseList();
                } else {
                    yqDynamicMsg.setVisibility(View.VISIBLE);
                    enterpriseRecycler.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onError(Throwable ex, int errCode) {

            }

            @Override
            public void onNoNetwork() {

            }
        });

    }

    private FrameLayout topLayout;

    private RecyclerView noCloudRecycler;
    private RecyclerView serviceRecycler;
    private RecyclerView enterpriseRecycler;
    private RecyclerView newsRecycler;

    private ImageView serviceZsImage;

    private ImageView enterpriseBgImage;
    private ImageView enterpriseZsImage;

    private ImageView serviceBgImage;
    private ImageView qyfuImage;
    private ImageView qyfuZsImage;


    /**
     * Asks the server whether the current CLIENT_KEY belongs to a garden. A result of "1" shows
     * the joined layout and stores the name; any other result shows the join list. updateCloudView
     * runs before cloudState is set, and both branches keep that order. An empty reply changes
     * nothing. Errors show a toast and are logged; no network is only logged.
     */
    private void checkCloudStatus() {
        RequestParams params = new RequestParams(ApiConstants.getCloudStatusUrl());
        LoginRequest request = new LoginRequest();
        params.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);


        new ApiRequest<>().getData(getActivity(), request, params, new ApiRequest.Callback2() {
            @Override
            public void onSuccess2(String data) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }

                Gson parser = new Gson();
                // Overwrites the shared yqInfo, which the banner may read later.
                yqInfo = parser.fromJson(data, GardenGXAllEntity.class);

                if (yqInfo.getResult().equals("1")) {
                    updateCloudView(1);
                    cloudState = 1;
                    yqName.setText(yqInfo.getYqname());

                }  else {

                    updateCloudView(0);
                    cloudState = 0;
                }

            }

            @Override
            public void onError(Throwable ex, int errCode) {

                AppUtils.showToast(getActivity(), "服务器请求失败");
                Log.e("requestError",""+ex);
            }

            @Override
            public void onNoNetwork() {
                Log.e("netConnectError","netConnectError");

            }
        });
    }

    /**
     * Asks the server to remove the user from the current garden. On result "1" it clears the
     * joined flag, zeroes the badge and checks the status again to rebuild the screen. It also
     * swaps the marquee for one blank item.
     */
    private void exitGarden() {
        RequestParams params = new RequestParams(ApiConstants.getExitGardenUrl());
        LoginRequest request = new LoginRequest();
        params.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);

        new ApiRequest<>().getData(getActivity(), request, params, new ApiRequest.Callback2() {
            @Override
            public void onSuccess2(String data) {

                if (TextUtils.isEmpty(data)) {
                    return;
                }

                Gson parser = new Gson();
                GardenEntity msgData = parser.fromJson(data, GardenEntity.class);

                if (msgData.getResult().equals("1")){
                    AppUtils.showToast(getActivity(), "退出成功！");
                    // Marks the user as not joined in preferences so other screens see the change.
                    AppPreferences.setJoinYqFlag(getActivity(),"0");
                    cloudState = 0;
                    ((MainActivity) getActivity()).updateBadgeCount("0");
                    // The status reply, not this method, decides the layout; cloudState is already
                    // 0 here so a show before the reply won't restart the marquee.
                    checkCloudStatus();
                    List<View> views = new ArrayList<>();
                    views.clear();
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    // One view with four empty strings replaces the old notice rows, so no stale
                    // notice stays visible after leaving.
                    views.add(buildMarqueeItem(inflater, marquee, "", "", "", ""));
                    marquee.setViews(views, 3000L);

                } else {
                    AppUtils.showToast(getActivity(), "退出失败！");
                }

            }

            @Override
            public void onError(Throwable ex, int errCode) {

            }

            @Override
            public void onNoNetwork() {

            }
        });
    }

    /**
     * Fetches the unread notice count, stores it in preferences and pushes it to the host's badge.
     * It also overwrites yqInfo with this reply. The host must be a MainActivity or the cast
     * throws.
     */
    private void loadCount() {

        RequestParams params = new RequestParams(ApiConstants.getNoticeCountUrl());
        LoginRequest request = new LoginRequest();
        params.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);


        new ApiRequest<>().getData(getActivity(), request, params, new ApiRequest.Callback2() {
            @Override
            public void onSuccess2(String data) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }

                Gson parser = new Gson();
                yqInfo = parser.fromJson(data, GardenGXAllEntity.class);

                if (yqInfo.getResult().equals("1")) {

                    AppPreferences.setNoticeCount(getActivity(), yqInfo.getCount());
                    ((MainActivity) getActivity()).updateBadgeCount(yqInfo.getCount());

                }

            }

            @Override
            public void onError(Throwable ex, int errCode) {

                Log.e("requestError",""+ex);
            }

            @Override
            public void onNoNetwork() {
                Log.e("netConnectError","netConnectError");

            }
        });
    }

    /**
     * Builds the horizontal shared-items strip. Position 3, or a position equal to the row count,
     * opens the full list. Other positions open a detail page whose address carries the row id,
     * the user id and the phone number.
     */
    private void setupGardenList() {
        LinearLayoutManager throw_layoutManager = new LinearLayoutManager(getContext());
        throw_layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gxRecycler.setLayoutManager(throw_layoutManager);
        gxRecycler.setHasFixedSize(true);
        gxRecycler.setNestedScrollingEnabled(false);
        GardenGXAdapter adapter = new GardenGXAdapter(getContext(), gardenList);
        adapter.setItemListener(new GardenGXAdapter.GardenItemListener() {
            @Override
            public void onItemClick(int position) {
                if (position == gardenList.size() || position == 3) {
                    Intent intent = new Intent(getContext(),CloudGXListActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(getContext(), DetailWebView.class);
                    intent.putExtra("url", ApiConstants.SERVER_HOST+ApiConstants.PAGES_PATH_PREFIX+"myGardenSendDetail.html?state=4&id="+gardenList.get(position).getId()+"&userid=" + ApiConstants.CLIENT_KEY+"&tele="+currentUser.getPhone());
                    startActivityForResult(intent,1);

                }
            }
        });
        gxRecycler.setAdapter(adapter);
    }


    /**
     * Reloads notices for the marquee. Clearing the old list first matters because
     * NoticeListActivity may already hold it. On result "1" with rows, the marquee shows;
     * otherwise the empty text shows instead.
     */
    private void loadNotices() {
        if (noticeList!=null){
            noticeList.clear();
        }

        RequestParams params = new RequestParams(ApiConstants.getNoticeListUrl());
        LoginRequest request = new LoginRequest();
        params.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        params.addParameter("pageNum", (Object) "1");
        params.addParameter("pageSize", (Object) "10");


        new ApiRequest<>().getData(getActivity(), request, params, new ApiRequest.Callback2() {
            @Override
            public void onSuccess2(String data) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }

                Gson parser = new Gson();
                GardenGXAllEntity msgData = parser.fromJson(data, GardenGXAllEntity.class);

                if (msgData.getResult().equals("1")){


                    int numberToFind = countChar(data,']');
                    int startPos = data.indexOf("[");
                    int endPos = indexAfterNth(data,numberToFind);

                    String jsonStr = data.substring(startPos,endPos);

                    Type listType = new TypeToken<ArrayList<GardenNoticeEntity>>(){}.getType();

                    // Replaces noticeList with a new object, so the clear above only empties the
                    // previous list instance.
                    noticeList = parser.fromJson(jsonStr,listType);

                    Log.e("gx",""+noticeList.size());

                    // A successful reply with an empty array still shows the empty text, like a
                    // failed result.
                    if (noticeList.size()>0){
                        noticeEmptyText.setVisibility(View.GONE);
                        marquee.setVisibility(View.VISIBLE);
                        startMarquee(noticeList);

                    } else {
                        noticeEmptyText.setVisibility(View.VISIBLE);
                        marquee.setVisibility(View.GONE);
                    }

                } else {
                    noticeEmptyText.setVisibility(View.VISIBLE);
                    marquee.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable ex, int errCode) {

            }

            @Override
            public void onNoNetwork() {

            }
        });
    }

    /**
     * Fetches up to 100 joinable gardens for the no-garden screen. Only a result of "1" rebuilds
     * the list, so any other reply leaves the previous list on screen.
     */
    private void loadGardenAll() {
        RequestParams params = new RequestParams(ApiConstants.getGardenListUrl());
        LoginRequest request = new LoginRequest();
        params.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        params.addParameter("pageNum", (Object) "1");
        params.addParameter("pageSize", (Object) "100");


        new ApiRequest<>().getData(getActivity(), request, params, new ApiRequest.Callback2() {
            @Override
            public void onSuccess2(String data) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }

                Gson parser = new Gson();
                GardenGXAllEntity msgData = parser.fromJson(data, GardenGXAllEntity.class);

                if (msgData.getResult().equals("1")){


                    int numberToFind = countChar(data,']');
                    int startPos = data.indexOf("[");
                    int endPos = indexAfterNth(data,numberToFind);

                    String jsonStr = data.substring(startPos,endPos);

                    Type listType = new TypeToken<ArrayList<GardenGXEntity>>(){}.getType();

                    allGardenList = parser.fromJson(jsonStr,listType);

                    Log.e("gx",""+allGardenList.size());

                    setupGardenSendList(allGardenList);
                }

            }

            @Override
            public void onError(Throwable ex, int errCode) {

            }

            @Override
            public void onNoNetwork() {

            }
        });
    }

    /**
     * Opens a WeChat mini program through the OpenSDK: it creates the API with the app id, builds
     * a launch request for the release build and sends it.
     */
    public void launchMiniProgram() {
        final String APP_ID = "YOUR_WX_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 原始ID
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * The parameter hides the gardenList field, so both click handlers index the list passed in,
     * not the shared-items list shown in gxRecycler. Row taps open the garden page; the row's
     * button joins that garden.
     */
    private void setupGardenSendList(ArrayList<GardenGXEntity> gardenList) {
        noCloudRecycler.setNestedScrollingEnabled(false);
        LinearLayoutManager throw_layoutManager = new LinearLayoutManager(getContext());
        throw_layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        noCloudRecycler.setLayoutManager(throw_layoutManager);
        GardenSendAdapter adapter = new GardenSendAdapter(getContext(), gardenList);
        adapter.setItemListener(new GardenSendAdapter.OnSendItemListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), DetailWebView.class);

                // 园区名称需要编码两次
                String encodedYqName = gardenList.get(position).getYqname().toString();
                try {
                    // Two passes turn a space into "+" and then "%2B", and "&" into "%26" and then
                    // "%2526", so the value survives one decode by the page and one more by its
                    // own code.
                    encodedYqName = URLEncoder.encode(encodedYqName, "UTF-8");
                    encodedYqName = URLEncoder.encode(encodedYqName, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // getYqname().toString() above throws if a row has no name, before the address is
                // built.
                intent.putExtra("url", ApiConstants.SERVER_HOST+ApiConstants.PAGES_PATH_PREFIX+"gardenDetail.html?state=4&id="+gardenList.get(position).getId()+"&yqname="+encodedYqName+"&userid="+ApiConstants.CLIENT_KEY);
                startActivityForResult(intent,1);
            }

            @Override
            public void onItemButtonClick(TextView textView, int position) {

                // Passes the row id and name; joinGarden decides the model from them.
                joinGarden(gardenList.get(position).getId(),gardenList.get(position).getYqname(),gardenList.get(position).getId());
            }
        });
        noCloudRecycler.setAdapter(adapter);
    }

    /**
     * The parameter hides the cloudState field and is not stored, so callers set the field
     * themselves. A value of 0 shows the join layout and loads the garden list. Any other value
     * shows the scroll view and picks the standard or _zs section set by modelId. The other set is
     * hidden, and only the chosen set's data is loaded.
     */
    private void updateCloudView(int cloudState) {

        NestedScrollView nestedScrollView = (NestedScrollView) rootView.findViewById(R.id.sc);
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(R.id.cl_nocloud);

        if (cloudState == 0) {
            nestedScrollView.setVisibility(View.GONE);
            constraintLayout.setVisibility(View.VISIBLE);
            loadGardenAll();

        } else {
            // Uses the field modelId, which onCreateView or joinGarden must have set to a non-null
            // value, or equals throws.
            if (modelId.equals("0")) {
                nestedScrollView.setVisibility(View.VISIBLE);
                constraintLayout.setVisibility(View.GONE);
                cloudNoticeImage.setImageResource(R.drawable.cloud_notice);
                layout4.setVisibility(View.VISIBLE);
                layout6.setVisibility(View.VISIBLE);
                divider1.setVisibility(View.VISIBLE);
                cloudConstraint.setVisibility(View.VISIBLE);
                gxRecycler.setVisibility(View.VISIBLE);
                divider2.setVisibility(View.VISIBLE);
                constraint66.setVisibility(View.VISIBLE);
                serviceRecycler.setVisibility(View.VISIBLE);
                constraint666.setVisibility(View.VISIBLE);
                enterpriseRecycler.setVisibility(View.VISIBLE);

                layout4Zs.setVisibility(View.GONE);
                layout6Zs.setVisibility(View.GONE);
                divider1Zs.setVisibility(View.GONE);
                cloudConstraintZs.setVisibility(View.GONE);
                readRecycler.setVisibility(View.GONE);
                divider2Zs.setVisibility(View.GONE);
                constraint666Zs.setVisibility(View.GONE);
                newsRecycler.setVisibility(View.GONE);

                gxMsgZs.setVisibility(View.GONE);
                yqDynamicMsgZs.setVisibility(View.GONE);
                // Loads the data only after the standard sections are visible; the reply handlers
                // may hide a section again if its result is not "1".
                loadCloudData();

            } else {
                // Sent before the visibility changes below; the views are shown either way before
                // any reply arrives on the main thread.
                loadYqData();

                nestedScrollView.setVisibility(View.VISIBLE);
                constraintLayout.setVisibility(View.GONE);

                cloudNoticeImage.setImageResource(R.drawable.zs_cloud_notice);

                layout4Zs.setVisibility(View.VISIBLE);
                layout6Zs.setVisibility(View.VISIBLE);
                divider1Zs.setVisibility(View.VISIBLE);
                cloudConstraintZs.setVisibility(View.VISIBLE);

                divider2Zs.setVisibility(View.VISIBLE);
                constraint666Zs.setVisibility(View.VISIBLE);
                newsRecycler.setVisibility(View.VISIBLE);

                layout4.setVisibility(View.GONE);
                layout6.setVisibility(View.GONE);

                divider1.setVisibility(View.GONE);
                cloudConstraint.setVisibility(View.GONE);
                gxRecycler.setVisibility(View.GONE);
                divider2.setVisibility(View.GONE);
                constraint66.setVisibility(View.GONE);
                serviceRecycler.setVisibility(View.GONE);
                constraint666.setVisibility(View.GONE);
                enterpriseRecycler.setVisibility(View.GONE);

            }

        }

    }

    /**
     * Asks the server to add the user to garden yqId. On result "1" it picks the model from the
     * garden name or id, stores it and switches to the joined layout. It then sets the joined
     * flag, marks cloudState 1, reloads notices and shows the new name. Failures and empty replies
     * change nothing.
     */
    private void joinGarden(String yqId, String gardenName, String yqStatus) {
        RequestParams params = new RequestParams(ApiConstants.getJoinGardenUrl());
        LoginRequest request = new LoginRequest();
        params.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        params.addParameter("yqid", (Object) yqId);

        new ApiRequest<>().getData(getActivity(), request, params, new ApiRequest.Callback2() {
            @Override
            public void onSuccess2(String data) {

                if (TextUtils.isEmpty(data)) {
                    return;
                }

                Gson parser = new Gson();
                GardenGXAllEntity msgData = parser.fromJson(data, GardenGXAllEntity.class);

                if (msgData.getResult().equals("1")){

                    // Stops the old rotation; loadNotices then replaces the marquee views with the
                    // new garden's notices.
                    marquee.stop();
                    // A name containing the fixed marker text, or that one fixed id, selects model
                    // "1" and the _zs sections; every other garden selects "0".
                    if (gardenName.contains("私董会")||yqId.equals("e3d66b681d4a40799a652f9479dc20ca")) {
                        modelId = "1";
                        AppPreferences.setZsFlag(getActivity(),"1");

                    } else {
                        modelId = "0";
                        AppPreferences.setZsFlag(getActivity(),"0");

                    }

                    // modelId is already updated, so updateCloudView picks the matching section
                    // set and starts its loader.
                    updateCloudView(1);

                    AppUtils.showToast(getActivity(), "入驻成功！");
                    AppPreferences.setJoinYqFlag(getActivity(),"1");

                    cloudState = 1;
                    loadNotices();
                    yqName.setText(gardenName);

                }

            }

            @Override
            public void onError(Throwable ex, int errCode) {

            }

            @Override
            public void onNoNetwork() {

            }
        });
    }
    /**
     * Counts how often ch appears in str and returns -1 instead of 0 when it never does. For
     * example, "[a][b]" with ']' gives 2, and an empty string gives -1.
     */
    public static int countChar(String str, char ch) {
        int counter = 0;
        for( int i=0; i < str.length(); i++ ) {
            if( str.charAt(i) == ch ) {
                counter++;
            }
        }
        if (counter ==0) {
            return -1;
        } else {
            return counter;
        }
    }

    /**
     * Returns the index just after the n-th ']' in input. For "[a][b]" with n 2, the second ']' is
     * at 5, so the result is 6. If n is never reached, including when n is -1 as countChar returns
     * for no ']', or when input is empty, the result is the fallback 1.
     */
    public int indexAfterNth(String input, int n){
        char[] chArr = input.toCharArray();
        int progress = 0;
        for (int i = 0; i < chArr.length; i++){
            if(chArr[i] == ']'){
                progress++;
            }
            if(progress == n){
                return i+1;
            }
        }
        return 1;
    }


    /**
     * Builds one marquee item per notice and pairs notice i with notice count-i-1. For three
     * notices, the items show (0,2), (1,1) and (2,0), so the middle item repeats one notice. Each
     * item rotates every 3000 ms.
     */
    private void startMarquee(ArrayList<GardenNoticeEntity> list) {
        int count = list.size();
        List<View> views = new ArrayList<>();
        views.clear();
        int j;


        LayoutInflater inflater = LayoutInflater.from(getContext());
            for (int i = 0; i < count; i++) {
                j = count-i-1;
                views.add(buildMarqueeItem(inflater, marquee, list.get(i).getTitle(),list.get(i).getCreateDate(),list.get(j).getTitle(),list.get(j).getCreateDate()));

            }
            marquee.setViews(views, 3000L);

    }

    /**
     * Inflates a two-notice item. Passing the marquee as parent with attachToRoot false gives the
     * item the marquee's layout params without adding it; setViews adds the views. A null inflater
     * is rebuilt from this fragment's context.
     */
    private View buildMarqueeItem(LayoutInflater inflater, VerticalMarqueeLayout marquee,String notice1,String notice1Time,String notice2,String notice2Time) {
        if (inflater == null) {
            inflater = LayoutInflater.from(this.getContext());
        }
        View view = inflater.inflate(R.layout.marquee_item, marquee, false);
        TextView noticeText1 = (TextView) view.findViewById(R.id.notice1);
        TextView noticeText2 = (TextView) view.findViewById(R.id.notice2);
        TextView noticeText1Time = (TextView) view.findViewById(R.id.notice1_time);
        TextView noticeText2Time = (TextView) view.findViewById(R.id.notice2_time);
        noticeText1.setText(notice1);
        noticeText2.setText(notice2);
        noticeText1Time.setText(notice1Time);
        noticeText2Time.setText(notice2Time);


        return view;
    }

}
