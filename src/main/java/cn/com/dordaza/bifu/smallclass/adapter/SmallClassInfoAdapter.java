/*
 * Binds each small-class info record to one list row, filling its date, title, counters and cover
 * image. A visibility label, icon and key text come from the public flag, and a colored status
 * label comes from the news type. The delete, edit and share buttons are registered as child
 * clicks, so the screen that owns the adapter handles them through the adapter's item child click
 * listener.
 */
package cn.com.dordaza.bifu.smallclass.adapter;

import android.widget.ImageView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.smallclass.bean.SmallClassInfoBean;
import cn.com.dordaza.bifu.smallclass.util.ImageUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SmallClassInfoAdapter extends BaseQuickAdapter<SmallClassInfoBean, BaseViewHolder> {

    public SmallClassInfoAdapter(List<SmallClassInfoBean> data) {
        super(R.layout.item_smallclass_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmallClassInfoBean item) {

        helper.setText(R.id.tv_small_class_date, item.getCreate_date());//发布时间

        // Only the exact string "0" counts as public; any other value, such as "1", takes the
        // encrypted branch and shows the password next to the key icon. The text is cleared in the
        // public branch because a recycled row may still hold a previous item's password.
        if (item.getIspublic().equals("0")) {//公开
            helper.setText(R.id.tv_is_public, "公开");
            helper.setImageResource(R.id.img_is_public, R.mipmap.icon_public);
            helper.setGone(R.id.img_key, false);
            helper.setText(R.id.tv_num_of_key, "");
        } else {//加密
            helper.setText(R.id.tv_is_public, "加密");
            helper.setImageResource(R.id.img_is_public, R.mipmap.icon_private);
            helper.setGone(R.id.img_key, true);
            helper.setText(R.id.tv_num_of_key, item.getPassword());
        }
        // Only types 1 and 5 set the label, so for any other value the row keeps whatever text and
        // color it last showed.
        if (item.getNewstype() == 1) {//已发布
            helper.setText(R.id.tv_permission, "已发布");
            helper.setTextColor(R.id.tv_permission, mContext.getResources().getColor(R.color.bule3377FF));//蓝色
        } else if (item.getNewstype() == 5) {//草稿
            helper.setText(R.id.tv_permission, "草稿");
            helper.setTextColor(R.id.tv_permission, mContext.getResources().getColor(R.color.green59B247));//绿色
        }
        helper.setText(R.id.tv_small_class_title, item.getTitle());//微刊标题
        // The like, collect and comment counts go straight into setText, while hits is an int and
        // needs String.valueOf.
        helper.setText(R.id.tv_like_num, item.getLikenum());
        helper.setText(R.id.tv_collect_num, item.getCollectnum());
        helper.setText(R.id.tv_message_num, item.getCommentnum());
        helper.setText(R.id.tv_visited_num, String.valueOf(item.getHits()));//点击量
        //微刊图片
        ImageUtils.loadRoundImg((ImageView) helper.getView(R.id.img_small_class), item.getImage(), R.mipmap.ic_default, R.mipmap.ic_default, 0);//不加圆角
        // The registration calls chain because each addOnClickListener returns the holder.
        helper.addOnClickListener(R.id.btn_delete).//删除
                addOnClickListener(R.id.btn_edit).//编辑
                addOnClickListener(R.id.btn_share);//分享
    }
}
