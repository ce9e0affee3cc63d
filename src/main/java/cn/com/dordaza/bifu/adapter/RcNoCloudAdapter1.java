/*
 * Binds a list of garden entries to reusable rows: the logo comes from yqlogopath2 via Glide, the
 * title from yqname, the area from the area code cut after its first dash, and a horizontal label
 * list comes from getLable. The data list is handed in through the constructor and kept by
 * reference, not copied. Row taps and taps on tv_into are reported with the bound position to the
 * OnItemClick registered through setOnitemClickLintener.
 */
package cn.com.dordaza.bifu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.GardenGXEntity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class RcNoCloudAdapter1 extends RecyclerView.Adapter<RcNoCloudAdapter1.LinearViewHolder> {
    /**
     * 上下文对象
     */
    private Context mContext;
    /**
     * 布局加载器对象
     */
    private LayoutInflater mLayoutInflater;
    /**
     * 数据集
     */
    private ArrayList<GardenGXEntity> gardenGXEntities = new ArrayList<>();
    /**
     * Dereferenced without a null check in both click listeners, so a listener must be registered
     * before any row can be tapped.
     */
    private OnItemClick onItemClick;

    public RcNoCloudAdapter1(Context context, ArrayList<GardenGXEntity> gardenGXEntityArray) {
        mContext = context;
        // From here on, getItemCount and onBindViewHolder read the caller's list object directly.
        gardenGXEntities = gardenGXEntityArray;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnitemClickLintener(OnItemClick oic) {
        this.onItemClick = oic;
    }

    /**
     * 创建对应的模板
     */
    @NonNull
    @Override
    public LinearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to itself; viewType plays no
        // part, since there is only one row layout.
        return new LinearViewHolder(mLayoutInflater.inflate(R.layout.item_no_cloud1, parent, false));
    }

    /**
     * 绑定数据与模板
     */
    @Override
    public void onBindViewHolder(@NonNull LinearViewHolder holder, int position) {
        Glide.with(mContext).load(gardenGXEntities.get(position).getYqlogopath2())
                .into(holder.imageView);
        holder.garden_title.setText(gardenGXEntities.get(position).getYqname());
        // 地区只显示 "-" 之后的部分
        String tempArea = gardenGXEntities.get(position).getAreacode();
        // With a dash, only what follows the first one is shown: "X-Y" becomes "Y" and "X-Y-Z"
        // becomes "Y-Z". Without a dash, the whole code is shown. A null code throws on contains.
        String showArea = tempArea.contains("-")
                ? tempArea.substring(tempArea.indexOf("-") + 1, tempArea.length())
                : tempArea;
        holder.garden_area.setText(showArea);
        RecyclerView mRvCategory = holder.mRvCategory;
        // The nested list gets a new horizontal manager and a new label adapter on every bind, so
        // a recycled holder never shows the labels of its earlier row.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setAutoMeasureEnabled(true);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvCategory.setLayoutManager(manager);
        mRvCategory.setAdapter(new HorLinearTextNoCloudAdapter(mContext,
                gardenGXEntities.get(position).getLable()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onAllItemClick(position);
            }
        });
        holder.tv_into.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onItemClick(holder.tv_into, position);
            }
        });
    }

    /**
     * @return 数组的长度
     */
    @Override
    public int getItemCount() {
        return gardenGXEntities.size();
    }

    class LinearViewHolder extends RecyclerView.ViewHolder {
        private TextView garden_type;
        private ImageView imageView;
        private LinearLayout tomore;
        private LinearLayout lr_info_gx;
        private TextView garden_area;
        private TextView garden_title;
        RecyclerView mRvCategory;
        private TextView tv_into;

        public LinearViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.IVhorLinear_picture_Id);
            tv_into = (TextView) view.findViewById(R.id.tv_into);
            garden_area = (TextView) view.findViewById(R.id.garden_area);
            garden_title = (TextView) view.findViewById(R.id.garden_title);
            mRvCategory = (RecyclerView) view.findViewById(R.id.RV_hor_Id_text);
            lr_info_gx = (LinearLayout) view.findViewById(R.id.lr_info_gx);
            tomore = (LinearLayout) view.findViewById(R.id.tomore);
        }
    }

    public interface OnItemClick {
        void onItemClick(TextView tv, int p);

        void onAllItemClick(int p);
    }
}
