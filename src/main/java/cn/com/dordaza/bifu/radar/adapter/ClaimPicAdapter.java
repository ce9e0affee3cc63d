/*
 * Shows a grid of picked images in which the list's last entry is always drawn as a grey upload
 * tile with an upload label, and every other entry as its loaded image with an optional delete
 * icon. The constructor works out one tile height from the screen width, and each bind applies it,
 * loads the image and sets its tint. Taps, long presses and delete taps go out with the bound
 * position and a view to listeners that the host installs through the three setters, which must be
 * set before the user touches an item.
 */
package cn.com.dordaza.bifu.radar.adapter;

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

import java.util.List;

public class ClaimPicAdapter extends RecyclerView.Adapter<ClaimPicAdapter.VH> {
    View view;
    Context mContext;
    List<ImgData> pics;
    int screenWidth=0;
    int devider=0;
    int w=0,h=0;
    public ClaimPicAdapter(Context mContext, List<ImgData> pics) {
        this.mContext = mContext;
        this.pics = pics;
        // The cast means the Context passed in must be an Activity; any other Context throws
        // ClassCastException here.
        screenWidth= DensityUtil.getScreenWidth((Activity) mContext);
        devider= CommonAndroidUtils.dip2px(mContext,28);
        // Splits the screen width, less devider, into three equal columns and keeps the tile
        // height at 24/33 of that width, multiplying before dividing so integer division loses
        // less. Example: width 1080 and devider 84 give w = 996 / 3 = 332 and h = 7968 / 33 = 241.
        w=(screenWidth-devider)/3;
        h=w*24/33;
    }

    @Override
    public ClaimPicAdapter.VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_release_img,viewGroup,false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int i) {
        ImgData tempData=pics.get(i);
        // Only the height is forced; the width is left as the inflated layout has it.
        ViewGroup.LayoutParams params=vh.img.getLayoutParams();
        params.height=h;
        vh.img.setLayoutParams(params);
        String imgUrl=pics.get(i).getPath();
        // The last item is the grey upload placeholder
        if(i==pics.size()-1){
            // Uses claim_ic as both placeholder and error image, so this tile shows that drawable
            // rather than a picked file.
            ImageLoader.loadImage(vh.img,"",R.mipmap.claim_ic,R.mipmap.claim_ic, CommonAndroidUtils.dip2px(mContext,1));
            ColorMatrix cm = new ColorMatrix();
            // Saturation 0 renders the drawable in grey.
            cm.setSaturation(0);
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
            vh.img.setColorFilter(colorMatrixColorFilter);
            vh.tvUpload.setVisibility(View.VISIBLE);
        }else{
            // Both branches set the label visibility and the colour filter because holders are
            // recycled: a holder that once showed the upload tile would otherwise keep the label
            // and the grey tint.
            vh.tvUpload.setVisibility(View.GONE);
            ImageLoader.loadImage(vh.img,imgUrl, CommonAndroidUtils.dip2px(mContext,1));
            ColorMatrix cm = new ColorMatrix();
            // Saturation 1 is the identity matrix, which clears any grey tint left from an earlier
            // upload-tile bind.
            cm.setSaturation(1);
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
            vh.img.setColorFilter(colorMatrixColorFilter);
        }
        // The delete icon appears only for items whose state is 1 and never on the upload tile, so
        // a list holding just the upload tile shows none.
        if(tempData.getState()==1&&i!=pics.size()-1){
            vh.delImg.setVisibility(View.VISIBLE);
        }else{
            vh.delImg.setVisibility(View.GONE);
        }

        // Listeners are rebuilt on every bind so they report this bind's position i; returning
        // true consumes the long press so no click follows it.
        vh.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                mOnItemLongClick.onItemLongClick(i,vh.img);
                return true;
            }
        });
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClick.onItemClick(i,vh.img);
            }
        });
        vh.delImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemDelClick.onItemDelClick(i,vh.delImg);
            }
        });
    }

    @Override
    public int getItemCount() {
        return pics.size();
    }


    class VH extends  RecyclerView.ViewHolder{
        ImageView img;
        ImageView delImg;
        FrameLayout frameLayout;
        TextView tvUpload;
        public VH(@NonNull View itemView) {
            super(itemView);
            img=itemView.findViewById(R.id.sjq_list_img);
            delImg=itemView.findViewById(R.id.delete);
            frameLayout=itemView.findViewById(R.id.base_frame);
            tvUpload=itemView.findViewById(R.id.tv_upload);
        }
    }
    /**
     * Each callback receives the adapter position plus the image view, or the delete icon for the
     * delete callback.
     */
    OnItemLongClickListener mOnItemLongClick;
    OnItemClickListener mOnItemClick;
    OnItemDelClickListener mOnItemDelClick;
    public void setOnItemLongClick(OnItemLongClickListener mOnItemLongClick){
        this.mOnItemLongClick=mOnItemLongClick;
    }
    public void setOnItemClick(OnItemClickListener mOnItemClick){
        this.mOnItemClick=mOnItemClick;
    }

    public void setOnItemDelClick(OnItemDelClickListener mOnItemDelClick) {
        this.mOnItemDelClick = mOnItemDelClick;
    }

    public interface OnItemLongClickListener{
        void onItemLongClick(int pos, View view);
    }
    public interface OnItemClickListener{
        void  onItemClick(int pos,View view);
    }

    public interface OnItemDelClickListener{
        void  onItemDelClick(int pos, View view);
    }
}
