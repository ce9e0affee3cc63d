/*
 * Shows a list of ImgData entries as image tiles from item_release_img, where the last entry
 * always acts as an upload tile rather than a picture. Tile height is computed once from the
 * screen width in the constructor. Each bind then loads either the entry's getPath() image in full
 * colour or, for the last position, the claim_ic resource in grey with the upload text shown.
 * Three separate listeners receive taps, long presses and delete taps with the position and view,
 * and each must be set before its gesture can occur.
 */
package cn.com.dordaza.bifu.adapter2;

import android.app.Activity;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.radar.model.ImgData;
import cn.com.dordaza.bifu.smallclass.util.DensityUtil;
import cn.com.dordaza.bifu.smallclass.util.ImageLoader;
import cn.com.dordaza.bifu.utils.CommonAndroidUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ReleaseImageAdapter extends RecyclerView.Adapter<ReleaseImageAdapter.ImageViewHolder> {

    Context context;
    List<ImgData> images;
    OnItemClickListener clickListener;
    OnItemLongClickListener longClickListener;
    OnDeleteClickListener deleteListener;
    int screenWidth = 0;
    int padding = 0;
    int itemWidth = 0;
    int itemHeight = 0;

    View rootView;

    class ImageViewHolder extends RecyclerView.ViewHolder{

        ImageView image;
        ImageView deleteButton;
        FrameLayout frame;
        TextView uploadText;

        public ImageViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.sjq_list_img);
            deleteButton = itemView.findViewById(R.id.delete);
            frame = itemView.findViewById(R.id.base_frame);
            uploadText = itemView.findViewById(R.id.tv_upload);
        }
    }

    public ReleaseImageAdapter(Context context, List<ImgData> images){
        this.context = context;
        this.images = images;
        // context must be an Activity for this cast to succeed.
        screenWidth = DensityUtil.getScreenWidth((Activity) context);
        padding = CommonAndroidUtils.dip2px(this.context,28);
        itemWidth = (screenWidth-padding)/3;
        // With a 1080-px screen and 28dp at 84 px, itemWidth is 332, so the height is 332*24/33 =
        // 241 px, the integer division dropping the remainder.
        itemHeight = itemWidth*24/33;

    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ImageViewHolder holder, final int position) {

        ImgData entity = images.get(position);
        ViewGroup.LayoutParams params = holder.image.getLayoutParams();
        params.height = itemHeight;
        holder.image.setLayoutParams(params);
        String image = images.get(position).getPath();

        // The last index always marks the upload tile, whatever its ImgData holds, so the list
        // must end with an entry reserved for it; an empty list binds nothing.
        if(position == images.size()-1){
            ImageLoader.loadImage(holder.image,"",R.mipmap.claim_ic,R.mipmap.claim_ic,CommonAndroidUtils.dip2px(context,1));
            //把图片变灰
            ColorMatrix cm = new ColorMatrix();
            // Saturation 0 removes all colour, so the upload icon appears grey.
            cm.setSaturation(0);
            ColorMatrixColorFilter cmcf = new ColorMatrixColorFilter(cm);
            holder.image.setColorFilter(cmcf);
            holder.uploadText.setVisibility(View.VISIBLE);
        }else {
            holder.uploadText.setVisibility(View.GONE);
            ImageLoader.loadImage(holder.image,image,CommonAndroidUtils.dip2px(context,1));
            ColorMatrix cm = new ColorMatrix();
            // Saturation 1 leaves colours unchanged; the filter and the hidden upload text are set
            // explicitly because a recycled holder that last showed the upload tile would
            // otherwise keep its grey filter and text.
            cm.setSaturation(1);
            ColorMatrixColorFilter cmcf = new ColorMatrixColorFilter(cm);
            holder.image.setColorFilter(cmcf);
        }
        // The delete button shows only for entries with state 1 and never on the upload tile;
        // every other case hides it, which also resets recycled holders.
        if(entity.getState() ==1 && position!=images.size()-1){
            holder.deleteButton.setVisibility(View.VISIBLE);
        }else {
            holder.deleteButton.setVisibility(View.GONE);
        }

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

            public boolean onLongClick(View view) {
                longClickListener.onItemLongClick(position,holder.image);
                // Returning true consumes the long press, so the click listener does not also fire
                // when the finger lifts.
                return true;
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                clickListener.onItemClick(position,holder.image);
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                deleteListener.onDeleteClick(position,holder.deleteButton);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @NonNull
    @NotNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup viewGroup, int i) {
        rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_release_img, viewGroup, false);
        return new ImageViewHolder(rootView);
    }

    public void setLongClickListener(OnItemLongClickListener listener){
        this.longClickListener = listener;
    }

    public void setClickListener(OnItemClickListener listener){
        this.clickListener = listener;
    }

    public void setDeleteListener(OnDeleteClickListener listener){
        this.deleteListener = listener;
    }

    public interface OnItemLongClickListener{
        void onItemLongClick(int position, View view);
    }

    public interface OnItemClickListener{
        void onItemClick(int position, View view);
    }

    public interface OnDeleteClickListener{
        void onDeleteClick(int position, View view);
    }
}
