/*
 * Binds each SmallClassBean into one row layout that holds four alternative sections, lila1 to
 * lila4, chosen by the bean's type: 1 uses lila1, 2 and 4 use lila2, 3 uses lila3, and every other
 * type uses lila4. Each branch registers its tappable child ids with addOnClickListener so that
 * the adapter's child-click listener receives those taps. Widths are fitted to an available width
 * A, which is itemWidth minus 30dp, minus the measured width of a more button, minus half of
 * margin. A closing block runs for every item after the type branches.
 */
package cn.com.dordaza.bifu.smallclass.adapter;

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

public class SmallClassAdapter extends BaseQuickAdapter<SmallClassBean, BaseViewHolder> {

    /**
     * Compared only against 2 in convert.
     */
    private int viewType;
    /**
     * Pixel width of a row; it is combined with dp2px results, so it must be in pixels too.
     */
    private int itemWidth;
    private int margin;

    /**
     * The layout id is fixed here, so every type shares one view and convert switches sections
     * rather than view types.
     */
    public SmallClassAdapter(@Nullable List<SmallClassBean> data, OnResultCallback callback, int viewType, int itemWidth, int margin) {
        super(R.layout.item_smalledit_sxzl, data);
        this.viewType = viewType;
        this.itemWidth = itemWidth;
        this.margin = margin;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SmallClassBean item) {
        // The unconditional block at the end of convert runs after this one and passes false for
        // these same ids.
        if (viewType == 2) {
            helper.setGone(R.id.ib_more3, true);
            helper.setGone(R.id.ib_more2, true);
            helper.setGone(R.id.ib_more, true);
            helper.setGone(R.id.tv_more3, true);
            helper.setGone(R.id.tv_more, true);
        } else {
            helper.setGone(R.id.ib_more3, false);
            helper.setGone(R.id.ib_more2, false);
            helper.setGone(R.id.ib_more, false);
            helper.setGone(R.id.tv_more3, false);
            helper.setGone(R.id.tv_more2, false);
            helper.setGone(R.id.tv_more, false);
        }
        // Type 1 shows the duration with a trailing double quote, so totaltime 45 is displayed as
        // 45".
        if (item.getType() == 1) {
            helper.setGone(R.id.lila4, false);
            helper.setGone(R.id.lila1, true);
            helper.setGone(R.id.lila2, false);
            helper.setGone(R.id.lila3, false);
            helper.setText(R.id.tv_minute, item.getTotaltime() + "\"");
            helper.addOnClickListener(R.id.ib_player);
            helper.addOnClickListener(R.id.conlay);
            helper.addOnClickListener(R.id.ib_more);
            helper.addOnClickListener(R.id.tv_more);
            // While playing, iv_gif shows the animated icon loaded by Glide. When idle, iv_gif
            // shows the unread red mark unless isread is 1, in which case it is passed false. The
            // seekbar gets false in both states.
            if (item.isPlayMP3()) {
                helper.setGone(R.id.seekbar, false);
                helper.setImageResource(R.id.ib_player, R.mipmap.icon_player_item_end);
                helper.setGone(R.id.iv_gif, true);
                Glide.with(mContext).load(R.drawable.icon_gif_mp3).into((ImageView) helper.getView(R.id.iv_gif));
            } else {
                helper.setGone(R.id.seekbar, false);
                helper.setImageResource(R.id.ib_player, R.mipmap.icon_player_item_start);
                if (item.getIsread() == 1) {
                    helper.setGone(R.id.iv_gif, false);
                } else {
                    helper.setGone(R.id.iv_gif, true);
                    helper.setImageResource(R.id.iv_gif, R.mipmap.icon_unread_red);
                }
            }
            ImageButton ib_more = (ImageButton) helper.getView(R.id.ib_more);
            // measure(0, 0) passes UNSPECIFIED specs, so the button reports its natural width even
            // before the row has been laid out.
            ib_more.measure(0, 0);
            int width = ib_more.getMeasuredWidth();
            ConstraintLayout conlay = (ConstraintLayout) helper.getView(R.id.conlay);
            // The cast requires conlay's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams conlayLP = (RelativeLayout.LayoutParams) conlay.getLayoutParams();
            // A duration t strictly between 20 and 120 scales linearly from 100dp up toward A:
            // width = (t - 20) * (A - 100dp) / 100 + 100dp, multiplying before the integer
            // division. For example, with A = 600px, 100dp = 300px and t = 70, the result is 50 *
            // 300 / 100 + 300 = 450px. At 120 and above the width is A; at 20 or below the params
            // are left untouched.
            if (item.getTotaltime() > 20 && item.getTotaltime() < 120) {
                conlayLP.width = (item.getTotaltime() - 20) * (itemWidth - (DensityUtil.dp2px(mContext, 15.0F) * 2) - width - margin / 2 - DensityUtil.dp2px(mContext, 100.0F)) / 100 + DensityUtil.dp2px(mContext, 100.0F);
                conlay.setLayoutParams(conlayLP);
            } else if (item.getTotaltime() >= 120) {
                conlayLP.width = (itemWidth - (DensityUtil.dp2px(mContext, 15.0F) * 2) - width - margin / 2);
                conlay.setLayoutParams(conlayLP);
            }
        } else if (item.getType() == 2 || item.getType() == 4) {
            helper.setGone(R.id.lila4, false);
            helper.setGone(R.id.lila2, true);
            helper.setGone(R.id.lila1, false);
            helper.setGone(R.id.lila3, false);
            ImageLoader.loadImage((ImageView) helper.getView(R.id.iv_pic), item.getUrl(), R.mipmap.ic_default, R.mipmap.ic_default, 5);
            helper.addOnClickListener(R.id.iv_pic);
            helper.addOnClickListener(R.id.ib_more2);
            helper.addOnClickListener(R.id.tv_more2);
            // A url ending in .mp4 shows the play overlay and makes it clickable; any other url
            // passes false for it. getUrl must not be null here.
            if (item.getUrl().endsWith(".mp4")) {
                helper.setGone(R.id.iv_video_play, true);
                helper.addOnClickListener(R.id.iv_video_play);
            } else {
                helper.setGone(R.id.iv_video_play, false);
            }
        } else if (item.getType() == 3) {
            helper.setGone(R.id.lila4, false);
            helper.setGone(R.id.lila3, true);
            helper.setGone(R.id.lila1, false);
            helper.setGone(R.id.lila2, false);
            helper.setText(R.id.iv_text, item.getUrl());

            ImageButton ib_more2 = (ImageButton) helper.getView(R.id.ib_more2);
            ib_more2.measure(0, 0);
            int width = ib_more2.getMeasuredWidth();
            ((TextView) helper.getView(R.id.iv_text)).setMaxWidth(itemWidth - (DensityUtil.dp2px(mContext, 15.0F) * 2) - width - margin / 2);

            helper.addOnClickListener(R.id.ib_more3);
            helper.addOnClickListener(R.id.tv_more3);
        } else {
            helper.setGone(R.id.lila4, true);
            helper.setGone(R.id.lila1, false);
            helper.setGone(R.id.lila2, false);
            helper.setGone(R.id.lila3, false);
            ConstraintLayout rela = (ConstraintLayout) helper.getView(R.id.rela);
            ConstraintLayout.LayoutParams relaLP = (ConstraintLayout.LayoutParams) rela.getLayoutParams();
            ImageButton ib_more4 = (ImageButton) helper.getView(R.id.ib_more4);
            ib_more4.measure(0, 0);
            int width = ib_more4.getMeasuredWidth();
            relaLP.width = (itemWidth - (DensityUtil.dp2px(mContext, 15.0F) * 2) - width - margin / 2);
            rela.setLayoutParams(relaLP);
            // Icons by type: 8 icon_pdf, 5 icon_doc, 6 icon_xls, 7 icon_ppt, 1001
            // icon_answersheet. Other types leave img_file_type unchanged.
            if (item.getType() == 8) {
                helper.setImageResource(R.id.img_file_type, R.mipmap.icon_pdf);
            } else if (item.getType() == 5) {
                helper.setImageResource(R.id.img_file_type, R.mipmap.icon_doc);
            } else if (item.getType() == 6) {
                helper.setImageResource(R.id.img_file_type, R.mipmap.icon_xls);
            } else if (item.getType() == 7) {
                helper.setImageResource(R.id.img_file_type, R.mipmap.icon_ppt);
            } else if (item.getType() == 1001) {
                helper.setImageResource(R.id.img_file_type, R.mipmap.icon_answersheet);
            }
            helper.setText(R.id.tv_item_datail, item.getFilename());
            helper.setText(R.id.tv_item_file_size, item.getFilesize());

            helper.addOnClickListener(R.id.ib_more4);
            helper.addOnClickListener(R.id.tv_more4);
            helper.addOnClickListener(R.id.rela);
        }
        // These calls run for every item after the branches above, so they decide the final state
        // of all eight more buttons and labels.
        helper.setGone(R.id.ib_more3, false);
        helper.setGone(R.id.ib_more2, false);
        helper.setGone(R.id.ib_more, false);
        helper.setGone(R.id.ib_more4, false);
        helper.setGone(R.id.tv_more3, false);
        helper.setGone(R.id.tv_more2, false);
        helper.setGone(R.id.tv_more, false);
        helper.setGone(R.id.tv_more4, false);
    }

}
