/*
 * Binds a list of GardenGXEntity records into rows of one shared item layout. That layout holds
 * four alternative sections, and each row shows one of them for the six known category strings.
 * onBindViewHolder first maps the category to an internal index. The second switch then fills that
 * section's views and hides the other three. Publisher strings are shown either through a nested
 * horizontal HorLinearTextAdapter list or as TagFlowLayout tags, and cover images come from Glide
 * or from fixed drawables. A row tap is passed to the optional listener with the position and the
 * category.
 */
package cn.com.dordaza.bifu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.GardenGXEntity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Every row is created from a single layout, so onCreateViewHolder ignores viewType and all
 * per-category differences are handled by visibility changes in onBindViewHolder.
 */
public class HorLinearAdapter_yqdt extends RecyclerView.Adapter<HorLinearAdapter_yqdt.LinearViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Kept by reference, not copied, so binding, clicks and getItemCount all read the caller's
     * list as it is when they run.
     */
    private ArrayList<GardenGXEntity> gardenGXEntities;
    /**
     * Optional; while it is null, row taps do nothing.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        /**
         * Receives the position captured when the row was bound and the record's raw category
         * string, for example "2" for the video-style card.
         */
        void onClick(int i, String category);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    //构造方法
    public HorLinearAdapter_yqdt(Context mContext, ArrayList<GardenGXEntity> gardenGXEntities) {
        this.mContext = mContext;
        this.gardenGXEntities = gardenGXEntities;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    //加载条目布局并创建ViewHolder
    @Override
    public LinearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself, while parent still supplies
        // the layout params.
        return new LinearViewHolder(mLayoutInflater.inflate(R.layout.layout_horlinearrv_item_yqdt, parent, false));
    }

    @Override
    public void onBindViewHolder(LinearViewHolder holder, int position) {
        // a stays -1 for any category outside "1" to "6"; then no branch of the second switch
        // runs, and the sections keep whatever this recycled holder last showed.
        int a=-1;
        // A switch on a String compares with equals, and a null category throws
        // NullPointerException here.
        switch (gardenGXEntities.get(position).getCategory()){
            case "1"://部门风采
                a=0;
                break;
            case "4"://政策
                a=1;
                break;
            case "5"://文件法律
                a=2;
                break;
            case "2"://管委展播
                a=3;
                break;
            case "3"://产业宣讲
                a=4;
                break;
            case "6"://资源归集
                a=5;
                break;
        }
        // Indices 0 to 2 share the plain text section, 3 is the video-style card, 4 the section
        // with title, content text and icon, and 5 the image card with tags.
        switch (a){
            case 0://部门风采
            case 1://政策
            case 2://文件法律
                // Each branch sets all four section containers, so a holder reused from a row of
                // another category never shows two sections at once.
                holder.lr_info_gx.setVisibility(View.VISIBLE);
                holder.lr_info_gx1.setVisibility(View.GONE);
                holder.cl_all.setVisibility(View.GONE);
                holder.lr_info_zygc.setVisibility(View.GONE);
                holder.tv.setText(gardenGXEntities.get(position).getTitle());
                holder.time.setText(gardenGXEntities.get(position).getCreateDate());
                holder.tv_gardenName_dt.setText(gardenGXEntities.get(position).getYqname());

                // A new horizontal layout manager and HorLinearTextAdapter are created on every
                // bind, replacing whatever the nested list held for the previous row bound to this
                // holder.
                RecyclerView mRvCategory = holder.mRvCategory;
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);

                //自动计算宽高
                linearLayoutManager.setAutoMeasureEnabled(true);
                //设置子项展示方式横向
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mRvCategory.setLayoutManager(linearLayoutManager);
                // getPublisher returns an array, and each entry becomes one item in the nested
                // horizontal list.
                HorLinearTextAdapter horLinearTextAdapter = new HorLinearTextAdapter(mContext,gardenGXEntities.get(position).getPublisher());
                mRvCategory.setAdapter(horLinearTextAdapter);
                break;
            case 3://管委展播
                holder.lr_info_gx.setVisibility(View.GONE);
                holder.lr_info_gx1.setVisibility(View.GONE);
                holder.cl_all.setVisibility(View.VISIBLE);
                holder.lr_info_zygc.setVisibility(View.GONE);
                holder.tv_gardenName_video.setText(gardenGXEntities.get(position).getYqname());
                // An empty cover URL shows the bundled default background instead of starting a
                // Glide request.
                if (gardenGXEntities.get(position).getCoverphoto().equals("")){
                    holder.iv_bg.setImageResource(R.drawable.cloud_video_bg1);
                }else {
                    Glide.with(mContext)
                            .load(gardenGXEntities.get(position).getCoverphoto())
                            .into(holder.iv_bg);
                }

                // Publish status "0", "1" and "2" each pick one status drawable; any other value
                // leaves the image from the last row bound to this holder.
                if (gardenGXEntities.get(position).getPublishstatus().equals("0")){
                    holder.iv_status.setImageResource(R.drawable.cloud_video_tostart);
                }else if (gardenGXEntities.get(position).getPublishstatus().equals("1")){
                    holder.iv_status.setImageResource(R.drawable.cloud_video_ing);
                }else if (gardenGXEntities.get(position).getPublishstatus().equals("2")){
                    holder.iv_status.setImageResource(R.drawable.cloud_video_end);
                }

                holder.tv_time.setText(gardenGXEntities.get(position).getCreateDate());
                holder.tv_title.setText(gardenGXEntities.get(position).getTitle());
                // Only the first publisher is shown, so this branch needs getPublisher to return
                // at least one element; an empty array throws ArrayIndexOutOfBoundsException.
                String s = gardenGXEntities.get(position).getPublisher()[0];
                holder.tv_people.setText(s);
                break;
            case 4://产业宣讲
                holder.lr_info_gx.setVisibility(View.GONE);
                holder.lr_info_gx1.setVisibility(View.VISIBLE);
                holder.cl_all.setVisibility(View.GONE);
                holder.lr_info_zygc.setVisibility(View.GONE);
                holder.tv_gardenName_gx.setText(gardenGXEntities.get(position).getYqname());
                holder.textView.setText(gardenGXEntities.get(position).getCreateDate());
                holder.gx_title.setText(gardenGXEntities.get(position).getTitle());
                // replaceAll takes a regex, so "\r|\n" removes each carriage return and line feed
                // separately; for example "a\r\nb" becomes "ab".
                String s1 = gardenGXEntities.get(position).getLyurl().replaceAll("\r|\n","");//去除换行符
                holder.gx_content.setText(s1);
                // The icon depends only on whether the cover photo field equals the literal in
                // this condition; every other value, including an empty one, gets the second
                // drawable.
                if (gardenGXEntities.get(position).getCoverphoto().equals("供应")){
                    holder.imageView.setImageResource(R.drawable.cloud_gong);
                }else {
                    holder.imageView.setImageResource(R.drawable.cloud_xu);
                }
                // TagAdapter gets the publisher array directly and calls getView once per entry;
                // the inner position parameter shadows the row position, so inside getView it is
                // the tag index.
                holder.tagFlowLayout.setAdapter(new TagAdapter<String>(gardenGXEntities.get(position).getPublisher()) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {

                        // Each tag inflates a fresh item_cloud_text view for the flow layout
                        // without attaching it, and an empty string keeps whatever text that
                        // layout defines.
                        LinearLayout lr_item = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_cloud_text, holder.tagFlowLayout, false);
                        TextView tv = lr_item.findViewById(R.id.TV_RVhorLinear_title_Id_text);
                        if (!s.equals("")){
                            tv.setText(s);
                        }
                        return lr_item;

                    }
                });
                break;
            case 5://资源归集
                holder.lr_info_gx.setVisibility(View.GONE);
                holder.lr_info_gx1.setVisibility(View.GONE);
                holder.cl_all.setVisibility(View.GONE);
                holder.lr_info_zygc.setVisibility(View.VISIBLE);
                holder.tv_title_zygc.setText(gardenGXEntities.get(position).getTitle());
                holder.tv_time_zygc.setText(gardenGXEntities.get(position).getCreateDate());
                if (gardenGXEntities.get(position).getCoverphoto().equals("")){
                    holder.iv_img_zygc.setImageResource(R.drawable.zs_cloud_zygc_defult1);
                }else {
                    // Placeholder, fallback and error all use the same default drawable, so the
                    // card shows it while loading, for a null model and when the load fails.
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.zs_cloud_zygc_defult1)
                            .fallback(R.drawable.zs_cloud_zygc_defult1)
                            .error(R.drawable.zs_cloud_zygc_defult1);
                    Glide.with(mContext)
                            .load(gardenGXEntities.get(position).getCoverphoto())
                            .apply(options)
                            .into(holder.iv_img_zygc);
                }

                // Here the publisher array is copied into an ArrayList before it reaches
                // TagAdapter, whereas the branch above passes the array itself; both give one tag
                // per entry.
                ArrayList list = new ArrayList<String>(Arrays.asList(gardenGXEntities.get(position).getPublisher()));
                holder.tagFlowLayout1.setAdapter(new TagAdapter<String>(list) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        LinearLayout lr_item = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_cloud_text, holder.tagFlowLayout1, false);
                        TextView tv = lr_item.findViewById(R.id.TV_RVhorLinear_title_Id_text);
                        if (!s.equals("")){
                            tv.setText(s);
                        }
                        return lr_item;
                    }
                });
                break;
        }
        // A new click listener is set on every bind, and it reports the position value from this
        // call, that is, the list as it was at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position, gardenGXEntities.get(position).getCategory());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count is the backing list's size, read on each call.
        return gardenGXEntities.size();
    }

    /**
     * Holds views from every section of the shared layout, each looked up once here so binding
     * avoids repeated findViewById calls.
     */
    class LinearViewHolder extends RecyclerView.ViewHolder {
        TextView department;
        RecyclerView mRvCategory;

        TextView tomore;

        LinearLayout lr_info_gx;
        LinearLayout lr_info_gx1;

        TextView tv;

        TextView tv_content;

        TextView time;
        TextView tv_gardenName_dt;

        ConstraintLayout cl_all;
        ImageView iv_bg;
        TextView tv_gardenName_video;
        TextView tv_time;
        TextView tv_title;
        ImageView iv_status;
        TextView tv_people;
        TextView tv_click;

        ImageView imageView;
        private TextView textView;
        private TextView gx_title;
        private TextView gx_content;
        private TagFlowLayout tagFlowLayout;
        TextView tv_gardenName_gx;

        TextView tv_title_zygc;
        TextView tv_time_zygc;
        ImageView iv_img_zygc;
        private TagFlowLayout tagFlowLayout1;
        LinearLayout lr_info_zygc;

        /**
         * Views for all four sections are resolved from the one inflated row, whichever section
         * that row later shows.
         */
        public LinearViewHolder(View itemView) {
            super(itemView);
            mRvCategory = itemView.findViewById(R.id.RV_hor_Id_text);

            lr_info_gx = itemView.findViewById(R.id.lr_info_gx);
            lr_info_gx1 = itemView.findViewById(R.id.lr_info_gx1);
            cl_all = itemView.findViewById(R.id.cl_all);

            tv = itemView.findViewById(R.id.notice_title);
            time = itemView.findViewById(R.id.notice_time);

            iv_bg = itemView.findViewById(R.id.iv_bg);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_people = itemView.findViewById(R.id.tv_people);
            iv_status = itemView.findViewById(R.id.iv_status);
            tv_click = itemView.findViewById(R.id.textView60);
            imageView=itemView.findViewById(R.id.IVhorLinear_picture_Id);
            textView=itemView.findViewById(R.id.notice_time1);
            gx_title=itemView.findViewById(R.id.gx_title);
            gx_content=itemView.findViewById(R.id.gx_content);
            tagFlowLayout=itemView.findViewById(R.id.id_flowlayout_cloud);
            tv_gardenName_dt = itemView.findViewById(R.id.tv_gardenName_dt);
            tv_gardenName_gx = itemView.findViewById(R.id.tv_gardenName_gx);
            tv_gardenName_video = itemView.findViewById(R.id.tv_gardenName_video);

            tagFlowLayout1=itemView.findViewById(R.id.id_flowlayout_cloud1);
            tv_title_zygc = itemView.findViewById(R.id.tv_title_zygc);
            tv_time_zygc = itemView.findViewById(R.id.tv_time_zygc);
            iv_img_zygc = itemView.findViewById(R.id.iv_img_zygc);
            lr_info_zygc = itemView.findViewById(R.id.lr_info_zygc);
        }
    }
}
