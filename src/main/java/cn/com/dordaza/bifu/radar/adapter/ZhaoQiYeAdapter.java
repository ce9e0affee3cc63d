/*
 * Lists ZhaoQiYeModel.DataDTO companies as item_zhaoqiye rows, each showing a logo, name, region,
 * industry and tag. An empty region, industry or tag shows the placeholder "暂无" in the hint
 * colour, and filled fields use the normal colour. The industry and tag cells show the static
 * filters held in ZhaoQiYeActivity when those are non-empty, otherwise the company's first entry.
 * A tap on the base layout calls the listener given to setOnItemClick.
 */
package cn.com.dordaza.bifu.radar.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.radar.model.ZhaoQiYeModel;
import cn.com.dordaza.bifu.radar.ui.ZhaoQiYeActivity;
import cn.com.dordaza.bifu.smallclass.util.ImageLoader;
import cn.com.dordaza.bifu.utils.CommonAndroidUtils;

import java.util.List;

public class ZhaoQiYeAdapter extends RecyclerView.Adapter<ZhaoQiYeAdapter.VH> {
    View view;
    Context mContext;
    List<ZhaoQiYeModel.DataDTO> data;
    OnItemClickListener mOnItemClick;

    public ZhaoQiYeAdapter(Context context, List<ZhaoQiYeModel.DataDTO> users) {
        this.mContext = context;
        this.data = users;
    }

    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewtype) {
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_zhaoqiye, viewGroup, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH viewHolder, int position) {

        ZhaoQiYeModel.DataDTO dto = data.get(position);
        // With a logo, the image view is shown and text_logo is hidden. Without one, the default
        // mipmap image replaces whatever a recycled row showed.
        if (!TextUtils.isEmpty(dto.getProperties().getLogo())) {
            viewHolder.logo.setVisibility(View.VISIBLE);
            viewHolder.text_logo.setVisibility(View.GONE);
            ImageLoader.loadImage(viewHolder.logo, dto.getProperties().getLogo(), CommonAndroidUtils.dip2px(mContext, 1));
        } else {
            viewHolder.logo.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.zhaoqiye_d));
        }
        viewHolder.companyName.setText(dto.getName());

        // getDiQu must be non-null. The text colour is set in both branches because recycled rows
        // keep the previous colour.
        if (dto.getProperties().getDiQu().length() > 0) {
            //地区为空时显示"暂无"
            viewHolder.local_name.setTextColor(mContext.getResources().getColor(R.color.font_normal_3));
            viewHolder.local_name.setText(dto.getProperties().getDiQu());
        } else {
            viewHolder.local_name.setTextColor(mContext.getResources().getColor(R.color.font_hint));
            viewHolder.local_name.setText("暂无");
        }
        //行业
        if (dto.getProperties().getHangYe() != null && dto.getProperties().getHangYe().size() > 0) {
            //未选择行业时显示第一个行业
            viewHolder.trade_name.setTextColor(mContext.getResources().getColor(R.color.font_normal_3));
            // A non-empty industry filter from ZhaoQiYeActivity replaces the company's own first
            // industry. The filter is shown only when the company has at least one industry.
            if (TextUtils.isEmpty(ZhaoQiYeActivity.industryFilter)) {
                viewHolder.trade_name.setText(dto.getProperties().getHangYe().get(0));
            } else {
                viewHolder.trade_name.setText(ZhaoQiYeActivity.industryFilter);
            }
        } else {
            viewHolder.trade_name.setTextColor(mContext.getResources().getColor(R.color.font_hint));
            viewHolder.trade_name.setText("暂无");
        }
        //其他资质
        if (dto.getProperties().getGongSiBiaoQian() != null && dto.getProperties().getGongSiBiaoQian().size() > 0) {
            //未选择资质时显示第一个公司标签
            viewHolder.zizhi_name.setTextColor(mContext.getResources().getColor(R.color.font_normal_3));
            // Works like the industry cell: a non-empty ZhaoQiYeActivity.typeFilter replaces the
            // first company tag, but only if the company has a tag.
            if (TextUtils.isEmpty(ZhaoQiYeActivity.typeFilter)) {
                viewHolder.zizhi_name.setText(dto.getProperties().getGongSiBiaoQian().get(0));
            } else {
                viewHolder.zizhi_name.setText(ZhaoQiYeActivity.typeFilter);
            }
        } else {
            viewHolder.zizhi_name.setTextColor(mContext.getResources().getColor(R.color.font_hint));
            viewHolder.zizhi_name.setText("暂无");
        }

        // The listener is replaced on each bind and reports the position this row was bound with.
        // mOnItemClick must be set before the first tap.
        viewHolder.baseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClick.onItemClick(position, view);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null. The adapter keeps that reference,
        // so the caller owns changes to it.
        return data.size();
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
        mOnItemClick = onItemClick;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View itemView);
    }

    /**
     * Looks up all row views once per inflated row so that binding does not repeat findViewById
     * calls.
     */
    class VH extends RecyclerView.ViewHolder {
        TextView companyName;
        TextView local_name;
        TextView trade_name;
        TextView zizhi_name;
        TextView text_logo;

        ImageView logo;
        ImageView vip;
        ConstraintLayout baseLayout;

        public VH(@NonNull View view) {
            super(view);
            companyName = view.findViewById(R.id.company_name);
            local_name = view.findViewById(R.id.local_name);
            trade_name = view.findViewById(R.id.trade_name);
            zizhi_name = view.findViewById(R.id.zizhi_name);
            text_logo = view.findViewById(R.id.text_logo);
            logo = view.findViewById(R.id.logo);
            vip = view.findViewById(R.id.vip_logo);
            baseLayout = view.findViewById(R.id.base_layout);
        }
    }

}
