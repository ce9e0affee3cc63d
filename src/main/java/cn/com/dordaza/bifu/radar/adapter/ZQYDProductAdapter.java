/*
 * Shows up to three entries of a ZQYDetailListModel's data list as item_zhaoqiye_detail2 rows,
 * each showing a name and an optional logo. The constructor reads the data list from the model, so
 * the model must be non-null. curViewPos picks a binding branch for values 0, 1 and 2, and all
 * three branches bind the same two fields. A tap sends the holder's live adapter position and the
 * row view to the listener given to setOnItemClick.
 */
package cn.com.dordaza.bifu.radar.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.radar.model.ShangJiQuanModel;
import cn.com.dordaza.bifu.radar.model.ZQYDetailListModel;
import cn.com.dordaza.bifu.smallclass.util.ImageLoader;
import cn.com.dordaza.bifu.utils.CommonAndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class ZQYDProductAdapter extends RecyclerView.Adapter<ZQYDProductAdapter.VH> {
    View view;
    Context mContext;
    ArrayList<ShangJiQuanModel> users;
    OnItemClickListener mOnItemClick;
    ZQYDetailListModel model;
    List<ZQYDetailListModel.DataBean> list;
    int curViewPos = 0;
    String type = "";

    public ZQYDProductAdapter(Context context, ZQYDetailListModel model, int viewPos) {
        this.mContext = context;
        this.model = model;
        this.curViewPos = viewPos;
        // A null model throws here. A null data list is tolerated and makes getItemCount return 0.
        list = model.getData();


    }

    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewtype) {
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_zhaoqiye_detail2, viewGroup, false);
        final VH holder = new VH(view);

        // Each row reports its own adapter position and view; mOnItemClick must be set before
        // the first tap.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time and passed on unchecked, so the listener can
                // receive RecyclerView.NO_POSITION (-1) while rows are being laid out again.
                // mOnItemClick must be set before the first tap.
                mOnItemClick.onItemClick(holder.getAdapterPosition(), v);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VH viewHolder, int position) {
        // There is no empty-list guard: getItemCount returns 0 for a null or empty list, so
        // binding is never reached in that case. Values of curViewPos other than 0, 1 and 2 bind
        // nothing, so a row keeps its layout or recycled contents.
        switch (curViewPos) {
            case 0:
                ZQYDetailListModel.DataBean dataBean = list.get(position);
                viewHolder.content.setText(dataBean.getName());
                // Visibility is set in both branches because a recycled row may still hold the
                // previous row's hidden or shown image.
                if (TextUtils.isEmpty(dataBean.getProperties().getLogo())) {
                    viewHolder.zqydImg.setVisibility(View.GONE);
                } else {
                    viewHolder.zqydImg.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(viewHolder.zqydImg, dataBean.getProperties().getLogo(), CommonAndroidUtils.dip2px(mContext, 1));
                }

                break;
            // Besides the name and logo, this branch walks getZhongBiaoGongSi, so that list must
            // be non-null in this mode.
            case 1:
                ZQYDetailListModel.DataBean dataBean1 = list.get(position);
                viewHolder.content.setText(dataBean1.getName());
                StringBuilder GONGSILIST = new StringBuilder();
                for (int i = 0; i < dataBean1.getProperties().getZhongBiaoGongSi().size(); i++) {
                    GONGSILIST.append(dataBean1.getProperties().getZhongBiaoGongSi().get(i)).append("\n");
                }
                if (TextUtils.isEmpty(dataBean1.getProperties().getLogo())) {
                    viewHolder.zqydImg.setVisibility(View.GONE);
                } else {
                    viewHolder.zqydImg.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(viewHolder.zqydImg, dataBean1.getProperties().getLogo(), CommonAndroidUtils.dip2px(mContext, 1));
                }

                break;

            case 2:

                ZQYDetailListModel.DataBean dataBean2 = list.get(position);
                viewHolder.content.setText(dataBean2.getName());
                if (TextUtils.isEmpty(dataBean2.getProperties().getLogo())) {
                    viewHolder.zqydImg.setVisibility(View.GONE);
                } else {
                    viewHolder.zqydImg.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(viewHolder.zqydImg, dataBean2.getProperties().getLogo(), CommonAndroidUtils.dip2px(mContext, 1));
                }
                break;

        }

    }

    @Override
    public int getItemCount() {
        // Logs the raw list size under the tag "LYG" at error level each time RecyclerView asks
        // for the count.
        Log.e("LYG", "getItemCount: " + (list != null ? list.size() : 0));
        if (list != null) {
            // The row count is the list size capped at three: 4 entries give 3 rows and 1 entry
            // gives 1.
            return list.size() <= 3 ? list.size() : 3;
        } else {
            return 0;
        }
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
        mOnItemClick = onItemClick;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View itemView);
    }

    /**
     * subContent is looked up here, but no shown branch sets its text, so it keeps the layout's
     * text.
     */
    class VH extends RecyclerView.ViewHolder {
        ImageView zqydImg;
        TextView content;
        TextView subContent;

        public VH(@NonNull View itemView) {
            super(itemView);
            zqydImg = itemView.findViewById(R.id.zqyd_img);
            content = itemView.findViewById(R.id.content_text);
            subContent = itemView.findViewById(R.id.sub_content);
        }
    }

}
