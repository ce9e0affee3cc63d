/*
 * Shows picked images for a release as fixed-height tiles whose last entry is always the upload
 * tile, drawn from img_upload, and whose other entries load their stored path and may show a
 * delete icon. The height comes from the screen width once, in the constructor. Tap, long press
 * and delete tap each go to their own listener with the bound position, so the host decides what a
 * tap on the last position does. All three setters must be called before items can be touched.
 */
package cn.com.dordaza.bifu.radar.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.radar.model.ImgData;
import cn.com.dordaza.bifu.smallclass.util.DensityUtil;
import cn.com.dordaza.bifu.smallclass.util.ImageLoader;
import cn.com.dordaza.bifu.utils.CommonAndroidUtils;

import java.util.List;

public class SJQReleaseAdapter extends RecyclerView.Adapter<SJQReleaseAdapter.VH> {
    View view;
    Context mContext;
    List<ImgData> pics;
    int screenWidth=0;
    int devider=0;
    int w=0,h=0;
    /**
     * Requires an Activity as Context for the screen-width cast; pics must hold at least the
     * trailing upload entry for the upload tile to appear.
     */
    public SJQReleaseAdapter(Context mContext, List<ImgData> pics) {
        this.mContext = mContext;
        this.pics = pics;
        screenWidth= DensityUtil.getScreenWidth((Activity) mContext);
        devider= CommonAndroidUtils.dip2px(mContext,28);
        w=(screenWidth-devider)/3;
        // Three columns across the width less devider, with the height at 96/114 of a column:
        // width 1080 and devider 84 give w = 332 and h = 279.
        h=w*96/114;
    }

    @Override
    public SJQReleaseAdapter.VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_release_img,viewGroup,false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int i) {
        ImgData tempData=pics.get(i);
        ViewGroup.LayoutParams params=vh.img.getLayoutParams();
        params.height=h;
        vh.frameLayout.setLayoutParams(params);
        String imgUrl=pics.get(i).getPath();
        // The last item is the upload placeholder
        if(i==pics.size()-1){
            // img_upload serves as both placeholder and error drawable, so no picked file is
            // loaded for this tile.
            ImageLoader.loadImage(vh.img,"",R.mipmap.img_upload,R.mipmap.img_upload, CommonAndroidUtils.dip2px(mContext,1));
        }else{
            ImageLoader.loadImage(vh.img,imgUrl, CommonAndroidUtils.dip2px(mContext,1));
        }
        // The delete icon shows only for state 1 and never on the upload tile; visibility is set
        // in both branches because recycled holders keep their last value.
        if(tempData.getState()==1&&i!=pics.size()-1){
            vh.delImg.setVisibility(View.VISIBLE);
        }else{
            vh.delImg.setVisibility(View.GONE);
        }

        // Rebuilt on every bind so the callbacks report this bind's position; returning true
        // consumes the long press so the click listener does not also fire.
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
        public VH(@NonNull View itemView) {
            super(itemView);
            img=itemView.findViewById(R.id.sjq_list_img);
            delImg=itemView.findViewById(R.id.delete);
            frameLayout=itemView.findViewById(R.id.base_frame);
        }
    }
    /**
     * Hosts install these through the setters below; each callback gets the position and the image
     * view, or the delete icon for the delete callback.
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
        void onItemLongClick(int pos,View view);
    }
    public interface OnItemClickListener{
        void  onItemClick(int pos,View view);
    }

    public interface OnItemDelClickListener{
        void  onItemDelClick(int pos,View view);
    }
}
