/*
 * Lists at most three GardenGXEntity items in a RecyclerView, with a "more" tile appended after
 * them. getItemCount and onBindViewHolder share the bound of three: positions below min(size, 3)
 * show an entry and the next position shows the tile. Entry rows show the date, the name as the
 * title, content with line breaks removed, an icon chosen from the type, and labels from getLable
 * in a tag flow with empty labels dropped. A click listener set by the caller gets the position of
 * any cell tapped.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.GardenGXEntity;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HorLinearAdapter_fw extends RecyclerView.Adapter<HorLinearAdapter_fw.LinearViewHolder> {
    private ArrayList<GardenGXEntity> gardenGXEntities;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Optional; taps are ignored while it is null.
     */
    private OnItemClickListener listener;

    public HorLinearAdapter_fw(Context context, ArrayList<GardenGXEntity> gardenGXEntities) {
        this.mContext = context;
        this.gardenGXEntities = gardenGXEntities;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    @NonNull
    @Override
    public LinearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = mLayoutInflater.inflate(R.layout.layout_horlinearrv_item, parent, false);
        return new LinearViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull LinearViewHolder holder, int position) {
        // Picks the more tile at position == size when there are fewer than three entries, or at
        // position 3 otherwise. For example, 1 entry gives position 0 as info and 1 as more, and 4
        // entries give 0 to 2 as info and 3 as more.
        if (position == gardenGXEntities.size() || position == 3) {
            holder.lr_info_gx.setVisibility(View.GONE);
            holder.tomore.setVisibility(View.VISIBLE);
        } else {
            holder.lr_info_gx.setVisibility(View.VISIBLE);
            holder.tomore.setVisibility(View.GONE);
            holder.textView.setText(gardenGXEntities.get(position).getCreateDate());
            // The title comes from getName here, not from getTitle.
            holder.gx_title.setText(gardenGXEntities.get(position).getName());
            String text = gardenGXEntities.get(position).getContent();
            // Every carriage return and line feed is removed, so multi-line content is joined with
            // no separator.
            text = text.replaceAll("\r|\n", "");
            holder.gx_content.setText(text);
            // Exact comparison with the fixed type string; any other type, including variants in
            // spelling, gets the second icon.
            if (gardenGXEntities.get(position).getType().equals("出租")) {
                holder.imageView.setImageResource(R.drawable.cloud_cz);
            } else {
                holder.imageView.setImageResource(R.drawable.cloud_qz);
            }
            // Copied into an ArrayList because the Arrays.asList view cannot shrink, and
            // toRemoveNull removes elements.
            ArrayList<String> lable = new ArrayList<>(Arrays.asList(gardenGXEntities.get(position).getLable()));
            toRemoveNull(lable);
            // Replacing the TagAdapter on each bind keeps a recycled holder from showing labels
            // left over from an earlier row.
            holder.tagFlowLayout.setAdapter(new TagAdapter<String>(lable) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    LinearLayout tv = (LinearLayout) holder.mInflater.inflate(R.layout.item_cloud_text,
                            holder.tagFlowLayout, false);
                    TextView tagtv = tv.findViewById(R.id.TV_RVhorLinear_title_Id_text);
                    if (!s.equals("")) {
                        tagtv.setText(s);
                    }
                    return tv;
                }
            });
        }
        // Set for both branches, so the more tile's tap also arrives as a plain position, such as
        // 3 when there are three or more entries.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // For example, an empty list gives 1 (only the more tile), 2 entries give 3, and 10
        // entries give 4.
        if (gardenGXEntities.size() < 3) {
            return gardenGXEntities.size() + 1;
        } else {
            return 4;
        }
    }

    class LinearViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView textView;
        private TextView gx_title;
        private TextView gx_content;
        /**
         * Inflater for the tag views, created from the adapter's context.
         */
        private LayoutInflater mInflater;
        private TagFlowLayout tagFlowLayout;
        private LinearLayout lr_info_gx;
        private LinearLayout tomore;

        /**
         * Resolves each view once per holder so that binding can fill the views directly.
         */
        public LinearViewHolder(View itemView) {
            super(itemView);
            mInflater = LayoutInflater.from(mContext);
            textView = itemView.findViewById(R.id.notice_time);
            lr_info_gx = itemView.findViewById(R.id.lr_info_gx);
            tomore = itemView.findViewById(R.id.tomore);
            tagFlowLayout = itemView.findViewById(R.id.id_flowlayout_cloud);
            imageView = itemView.findViewById(R.id.IVhorLinear_picture_Id);
            gx_title = itemView.findViewById(R.id.gx_title);
            gx_content = itemView.findViewById(R.id.gx_content);
            tomore = itemView.findViewById(R.id.tomore);

        }
    }

    /**
     * 删除String列表里的空字符串""
     *
     * @param aList 需要过滤的字符串列表
     */
    private void toRemoveNull(List<String> aList) {
        // Decrementing i after a removal rechecks the element that moved into the freed slot, so
        // ["", "", x] becomes [x] rather than leaving the second empty string behind.
        for (int i = 0; i < aList.size(); i++) {
            if (aList.get(i).equals("")) {
                aList.remove(i);
                i--;
            }
        }
    }
    /**
     * Gets the position of a tapped cell, whether it is an entry or the more tile.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}
