/*
 * Lists GardenGXEntity records in a RecyclerView. Each row shows the item's name and creation date
 * above a horizontal list of its label strings. Binding attaches a new TextListAdapter for that
 * inner list every time, so recycled rows never show stale labels. Clicks are passed, by position
 * only, to an optional OnNoticeItemClickListener.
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

public class GardenNoticeAdapter extends RecyclerView.Adapter<GardenNoticeAdapter.NoticeViewHolder> {
    /**
     * Optional; without it, row clicks are ignored.
     */
    private OnNoticeItemClickListener listener;
    private Context context;
    /**
     * The caller's list, kept by reference; changes made to it later need a notify call before the
     * view reflects them.
     */
    private ArrayList<GardenGXEntity> items;
    private LayoutInflater inflater;

    public void setListener(OnNoticeItemClickListener listener) { this.listener = listener; }

    public GardenNoticeAdapter(Context context, ArrayList<GardenGXEntity> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the same row layout as the mixed feed, but this adapter only fills the title,
        // time and label-list views.
        return new NoticeViewHolder(inflater.inflate(R.layout.layout_horlinearrv_item_yqdt, parent, false));
    }

    @Override
    public void onBindViewHolder(NoticeViewHolder holder, final int position) {
        // The title view shows the entity's name, not its title field.
        holder.titleView.setText(items.get(position).getName());
        holder.timeView.setText(items.get(position).getCreateDate());
        final RecyclerView recyclerView = holder.labelList;
        //创建布局管理
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setAutoMeasureEnabled(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //设置布局管理器
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置适配器
        TextListAdapter textListAdapter = new TextListAdapter(context,items.get(position).getLable());
        recyclerView.setAdapter(textListAdapter);
        // The position is fixed when the row is bound, and the listener receives that position
        // alone.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class NoticeViewHolder extends RecyclerView.ViewHolder {
        RecyclerView labelList;
        private TextView titleView;
        private TextView timeView;
        /**
         * Looked up from the layout, but binding never changes its visibility.
         */
        private LinearLayout infoLayout;

        public NoticeViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.notice_title);
            timeView = view.findViewById(R.id.notice_time);
            labelList = view.findViewById(R.id.RV_hor_Id_text);
            infoLayout = view.findViewById(R.id.lr_info_gx);
        }
    }

    public interface OnNoticeItemClickListener {
        void onItemClick(int position);
    }
}
