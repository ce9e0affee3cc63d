/*
 * Binds each row of a small-class item list from a SmallClassBean, choosing one of four sections
 * in the row layout by the item's type: voice (1), picture or video (2 and 4), text (3), and file
 * (anything else). The mode fixed at construction decides whether the more button and label of
 * every section are shown. The width and gap passed in set the widest a voice bubble, text block
 * or file card may grow. Taps on a section's child views are registered with the adapter, so the
 * owning screen receives them through its item child click listener and tells them apart by view
 * id.
 */
package cn.com.dordaza.bifu.newsmallclass.adapter;

import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.newsmallclass.bean.SmallClassBean;
import cn.com.dordaza.bifu.newsmallclass.i.ToggleCallback;
import cn.com.dordaza.bifu.smallclass.util.DensityUtil;
import cn.com.dordaza.bifu.smallclass.util.ImageLoader;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Rows are recycled, so every type branch sets the visibility of all four sections again instead
 * of relying on the layout's defaults.
 */
public class SmallClassAdapter extends BaseQuickAdapter<SmallClassBean, BaseViewHolder> {
    /**
     * mode 2 shows the more controls and any other value hides them. width is the row width in
     * pixels that the size limits are taken from, and half of gap is taken off it.
     */
    private int mode,width,gap;

