package cn.com.dordaza.bifu.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.radar.adapter.SJQImgAdapter;
import cn.com.dordaza.bifu.radar.model.ShangJiQuanModel;
import cn.com.dordaza.bifu.smallclass.util.DateUtil;
import cn.com.dordaza.bifu.utils.ApiConstants;

import java.util.List;

/**
 * The business-circle posts: type, title, publisher, text, time and pictures of each, with its
 * contact / delete (own posts) / favourite / like / share actions handed to the listeners. The
 * favourite and like boxes show the row's counts and flags; a like cannot be taken back.
 */
public class ShangJiQuanAdapter extends RecyclerView.Adapter<ShangJiQuanAdapter.VH> {
    Context context;
    List<ShangJiQuanModel.RowsBean> items;

    OnItemClickListener itemClickListener;
    OnContactClickListener contactClickListener;
    OnDeleteClickListener deleteClickListener;
    OnCollectCheckedListener collectCheckedListener;
    OnLikeCheckedListener likeCheckedListener;
    OnShareClickListener shareClickListener;

    public ShangJiQuanAdapter(Context context, List<ShangJiQuanModel.RowsBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shangjiquan, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int position) {
        ShangJiQuanModel.RowsBean row = items.get(position);
        switch (String.valueOf(row.getTypes())) {
            case "1":
                vh.typeImage.setImageResource(R.mipmap.qiugou);
                break;
            case "2":
                vh.typeImage.setImageResource(R.mipmap.tuiguang);
                break;
            case "3":
                vh.typeImage.setImageResource(R.mipmap.hezuo);
                break;
            default:
                vh.typeImage.setImageDrawable(null);
        }
        vh.title.setText(row.getName());
        vh.leader.setText(TextUtils.isEmpty(row.getUsername()) ? "商机雷达用户" : row.getUsername());
        vh.company.setText(row.getCompany());
        vh.content.setText(row.getContent());
        // Today's posts show the time of day, older ones the date.
        String date = row.getCreateDate() == null ? "" : row.getCreateDate();
        if (date.length() >= 16 && date.substring(0, 10).equals(DateUtil.getTodayDate())) {
            vh.time.setText(date.substring(11, 16));
        } else {
            vh.time.setText(date.length() >= 10 ? date.substring(0, 10) : date);
        }

        if (row.getFilepath() == null || row.getFilepath().isEmpty()) {
            vh.pictures.setVisibility(View.GONE);
        } else {
            vh.pictures.setVisibility(View.VISIBLE);
            vh.pictures.setLayoutManager(new GridLayoutManager(context, 3));
            SJQImgAdapter imgAdapter = new SJQImgAdapter(context, row.getFilepath(), position);
            // A tap on a picture opens the post, as a tap on the row does.
            imgAdapter.setOnItemClick((pos, view) -> itemClickListener.onItemClick(vh.getAdapterPosition(), vh.itemView));
            vh.pictures.setAdapter(imgAdapter);
        }

        // One's own post offers delete instead of contact.
        boolean own = row.getUserid() != null && row.getUserid().equals(ApiConstants.CLIENT_KEY);
        vh.delete.setVisibility(own ? View.VISIBLE : View.GONE);
        vh.contact.setVisibility(own ? View.GONE : View.VISIBLE);

        vh.collect.setChecked(row.getIssc() == 1);
        vh.collect.setText(String.valueOf(row.getSccount()));
        vh.like.setChecked(row.getIsdz() == 1);
        vh.like.setEnabled(row.getIsdz() != 1);
        vh.like.setText(row.getDzcount() == 0 ? "点赞" : String.valueOf(row.getDzcount()));

        vh.itemView.setOnClickListener(v -> itemClickListener.onItemClick(vh.getAdapterPosition(), v));
        vh.contact.setOnClickListener(v -> contactClickListener.onContactClick(vh.getAdapterPosition(), v));
        vh.delete.setOnClickListener(v -> deleteClickListener.onDeleteClick(vh.getAdapterPosition(), v));
        vh.share.setOnClickListener(v -> shareClickListener.onShareClick(vh.getAdapterPosition(), v));
        // A click has already toggled the box: its new state is what the user asks for.
        vh.collect.setOnClickListener(v -> collectCheckedListener.onCollectChecked(vh.getAdapterPosition(), v, vh.collect.isChecked()));
        vh.like.setOnClickListener(v -> likeCheckedListener.onLikeChecked(vh.getAdapterPosition(), v, vh.like.isChecked()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        ImageView typeImage;
        TextView title, leader, company, content, time, contact, delete;
        RecyclerView pictures;
        CheckBox collect, like;
        View share;

        VH(@NonNull View itemView) {
            super(itemView);
            typeImage = itemView.findViewById(R.id.title_tab);
            title = itemView.findViewById(R.id.title);
            leader = itemView.findViewById(R.id.company_leader);
            company = itemView.findViewById(R.id.company_name);
            content = itemView.findViewById(R.id.item_content);
            time = itemView.findViewById(R.id.item_time);
            pictures = itemView.findViewById(R.id.item_recyclerView);
            contact = itemView.findViewById(R.id.btn_contact);
            delete = itemView.findViewById(R.id.btn_delete);
            collect = itemView.findViewById(R.id.collect_cb);
            like = itemView.findViewById(R.id.like_cb);
            share = itemView.findViewById(R.id.share_sjq);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnContactClickListener(OnContactClickListener listener) {
        this.contactClickListener = listener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.deleteClickListener = listener;
    }

    public void setOnCollectCheckedListener(OnCollectCheckedListener listener) {
        this.collectCheckedListener = listener;
    }

    public void setOnLikeCheckedListener(OnLikeCheckedListener listener) {
        this.likeCheckedListener = listener;
    }

    public void setOnShareClickListener(OnShareClickListener listener) {
        this.shareClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public interface OnContactClickListener {
        void onContactClick(int position, View view);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(int position, View view);
    }

    public interface OnCollectCheckedListener {
        void onCollectChecked(int position, View view, boolean checked);
    }

    public interface OnLikeCheckedListener {
        void onLikeChecked(int position, View view, boolean checked);
    }

    public interface OnShareClickListener {
        void onShareClick(int position, View view);
    }
}
