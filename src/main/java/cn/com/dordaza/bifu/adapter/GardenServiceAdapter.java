/*
 * Shows a short preview of GardenGXEntity records: at most three item rows followed by one extra
 * row that reveals a "more" section. getItemCount adds the extra row, and onBindViewHolder spots
 * it by position, hiding the item section there. Item rows show the date, name, single-line
 * content, an icon chosen by the type text, and a TagFlowLayout of non-empty labels. Every row,
 * including the extra one, reports clicks by position to an optional OnGxItemClickListener.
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
import cn.com.dordaza.bifu.bean.GardenGXEntity;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GardenServiceAdapter extends RecyclerView.Adapter<GardenServiceAdapter.GxViewHolder> {
    private OnGxItemClickListener listener;
    private Context context;
    private ArrayList<GardenGXEntity> items;
    private LayoutInflater inflater;

    public void setListener(OnGxItemClickListener listener) { this.listener = listener; }

    public GardenServiceAdapter(Context context, ArrayList<GardenGXEntity> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public GxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GxViewHolder(inflater.inflate(R.layout.layout_horlinearrv_item, parent, false));
    }

    @Override
    public void onBindViewHolder(GxViewHolder holder, final int position) {
        // Detects the extra row: with 2 items the count is 3, so position 2 equals size; with 5
        // items the count is 4, so position 3. With exactly 3 items, both tests point to position
        // 3.
        if (position==items.size() || position==3){
            holder.infoLayout.setVisibility(View.GONE);
            holder.moreLayout.setVisibility(View.VISIBLE);
        }else {
            holder.infoLayout.setVisibility(View.VISIBLE);
            holder.moreLayout.setVisibility(View.GONE);
            holder.timeView.setText(items.get(position).getCreateDate());
            holder.titleView.setText(items.get(position).getName());
            // The regex removes every CR and LF character, so multi-line content shows as one run
            // of text.
            String content = items.get(position).getContent().replaceAll("\r|\n", "");
            holder.contentView.setText(content);
            // Type text exactly equal to 出租 gets the cloud_cz icon; anything else gets cloud_qz.
            if (items.get(position).getType().equals("出租")){
                holder.pictureView.setImageResource(R.drawable.cloud_cz);
            }else {
                holder.pictureView.setImageResource(R.drawable.cloud_qz);
            }
            String[] sss = items.get(position).getLable();
            // The array is copied into an ArrayList because the list returned by Arrays.asList has
            // a fixed size and would reject the removals below.
            List<String> list  = new ArrayList<>(Arrays.asList(sss));
            removeEmptyStrings(list);
            holder.tagFlow.setAdapter(new TagAdapter<String>(list) {
                @Override
                public View getView(FlowLayout parent, int index, String tag) {
                    // Chips are inflated with the holder's own inflater into the flow layout's
                    // parameters without being attached; the flow layout adds them itself.
                    LinearLayout viewLayout = (LinearLayout) holder.inflater.inflate(R.layout.item_cloud_text, holder.tagFlow, false);
                    TextView textView = viewLayout.findViewById(R.id.TV_RVhorLinear_title_Id_text);
                    if (!tag.equals("")){
                        textView.setText(tag);
                    }
                    return viewLayout;
                }
            });
        }
        // The extra row gets a listener too, so a listener receiving position 3, or a position
        // equal to the item count, is handling the "more" row rather than an item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Removes empty strings in place; after each removal, i steps back so that the element shifted
     * into slot i is checked. For ["a","","","b"], both empty entries are dropped, leaving
     * ["a","b"].
     */
    private void removeEmptyStrings(List<String> words){
        for (int i = 0; i < words.size(); i++) {
            if (words.get(i).equals("")){
                words.remove(i);
                i--;
            }
        }
    }

    // 最多显示三条，末尾再加一个“更多”项
    @Override
    public int getItemCount() {
        // Reserves one slot after the items: 0 items give 1 row, 2 give 3, and 3 or more give 4.
        if (items.size()<3){
            return items.size()+1;
        }else {
            return 4;
        }
    }

    class GxViewHolder extends RecyclerView.ViewHolder {
        private TextView timeView;
        private LinearLayout infoLayout;
        private TagFlowLayout tagFlow;
        private TextView titleView;
        private TextView contentView;
        private ImageView pictureView;
        private LinearLayout moreLayout;
        /**
         * Created from the adapter's context when the holder is built, and used to inflate the tag
         * chips for this row.
         */
        private LayoutInflater inflater = LayoutInflater.from(context);

        public GxViewHolder(View view) {
            super(view);
            timeView = view.findViewById(R.id.notice_time);
            infoLayout = view.findViewById(R.id.lr_info_gx);
            moreLayout = view.findViewById(R.id.tomore);
            tagFlow = view.findViewById(R.id.id_flowlayout_cloud);
            pictureView = view.findViewById(R.id.IVhorLinear_picture_Id);
            titleView = view.findViewById(R.id.gx_title);
            contentView = view.findViewById(R.id.gx_content);
            moreLayout = view.findViewById(R.id.tomore);
        }
    }

    /**
     * Receives the clicked adapter position, which may be the "more" row.
     */
    public interface OnGxItemClickListener {
        void onItemClick(int position);
    }
}
