/*
 * Shows a list of strings as rows, hiding the row icon for entries that contain "@" and showing it
 * otherwise. Tapping a row without "@" builds an ACTION_DIAL intent with a "tel:" URI and starts
 * it from the constructor's Context. The list is kept by reference, so changes the caller makes to
 * it appear in the rows only after the adapter is notified.
 */
package cn.com.dordaza.bifu.adapter2;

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

import org.jetbrains.annotations.NotNull;

import cn.com.dordaza.bifu.R;

import java.util.List;

public class PhoneAdapter extends RecyclerView.Adapter<PhoneAdapter.ViewHolder> {

    OnItemClickListener listener;
    View rootView;
    Context context;

    List<String> phones;

    public PhoneAdapter(Context context, List<String> phones) {
        this.context = context;
        this.phones = phones;
    }


    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder viewHolder, int i) {
        // Icon visibility is set in both branches because recycled holders keep the state of the
        // row they last showed. Setting it only on "@" rows would leave the icon missing on later
        // phone rows.
        viewHolder.phoneView.setText(phones.get(i));
        if (phones.get(i).contains("@")){
            viewHolder.iconView.setVisibility(View.GONE);
        }else {
            viewHolder.iconView.setVisibility(View.VISIBLE);
        }

        // The handler captures the position i from this bind. Each rebind replaces the listener,
        // so a recycled view dials the entry it currently shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // entries containing "@" are e-mail addresses and are not dialled
                if (!phones.get(i).contains("@")){
                    dial(phones.get(i));
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the list size with no cap; an empty list gives no rows.
        return phones.size();
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup viewGroup, int i) {
        //条目布局创建
        rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_zhaoqiye_detail_phone, viewGroup,false);
        return new ViewHolder(rootView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView phoneView;//电话
        ImageView iconView;

        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            phoneView = (TextView) itemView.findViewById(R.id.info_phone);
            iconView = (ImageView) itemView.findViewById(R.id.ic_2);
        }
    }

    public interface OnItemClickListener {
        //条目点击接口
        void onItemClick(int position, View view);
    }
    public void setListener(OnItemClickListener listener) {

        //条目监听事件
        this.listener = listener;
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call. For
     * example, "010-1234" becomes the URI "tel:010-1234".
     */
    public void dial(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        context.startActivity(intent);
    }
}
