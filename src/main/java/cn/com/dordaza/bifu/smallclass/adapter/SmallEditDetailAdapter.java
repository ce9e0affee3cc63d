/*
 * Binds content blocks of a small-class detail to rows of the same layout used by the editing
 * list, with one of three panels shown per row. Voice items (type 1) get a play/pause button, a
 * gif or unread dot and a bar sized by clip length. Types 2 and 4 get an image with an optional
 * video play overlay, and type 3 gets text capped to the free width. Widths are derived from the
 * screen width, half the avatar width and a measured more button. The constructor's type flag
 * toggles the more controls, but a final step in convert hides all six of them for every row, so
 * rows here never show them.
 */
package cn.com.dordaza.bifu.smallclass.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.smallclass.bean.SmallClassBean;
import cn.com.dordaza.bifu.smallclass.interfaceclass.SeekBarInterface;
import cn.com.dordaza.bifu.smallclass.util.DensityUtil;
import cn.com.dordaza.bifu.smallclass.util.ImageLoader;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SmallEditDetailAdapter extends BaseQuickAdapter<SmallClassBean, BaseViewHolder> {
    /**
     * Screen width in pixels used by the bar and text width sums.
     */
    private int width;
    /**
     * Mode flag read at the start of convert; its effect on the more controls is replaced by the
     * final hiding step.
     */
    private int type;
    /**
     * Avatar width in pixels; half of it is taken off the free width.
     */
    private int picWidth;

    /**
     * The seekBarInterface argument is not kept.
     */
    public SmallEditDetailAdapter(List<SmallClassBean> data, SeekBarInterface seekBarInterface, int type, int screenWidth, int picWidth) {
        super(R.layout.item_smalledit, data);
        this.type = type;
        this.width = screenWidth;
        this.picWidth = picWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper, SmallClassBean item) {
        // true makes a view visible and false makes it gone; the block at the end of convert
        // resets all six to gone anyway.
        if (type == 2) {
            helper.setGone(R.id.ib_more3, true);
            helper.setGone(R.id.ib_more2, true);
            helper.setGone(R.id.ib_more, true);
            helper.setGone(R.id.tv_more3, true);
            helper.setGone(R.id.tv_more2, true);
            helper.setGone(R.id.tv_more, true);
        } else {
            helper.setGone(R.id.ib_more3, false);
            helper.setGone(R.id.ib_more2, false);
            helper.setGone(R.id.ib_more, false);
            helper.setGone(R.id.tv_more3, false);
            helper.setGone(R.id.tv_more2, false);
            helper.setGone(R.id.tv_more, false);
        }
        //语音
        if (item.getType() == 1) {
            // Voice: only lila1 shows, and the player, the bar and the more controls register
            // child clicks.
            helper.setGone(R.id.lila1, true);
            helper.setGone(R.id.lila2, false);
            helper.setGone(R.id.lila3, false);
            helper.setText(R.id.tv_minute, item.getTotaltime() + "\"");//播放时长
            helper.addOnClickListener(R.id.ib_player);
            helper.addOnClickListener(R.id.conlay);
            helper.addOnClickListener(R.id.ib_more);
            helper.addOnClickListener(R.id.tv_more);
            // isPlayMP3 picks stop icon with the Glide-loaded sound gif; otherwise the start icon
            // shows, with a red dot only if isread is not 1.
            if (item.isPlayMP3()) {
                helper.setGone(R.id.ib_player, false);//* 暂停按钮
                helper.setImageResource(R.id.ib_player, R.mipmap.icon_player_item_end);
                //播放gif声音动图
                helper.setGone(R.id.iv_gif, true);
                Glide.with(mContext).load(R.drawable.icon_gif_mp3).into((ImageView) helper.getView(R.id.iv_gif));
            } else {
                helper.setGone(R.id.ib_player, false);//* 播放按钮
                helper.setImageResource(R.id.ib_player, R.mipmap.icon_player_item_start);
                if (item.getIsread() == 1) {//已读
                    helper.setGone(R.id.iv_gif, false);
                } else {//未读，需要显示红点
                    helper.setGone(R.id.iv_gif, true);
                    helper.setImageResource(R.id.iv_gif, R.mipmap.icon_unread_red);//显示红点
                }
            }
            //lila中"更多"*按钮的宽度
            ImageButton imageButton = helper.getView(R.id.ib_more);
            // Measuring with spec 0 (UNSPECIFIED) yields the button's natural width even when the
            // row has not been laid out.
            imageButton.measure(0, 0);//必须调用measure()测量View的宽
            int imBWidth = imageButton.getMeasuredWidth();
            //设置播放条(纯音频)的长度
            ConstraintLayout conlay = helper.getView(R.id.conlay);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) conlay.getLayoutParams();
            // Free width = screen − 2×15dp − button − half avatar; e.g. 1080 − 90 − 60 − 60 = 870
            // with 15dp=45, 100dp=300. A 45s clip gives (45-20)×(870-300)/100+300 = 142+300 = 442
            // after integer division. Clips of 20s or less leave the params width as they were.
            if (item.getTotaltime() > 20 && item.getTotaltime() < 120) {//20秒-120秒为随音乐播放时间等比例增加
                params.width = (item.getTotaltime() - 20) * (width - DensityUtil.dp2px(mContext, 15) * 2 - imBWidth - picWidth / 2 - DensityUtil.dp2px(mContext, 100)) / 100 + DensityUtil.dp2px(mContext, 100);//最小100dp
                conlay.setLayoutParams(params);
            } else if (item.getTotaltime() >= 120) {//大于等于120秒则为自适应设置为末尾
                params.width = width - DensityUtil.dp2px(mContext, 15) * 2 - imBWidth - picWidth / 2;
                conlay.setLayoutParams(params);
            }
        }
        //视频
        else if (item.getType() == 2 || item.getType() == 4) {
            // Types 2 and 4 show lila2 and load the url as an image into iv_pic.
            helper.setGone(R.id.lila2, true);
            helper.setGone(R.id.lila1, false);
            helper.setGone(R.id.lila3, false);
            ImageLoader.loadImage((ImageView) helper.getView(R.id.iv_pic), item.getUrl(), R.mipmap.ic_default, R.mipmap.ic_default, 5);
            helper.addOnClickListener(R.id.iv_pic);
            helper.addOnClickListener(R.id.ib_more2);
            helper.addOnClickListener(R.id.tv_more2);
            // Only urls ending in ".mp4" get the visible, clickable play overlay.
            if (item.getUrl().endsWith(".mp4")) {//播放视频"按钮
                helper.setGone(R.id.iv_video_play, true);
                helper.addOnClickListener(R.id.iv_video_play);
            } else {
                helper.setGone(R.id.iv_video_play, false);
            }
        }
        //文本
        else if (item.getType() == 3) {//文本
            // Text items put the url string itself into iv_text in lila3.
            helper.setGone(R.id.lila3, true);
            helper.setGone(R.id.lila1, false);
            helper.setGone(R.id.lila2, false);
            helper.setText(R.id.iv_text, item.getUrl());
            ImageButton ib_more2 = helper.getView(R.id.ib_more2);
            ib_more2.measure(0, 0);//必须调用measure()测量View的宽
            int ibWidth2 = ib_more2.getMeasuredWidth();//获取ib2的宽度
            //设置文本的最大宽度
            TextView textView = helper.getView(R.id.iv_text);
            // Uses the same sum as the voice bar but with ib_more2's width, so the text wraps
            // before the avatar and margins.
            textView.setMaxWidth(width - DensityUtil.dp2px(mContext, 15) * 2 - ibWidth2 - picWidth / 2);//包括左侧头像的宽度
            helper.addOnClickListener(R.id.ib_more3);
            helper.addOnClickListener(R.id.tv_more3);
        }

        //始终隐藏"更多"按钮
        helper.setGone(R.id.ib_more3, false);
        helper.setGone(R.id.ib_more2, false);
        helper.setGone(R.id.ib_more, false);
        helper.setGone(R.id.tv_more3, false);
        helper.setGone(R.id.tv_more2, false);
        helper.setGone(R.id.tv_more, false);
    }
}
