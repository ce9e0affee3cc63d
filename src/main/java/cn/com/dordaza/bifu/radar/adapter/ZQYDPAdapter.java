/*
 * Lists contact strings as item_zhaoqiye_detail_phone rows. An entry without "@" shows the phone
 * icon, and tapping it opens the dialer with that text after "tel:". An entry containing "@" hides
 * the icon and ignores taps. The adapter keeps the caller's list, so the caller owns changes to
 * it.
 */
package cn.com.dordaza.bifu.radar.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;

import java.util.List;

public class ZQYDPAdapter extends RecyclerView.Adapter<ZQYDPAdapter.VH> {
    View view;
    Context mContext;
    List<String> users;
    OnItemClickListener mOnItemClick;

    public ZQYDPAdapter(Context context, List<String> users) {
        this.mContext = context;
        this.users = users;
    }

    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewtype) {
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_zhaoqiye_detail_phone, viewGroup, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH viewHolder, int position) {
        viewHolder.phone.setText(users.get(position));
        // Entries containing "@" are e-mail addresses, not dialable
        if (!users.get(position).contains("@")) {
            viewHolder.phoneFlag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.phoneFlag.setVisibility(View.GONE);
        }
        // A new listener replaces the old one on every bind and captures this bind's position. A
        // recycled row therefore always acts on the entry it currently shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!users.get(position).contains("@")) {
                    callPhone(users.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null.
        return users.size();
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
        mOnItemClick = onItemClick;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View itemView);
    }


    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call. The
     * number is added to "tel:" without escaping.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        mContext.startActivity(intent);
    }

    class VH extends RecyclerView.ViewHolder {
        TextView phone;
        ImageView phoneFlag;

        public VH(@NonNull View itemView) {
            super(itemView);
            phone = itemView.findViewById(R.id.info_phone);
            phoneFlag = itemView.findViewById(R.id.ic_2);
        }
    }

}
