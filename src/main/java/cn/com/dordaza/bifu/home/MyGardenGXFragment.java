/*
 * Shows the current user's published supply and demand posts as a paged, pull-to-refresh list.
 * setupRecyclerView wires the SwipeRecyclerView to GxAdapter and to load callbacks that call
 * loadData. loadData's Gson-parsed response is spread across six parallel lists indexed by row
 * position. GxAdapter reads those lists to bind each row, shows its labels in a nested horizontal
 * list, and opens either an edit screen or a detail web page on click. pageNum and entities are
 * shared between the load callbacks and the response handler.
 */
package cn.com.dordaza.bifu.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.xutils.http.RequestParams;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.activities.CloudGXOrderActivity;
import cn.com.dordaza.bifu.activities.DetailWebView;
import cn.com.dordaza.bifu.adapter.TextListAdapter;
import cn.com.dordaza.bifu.bean.GardenGXAllEntity;
import cn.com.dordaza.bifu.bean.GardenGXEntity;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.bean.UserEntity;
import cn.com.dordaza.bifu.network.ApiRequest;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppUtils;
import cn.com.dordaza.bifu.utils.SystemUtils2;
import cn.com.dordaza.bifu.view.SwipeRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 需求-我发布的
 */
public class MyGardenGXFragment extends Fragment {

    private View rootView;
    private UserEntity user;
    private SwipeRecyclerView swipeRecyclerView;
    private GxAdapter adapter;
    private UserEntity loginUser;
    /**
     * The six lists are parallel: index i in each describes the same post, and every append or
     * clear touches all six, so getItemCount can take the row count from ids alone.
     */
    private List<String> types = new ArrayList<>();
    private List<String> createDates = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<String> contents = new ArrayList<>();
    private List<String> ids = new ArrayList<>();
    private List<String[]> labels = new ArrayList<>();
    /**
     * pageSize is sent with every request; pageNum starts at 1, is reset to 1 by onRefresh and is
     * incremented by onLoadMore.
     */
    private int pageSize = 10;
    private int pageNum = 1;
    private TextView headerText;
    private LinearLayout container;
    /**
     * Holds only the posts of the latest response; loadData empties it before each request and
     * onSuccess replaces it with the parsed page.
     */
    private ArrayList<GardenGXEntity> entities = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent; the returned view is attached to the fragment's container
        // by the fragment manager.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_my_mygxlist, null);

        user = AppUtils.getUserInfo(getContext());

        // Must run after rootView is set, because it looks up the SwipeRecyclerView inside it.
        setupRecyclerView();

