/*
 * Fills each row from a SmallClassInfoBean. The date, title, the three counts, the visit count and
 * the cover image go straight into views. ispublic selects a public or encrypted block, and
 * newstype selects a status label. The delete, edit and share buttons are registered so the
 * adapter's child-click listener receives their taps.
 */
package cn.com.dordaza.bifu.smallclass.adapter;

import android.widget.ImageView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.smallclass.bean.SmallClassInfoBean;
import cn.com.dordaza.bifu.smallclass.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Binds SmallClassInfoBean rows to item_smallclass_info through the BRVAH BaseQuickAdapter /
 * BaseViewHolder base.
 */
public class SmallClassInfoAdapter2 extends BaseQuickAdapter<SmallClassInfoBean, BaseViewHolder> {
    public SmallClassInfoAdapter2(List<SmallClassInfoBean> data) {
        super(R.layout.item_smallclass_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmallClassInfoBean item) {
        helper.setText(R.id.tv_small_class_date, item.getCreate_date());
        // Only the exact string "0" counts as public, which hides img_key and clears the key text.
        // Any other value shows the key icon and puts the password in tv_num_of_key.
        if (item.getIspublic().equals("0")) {
            helper.setText(R.id.tv_is_public, "公开");
            helper.setImageResource(R.id.img_is_public, R.mipmap.icon_public);
            helper.setGone(R.id.img_key, false);
            helper.setText(R.id.tv_num_of_key, "");

        } else {
            helper.setText(R.id.tv_is_public, "加密");
            helper.setImageResource(R.id.img_is_public, R.mipmap.icon_private);
            helper.setGone(R.id.img_key, true);
            helper.setText(R.id.tv_num_of_key, item.getPassword());

        }

        // Only 1 (published, blue) and 5 (draft, green) set the label. For any other value,
        // tv_permission keeps whatever text and color the recycled view already had.
        if (item.getNewstype() == 1) {
            helper.setText(R.id.tv_permission, "已发布");
            helper.setTextColor(R.id.tv_permission, mContext.getResources().getColor(R.color.bule3377FF));
        } else if (item.getNewstype() == 5) {
            helper.setText(R.id.tv_permission, "草稿");
            helper.setTextColor(R.id.tv_permission, mContext.getResources().getColor(R.color.green59B247));
        }

        helper.setText(R.id.tv_small_class_title, item.getTitle());

        helper.setText(R.id.tv_like_num, item.getLikenum());
        helper.setText(R.id.tv_collect_num, item.getCollectnum());
        helper.setText(R.id.tv_message_num, item.getCommentnum());
        // hits is an int, so it is turned into a String first; passing the int to setText would
        // pick the overload that treats it as a string resource id.
        helper.setText(R.id.tv_visited_num, String.valueOf(item.getHits()));
        ImageLoader.loadImage((ImageView) helper.getView(R.id.img_small_class), item.getImage(), R.mipmap.ic_default, R.mipmap.ic_default, 0);


        /*条目内按钮的点击事件*/
        helper.addOnClickListener(R.id.btn_delete);
        helper.addOnClickListener(R.id.btn_edit);
        helper.addOnClickListener(R.id.btn_share);

    }
}
