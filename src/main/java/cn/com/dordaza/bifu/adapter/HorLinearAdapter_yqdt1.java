/*
 * Binds GardenGXEntity records into the same row layout that HorLinearAdapter_yqdt uses, but fills
 * only a title, a date and a nested horizontal list of labels, with no switching by category.
 * onBindViewHolder reads getName, getCreateDate and getLable and builds a fresh
 * HorLinearTextAdapter for the labels on each bind. A tap is passed to the optional listener with
 * only the position.
 */
package cn.com.dordaza.bifu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.GardenGXEntity;

import java.util.ArrayList;

public class HorLinearAdapter_yqdt1 extends RecyclerView.Adapter<HorLinearAdapter_yqdt1.LinearViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ArrayList<GardenGXEntity> gardenGXEntities;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        /**
         * Receives only the position captured at bind time; no category is passed.
         */
        void onClick(int i);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    //构造方法
    public HorLinearAdapter_yqdt1(Context mContext, ArrayList<GardenGXEntity> gardenGXEntities) {
        this.mContext = mContext;
        this.gardenGXEntities = gardenGXEntities;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    //加载条目布局并创建ViewHolder
    @Override
    public LinearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //第三个参数：呈现效果,作用到主父布局RecyclerView上，true在初始化就起作用，false则在add的时候起作用。这里设置为false
        return new LinearViewHolder(mLayoutInflater.inflate(R.layout.layout_horlinearrv_item_yqdt, parent, false));
    }

    @Override
    public void onBindViewHolder(LinearViewHolder holder, int position) {
            // This view shows getTitle in HorLinearAdapter_yqdt, but here it shows getName.
            holder.yq_title.setText(gardenGXEntities.get(position).getName());
            holder.textView.setText(gardenGXEntities.get(position).getCreateDate());
            RecyclerView mRvCategory = holder.mRvCategory;
            // The layout manager and label adapter are rebuilt on every bind, so a recycled
            // holder's nested list shows only the current row's labels.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);

            //自动计算宽高
            linearLayoutManager.setAutoMeasureEnabled(true);
            //设置子项展示方式横向
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvCategory.setLayoutManager(linearLayoutManager);
            HorLinearTextAdapter horLinearTextAdapter = new HorLinearTextAdapter(mContext,gardenGXEntities.get(position).getLable());
            mRvCategory.setAdapter(horLinearTextAdapter);
        // The click reports the position value from this bind; with no listener set, the tap does
        // nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
    }

    //返回适配器集合的数量
    @Override
    public int getItemCount() {
        // Row count is the backing list's size, read on each call.
        return gardenGXEntities.size();
    }
    //ViewHolder绑定组件
    class LinearViewHolder extends RecyclerView.ViewHolder {

        RecyclerView mRvCategory;
        private TextView yq_title;
        private TextView textView;

        private LinearLayout lr_info_gx;

        /**
         * Looks up only the views this adapter fills in the larger shared layout; section
         * visibilities are left as the layout defines them.
         */
        public LinearViewHolder(View itemView) {
            super(itemView);
            yq_title=itemView.findViewById(R.id.notice_title);
            textView=itemView.findViewById(R.id.notice_time);
            mRvCategory = itemView.findViewById(R.id.RV_hor_Id_text);
            lr_info_gx = itemView.findViewById(R.id.lr_info_gx);
        }
    }
}
