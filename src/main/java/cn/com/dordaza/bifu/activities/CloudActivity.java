/*
 * Builds a screen with a vertical marquee and three recycler lists. onCreate sends two independent
 * requests, then fills the marquee with five placeholder rows. Only the second, paged request
 * changes the screen: on a result of "1" its JSON array is cut out of the raw response with
 * countChar and findBracketEnd and parsed into gardenList. Only after that does initRecyclers
 * attach an adapter over that list to the first horizontal recycler. Because the marquee is filled
 * right away and the recyclers only when the reply arrives, the list appears later than the rest
 * of the screen.
 */
package cn.com.dordaza.bifu.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.GardenEntity;
import cn.com.dordaza.bifu.bean.GardenGXAllEntity;
import cn.com.dordaza.bifu.bean.GardenGXEntity;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.adapter.GardenGXAdapter;
import cn.com.dordaza.bifu.network.ApiRequest;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.view.VerticalMarqueeLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import org.xutils.http.RequestParams;

public class CloudActivity extends BaseActivity implements OnBannerListener {
    private ArrayList<String> topNotices;
    /**
     * Stays null until the second request succeeds; initRecyclers hands this list to the adapter,
     * so it must be filled before that call.
     */
    private ArrayList<GardenGXEntity> gardenList;
    private RecyclerView verticalRecycler;
    private ArrayList<String> bottomNotices;
    private RecyclerView horizontalRecycler;
    private VerticalMarqueeLayout marqueeLayout;
    private RecyclerView horizontalRecyclerFw;
    private Banner banner;

    /**
     * Builds five marquee rows with createView, labelled "0" through "4" in the first text, with
     * empty second and time texts, and gives them to the marquee; marqueeLayout must already be
     * found, which onCreate does just before calling this.
     */
    private void restartIfKilled() {
        List<View> androidApis = new ArrayList<>();
        LayoutInflater mInflater = LayoutInflater.from(CloudActivity.this);
        for (int i = 0; i < 5; i++) {
            androidApis.add(createView(mInflater, marqueeLayout, i + "", ""));
        }
        marqueeLayout.setViewList(androidApis);
    }

