/*
 * Lists plain strings in text rows and reports a tapped row's position and text view to a listener
 * set through setOnItemClick. A type flag given at construction switches every row to a smaller,
 * hint-coloured style.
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

import java.util.ArrayList;

public class HotAdapter extends RecyclerView.Adapter<HotAdapter.VH> {
    int curType=0;
    Context mContext;
    ArrayList<String> users;
    public HotAdapter(Context context, ArrayList<String> list) {
        super();
        mContext=context;
        users = list;
    }
    /**
     * Passing 1 as i selects the hint style; the two-argument constructor leaves curType at 0, the
     * default style.
     */
    public HotAdapter(Context mContext, ArrayList<String> users, int i) {
        this.curType=i;
        this.mContext=mContext;
        this.users=users;
    }

    View view;
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hot,viewGroup,false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int i) {
        // The style is applied only when curType is 1; setTextSize(float) takes scaled pixels, so
        // 14 means 14sp.
        if(curType==1){
            vh.textView.setTextColor(mContext.getResources().getColor(R.color.font_hint_3));
            vh.textView.setTextSize(14);
        }
        vh.textView.setText(users.get(i));
        // The listener captures the bound position i and calls mOnItemClick directly, so
        // setOnItemClick must be called before a row is tapped.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               mOnItemClick.onItemClick(i,vh.textView);
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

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
