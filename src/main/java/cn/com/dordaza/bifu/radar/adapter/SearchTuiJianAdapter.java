/*
 * Lists strings as text rows inflated from item_single_text and hands a tapped row's position and
 * text view to the listener set with setOnItemClick.
 */
package cn.com.dordaza.bifu.radar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;

import java.util.List;

public class SearchTuiJianAdapter extends RecyclerView.Adapter<SearchTuiJianAdapter.VH> {
    Context mContext;
    List<String> users;
    /**
     * The list is kept by reference, so a caller that changes it must then call one of
     * RecyclerView's notify methods for the rows to update.
     */
    public SearchTuiJianAdapter(Context mContext, List<String> users) {
        this.mContext = mContext;
        this.users = users;
    }

    View view;
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_single_text,viewGroup,false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int i) {
        vh.textView.setText(users.get(i));
        // The click handler captures the bound position i and calls mOnItemClick directly, so
        // setOnItemClick must run before the first tap.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClick.onItemClick(i,vh.textView);
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Holds the single text view so that each bind needs no further findViewById lookup.
     */
    class VH extends RecyclerView.ViewHolder{
        TextView textView;
         public VH(@NonNull View itemView) {
            super(itemView);
            textView=itemView.findViewById(R.id.single_text);
        }
    }

    OnItemClickListener mOnItemClick;
    public void setOnItemClick(OnItemClickListener mOnItemClick){
        this.mOnItemClick=mOnItemClick;
    }

    public interface OnItemClickListener{
        void  onItemClick(int pos,View view);
    }
}
