/*
 * Lists supply and demand notices on the home page as at most three info rows followed by one
 * "more" row. Each info row shows the date, the title, the content with line breaks stripped, an
 * icon chosen by the type text, and a flow of label tags with empty labels removed. The same row
 * layout switches between its info section and its more section. Taps on any row, including the
 * more row, go to an optional listener with the position.
 */
package cn.com.dordaza.bifu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.GardenGXEntity;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GardenGXAdapter extends RecyclerView.Adapter<GardenGXAdapter.GardenViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private GardenItemListener itemListener;
    private ArrayList<GardenGXEntity> items;

    public GardenGXAdapter(Context context, ArrayList<GardenGXEntity> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Removes empty strings in place. Stepping i back after a removal rechecks the element that
     * slid into that slot, so [a, "", "", b] becomes [a, b] rather than keeping the second blank.
     */
    private void removeEmptyTags(List<String> list) {

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals("")) {
                list.remove(i);
                i--;
            }
        }
    }

    /**
     * A trailing more row is always counted: 2 items give 3 rows (positions 0–1 info, 2 more), 5
     * items give 4 rows with position 3 as the more row, and an empty list gives only the more
     * row.
     */
    @Override
    public int getItemCount() {
        // 用于首页显示的供需信息长度不超过三条，显示三条之后显示更多
        if (items.size() < 3) return items.size() + 1;
        else return 4;
    }

    public void setItemListener(GardenItemListener listener) {
        this.itemListener = listener;
    }

    @Override
    public GardenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GardenViewHolder(inflater.inflate(R.layout.layout_horlinearrv_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final GardenViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // The more row sits at items.size() when there are fewer than three items, and at 3
        // otherwise.
        if (position != items.size() && position != 3) {
            // Both sections' visibility is set on every bind, because a holder can be reused
            // between info rows and the more row.
            holder.infoLayout.setVisibility(View.VISIBLE);
            holder.moreLayout.setVisibility(View.GONE);


            // 设置发布时间
            holder.timeView.setText(items.get(position).getCreateDate());
            // 设置标题
            holder.titleView .setText( items.get(position).getTitle());
            // 设置内容
            String converted = items.get(position).getContent().replaceAll("\r|\n","");
            // The text shown has every carriage return and line feed removed, so multi-line
            // content runs together on one line.
            holder.contentView.setText(converted);
            // Only the exact type "供应" gets the cloud_gong icon; any other value gets cloud_xu.
            if (items.get(position).getType().equals("供应")){
                holder.pictureView.setImageResource(R.drawable.cloud_gong);
            }else {
                holder.pictureView.setImageResource(R.drawable.cloud_xu);
            }


            // 使用TagAdapter创建标签组合
            List<String> datas = new ArrayList(Arrays.asList(items.get(position).getLabel()));
            // The labels were copied into an ArrayList first, because a list from Arrays.asList
            // has a fixed size and would reject remove.
            removeEmptyTags(datas);
            // A new TagAdapter is set on every bind, replacing the tags left from the row's
            // previous item.
            holder.tagLayout.setAdapter(new TagAdapter<String>(datas) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // 创建组合的子项布局
                    LinearLayout tl = (LinearLayout) holder.inflater.inflate(R.layout.item_cloud_text, holder.tagLayout, false);
                    // 显示TextView
                    TextView tvSingle = tl.findViewById(R.id.TV_RVhorLinear_title_Id_text);
                    if (!s.equals("")) tvSingle.setText(s);
                    return tl;
                }
            });

        }else{
            holder.infoLayout.setVisibility(View.GONE);
            holder.moreLayout.setVisibility(View.VISIBLE);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional and receives the position from this bind; the more row
                // reports 3 or items.size().
                if (itemListener != null) itemListener.onItemClick(position);
            }
        });
    }

    public interface GardenItemListener {
        void onItemClick(int position);
    }

    /**
     * A non-static inner class, so its inflater field can use the adapter's context; that inflater
     * builds each tag view.
     */
    class GardenViewHolder extends RecyclerView.ViewHolder {
        // 布局
        private LayoutInflater inflater = LayoutInflater.from(context);

        private ImageView pictureView;
        private TextView timeView,titleView,contentView;
        // 流式标签布局
        private TagFlowLayout tagLayout;
        private LinearLayout infoLayout, moreLayout;

        public GardenViewHolder(View view) {
            super(view);
            // 根据ID绑定
            pictureView = view.findViewById(R.id.IVhorLinear_picture_Id);
            timeView = view.findViewById(R.id.notice_time);
            titleView = view.findViewById(R.id.gx_title);
            contentView = view.findViewById(R.id.gx_content);
            tagLayout = view.findViewById(R.id.id_flowlayout_cloud);

            infoLayout = view.findViewById(R.id.lr_info_gx);
            moreLayout = view.findViewById(R.id.tomore);
        }
    }
}
