/*
 * Shows a list of strings as RadioButton rows from item_hot3, with at most one row checked: the
 * one whose position equals checkedPosition. A tap only reports the position and RadioButton to
 * the listener; the adapter never updates checkedPosition by itself, so the caller sets it through
 * setCheckedPosition and then notifies the adapter so rows rebind.
 */
package cn.com.dordaza.bifu.adapter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class SingleChoiceAdapter extends RecyclerView.Adapter<SingleChoiceAdapter.RadioViewHolder> {

    Context context;
    List<String> items;

    OnItemClickListener itemClickListener;

    View rootView;
    /**
     * -1, or any value outside 0..size-1, leaves every row unchecked.
     */
    int checkedPosition = -1;

    class RadioViewHolder extends RecyclerView.ViewHolder{

        RadioButton radio;

        public RadioViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            radio = itemView.findViewById(R.id.base_layout);
        }
    }

    public SingleChoiceAdapter(Context context, List<String> items, int checkedPosition){
        this.context = context;
        this.items = items;
        this.checkedPosition = checkedPosition;
    }
    @Override
    public void onBindViewHolder(@NonNull @NotNull RadioViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.radio.setText(items.get(position));
        if(position==checkedPosition){
            holder.radio.setChecked(true);
        }else {
            // Unchecking explicitly is needed because recycled holders may still show the check of
            // the row they displayed before.
            holder.radio.setChecked(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                itemClickListener.onItemClick(position,holder.radio);
            }
        });
    }

    /**
     * Only stores the index; rows already on screen keep their old state until the adapter is
     * notified and rebinds them.
     */
    public void setCheckedPosition(int position){
        checkedPosition = position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    @NonNull
    @NotNull
    @Override
    public RadioViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup viewGroup, int i) {
        rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hot3, viewGroup, false);
        return new RadioViewHolder(rootView);
    }

    public void setItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position, View view);
    }
}