    /**
     * Runs from the success callback once gardenList is parsed, so every successful reply looks
     * the views up again and installs a fresh layout manager and adapter.
     */
    private void initRecyclers() {
        horizontalRecycler = findViewById(R.id.RV_hor_Id);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(CloudActivity.this);

        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horizontalRecycler.setLayoutManager(layoutManager);
        GardenGXAdapter adapter=new GardenGXAdapter(CloudActivity.this,gardenList);

        // Item clicks are received but nothing is done with them.
        adapter.setItemListener(new GardenGXAdapter.GardenItemListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        horizontalRecycler.setAdapter(adapter);


        // The second horizontal list and the vertical list get only layout managers; no adapter is
        // set on them in this class.
        horizontalRecyclerFw = findViewById(R.id.RV_hor_Id_fw);
        LinearLayoutManager layoutManagerFw = new LinearLayoutManager(CloudActivity.this);

        layoutManagerFw.setOrientation(LinearLayoutManager.HORIZONTAL);
        horizontalRecyclerFw.setLayoutManager(layoutManagerFw);


        verticalRecycler = findViewById(R.id.RV_hor_Id_yqdt);
        LinearLayoutManager layoutManagerVe = new LinearLayoutManager(CloudActivity.this);


        layoutManagerVe.setOrientation(LinearLayoutManager.VERTICAL);
        verticalRecycler.setLayoutManager(layoutManagerVe);

    }



    /**
     * Both requests are asynchronous and share the same userid parameter, so their callbacks can
     * arrive in either order after onCreate has returned.
     */
    private void loadGardenData() {
        RequestParams params = new RequestParams(ApiConstants.getUserYqUrl());
        LoginRequest request = new LoginRequest();
        params.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        new ApiRequest<>().getData(CloudActivity.this,request, params, new ApiRequest.Callback2() {
            @Override
            public void onSuccess2(String response) {
                if (!TextUtils.isEmpty(response)) {
                    Gson parser = new Gson();
                    GardenEntity info = parser.fromJson(response, GardenEntity.class);

                    Log.e("1", "1");
                }
            }

            @Override
            public void onError(Throwable ex, int code) {
            }

            @Override
            public void onNoNetwork() {
            }
        });
        RequestParams params2 = new RequestParams(ApiConstants.getAllBusinessUrl());
        LoginRequest request2 = new LoginRequest();
        params2.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        // Asks for the first page of ten items; no later page is requested here.
        params2.addParameter("pageNum", (Object) "1");
        params2.addParameter("pageSize", (Object) "10");
        new ApiRequest<>().getData(CloudActivity.this,request2, params2, new ApiRequest.Callback2() {

            @Override
            public void onSuccess2(String response) {
                if (!TextUtils.isEmpty(response)) {
                    Gson parser = new Gson();
                    GardenGXAllEntity alt = parser.fromJson(response, GardenGXAllEntity.class);
                    // Only a result of "1" is handled; any other result, an error or a no-network
                    // callback leaves the screen as it was.
                    if (alt.getResult().equals("1")) {
                        // cut the JSON array out of the response, from the first '[' to the last ']'
                        int importantCount=countChar(response, ']');
                        // Ends the cut just past the last ']' by passing the total count of ']'.
                        // If the response has no '[', or no ']' after it, the cut is skipped and
                        // nothing is shown.
                        int importantStart=response.indexOf("[");
                        int importantEnd=findBracketEnd(response,importantCount);
                        if (importantStart < 0 || importantEnd <= importantStart) {
                            return;
                        }
                        // For {"result":"1","rows":[{"a":1}]} the start is 21, countChar gives 1,
                        // findBracketEnd returns 30, and the cut is [{"a":1}].
                        String importantstr=response.substring(importantStart,importantEnd);
                        // The TypeToken keeps the generic element type, so Gson builds
                        // GardenGXEntity objects instead of maps.
                        Type objectsLongListType = new TypeToken<ArrayList<GardenGXEntity>>(){}.getType();
                        gardenList = parser.fromJson(importantstr, objectsLongListType);
                        Log.e("gx",gardenList.size()+"");

                        initRecyclers();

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

    /**
     * Banner image loader that casts each path to String, so a non-String path throws
     * ClassCastException; Glide is given the application context, so loads are tied to the
     * application rather than to this activity.
     */
    private class BannerImageLoader extends ImageLoader {


        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {


            Glide.with(context.getApplicationContext()).load((String) path).into(imageView);
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud);
        loadGardenData();
        setupViews();
        // Looked up after the requests are sent but before restartIfKilled, which needs it.
        marqueeLayout = findViewById(R.id.marquee_root);
        restartIfKilled();


    }
    /**
     * Returns -1 instead of 0 when the character never occurs; for example "a]b]" with ']' gives
     * 2, and "abc" gives -1.
     */
    public static int countChar(String str, char key) {
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            if(str.charAt(i) == key) {
                count++;
            }
        }

        return (count == 0)? -1:count;
    }
    /**
     * Counts ']' from the left and returns the index just past the count-th one; if that many
     * never occur, including a count of -1, it returns 1. For example "[1],[2]" with count 2
     * returns 7.
     */
    public int findBracketEnd(String str , int count) {
        char[] arr = str.toCharArray();
        int i2 = 0;
        for(int i=0;i<arr.length;i++){
            if(arr[i] == ']'){
                i2 = i2+1;
            }
            if(i2 == count){
                return i+1;
            }
        }
        return 1;
    }
    /**
     * Inflates one marquee_item without attaching it, since the marquee takes the views through
     * setViewList. data1 goes to the first notice, and data2 to the second notice and both time
     * labels; a null inflater falls back to one built from this activity.
     */
    private View createView(LayoutInflater mInflater, VerticalMarqueeLayout marqueeLayout, String data1, String data2) {
        View view = (mInflater == null ? LayoutInflater.from(CloudActivity.this) : mInflater).inflate(R.layout.marquee_item, marqueeLayout, false);
        TextView tv1 = (TextView) view.findViewById(R.id.notice1);
        TextView tv2 = (TextView) view.findViewById(R.id.notice2);
        TextView time1 = (TextView) view.findViewById(R.id.notice1_time);
        TextView time2 = (TextView) view.findViewById(R.id.notice2_time);
        tv1.setText(data1);
        tv2.setText(data2);
        time1.setText(data2);
        time2.setText(data2);
        return view;
    }

    private void setupViews() {
    }

    @Override
    public void OnBannerClick(int position) {
    }
}
