/*
 * Shows each string of the given list in the zizhi_name text of an item_zizhi row. The adapter
 * keeps the caller's list reference, so changes appear after the caller notifies the adapter.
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

public class ZiZhiAdapter extends RecyclerView.Adapter<ZiZhiAdapter.VH> {
    View view;
    Context mContext;
    List<String> users;

    public ZiZhiAdapter(Context context, List<String> users) {
        this.mContext = context;
        this.users = users;
    }

    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewtype) {
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_zizhi, viewGroup, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH viewHolder, int position) {
        viewHolder.zizhiName.setText(users.get(position));
    }

    @Override
    public int getItemCount() {
        // The list must be non-null. An empty list gives zero rows.
        return users.size();
    }

    class VH extends RecyclerView.ViewHolder {

        TextView zizhiName;

        public VH(@NonNull View view) {
            super(view);
            zizhiName = view.findViewById(R.id.zizhi_name);
        }
    }

}
