/*
 * Shows up to three rows from a MyReadListBean, followed by one extra "more" row. Every row uses
 * one item layout that switches between a content block and a tomore block. getItemCount adds the
 * extra row and caps the total at four, and onBindViewHolder treats the position equal to the row
 * count, or position 3, as the more row. Content rows show a title, a time, a cover loaded through
 * Glide with a default image, and a tag cloud of the row's industry tags. Every row, the more row
 * included, reports its position to an optional click listener.
 */
package cn.com.dordaza.bifu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.MyReadListBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HorLinearAdapter_zygc_zs extends RecyclerView.Adapter<HorLinearAdapter_zygc_zs.LinearViewHolder> {
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private HorLinearAdapter_zygc_zs.OnItemClickListener listener;
    /**
     * Held by reference; getRows is read on every count and bind, so it must return a non-null
     * list.
     */
    private MyReadListBean myReadListBean;
    public void setOnItemClickListener(HorLinearAdapter_zygc_zs.OnItemClickListener listener) {
        this.listener = listener;

    }

    public HorLinearAdapter_zygc_zs(Context context, MyReadListBean myReadListBean) {
        this.mContext = context;
        this.myReadListBean = myReadListBean;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public HorLinearAdapter_zygc_zs(HorLinearAdapter_zygc_zs.OnItemClickListener listener) {
    }

    @Override
    public HorLinearAdapter_zygc_zs.LinearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HorLinearAdapter_zygc_zs.LinearViewHolder(mLayoutInflater.inflate(R.layout.layout_horlinearrv_item_zs, parent, false));
    }

    @Override
    public void onBindViewHolder(LinearViewHolder holder, int position) {
        // Matches the extra row. With 2 rows the count is 3, and position 2 equals the size. With
        // 5 rows the count is 4, and position 3 is caught by the second test. With exactly 3 rows,
        // both tests hit at position 3.
        if(position == myReadListBean.getRows().size() || position == 3){
            holder.lr_info_gx.setVisibility(View.GONE);
            holder.tomore.setVisibility(View.VISIBLE);
        }else{
            holder.lr_info_gx.setVisibility(View.VISIBLE);
            holder.tomore.setVisibility(View.GONE);
            holder.tv_title_zygc.setText(myReadListBean.getRows().get(position).getTitle());
            holder.tv_time_zygc.setText(myReadListBean.getRows().get(position).getCreateDate());
            // An empty cover sets the default image without Glide; otherwise that same default
            // covers the loading and failure cases.
            if (myReadListBean.getRows().get(position).getCoverphoto().equals("")) {
                holder.iv_img_zygc.setImageResource(R.drawable.zs_cloud_zygc_defult1);
            } else {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.zs_cloud_zygc_defult1)       //加载成功之前占位图
                        .fallback(R.drawable.zs_cloud_zygc_defult1)              //url为空的时候,显示的图片
                        .error(R.drawable.zs_cloud_zygc_defult1);                 //加载错误之后的错误图
                Glide.with(mContext).load(myReadListBean.getRows().get(position).getCoverphoto())
                        .apply(options)
                        .into(holder.iv_img_zygc);
            }

            //实现标签
            List<String> lables2 = new ArrayList<>((Arrays.asList(myReadListBean.getRows().get(position).getIndustrytags())));
            holder.tagFlowLayout.setAdapter(new TagAdapter<String>(lables2) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Inflates with the holder's inflater, built from the adapter's context,
                    // without attaching to the flow layout.
                    LinearLayout ll = (LinearLayout) holder.mInflater.inflate(R.layout.item_cloud_text, holder.tagFlowLayout, false);
                    TextView textView1 = ll.findViewById(R.id.TV_RVhorLinear_title_Id_text);

                    if (!s.equals(""))
                        textView1.setText(s);
                    return ll;

                }
            });
        }
        // The more row gets the listener too, so callers tell it apart by its position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onClick(position);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // One more than the row count, capped at 4: 0 rows give 1, 2 rows give 3, and 3 or more
        // give 4.
        if(myReadListBean.getRows().size() < 3){
            return myReadListBean.getRows().size()+1;
        }else{
            return 4;
        }
    }
    /**
     * Builds its inflater from the adapter's mContext, which it can read because it is an inner
     * class, not a static one.
     */
    class LinearViewHolder extends RecyclerView.ViewHolder {
        private LayoutInflater mInflater;
        private TextView gx_content;
        private TextView tv_title_zygc, tv_time_zygc;
        private ImageView iv_img_zygc;
        private TagFlowLayout tagFlowLayout;
        private LinearLayout tomore,lr_info_gx;
        public LinearViewHolder(View view) {
            super(view);
            iv_img_zygc = view.findViewById(R.id.iv_img_zygc);
            tv_title_zygc = view.findViewById(R.id.tv_title_zygc);
            tv_time_zygc = view.findViewById(R.id.tv_time_zygc);
            mInflater = LayoutInflater.from(mContext);
            lr_info_gx = view.findViewById(R.id.lr_info_gx);
            tomore = view.findViewById(R.id.tomore);
            tagFlowLayout = view.findViewById(R.id.id_flowlayout_cloud);
            gx_content = view.findViewById(R.id.gx_content);
            tomore = view.findViewById(R.id.tomore);

        }
    }

    /**
     * Receives the bound position; for the more row this equals the row count or 3.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}
