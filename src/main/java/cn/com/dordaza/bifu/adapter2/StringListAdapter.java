/*
 * Shows a list of plain strings as text rows from item_hot, with the same style and highlighted
 * colouring and the same tap handling as HotWordAdapter, except that each string is bound
 * directly. The listener must be set through setItemClickListener before any row can be tapped.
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

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.StringViewHolder> {

    Context context;
    List<String> items;
    /**
     * Only the value 1 changes appearance; other values keep the layout's own colour and size.
     */
    int style = 0;
    /**
     * Read only when style is 1: true gives white text, false gives font_normal_3.
     */
    boolean highlighted = false;
    OnItemClickListener itemClickListener;

    View rootView;

    class StringViewHolder extends RecyclerView.ViewHolder{

        TextView text;

        public StringViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.single_text);
        }
    }

    public StringListAdapter(Context context, List<String> items){
        this.context = context;
        this.items = items;
    }

    public StringListAdapter(Context context, List<String> items, int style, boolean highlighted){
        this.context = context;
        this.items = items;
        this.style = style;
        this.highlighted = highlighted;
    }
    @Override
    public void onBindViewHolder(@NonNull @NotNull StringViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // No reset branch is needed for other styles because style and highlighted stay fixed for
        // the adapter's lifetime, so every recycled holder gets the same treatment.
        if(style==1){
            if(highlighted){
                holder.text.setTextColor(context.getResources().getColor(R.color.white));
            }else {
                holder.text.setTextColor(context.getResources().getColor(R.color.font_normal_3));
            }
            holder.text.setTextSize(14);
        }

        holder.text.setText(items.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Reports the position captured at bind time, so the adapter must be notified
                // after list changes for positions to stay current.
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
    public StringViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup viewGroup, int i) {
        rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hot, viewGroup, false);
        return new StringViewHolder(rootView);
    }

    public void setItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position, View view);
    }
}
