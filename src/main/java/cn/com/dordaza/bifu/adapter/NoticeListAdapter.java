/*
 * Binds a list of entities to notice rows that show only the creation date and the title. A click
 * on a row forwards its bound position to an optional listener set through setOnItemClickListener.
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

import java.util.ArrayList;

public class NoticeListAdapter extends RecyclerView.Adapter<NoticeListAdapter.NoticeViewHolder> {

    /**
     * Held by reference. The count and bindings read the caller's list directly.
     */
    private ArrayList<GardenGXEntity> gardens;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Optional. While it is null, clicks are ignored.
     */
    private NoticeItemClickListener listener;

    public NoticeListAdapter(Context context, ArrayList<GardenGXEntity> gardens) {
        this.context = context;
        this.gardens = gardens;
        this.inflater = LayoutInflater.from(context);
    }


//    定义一个接口
    public interface NoticeItemClickListener {
        void onItemClick(int position);
    }

    //    设置item点击方法
    public void setOnItemClickListener(NoticeListAdapter.NoticeItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return gardens.size();
    }

    @Override
    public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the item_noticelist layout.
        return new NoticeListAdapter.NoticeViewHolder(inflater.inflate(R.layout.item_noticelist, parent, false));
    }

    @Override
    public void onBindViewHolder(NoticeListAdapter.NoticeViewHolder holder, int position) {
        holder.noticeTime.setText(gardens.get(position).getCreateDate());
        holder.noticeTitle.setText(gardens.get(position).getTitle());
        // The listener field is read at click time, so a listener set later still applies to rows
        // that are already bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }



    /**
     * Only the time and title views are looked up. The other fields stay null.
     */
    class NoticeViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        private LinearLayout extraLayout,extraLayout2;
        private TextView noticeTitle,noticeTime,caption;
        private ImageView image;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            noticeTime = itemView.findViewById(R.id.notice_time);
            noticeTitle = itemView.findViewById(R.id.notice_title);
        }
    }
}