    /**
     * Every row uses the same layout, item_smalledit_sxzl. A null list is treated by
     * BaseQuickAdapter as an empty one.
     */
    public SmallClassAdapter( @Nullable List<SmallClassBean> data, ToggleCallback toggleCallback,int mode,int width,int gap) {
        super(R.layout.item_smalledit_sxzl, data);
        this.mode=mode;
        this.width=width;
        this.gap=gap;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final SmallClassBean item) {
        // setGone(id, true) makes a view visible and setGone(id, false) makes it gone, so mode 2
        // shows all eight more buttons and labels and every other mode hides them.
        if (mode==2) {
            helper.setGone(R.id.ib_more4,true);helper.setGone(R.id.ib_more3,true);helper.setGone(R.id.ib_more2,true);helper.setGone(R.id.ib_more,true);
            helper.setGone(R.id.tv_more4,true);helper.setGone(R.id.tv_more3,true);helper.setGone(R.id.tv_more2,true);helper.setGone(R.id.tv_more,true);
        }else {
            helper.setGone(R.id.ib_more4,false);helper.setGone(R.id.ib_more3,false);helper.setGone(R.id.ib_more2,false);helper.setGone(R.id.ib_more,false);
            helper.setGone(R.id.tv_more4,false);helper.setGone(R.id.tv_more3,false);helper.setGone(R.id.tv_more2,false);helper.setGone(R.id.tv_more,false);
        }
        if (item.getType() == 1) {
            helper.setGone(R.id.lila1,true);helper.setGone(R.id.lila2,false);helper.setGone(R.id.lila3,false);helper.setGone(R.id.lila4,false);
            // The duration is shown with a trailing double quote, so a totaltime of 45 reads 45".
            helper.setText(R.id.tv_minute, item.getTotaltime() + "\"");
            // Only the player button, the bubble, the more button and the more label of the voice
            // section report taps.
            helper.addOnClickListener(new int[]{R.id.ib_player});
            helper.addOnClickListener(new int[]{R.id.conlay});
            helper.addOnClickListener(new int[]{R.id.ib_more});
            helper.addOnClickListener(new int[]{R.id.tv_more});
            // While playing, the animated indicator is loaded into iv_gif with Glide. When idle,
            // iv_gif shows a red unread mark unless isread is 1, in which case it is hidden. The
            // seekbar stays gone in both states.
            if (item.isPlayMP3()) {
                helper.setGone(R.id.seekbar,false);
                helper.setImageResource(R.id.ib_player, R.mipmap.icon_player_item_end);
                helper.setGone(R.id.iv_gif,true);
                Glide.with(mContext).load(Integer.valueOf(R.drawable.icon_gif_mp3)).into((ImageView) helper.getView(R.id.iv_gif));
            } else {
                helper.setGone(R.id.seekbar,false);
                helper.setImageResource(R.id.ib_player, R.mipmap.icon_player_item_start);
                if (item.getIsread()==1){
                    helper.setGone(R.id.iv_gif,false);
                }else {
                    helper.setGone(R.id.iv_gif,true);
                    helper.setImageResource(R.id.iv_gif,R.mipmap.icon_unread_red);
                }
            }
            ImageButton imageButton1=(ImageButton) helper.getView(R.id.ib_more);
            // measure(0,0) passes an UNSPECIFIED spec, so the button reports its natural width
            // even before the row has been laid out.
            imageButton1.measure(0,0);
            int width11 = imageButton1.getMeasuredWidth();
            ConstraintLayout layout1 = (ConstraintLayout) helper.getView(R.id.conlay);
            RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) layout1.getLayoutParams();
            // Voice bubble width grows with the recording length between 20 and 120 seconds
            if (item.getTotaltime() <= 20) {
                param1.width = DensityUtil.dp2px(mContext, 100.0F);
                layout1.setLayoutParams(param1);
            } else if (item.getTotaltime() > 20&&item.getTotaltime()<120) {
                // Example: with width 1080, 15dp = 45px, a 90px button and gap 20, the maximum is
                // 1080-90-90-10 = 890. With 100dp = 300px, a 70-second clip gets (50*590)/100 +
                // 300 = 595px. The multiply runs before the integer divide, so the result is
                // truncated only once.
                param1.width = (item.getTotaltime()-20) * ((width - DensityUtil.dp2px(mContext, 15.0F) * 2 - width11 - gap / 2 - DensityUtil.dp2px(mContext, 100.0F)))/100 + DensityUtil.dp2px(mContext, 100.0F);
                layout1.setLayoutParams(param1);
            } else if (item.getTotaltime()>=120) {
                // From 120 seconds up the bubble takes the full maximum, which is the same value
                // the interpolation reaches at 120.
                param1.width = width - DensityUtil.dp2px(mContext,15.0F)*2 - width11 - gap / 2;
                layout1.setLayoutParams(param1);
            }
        } else if (item.getType() == 2||item.getType()==4) {
            helper.setGone(R.id.lila2,true);helper.setGone(R.id.lila1,false);helper.setGone(R.id.lila3,false);helper.setGone(R.id.lila4,false);
            // Rows of type 2 and 4 load url into iv_pic, with the default image as both the
            // placeholder and the error image.
            ImageLoader.loadImage(((ImageView) helper.getView(R.id.iv_pic)), item.getUrl(), R.mipmap.ic_default, R.mipmap.ic_default, 5);
            helper.addOnClickListener(new int[]{R.id.iv_pic});
            helper.addOnClickListener(new int[]{R.id.ib_more2});
            helper.addOnClickListener(new int[]{R.id.tv_more2});
            // A url ending in .mp4 gets a play overlay that also reports taps. A null url throws a
            // NullPointerException here.
            if (item.getUrl().endsWith(".mp4")) {
                helper.setGone(R.id.iv_video_play,true);
                helper.addOnClickListener(new int[]{R.id.iv_video_play});
            }else {
                helper.setGone(R.id.iv_video_play,false);
            }
        } else if (item.getType() == 3) {
            helper.setGone(R.id.lila3,true);helper.setGone(R.id.lila1,false);helper.setGone(R.id.lila2,false);helper.setGone(R.id.lila4,false);
            helper.setText(R.id.iv_text, item.getUrl());
            ImageButton imageButton2=(ImageButton) helper.getView(R.id.ib_more2);
            imageButton2.measure(0,0);
            int width12 = imageButton2.getMeasuredWidth();
            TextView textView=(TextView) helper.getView(R.id.iv_text);
            // The text may wrap but never grows wider than the same maximum used for the voice
            // bubble.
            textView.setMaxWidth(width - DensityUtil.dp2px(mContext,15.0F)*2 - width12 - gap/2);
            helper.addOnClickListener(new int[]{R.id.ib_more3});
            helper.addOnClickListener(new int[]{R.id.tv_more3});
        } else {
            helper.setGone(R.id.lila4,true);helper.setGone(R.id.lila1,false);helper.setGone(R.id.lila2,false);helper.setGone(R.id.lila3,false);
            ConstraintLayout relativeLayout=(ConstraintLayout) helper.getView(R.id.rela);
            // The card's width is set to that same maximum, so file rows line up with the widest
            // voice and text rows.
            ViewGroup.MarginLayoutParams param = (ConstraintLayout.LayoutParams) relativeLayout.getLayoutParams();
            ImageButton imageButton3=(ImageButton) helper.getView(R.id.ib_more4);
            imageButton3.measure(0,0);
            int width12 = imageButton3.getMeasuredWidth();
            param.width = width - DensityUtil.dp2px(mContext,15.0F)*2 - width12 - gap/2;
            relativeLayout.setLayoutParams(param);
            // Types 5 to 8 and 1001 each pick a document icon. Any other type leaves img_file_type
            // as the layout or an earlier binding of this recycled row set it.
            if (item.getType() == 8)
                helper.setImageResource(R.id.img_file_type, R.mipmap.icon_pdf);
            else if (item.getType() == 5)
                helper.setImageResource(R.id.img_file_type, R.mipmap.icon_doc);
            else if (item.getType() == 6)
                helper.setImageResource(R.id.img_file_type, R.mipmap.icon_xls);
            else if (item.getType() == 7)
                helper.setImageResource(R.id.img_file_type, R.mipmap.icon_ppt);
            else if (item.getType() == 1001)
                helper.setImageResource(R.id.img_file_type, R.mipmap.icon_answersheet);
            // The file name and size are shown as stored; filesize is already a String and is not
            // formatted here.
            helper.setText(R.id.tv_item_datail, item.getFilename());
            helper.setText(R.id.tv_item_file_size, item.getFilesize());
            helper.addOnClickListener(new int[]{R.id.ib_more4});
            helper.addOnClickListener(new int[]{R.id.tv_more4});
            helper.addOnClickListener(new int[]{R.id.rela});
        }
    }

}
