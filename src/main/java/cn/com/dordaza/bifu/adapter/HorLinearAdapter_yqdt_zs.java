/*
 * Binds a list of GardenGXEntity1 items into rows of one shared item layout that holds four
 * alternative content blocks. onBindViewHolder picks one block by the item's category string,
 * shows it, hides the other three and fills it from the entity. Categories 1, 4 and 5 use a title,
 * park-name and time block. Category 2 uses a video card with a cover and a status icon, 3 a
 * supply/demand card with an icon and a tag cloud, and 6 a card with a cover and a tag cloud. Row
 * clicks go to an optional OnItemClickListener as the bound position.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.GardenGXEntity1;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HorLinearAdapter_yqdt_zs extends RecyclerView.Adapter<HorLinearAdapter_yqdt_zs.LinearViewHolder> {

    /**
     * Held by reference, not copied: getItemCount and every bind read this list directly, so the
     * caller's changes show once the adapter is notified.
     */
    private ArrayList<GardenGXEntity1> gardenGXEntities;
    private LayoutInflater mLayoutInflater;
    private Context mContext;

    /**
     * Optional; while null, row clicks do nothing. It is read on each click, so it can be set
     * before or after binding.
     */
    private HorLinearAdapter_yqdt_zs.OnItemClickListener listener;

    public void setOnItemClickListener(HorLinearAdapter_yqdt_zs.OnItemClickListener listener) {
        this.listener = listener;

    }

    public HorLinearAdapter_yqdt_zs(Context context, ArrayList<GardenGXEntity1> gardenGXEntities) {
        this.mContext = context;
        this.gardenGXEntities = gardenGXEntities;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public HorLinearAdapter_yqdt_zs.LinearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        return new HorLinearAdapter_yqdt_zs.LinearViewHolder(mLayoutInflater.inflate(R.layout.layout_horlinearrv_item_yqdt_zs, parent, false));
    }


    @Override
    public void onBindViewHolder(LinearViewHolder holder, int position) {
        // Each branch sets the visibility of all four blocks because a holder is recycled across
        // categories; otherwise a block from an earlier item would stay visible. getCategory must
        // not be null, since equals is called on it. A category not listed here changes no view,
        // so the holder keeps what it last showed.
        if (gardenGXEntities.get(position).getCategory().equals("1") || gardenGXEntities.get(position).getCategory().equals("4") || gardenGXEntities.get(position).getCategory().equals("5")) {
            holder.lr_info_gx.setVisibility(View.VISIBLE);
            holder.lr_info_gx1.setVisibility(View.GONE);
            holder.cl_all.setVisibility(View.GONE);
            holder.lr_info_zygc.setVisibility(View.GONE);
            //标题
            holder.tv.setText(gardenGXEntities.get(position).getTitle());
            //园区名
            holder.tv_type.setText(gardenGXEntities.get(position).getYqname());
            //时间
            holder.time.setText(gardenGXEntities.get(position).getCreateDate());


        } else if (gardenGXEntities.get(position).getCategory().equals("2")) {//云视频
            holder.lr_info_gx.setVisibility(View.GONE);
            holder.lr_info_gx1.setVisibility(View.GONE);
            holder.cl_all.setVisibility(View.VISIBLE);
            holder.lr_info_zygc.setVisibility(View.GONE);
            //园区名称
            holder.tv_gardenName_video.setText(gardenGXEntities.get(position).getYqname());
            //设置封面
            if (!gardenGXEntities.get(position).getCoverphoto().equals("")) {
                Glide.with(mContext).load(gardenGXEntities.get(position).getCoverphoto())
                        .into(holder.iv_bg);
            } else {
                holder.iv_bg.setImageResource(R.drawable.cloud_video_bg1);
            }
            //直播状态
            if (gardenGXEntities.get(position).getPublishstatus().equals("0")) {
                holder.iv_status.setImageResource(R.drawable.cloud_video_tostart);
            } else if (gardenGXEntities.get(position).getPublishstatus().equals("1")) {
                holder.iv_status.setImageResource(R.drawable.cloud_video_ing);
            } else if (gardenGXEntities.get(position).getPublishstatus().equals("2")) {
                holder.iv_status.setImageResource(R.drawable.cloud_video_end);
            }
            //直播时间
            holder.tv_time.setText(gardenGXEntities.get(position).getCreateDate());
            //直播标题
            holder.tv_title.setText(gardenGXEntities.get(position).getTitle());
            //直播人士
            String ss = gardenGXEntities.get(position).getPublisher()[0];
            holder.tv_people.setText(ss);
        } else if (gardenGXEntities.get(position).getCategory().equals("3")) {//云供需
            holder.lr_info_gx.setVisibility(View.GONE);
            holder.lr_info_gx1.setVisibility(View.VISIBLE);
            holder.cl_all.setVisibility(View.GONE);
            holder.lr_info_zygc.setVisibility(View.GONE);
            //园区名称
            holder.tv_gardenName_gx.setText(gardenGXEntities.get(position).getYqname());
            //时间
            holder.textView.setText(gardenGXEntities.get(position).getCreateDate());
            //标题
            holder.gx_title.setText(gardenGXEntities.get(position).getTitle());
            //消息内容
            String newStr = gardenGXEntities.get(position).getLyurl().replaceAll("\r|\n", "");
            holder.gx_content.setText(newStr);

            //消息类型
            if (gardenGXEntities.get(position).getCoverphoto().equals("供应")) {
                holder.imageView.setImageResource(R.drawable.cloud_gong);
            } else {
                holder.imageView.setImageResource(R.drawable.cloud_xu);
            }

            //实现标签
            List<String> lables3 = new ArrayList<>((Arrays.asList(gardenGXEntities.get(position).getPublisher())));
            toRemoveNull(lables3);
            // A new TagAdapter is set on every bind, so the tag cloud reflects this item's
            // publishers. Each tag inflates item_cloud_text against the flow layout without
            // attaching it.
            holder.tagFlowLayout1.setAdapter(new TagAdapter<String>(lables3) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    LinearLayout ll = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_cloud_text, holder.tagFlowLayout1, false);
                    TextView textView1 = ll.findViewById(R.id.TV_RVhorLinear_title_Id_text);
                    // Empty strings were removed above; an empty tag here would keep the layout's
                    // default text.
                    if (!s.equals(""))
                        textView1.setText(s);
                    return ll;

                }
            });
        } else if (gardenGXEntities.get(position).getCategory().equals("6")) {
            holder.lr_info_gx.setVisibility(View.GONE);
            holder.lr_info_gx1.setVisibility(View.GONE);
            holder.cl_all.setVisibility(View.GONE);
            holder.lr_info_zygc.setVisibility(View.VISIBLE);

            holder.tv_title_zygc.setText(gardenGXEntities.get(position).getTitle());
            holder.tv_time_zygc.setText(gardenGXEntities.get(position).getCreateDate());
            // An empty cover sets the default image directly. Otherwise Glide loads the cover with
            // that same default as placeholder, fallback and error image, so the default shows
            // while loading and on failure.
            if (gardenGXEntities.get(position).getCoverphoto().equals("")) {
                holder.iv_img_zygc.setImageResource(R.drawable.zs_cloud_zygc_defult1);
            } else {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.zs_cloud_zygc_defult1)       //加载成功之前占位图
                        .fallback(R.drawable.zs_cloud_zygc_defult1)              //url为空的时候,显示的图片
                        .error(R.drawable.zs_cloud_zygc_defult1);                 //加载错误之后的错误图
                Glide.with(mContext).load(gardenGXEntities.get(position).getCoverphoto())
                        .apply(options)
                        .into(holder.iv_img_zygc);
            }

            //实现标签
            List<String> lables2 = new ArrayList<>((Arrays.asList(gardenGXEntities.get(position).getPublisher())));
            toRemoveNull(lables2);
            holder.tagFlowLayout.setAdapter(new TagAdapter<String>(lables2) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    LinearLayout ll = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_cloud_text, holder.tagFlowLayout, false);
                    TextView textView1 = ll.findViewById(R.id.TV_RVhorLinear_title_Id_text);
                    if (!s.equals(""))
                        textView1.setText(s);
                    return ll;

                }
            });

        }
        // 子View点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onClick(position);
                }

            }
        });

    }

    /**
     * Removes empty strings in place. After a removal the next element shifts into index i, so i--
     * makes the loop check that index again: for ["a","","","b"], i=1 removes one "", i drops to 0
     * and rises to 1, the second "" is removed, and ["a","b"] is left. Elements must not be null,
     * since equals is called on each.
     */
    private void toRemoveNull(List<String> tms) {
        for (int i = 0; i < tms.size(); i++) {
            if (tms.get(i).equals("")) {
                tms.remove(i);
                i--;
            }
        }

    }


    @Override
    public int getItemCount() {
        return gardenGXEntities.size();
    }

    /**
     * Looks up the views of all four blocks once per holder, so onBindViewHolder only sets
     * content.
     */
    class LinearViewHolder extends RecyclerView.ViewHolder {
        RecyclerView mRvCategory;
        private TextView tv, tv_type, time, tv_gardenName_dt, textView, gx_title, gx_content, tv_gardenName_gx, tv_gardenName_video;
        private TextView tv_title, tv_time, tv_people;//视频标题,视频
        LinearLayout lr_info_gx, lr_info_gx1, lr_info_zygc;
        private ConstraintLayout cl_all;
        private ImageView imageView, iv_bg, iv_status;//图片
        private TagFlowLayout tagFlowLayout, tagFlowLayout1;
        private TextView tomore;
        private ImageView iv_img_zygc;
        private TextView tv_title_zygc, tv_time_zygc, tv_content, tv_click;

        public LinearViewHolder(View view) {
            super(view);
            mRvCategory = view.findViewById(R.id.RV_hor_Id_text);
            lr_info_gx = view.findViewById(R.id.lr_info_gx);
            lr_info_gx1 = view.findViewById(R.id.lr_info_gx1);
            lr_info_zygc = view.findViewById(R.id.lr_info_zygc);
            cl_all = view.findViewById(R.id.cl_all);
            //标题
            tv = view.findViewById(R.id.notice_title);
            //时间
            time = view.findViewById(R.id.notice_time);
            //园区名
            tv_type = view.findViewById(R.id.textView75);
            mRvCategory = view.findViewById(R.id.RV_hor_Id_text);
            lr_info_gx = view.findViewById(R.id.lr_info_gx);
            //封面
            iv_bg = view.findViewById(R.id.iv_bg);
            //园区名
            tv_gardenName_video = view.findViewById(R.id.tv_gardenName_video);
            //跳转
            tomore = view.findViewById(R.id.tomore);
            //状态
            iv_status = view.findViewById(R.id.iv_status);
            //时间
            tv_time = view.findViewById(R.id.tv_time);
            //标题
            tv_title = view.findViewById(R.id.tv_title);
            //直播人
            tv_people = view.findViewById(R.id.tv_people);
            tv_title_zygc = view.findViewById(R.id.tv_title_zygc);
            tv_time_zygc = view.findViewById(R.id.tv_time_zygc);
            iv_img_zygc = view.findViewById(R.id.iv_img_zygc);
            tagFlowLayout = view.findViewById(R.id.id_flowlayout_cloud);
            //图片
            imageView = view.findViewById(R.id.IVhorLinear_picture_Id);
            //时间
            textView = view.findViewById(R.id.notice_time1);
            //标题
            gx_title = view.findViewById(R.id.gx_title);
            //简介
            gx_content = view.findViewById(R.id.gx_content);
            tv_gardenName_dt = view.findViewById(R.id.tv_gardenName_dt);
            //园区名称_供需
            tv_gardenName_gx = view.findViewById(R.id.tv_gardenName_gx);
            //园区名称_视频
            tv_gardenName_video = view.findViewById(R.id.tv_gardenName_video);
            //云供需标签
            tagFlowLayout1 = view.findViewById(R.id.id_flowlayout_cloud1);

        }
    }

    /**
     * Receives the adapter position of the clicked row.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

}
