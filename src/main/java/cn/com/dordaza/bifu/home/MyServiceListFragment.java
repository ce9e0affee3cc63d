/*
 * Lists the current user's published entries in a paged, pull-to-refresh list. Rows are stored in
 * six parallel lists (type, date, name, content, id and labels) that share one index, and
 * GxAdapter reads all of them by adapter position. Refresh clears every list and requests page 1,
 * while load-more increments pageNum and requests the next page; loadPage's success callback
 * appends each returned entry to all six lists. Each row has an edit action that opens
 * CloudFWOrderActivity with the row's fields, and a detail action that opens a web page. It also
 * shows the row's labels in a nested horizontal list.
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
import cn.com.dordaza.bifu.activities.CloudFWOrderActivity;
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

public class MyServiceListFragment extends Fragment {
    private View rootView;
    private SwipeRecyclerView recyclerView;
    private UserEntity user;
    private LinearLayout container;
    /**
     * These parallel lists must grow and shrink together, because getItemCount uses idList's size
     * while onBindViewHolder indexes all six lists by the same position.
     */
    private List<String> typeList = new ArrayList<>();
    private List<String> dateList = new ArrayList<>();
    private List<String> nameList = new ArrayList<>();
    private List<String> contentList = new ArrayList<>();
    private List<String> idList = new ArrayList<>();
    private List<String[]> labelList = new ArrayList<>();

    /**
     * Sent as the page size on every request.
     */
    private int pageSize = 10;
    private int pageNum = 1;
    /**
     * Holds only the most recent page: loadPage clears it at the start and replaces it on success.
     */
    private ArrayList<GardenGXEntity> entities = new ArrayList<>();
    private GxAdapter adapter;
    private TextView headerText;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout params of the layout's root element are
        // not applied.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_my_myfwlist, null);
        user = AppUtils.getUserInfo(getContext());
        initRecyclerView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the call if a refresh is already showing, for example the one started at the end
        // of initRecyclerView.
        if (!recyclerView.isRefreshing()) {
            recyclerView.setRefreshing(true);
        }
    }

    private void initRecyclerView() {
        recyclerView = (SwipeRecyclerView) rootView.findViewById(R.id.swipeRecyclerView);
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        View noData = View.inflate(getContext(), R.layout.no_data, null);
        TextView tm = (TextView) noData.findViewById(R.id.tv_msg);
        tm.setText("暂无发布");
        // Installed once here rather than per response.
        recyclerView.setEmptyView(noData);
        adapter = new GxAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onLoadMore() {
                pageNum++;
                loadPage(pageNum);
                for (int i = 0; i < entities.size(); i++) {
                    typeList.add(entities.get(i).getType());
                    dateList.add(entities.get(i).getCreateDate());
                    nameList.add(entities.get(i).getName());
                    contentList.add(entities.get(i).getContent());
                    idList.add(entities.get(i).getId());
                    labelList.add(entities.get(i).getLable());

                }
                // Whether "no more" is shown is decided in the response callback, once the
                // requested page has arrived.

            }

            @Override
            public void onRefresh() {
                pageNum = 1;
                // All lists are cleared and the adapter is notified before the request, so the
                // visible list empties at once and no bind can read a stale index.
                typeList.clear();
                dateList.clear();
                nameList.clear();
                contentList.clear();
                idList.clear();
                labelList.clear();
                adapter.notifyDataSetChanged();
                loadPage(pageNum);

            }
        });
        recyclerView.setRefreshing(true);
    }

    /**
     * Has no data of its own; it reads the fragment's parallel lists.
     */
    private class GxAdapter extends RecyclerView.Adapter<GxViewHolder> {


        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(GxViewHolder holder, final int position) {
            holder.gxTitle.setText(nameList.get(position));
            holder.timeText.setText(dateList.get(position));
            // One literal type value gets the first icon; every other value, including any
            // unexpected one, gets the second.
            if (typeList.get(position).equals("求租")) {
                holder.pictureView.setImageResource(R.drawable.cloud_qz);
            } else {
                holder.pictureView.setImageResource(R.drawable.cloud_cz);
            }

            // Captured by the edit listener. Labels are joined with single spaces and no trailing
            // space, so ["a","b","c"] becomes "a b c".
            StringBuilder builder = new StringBuilder();
            holder.editLayout.setOnClickListener(new View.OnClickListener() { //按钮发布
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), CloudFWOrderActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("gx_id", idList.get(position));
                    intent.putExtra("gx_title", nameList.get(position));
                    intent.putExtra("gx_content", contentList.get(position));
                    intent.putExtra("gx_type", typeList.get(position));
                    // With null or empty labels nothing is appended, so on the first click
                    // gx_lable is sent as an empty string.
                    if (labelList.get(position) != null && labelList.get(position).length > 0) {
                        for (int i = 0; i < labelList.get(position).length; i++) {
                            if (i < labelList.get(position).length-1){
                                builder.append(labelList.get(position)[i] + " ");
                            }else {
                                builder.append(labelList.get(position)[i]);
                            }

                        }

                    }
                    intent.putExtra("gx_lable", builder.toString());
                    startActivity(intent);

                }
            });

            holder.allLayout.setOnClickListener(new View.OnClickListener() { //详情
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), DetailWebView.class);
                    // The page URL is built from the server host, the pages prefix, a fixed page
                    // name and the row id as the query.
                    String url = ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX + "myGardenRentDetail.html?" + "id=" + idList.get(position);
                    intent.putExtra("url", url);
                    startActivityForResult(intent, 1);
                }
            });


            // Each bind creates a new horizontal layout manager and a new TextListAdapter for this
            // row's label array.
            RecyclerView recyclerView = (holder).labelView;
            LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getContext());
            //让RecyclerView作用水平视图
            gridLayoutManager.setAutoMeasureEnabled(true);
            gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            //设置Adapter
            recyclerView.setLayoutManager(gridLayoutManager);
            TextListAdapter textListAdapter = new TextListAdapter(getContext(), labelList.get(position));
            recyclerView.setAdapter(textListAdapter);

        }

        @Override
        public int getItemCount() {
            // Based on idList alone, which is why the other lists must hold at least as many
            // entries.
            return idList == null ? 0 : idList.size();
        }

        @Override
        public GxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GxViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_my_fwlist, parent, false));
        }
    }

    static class GxViewHolder extends RecyclerView.ViewHolder {
        TextView tagText;
        TextView gxTitle;
        TextView timeText;
        ImageView pictureView;

        /**
         * These field initializers run after super(itemView) returns, so itemView is already set
         * when findViewById is called.
         */
        LinearLayout titleLayout = itemView.findViewById(R.id.lr_title);
        LinearLayout editLayout = itemView.findViewById(R.id.lr_edit);//编辑点击界面
        ConstraintLayout allLayout = itemView.findViewById(R.id.cl_all);
        ConstraintLayout rootLayout;
        RecyclerView labelView = itemView.findViewById(R.id.RV_hor_Id_text);//标签的recyclerview

        ConstraintLayout infoLayout = itemView.findViewById(R.id.lr_info_gx);


        public GxViewHolder(View itemView) {
            super(itemView);

            gxTitle = itemView.findViewById(R.id.gx_title);
            timeText = itemView.findViewById(R.id.notice_time);
            pictureView = itemView.findViewById(R.id.IVhorLinear_picture_Id);

        }
    }

    /**
     * Clearing entities at the start means it never carries entries from an earlier page into this
     * response.
     */
    private void loadPage(int page) {
        if (entities != null) {
            entities.clear();
        }
        RequestParams params = new RequestParams(ApiConstants.getHouseUrl());

        LoginRequest myUser = new LoginRequest();

        // The user id comes from the static ApiConstants.CLIENT_KEY, which
        // CloudListFragment.loadPage writes, rather than from the user field loaded in
        // onCreateView.
        params.addParameter("userid", ApiConstants.CLIENT_KEY);
        params.addParameter("pageNum", page + "");
        params.addParameter("pageSize", pageSize + "");

        ApiRequest<LoginRequest> apiRequest = new ApiRequest<>();
        apiRequest.getData(getActivity(), myUser, params, new ApiRequest.Callback2() {
            @Override
            public void onSuccess2(String data) {
                // An empty response body leaves both the lists and the indicators unchanged.
                if (!TextUtils.isEmpty(data)) {
                    Gson jsonParser = new Gson();
                    GardenGXAllEntity allEntity = jsonParser.fromJson(data, GardenGXAllEntity.class);
                    if (allEntity.getResult().equals("1")) {
                        // The JSON array is cut out from the first '[' up to the position returned
                        // for the last ']' (num is the count of ']'), and that text is then parsed
                        // separately as a list of GardenGXEntity.
                        int num = SystemUtils2.countChar(data, ']');  //']'有几个
                        int pos = SystemUtils2.findPositionAfterBracket(data, num); //获取第几个']'的位置
                        String result = data.substring(data.indexOf("["), pos);
                        Type listType = new TypeToken<ArrayList<GardenGXEntity>>() {
                        }.getType();
                        entities = jsonParser.fromJson(result, listType);
                        for (int i = 0; i < entities.size(); i++) {
                            typeList.add(entities.get(i).getType());
                            dateList.add(entities.get(i).getCreateDate());
                            nameList.add(entities.get(i).getName());
                            contentList.add(entities.get(i).getContent());
                            idList.add(entities.get(i).getId());
                            labelList.add(entities.get(i).getLable());

                        }
                        // Only an empty later page ends the list. For example, an empty page 3
                        // shows the "no more" footer, while page 3 returning 4 entries just stops
                        // the indicator.
                        if (page > 1 && entities.size() == 0) {
                            recyclerView.onNoMore("已经全部加载完毕！");
                        } else {
                            recyclerView.complete();
                        }
                        adapter.notifyDataSetChanged();

                        Log.e("gx", entities.size()+"");
                    } else {
                        recyclerView.complete();

                    }


                }
            }

            @Override
            public void onNoNetwork() {
                // On a network failure or an error, the indicator is stopped and the adapter
                // redrawn from whatever the lists currently hold, which after a refresh is
                // nothing.
                recyclerView.complete();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable error, int errorCode) {
                recyclerView.complete();
                adapter.notifyDataSetChanged();
            }
        });


    }

}
