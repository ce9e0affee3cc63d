/*
 * Shows a list of image URL strings as image tiles inflated from item_shangjiquan_img, each given
 * a fixed height computed once in the constructor from the screen width. Each bound image gets its
 * URL as transition name and is loaded through ImageLoader. A tap passes the position and
 * ImageView to the listener set with setItemClickListener, which must be set before any tile can
 * be tapped.
 */
package cn.com.dordaza.bifu.adapter2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.smallclass.util.DensityUtil;
import cn.com.dordaza.bifu.smallclass.util.ImageLoader;
import cn.com.dordaza.bifu.utils.CommonAndroidUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageViewHolder> {

    Context context;
    List<String> items;

    ShangJiQuanAdapter.OnItemClickListener itemClickListener;

    View rootView;
    int screenWidth = 0;
    int padding = 0;
    int itemWidth = 0;
    int itemHeight = 0;
    int layoutType = 0;

    class ImageViewHolder extends RecyclerView.ViewHolder{

        ImageView image;

        public ImageViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.sjq_list_img);
        }
    }

    public ImageGridAdapter(Context context, List<String> items, int layoutType){
        this.context = context;
        this.items = items;
        this.layoutType = layoutType;
        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // here.
        screenWidth = DensityUtil.getScreenWidth((Activity) context);
        padding = CommonAndroidUtils.dip2px(this.context,28);
        // Three columns share the width left after 28dp of padding: with a 1080-px screen and 28dp
        // at 84 px, (1080-84)/3 = 332 px.
        itemWidth = (screenWidth-padding)/3;
        // Height keeps a 114:96 width-to-height ratio with integer division: 332*96/114 = 279 px.
        itemHeight = itemWidth*96/114;

    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ImageViewHolder holder, final int position) {

        String item = items.get(position);
        ViewGroup.LayoutParams params = holder.image.getLayoutParams();
        // Only the height is overridden on each bind; the width stays as the layout defines it.
        params.height = itemHeight;
        holder.image.setLayoutParams(params);
        // The transition name equals the URL, so two entries with the same URL share one name.
        holder.image.setTransitionName(item);
        ImageLoader.loadImage(holder.image,item,CommonAndroidUtils.dip2px(context,1));

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                itemClickListener.onItemClick(position,holder.image);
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
    public ImageViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup viewGroup, int i) {
        rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_shangjiquan_img, viewGroup, false);
        return new ImageViewHolder(rootView);
    }

    public void setItemClickListener(ShangJiQuanAdapter.OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position, View view);
    }
}