        //登录用户信息
        loginUser = AppUtils.getUserInfo(getContext());

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests a refresh on every resume, for example after returning from the edit or detail
        // screen, unless the list reports it is already loading.
        if (!swipeRecyclerView.isLoading()) {
            swipeRecyclerView.setRefreshing(true);
        }
    }

    private void setupRecyclerView() {
        swipeRecyclerView = rootView.findViewById(R.id.swipeRecyclerView);
        swipeRecyclerView.getSwipeRefreshLayout()
                .setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        swipeRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        // Empty-state view with the message 暂无发布, handed to the list for when there are no posts.
        View view = View.inflate(getContext(), R.layout.no_data, null);
        TextView tv_msg = view.findViewById(R.id.tv_msg);
        tv_msg.setText("暂无发布");
        swipeRecyclerView.setEmptyView(view);
        //初始化适配器
        adapter = new GxAdapter();
        swipeRecyclerView.setAdapter(adapter);
        //设置监听事件
        swipeRecyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onLoadMore() {
                // pageNum advances before the request, so the first scroll-triggered load asks for
                // page 2.
                pageNum++;
                loadData(pageNum);
                // Appends whatever entities holds at this moment. The no-more-data footer is
                // decided when the response arrives.
                for (int i = 0; i < entities.size(); i++) {
                    types.add(entities.get(i).getType());
                    createDates.add(entities.get(i).getCreateDate());
                    titles.add(entities.get(i).getTitle());
                    contents.add(entities.get(i).getContent());
                    ids.add(entities.get(i).getId());
                    labels.add(entities.get(i).getLabel());
                }
            }

            @Override
            public void onRefresh() {
                // The lists are cleared and the adapter notified before the request, so no row is
                // bound against indices the new first page will reuse.
                pageNum = 1;
                types.clear();
                createDates.clear();
                titles.clear();
                contents.clear();
                ids.clear();
                labels.clear();
                adapter.notifyDataSetChanged();
                loadData(pageNum);
            }
        });

        //自动刷新
        swipeRecyclerView.setRefreshing(true);
    }

    private void loadData(int refreshNum) {
        // Emptied before the request so a later response starts from an empty page.
        if (entities != null) {
            entities.clear();
        }
        RequestParams params = new RequestParams(ApiConstants.getMyGXListUrl());
        LoginRequest request = new LoginRequest();
        // The userid parameter is the fixed CLIENT_KEY, not a field of the stored user.
        params.addParameter("userid", ApiConstants.CLIENT_KEY);
        // Numbers go out as strings, e.g. page 3 with size 10 sends "3" and "10".
        params.addParameter("pageNum", refreshNum + "");
        params.addParameter("pageSize", pageSize + "");
        new ApiRequest<>().getData(getActivity(), request, params, new ApiRequest.ResponseCallback() {
            @Override
            public void onError(Throwable err, int errCode) {
                // A failed request only stops the refresh or load indicator; the lists keep their
                // current rows.
                swipeRecyclerView.complete();
            }

            @Override
            public void onNoNetwork() {
                swipeRecyclerView.complete();
            }

            @Override
            public void onSuccess(String s) {
                // An empty body leaves the lists and the adapter untouched.
                if (!TextUtils.isEmpty(s)) {
                    Gson parser = new Gson();
                    GardenGXAllEntity base = parser.fromJson(s, GardenGXAllEntity.class);
                    //接口返回状态getResult,返回1时，数据才存在。
                    if (base.getResult().equals("1")) {
                        // The post array is cut from the raw text: it starts at the first '[' and
                        // ends at the index findPositionAfterBracket returns for the count of ']'
                        // characters in the whole body, and is then parsed on its own.
                        int num = SystemUtils2.countChar(s, ']');
                        int front = s.indexOf("[");
                        int end = SystemUtils2.findPositionAfterBracket(s, num);
                        String entityStr = s.substring(front, end);
                        // The TypeToken supplies the generic list type that Gson cannot get from
                        // ArrayList.class alone.
                        Type type = new TypeToken<ArrayList<GardenGXEntity>>() {
                        }.getType();
                        entities = parser.fromJson(entityStr, type);

                        // Rows are appended, so after a refresh the lists hold page 1, and each
                        // later page extends them.
                        for (int i = 0; i < entities.size(); i++) {
                            types.add(entities.get(i).getType());
                            createDates.add(entities.get(i).getCreateDate());
                            titles.add(entities.get(i).getTitle());
                            contents.add(entities.get(i).getContent());
                            ids.add(entities.get(i).getId());
                            labels.add(entities.get(i).getLabel());
                        }

                        swipeRecyclerView.complete();
                        adapter.notifyDataSetChanged();
                        // The footer is only decided for pages after the first: page 3 returning
                        // zero posts shows 已经全部加载完毕！, while any non-empty page just stops the
                        // load-more indicator.
                        if (refreshNum > 1) {
                            if (entities.size() == 0) {
                                swipeRecyclerView.onNoMore("已经全部加载完毕！");
                            } else {
                                swipeRecyclerView.stopLoadingMore();
                            }
                        }

                        Log.e("gx", entities.size() + "");
                    } else {
                        swipeRecyclerView.complete();
                    }
                }
            }
        });
    }

    /**
     * Caches the row views that onBindViewHolder fills.
     */
    static class GxViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, timeView;
        ImageView pictureView;
        /**
         * These field initializers run after super(itemView) returns, so itemView is already set
         * when they call findViewById.
         */
        RecyclerView horizontalList = itemView.findViewById(R.id.RV_hor_Id_text);
        LinearLayout titleLayout = itemView.findViewById(R.id.lr_title);
        LinearLayout editLayout = itemView.findViewById(R.id.lr_edit);
        ConstraintLayout allLayout = itemView.findViewById(R.id.cl_all);
        ConstraintLayout infoLayout = itemView.findViewById(R.id.lr_info_gx);
        TextView labelView;

        public GxViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.gx_title);
            timeView = itemView.findViewById(R.id.notice_time);
            pictureView = itemView.findViewById(R.id.IVhorLinear_picture_Id);
        }
    }

    private class GxAdapter extends RecyclerView.Adapter<GxViewHolder> {

        @Override
        public int getItemCount() {// 数据集合的项目数量
            return ids == null ? 0 : ids.size();
        }

        @Override
        public GxViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {// 如何显示列表的每一行
            // Inflated against the parent with attach false, so the row gets RecyclerView layout
            // params while RecyclerView itself attaches it.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_my_gxlist, viewGroup, false);

            GxViewHolder viewHolder = new GxViewHolder(itemView);
            return viewHolder;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(GxViewHolder viewHolder, int position) {// 向持有者显示数据

            // position indexes all six parallel lists for the same post.
            viewHolder.titleView.setText(titles.get(position));
            viewHolder.timeView.setText(createDates.get(position));

            // A type of exactly 需求 gets the cloud_xu icon; any other value gets cloud_gong.
            if (types.get(position).equals("需求")) {
                viewHolder.pictureView.setImageResource(R.drawable.cloud_xu);
            } else {
                viewHolder.pictureView.setImageResource(R.drawable.cloud_gong);
            }

            // One builder per bind, shared by every click on this row's edit area, which is why
            // each click resets it.
            StringBuilder stringBuilder = new StringBuilder();

            viewHolder.editLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), CloudGXOrderActivity.class);
                    // Starts the edit screen with NEW_TASK and CLEAR_TOP; the post's id, title,
                    // content and type go along as extras.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("gx_id", ids.get(position));
                    intent.putExtra("gx_title", titles.get(position));
                    intent.putExtra("gx_content", contents.get(position));
                    intent.putExtra("gx_type", types.get(position));
                    //每次点击重新拼接标签
                    stringBuilder.setLength(0);
                    // Labels are joined with single spaces and no trailing space, e.g.
                    // {"a","b","c"} becomes "a b c"; a null or empty array sends an empty string.
                    if (labels.get(position) != null && labels.get(position).length > 0) {
                        for (int i = 0; i < labels.get(position).length; i++) {
                            if (i < labels.get(position).length - 1) {
                                stringBuilder.append(labels.get(position)[i] + " ");
                            } else {
                                stringBuilder.append(labels.get(position)[i]);
                            }
                        }
                    }

                    intent.putExtra("gx_lable", stringBuilder.toString());
                    // Request code 1 is also used by the detail page; onActivityResult only
                    // forwards to the superclass.
                    startActivityForResult(intent, 1);
                }
            });

            viewHolder.allLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), DetailWebView.class);
                    // The detail page URL carries state=4, the post id, the CLIENT_KEY as userid
                    // and the logged-in user's phone as tele.
                    intent.putExtra("url", ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX +
                            "myGardenSendDetail.html?state=4&id=" + ids.get(position) + "&userid=" + ApiConstants.CLIENT_KEY + "&tele=" + loginUser.getPhone());
                    startActivityForResult(intent, 1);
                }
            });

            RecyclerView recyclerView = viewHolder.horizontalList;

            // A new layout manager is made on each bind because a LayoutManager cannot be shared
            // between RecyclerViews.
            LinearLayoutManager manager = new LinearLayoutManager(getContext());

            //支持自动测量recyclerview的尺寸
            manager.setAutoMeasureEnabled(true);

            //标签横向排列
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);

            recyclerView.setLayoutManager(manager);
            // Each row's nested list gets its own adapter over that row's label array.
            TextListAdapter adapter = new TextListAdapter(getContext(), labels.get(position));
            recyclerView.setAdapter(adapter);
        }
    }
}
