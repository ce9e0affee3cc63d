/*
 * Shows a list of strings, one per item_zizhi row, in a RecyclerView. onCreateViewHolder inflates
 * a row, the holder finds its zizhi_name text view once, and onBindViewHolder sets the string at
 * that position.
 */
package cn.com.dordaza.bifu.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import cn.com.dordaza.bifu.R;

import java.util.List;

public class QualificationAdapter extends RecyclerView.Adapter<QualificationAdapter.QualificationViewHolder> {

    Context context;
    View itemView ;
    /**
     * Held by reference and must be non-null for getItemCount; changes to the list need a notify
     * call before they appear.
     */
    List<String> items ;

    public QualificationAdapter(Context context,List<String> items) {
        this.context = context;
        this.items = items ;
    }


    @Override
    public void onBindViewHolder(@NonNull @NotNull QualificationViewHolder holder, int position) {

        holder.zizhiText.setText(items.get(position)) ;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @NotNull
    @Override
    public QualificationViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the XML layout params apply and
        // RecyclerView adds the row itself.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zizhi,parent,false);
        return new QualificationViewHolder(itemView);
    }


    class QualificationViewHolder extends RecyclerView.ViewHolder {
        TextView zizhiText ;
        public QualificationViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            zizhiText = itemView.findViewById(R.id.zizhi_name);
        }
    }


}
