/*
 * Shows a paged list of items in a swipe-to-refresh list, loaded from one of two endpoints chosen
 * by the index argument. onResume starts the first refresh once, and only while the shared
 * Common.isLoaded2 flag is false. A refresh resets the page and clears listData; each load-more
 * sends the next page number. httpList appends each successful response to that same list, which
 * the adapter reads directly. Tapping a row asks a logged-out user to log in; otherwise it opens
 * DetailWebView with a detail URL, and the detail page used depends on index.
 */
package cn.com.dordaza.bifu.radar.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.activities.DetailWebView;
import cn.com.dordaza.bifu.activities.LoginActivity;
import cn.com.dordaza.bifu.bean.UserEntity;
import cn.com.dordaza.bifu.radar.adapter.ZQYD2Adapter;
import cn.com.dordaza.bifu.radar.model.RobotModel;
import cn.com.dordaza.bifu.radar.util.Common;
import cn.com.dordaza.bifu.radar.util.Util;
import cn.com.dordaza.bifu.smallclass.util.ImageUtils;
import cn.com.dordaza.bifu.utils.CommonAndroidUtils;
import cn.com.dordaza.bifu.utils.Constant;
import cn.com.dordaza.bifu.utils.LogUtils;
import cn.com.dordaza.bifu.view.AlertDialog;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class ZhaoZiJinFragment3 extends BaseFragment {

  /**
   * Bundle key that newInstance writes and initData reads back.
   */
  private static final String ARG_NUMBER = "section_number";
  View root;
  SwipeRecyclerView recyclerView;
  View no_view;
  ListAdapter adapter;
  /**
   * Sent to the server as "skip". onRefresh sets it to 0 and onLoadMore increments it, so a
   * refresh followed by two load-mores sends skip=0, 1, 2.
   */
  int page = 1;
  TextView yewuTV;
  TextView weizhiTV;
  LinearLayout fengTouLL;

  /**
   * The value 20 switches both the list endpoint in httpList and the detail page opened on tap;
   * any other value uses the defaults.
   */
  int index = 1;
  private AlertDialog myDialog;

  /**
   * Storing index in the arguments Bundle lets it survive fragment recreation. initData reads
   * getArguments() with no null check, so the fragment has to be created through this method.
   */
  public static ZhaoZiJinFragment3 newInstance(int index) {
    ZhaoZiJinFragment3 fragment = new ZhaoZiJinFragment3();
    Bundle args = new Bundle();
    args.putInt(ARG_NUMBER, index);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    root = inflater.inflate(R.layout.fragment_zhaozijin3, container, false);
    // initData finds and wires the list views, so it must run after root is inflated. myDialog is
    // only used later, inside row click handlers.
    initData();
    myDialog = new AlertDialog(getActivity()).builder();
    return root;
  }

  @Override
  public void onResume() {
    super.onResume();
    // The flag is static in Common and is set before refreshing, so later resumes skip this step.
    // It is cleared only in onDestroy, which lets a new instance load again.
    if (recyclerView != null && !Common.isLoaded2) {
      Common.isLoaded2 = true;
      recyclerView.setRefreshing(true);
    }
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Common.isLoaded2 = false;
  }

  private void initData() {
    index = getArguments().getInt(ARG_NUMBER);

    recyclerView = root.findViewById(R.id.swipe_recyclerView);
    DividerItemDecoration dividerItemDecoration =
        new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
    dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_line));
    recyclerView.getRecyclerView().addItemDecoration(dividerItemDecoration);
    recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
    recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));

    // Shown as the empty view when a request fails, when the list stays empty, or when parsing
    // throws.
    no_view = View.inflate(getContext(), R.layout.no_data, null);
    ((TextView) no_view.findViewById(R.id.tv_msg)).setText("暂无数据");

    // The adapter keeps a reference to listData itself, not a copy. Clearing or appending to
    // listData and then calling notifyDataSetChanged is therefore enough to update the rows.
    adapter = new ListAdapter(getContext(), listData);
    recyclerView.setAdapter(adapter);
    recyclerView.setOnLoadListener(
        new SwipeRecyclerView.OnLoadListener() {

          @Override
          public void onRefresh() {
            page = 0;
            // Clearing before the request keeps the refreshed first page from being appended after
            // the old rows.
            listData.clear();
            adapter.notifyDataSetChanged();
            httpList(page);
          }

          @Override
          public void onLoadMore() {
            page++;
            httpList(page);
          }
        });
  }

  /**
   * Owned by the fragment and shared with ListAdapter: onRefresh empties it and onResponse appends
   * to it.
   */
  List<RobotModel.DataDTO> listData = new ArrayList<>();

  private void httpList(int page) {
    // Reloads the global Constant.UserID from stored user info on every request.
    Constant.UserID = CommonAndroidUtils.getUserInfo(getContext()).getUserid();
    String userid = Constant.UserID;
    // An empty id, or this one fixed id, is sent as "1234".
    if (TextUtils.isEmpty(userid) || userid.equals("dc46e99089f449aea3beec8531694726")) {
      userid = "1234";
    }

    Date now = new Date();
    // Minute precision with 12 digits: a request at 14:05 gets a timestamp ending in "1405".
    SimpleDateFormat simpleDateFormat =
        new SimpleDateFormat("yyyyMMddHHmm");
    String timestamp = simpleDateFormat.format(now);
    String url = Constant.HTTP_zhaozijin_zixun();
    if (index == 20) {
      url = Constant.HTTP_qifu_activity();
    }
    LogUtils.e("LYG-URL-ZZJF3", "" + url);
    OkHttpUtils.get()
        .url(url)
        .addParams("user_id", userid)
        .addParams("skip", page + "")
        .addParams("limit", "10")
        .addParams("timestamp", timestamp)
        .build()
        .connTimeOut(20000)
        .readTimeOut(20000)
        .writeTimeOut(20000)
        .execute(
            new StringCallback() {
              @Override
              public void onError(Call call, Exception e, int id) {
                LogUtils.e("LYG-onError", e.getMessage());
                // Stops the refresh or load-more indicator; onResponse does the same before
                // parsing.
                recyclerView.complete();
                toast("暂时没有数据");
                recyclerView.setEmptyView(no_view);
                adapter.notifyDataSetChanged();
              }

              @Override
              public void onResponse(String response, int id) {
                LogUtils.e("LYG-onResponse", response);
                recyclerView.complete();
                try {
                  RobotModel lists = new Gson().fromJson(response, RobotModel.class);
                  // Only code 0 adds data. Any other code just stops the indicator and leaves the
                  // list unchanged.
                  if (null != lists && lists.getCode() == 0) {
                    listData.addAll(lists.getData());
                    LogUtils.e("LYG-onResponse", response);
                    adapter.notifyDataSetChanged();
                    if (listData.size() == 0) {
                      recyclerView.setEmptyView(no_view);
                    }
                    // The request asks for limit 10, so fewer rows means the last page. For
                    // example, 7 rows triggers onNoMore. A full page of 10 allows another
                    // load-more, and if that one returns 0 rows it ends the list.
                    if (lists.getData().size() < 10) {
                      recyclerView.onNoMore("已经全部加载完毕！");
                    }
                  }
                } catch (Exception e) {
                  LogUtils.e("LYG", "Exception: " + e.getMessage());
                  e.printStackTrace();
                  toast("暂时没有数据");
                  recyclerView.setEmptyView(no_view);
                  adapter.notifyDataSetChanged();
                }
              }
            });
  }

  private class ListAdapter extends RecyclerView.Adapter<ListAdapter.VH> {

    Context mContext;
    View view;
    ZQYD2Adapter.OnItemClickListener mOnItemClick;
    List<RobotModel.DataDTO> list;

    public ListAdapter(Context context, List<RobotModel.DataDTO> list) {
      this.mContext = context;
      this.list = list;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
      view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zhaozijin_zixun, parent, false);
      return new VH(view);
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
      // Both position and the list are read at bind time, and the click handler reuses position to
      // look up the id.
      final RobotModel.DataDTO object = list.get(position);
      String imgPath = "";
      // The shape of pics depends on the type. For this type it is a list and its first entry is
      // used; for every other type it is cast to a single String.
      if (object.getType().equals("金融资讯")){
        List<String> pics = (List<String>) object.getProperties().getPics();
        if (pics!=null&&pics.size()>0){
          imgPath = pics.get(0);
        }
      }else{
        imgPath = (String) object.getProperties().getPics();
      }
      // Hidden first because holders are recycled, so a row without an image must not keep the
      // previous row's picture.
      holder.zqydImg.setVisibility(View.GONE);
      if (!TextUtils.isEmpty(imgPath)) {
        holder.zqydImg.setVisibility(View.VISIBLE);
        // The corner radius is 1dp, converted to pixels for the current screen density.
        int dp2px = CommonAndroidUtils.dip2px(mContext, 1);
        ImageUtils.loadRoundImg(holder.zqydImg, imgPath,dp2px);
      }

      holder.content.setText(object.getName());
      // The subtitle is the source for this type or the activity category for "双创活动", followed by
      // the publish time formatted by Util.date2TimeStamp.
      if (object.getType().equals("金融资讯")){
        holder.subContent.setText(object.getProperties().getLaiYuan() + "   " + Util.date2TimeStamp(object.getProperties().getFaBuShiJian()));
      }else if (object.getType().equals("双创活动")){
        holder.subContent.setText(object.getProperties().getHuoDongFenlei() + "   " + Util.date2TimeStamp(object.getProperties().getFaBuShiJian()));
      }

      holder.base.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          UserEntity userEntity = CommonAndroidUtils.getUserInfo(getActivity());
          Constant.UserID = userEntity.getUserid();
          // Only an empty id counts as logged out here, while httpList also treats one fixed id as
          // anonymous.
          if (userEntity.getUserid().equals("")) {
            myDialog.setGone()
                .setTitle("提示")
                .setMsg("请先登录")
                .setNegativeButton("取消", null)
                .setPositiveButton(
                    "去登录",
                    new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                      }
                    })
                .show();
          } else {
            Intent intent;
            // With index 20 the row opens radarqiyeItemDetail.html; otherwise it opens
            // radarjinrongDetail.html. Both pages get the item id, state=4 and the current user
            // id.
            if (index==20){
               intent = new Intent(getActivity(), DetailWebView.class);
              String url =
                  Constant.IP_ADDRESS +
                      Constant.PAGE_ADDRESS +
                      "radarqiyeItemDetail.html?id="
                      + list.get(position).getId()
                      + "&state=4"
                      + "&userid="
                      + Constant.UserID;
              intent.putExtra("url", url);
              startActivityForResult(intent, 1);
            }else{
              intent = new Intent(getActivity(), DetailWebView.class);
              String url =
                  Constant.IP_ADDRESS +
                      Constant.PAGE_ADDRESS +
                      "radarjinrongDetail.html?id="
                      + list.get(position).getId()
                      + "&state=4"
                      + "&userid="
                      + Constant.UserID;
              intent.putExtra("url", url);
              startActivityForResult(intent, 1);
            }

          }
        }
      });
    }

    @Override
    public int getItemCount() {
      return list.size();
    }

    /**
     * Looks up the row views once per holder, so binding does not search the view tree again.
     */
    class VH extends RecyclerView.ViewHolder {
      ImageView zqydImg;
      TextView content;
      TextView subContent;
      RelativeLayout base;

      public VH(View itemView) {
        super(itemView);
        zqydImg = itemView.findViewById(R.id.zqyd_img);
        content = itemView.findViewById(R.id.content_text);
        subContent = itemView.findViewById(R.id.sub_content);
        base = itemView.findViewById(R.id.base_bank);
      }
    }
  }
}
