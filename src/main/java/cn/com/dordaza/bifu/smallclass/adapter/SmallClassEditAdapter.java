/*
 * Binds each SmallClassBean row of the item_smalledit_sxzl layout by showing one of four panels,
 * lila1 to lila4, chosen from the bean's type: 1 gives an audio bubble, 2 or 4 an image or video
 * thumbnail, 3 a link text, and every other value a file card. The mode, containerWidth and
 * spacing given to the constructor are kept in fields and read on every convert call. mode decides
 * whether the eight more buttons and labels are shown, and the two widths size the audio bubble,
 * the link text and the file card. Taps on a row's buttons are registered on the holder so the
 * adapter's child-click listener receives them.
 */
package cn.com.dordaza.bifu.smallclass.adapter;

import android.view.View.MeasureSpec;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.smallclass.bean.SmallClassBean;
import cn.com.dordaza.bifu.smallclass.edit.OnResultCallback;
import cn.com.dordaza.bifu.smallclass.util.DensityUtil;
import cn.com.dordaza.bifu.smallclass.util.ImageLoader;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SmallClassEditAdapter extends BaseQuickAdapter<SmallClassBean, BaseViewHolder> {
    /**
     * Width available to a row, in pixels, because it is combined directly with dp2px results.
     */
    private int containerWidth;
    /**
     * Subtracted as spacing / 2 from every computed width; integer division drops an odd
     * remainder, so 21 counts as 10.
     */
    private int spacing;
    /**
     * Only the value 2 is tested: it shows the more buttons, and any other value hides them.
     */
    private int mode;

    /**
     * Passes the fixed item layout to the base class; the three ints are only stored here and are
     * read later in convert.
     */
    public SmallClassEditAdapter(@Nullable List<SmallClassBean> data, OnResultCallback callback, int mode, int containerWidth, int spacing) {
        super(R.layout.item_smalledit_sxzl, data);
        this.mode = mode;
        this.containerWidth = containerWidth;
        this.spacing = spacing;

    }

    //按类型切换条目布局并绑定数据
    @Override
    protected void convert(@NonNull BaseViewHolder helper, SmallClassBean item) {


        // With this BaseViewHolder, setGone(id, true) makes a view visible and false sets it GONE.
        // Both branches write all eight views, so a recycled row never keeps the state from the
        // other mode.
        if (mode == 2) {
            helper.setGone(R.id.ib_more4, true);
            helper.setGone(R.id.ib_more3, true);
            helper.setGone(R.id.ib_more2, true);
            helper.setGone(R.id.ib_more, true);
            helper.setGone(R.id.tv_more4, true);
            helper.setGone(R.id.tv_more3, true);
            helper.setGone(R.id.tv_more2, true);
            helper.setGone(R.id.tv_more, true);

        } else {
            helper.setGone(R.id.ib_more4, false);
            helper.setGone(R.id.ib_more3, false);
            helper.setGone(R.id.ib_more2, false);
            helper.setGone(R.id.ib_more, false);
            helper.setGone(R.id.tv_more4, false);
            helper.setGone(R.id.tv_more3, false);
            helper.setGone(R.id.tv_more2, false);
            helper.setGone(R.id.tv_more, false);

        }
        // Audio: only lila1 is shown and the other three panels are set GONE.
        if (item.getType() == 1) {//音频
            helper.setGone(R.id.lila1, true);
            helper.setGone(R.id.lila2, false);
            helper.setGone(R.id.lila3, false);
            helper.setGone(R.id.lila4, false);
            // Shows the length followed by a double-quote mark, so a total time of 45 reads as 45
            // with the mark after it.
            helper.setText(R.id.tv_minute, item.getTotaltime() + "\"");
            // ib_player, conlay, ib_more and tv_more are registered as child clicks, so the
            // adapter's item-child click listener receives taps on them.
            helper.addOnClickListener(R.id.ib_player);
            helper.addOnClickListener(R.id.conlay);
            helper.addOnClickListener(R.id.ib_more);
            helper.addOnClickListener(R.id.tv_more);
            // While the item is playing, the player button shows the end icon and iv_gif shows the
            // animated icon_gif_mp3 loaded through Glide. The seekbar is set GONE in both states.
            if (item.isPlayMP3()) {
                helper.setGone(R.id.seekbar, false);
                helper.setImageResource(R.id.ib_player, R.mipmap.icon_player_item_end);//暂停
                helper.setGone(R.id.iv_gif, true);
                Glide.with(mContext).load(R.drawable.icon_gif_mp3).into((ImageView) helper.getView(R.id.iv_gif));

            } else {
                helper.setGone(R.id.seekbar, false);
                helper.setImageResource(R.id.ib_player, R.mipmap.icon_player_item_start);//播放
                // When not playing, an isread of 1 hides iv_gif; any other value shows iv_gif with
                // the icon_unread_red image in place of the gif.
                if (item.getIsread() == 1) {
                    helper.setGone(R.id.iv_gif, false);
                } else {
                    helper.setGone(R.id.iv_gif, true);
                    helper.setImageResource(R.id.iv_gif, R.mipmap.icon_unread_red);

                }
            }
            final ImageButton ibMore = helper.getView(R.id.ib_more);
            // Measuring with an unspecified spec gives the button's natural width even before the
            // row is laid out. That width is then subtracted when the bubble is sized.
            ibMore.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            int morewidth = ibMore.getMeasuredWidth();
            final ConstraintLayout lila = helper.getView(R.id.conlay);
            // The cast requires conlay's parent in the layout to be a RelativeLayout; otherwise it
            // throws ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lila.getLayoutParams();
            // Clips of 20 or less get a fixed 100dp bubble.
            if (item.getTotaltime() <= 20) {
                layoutParams.width = DensityUtil.dp2px(mContext, 100.f);
                lila.setLayoutParams(layoutParams);
            } else if (item.getTotaltime() > 20 && item.getTotaltime() < 120) {
                int width = item.getTotaltime() - 20;
                // 最大改变范围 containerWidth-leftspacing-morewidth-spacing/2-100
                int maxfanwei = containerWidth - DensityUtil.dp2px(mContext, 15.f) * 2 - morewidth - spacing / 2 - DensityUtil.dp2px(mContext, 100.f);// 最长-最初长度
                int maxtime = 100;
                // The width grows linearly from 100dp at 20 to the full width at 120. maxfanwei is
                // the room left beyond 100dp after two 15dp margins, the more button and half the
                // spacing, and (time - 20) is scaled over 100. Example at density 3 with
                // containerWidth 1080, morewidth 60 and spacing 20: maxfanwei = 1080 - 90 - 60 -
                // 10 - 300 = 620, so 70 gives 50 * 620 / 100 + 300 = 610 px. Multiplying first
                // keeps integer division from cutting 620 / 100 down to 6.
                layoutParams.width = width * maxfanwei / maxtime + DensityUtil.dp2px(mContext, 100.f);
                lila.setLayoutParams(layoutParams);

            } else if (item.getTotaltime() >= 120) {
                // From 120 on, the bubble takes the full width: 1080 - 90 - 60 - 10 = 920 px in
                // the example above. That equals 620 + 300, so the two branches meet at 120.
                layoutParams.width = containerWidth - DensityUtil.dp2px(mContext, 15.f) * 2 - morewidth - spacing / 2;
                lila.setLayoutParams(layoutParams);
            }

        } else if (item.getType() == 2||item.getType()==4) {//图片或者视频
            //视频封面
            helper.setGone(R.id.lila2, true);
            helper.setGone(R.id.lila1, false);
            helper.setGone(R.id.lila3, false);
            helper.setGone(R.id.lila4, false);
            ImageLoader.loadImage((ImageView) helper.getView(R.id.iv_pic), item.getUrl(), R.mipmap.ic_default, R.mipmap.ic_default, 5);
            helper.addOnClickListener(R.id.iv_pic);
            helper.addOnClickListener(R.id.ib_more2);
            helper.addOnClickListener(R.id.tv_more2);
            // endsWith is case-sensitive, so only a url ending in lowercase .mp4 shows the play
            // overlay and registers its click; any other ending, including .MP4, hides it.
            if (item.getUrl().endsWith(".mp4")) {
                helper.setGone(R.id.iv_video_play, true);
                helper.addOnClickListener(R.id.iv_video_play);
            } else {
                helper.setGone(R.id.iv_video_play, false);
            }

        } else if (item.getType() == 3) {//链接

            helper.setGone(R.id.lila3, true);
            helper.setGone(R.id.lila1, false);
            helper.setGone(R.id.lila2, false);
            helper.setGone(R.id.lila4, false);
            helper.setText(R.id.iv_text, item.getUrl());
            final ImageButton ibMore = helper.getView(R.id.ib_more2);
            ibMore.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            int morewidth = ibMore.getMeasuredWidth();
            TextView textView = helper.getView(R.id.iv_text);
            // Caps the link text at the same full width used for audio of 120 or more, with the
            // measured width of ib_more2 subtracted.
            textView.setMaxWidth(containerWidth - DensityUtil.dp2px(mContext, 15.f) * 2 - morewidth - spacing / 2);
            helper.addOnClickListener(R.id.ib_more3);
            helper.addOnClickListener(R.id.tv_more3);


            //其他文件
        } else{
            // Any type not matched above falls through to the file card, including 5 to 8 and
            // 1001.
            helper.setGone(R.id.lila4, true);
            helper.setGone(R.id.lila1, false);
            helper.setGone(R.id.lila2, false);
            helper.setGone(R.id.lila3, false);
            ConstraintLayout rela = helper.getView(R.id.rela);
            // This cast requires rela's parent to be a ConstraintLayout. The card is then given
            // the same full width as a long audio bubble.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rela.getLayoutParams();
            final ImageButton ibMore = helper.getView(R.id.ib_more4);
            ibMore.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            int morewidth = ibMore.getMeasuredWidth();
            layoutParams.width = containerWidth - DensityUtil.dp2px(mContext, 15.f) * 2 - morewidth - spacing / 2;
            rela.setLayoutParams(layoutParams);

            // Only types 8, 5, 6, 7 and 1001 set img_file_type; any other type leaves the icon as
            // it was.
            if (item.getType() == 8) {//pdf
                helper.setImageResource(R.id.img_file_type, R.mipmap.icon_pdf);
            } else if (item.getType() == 5) {//doc
                helper.setImageResource(R.id.img_file_type, R.mipmap.icon_doc);
            } else if (item.getType() == 6) {//xls
                helper.setImageResource(R.id.img_file_type, R.mipmap.icon_xls);
            } else if (item.getType() == 7) {//ppt,7
                helper.setImageResource(R.id.img_file_type, R.mipmap.icon_ppt);
            } else if (item.getType() == 1001) {//答题卡
                helper.setImageResource(R.id.img_file_type, R.mipmap.icon_answersheet);
            }
            helper.setText(R.id.tv_item_datail, item.getFilename());
            helper.setText(R.id.tv_item_file_size, item.getFilesize());
            helper.addOnClickListener(R.id.ib_more4);
            helper.addOnClickListener(R.id.tv_more4);
            helper.addOnClickListener(R.id.rela);
        }
    }


}
