/*
 * Shows a list of HotModel.RowsBean entries as single-line text rows inflated from item_hot, each
 * row showing the entry's getHotworld() value. The two constructors differ only in style and
 * highlighted, which together decide the text colour and size at bind time. A tap passes the row's
 * position and TextView to the listener given through setItemClickListener, which must be set
 * before any row can be tapped.
 */
package cn.com.dordaza.bifu.adapter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.HotModel;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class HotWordAdapter extends RecyclerView.Adapter<HotWordAdapter.HotWordViewHolder> {

    Context context;
    List<HotModel.RowsBean> items;
    /**
     * Only the value 1 changes appearance; any other value keeps the colour and size defined by
     * the item_hot layout.
     */
    int style = 0;
    /**
     * Read only when style is 1: true gives white text, false gives font_normal_3.
     */
    boolean highlighted = false;
    OnItemClickListener itemClickListener;

    /**
     * Holds only the row most recently inflated by onCreateViewHolder.
     */
    View rootView;

    class HotWordViewHolder extends RecyclerView.ViewHolder{

        TextView text;

        public HotWordViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.single_text);
        }
    }

    public HotWordAdapter(Context context, List<HotModel.RowsBean> items){
        this.context = context;
        this.items = items;
    }

    public HotWordAdapter(Context context, List<HotModel.RowsBean> items,int style,boolean highlighted){
        this.context = context;
        this.items = items;
        this.style = style;
        this.highlighted = highlighted;
    }
    @Override
    public void onBindViewHolder(@NonNull @NotNull HotWordViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        if(style==1){
            if(highlighted){
                holder.text.setTextColor(context.getResources().getColor(R.color.white));
            }else {
                holder.text.setTextColor(context.getResources().getColor(R.color.font_normal_3));
            }
            // A bare number passed to setTextSize is taken as sp, so style 1 rows use 14sp text.
            holder.text.setTextSize(14);
        }

        holder.text.setText(items.get(position).getHotworld());

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // position is the value captured when the row was bound, so after the list changes
                // the adapter must be notified for rows to rebind and report current positions.
                itemClickListener.onItemClick(position,holder.text);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    @NonNull
    @NotNull
    @Override
    public HotWordViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup viewGroup, int i) {
        rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hot, viewGroup, false);
        return new HotWordViewHolder(rootView);
    }

    public void setItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position, View view);
    }
}
