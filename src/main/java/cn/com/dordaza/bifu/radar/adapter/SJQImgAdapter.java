/*
 * Shows a list of image URLs as fixed-height tiles and forwards a tap on any tile, with its
 * position and image view, to a listener of ShangJiQuanAdapter's click type. The tile height is
 * worked out once from the screen width in the constructor.
 */
package cn.com.dordaza.bifu.radar.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.adapter2.ShangJiQuanAdapter;
import cn.com.dordaza.bifu.smallclass.util.DensityUtil;
import cn.com.dordaza.bifu.smallclass.util.ImageLoader;
import cn.com.dordaza.bifu.utils.CommonAndroidUtils;

import java.util.List;

public class SJQImgAdapter extends RecyclerView.Adapter<SJQImgAdapter.VH> {
    View view;
    Context mContext;
    List<String> users;
    int screenWidth=0;
    int devider=0;
    int w=0,h=0;
    int rootPos=0;
    /**
     * The Context must be an Activity because of the cast below; pos is kept in rootPos.
     */
    public SJQImgAdapter(Context mContext, List<String> users, int pos) {
        this.mContext = mContext;
        this.users = users;
        this.rootPos=pos;
        screenWidth= DensityUtil.getScreenWidth((Activity) mContext);
        devider= CommonAndroidUtils.dip2px(mContext,28);
        w=(screenWidth-devider)/3;
        // One third of the width left after devider, with the height at 96/114 of it; for width
        // 1080 and devider 84, w = 332 and h = 31872 / 114 = 279.
        h=w*96/114;
    }

    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_shangjiquan_img,viewGroup,false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int i) {
        String tempData=users.get(i);
        ViewGroup.LayoutParams params=vh.img.getLayoutParams();
        params.height=h;
        vh.img.setLayoutParams(params);
        // The URL doubles as the transition name, so a shared-element transition can match this
        // view to a view with the same name on the next screen.
        vh.img.setTransitionName(tempData);
        ImageLoader.loadImage(vh.img,tempData,CommonAndroidUtils.dip2px(mContext,1));
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClick.onItemClick(i,vh.img);
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }


    class VH extends  RecyclerView.ViewHolder{
        ImageView img;
        public VH(@NonNull View itemView) {
            super(itemView);
            img=itemView.findViewById(R.id.sjq_list_img);
        }
    }
    /**
     * The setter takes ShangJiQuanAdapter's listener type, not the interface declared at the end
     * of this class.
     */
    ShangJiQuanAdapter.OnItemClickListener mOnItemClick;
    public void setOnItemClick(ShangJiQuanAdapter.OnItemClickListener mOnItemClick){
        this.mOnItemClick=mOnItemClick;
    }

    public interface OnItemClickListener{
        void  onItemClick(int pos,View view);
    }
}
