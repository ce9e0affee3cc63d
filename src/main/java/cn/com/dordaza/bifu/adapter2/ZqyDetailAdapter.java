/*
 * Binds company detail records into rows that each show a title, a multi-line subtitle and an
 * optional image. The mode fixed at construction picks which property fields the subtitle prints.
 * In mode 0, each record's type string ("专利", "商标", "软著") further selects the field set. Dates are
 * cut to their first 10 characters. Any exception while binding a row is caught and logged, so one
 * malformed record leaves only that row partly filled. Both dataBeans and displayList start as the
 * same passed-in list, and displayList alone drives binding and the row count.
 */
package cn.com.dordaza.bifu.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.radar.model.ShangJiQuanModel;
import cn.com.dordaza.bifu.radar.model.ZQYDetailListModel;
import cn.com.dordaza.bifu.smallclass.util.ImageLoader;
import cn.com.dordaza.bifu.utils.CommonAndroidUtils;
import cn.com.dordaza.bifu.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ZqyDetailAdapter extends RecyclerView.Adapter<ZqyDetailAdapter.ViewHolder> {

    OnItemClickListener listener;
    View rootView;
    Context context;

    /**
     * Picks the branch in onBindViewHolder. A value outside 0 to 3 matches no case, so rows keep
     * whatever text the inflated or recycled view already had.
     */
    int mode = 0;//0 知识产权 1中标项目 2招聘信息 3涉企文章
    ArrayList<ShangJiQuanModel> shangJiQuanList;

    String placeholder = "";
    List<ZQYDetailListModel.DataBean> dataBeans;
    List<ZQYDetailListModel.DataBean> displayList;

    /**
     * Both list fields point at the caller's list itself. Later edits to that list reach the rows
     * after a notify call.
     */
    public ZqyDetailAdapter(Context context, List<ZQYDetailListModel.DataBean> models,int mode) {
        this.context = context;
        this.dataBeans = models;
        this.mode = mode;
        this.displayList = models;
    }



    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder viewHolder, int i) {
        // Any exception inside the switch, such as from a null properties object or a null type,
        // ends binding for that row. Views set before the failure keep their new values, and the
        // rest keep recycled ones.
        try {
            switch (mode){
                case 0:
                    ZQYDetailListModel.DataBean bean0 = displayList.get(i);
                    viewHolder.titleView.setText(bean0.getName());
                    // If the type is none of the three strings, the subtitle is left untouched for
                    // this row. A null type throws into the catch below.
                    if (bean0.getType().equals("专利")) {
                        // A date is printed only when it has at least 10 characters, and then only
                        // its first 10. For example, a 19-character value keeps characters 0 to 9,
                        // while a 9-character or empty value prints nothing after its label.
                        viewHolder.subTitleView.setText("发布时间: " + (TextUtils.isEmpty(bean0.getProperties().getFaBuShiJian())||bean0.getProperties().getFaBuShiJian().length()<=9?"":bean0.getProperties().getFaBuShiJian().substring(0,10))
                                + "\n专利名称: " + bean0.getProperties().getZhuanLiMinCheng() + "\n专利类型: " + bean0.getProperties().getZhuanLiLeiXing()
                                + "\n公开(公告)号: " + bean0.getProperties().getGongKaiHao() + "\n公开(公告)日期: " +(TextUtils.isEmpty(bean0.getProperties().getGongKaiRiQi())||bean0.getProperties().getGongKaiRiQi().length()<=9?"":bean0.getProperties().getGongKaiRiQi().substring(0,10))
                                + "\n法律状态: " + bean0.getProperties().getFaLvZhuangTai() + "\n申请号: " + bean0.getProperties().getShenQinHao());
                    } else if (bean0.getType().equals("商标")) {
                        viewHolder.subTitleView.setText("发布时间: " + (TextUtils.isEmpty(bean0.getProperties().getFaBuShiJian())||bean0.getProperties().getFaBuShiJian().length()<=9?"":bean0.getProperties().getFaBuShiJian().substring(0,10))
                                + "\n商标名称: " + bean0.getProperties().getShangBiaoMinCheng() + "\n商标状态: " + bean0.getProperties().getShangBiaoZhuangTai()
                                + "\n申请/注册号: " + bean0.getProperties().getShangBiaoShenQin() + "\n国际分类: " + bean0.getProperties().getGuoJiFenLei());
                    } else if (bean0.getType().equals("软著")) {
                        viewHolder.subTitleView.setText("发布时间: " + (TextUtils.isEmpty(bean0.getProperties().getFaBuShiJian())||bean0.getProperties().getFaBuShiJian().length()<=9?"":bean0.getProperties().getFaBuShiJian().substring(0,10))
                                + "\n软件名称: " + bean0.getProperties().getRuanJianMinCheng() + "\n版本号: " + bean0.getProperties().getBanBenHao()
                                + "\n登记号: " + bean0.getProperties().getDengJiHao() + "\n登记批准日期: " + (TextUtils.isEmpty(bean0.getProperties().getDengJiRiQi())||bean0.getProperties().getDengJiRiQi().length()<=9?"":bean0.getProperties().getDengJiRiQi().substring(0,10)));
                    }
                    // Visibility is set in both branches so a recycled row never keeps the
                    // previous row's image state. The third loader argument is 1 dp converted to
                    // pixels for this display.
                    if (TextUtils.isEmpty(bean0.getProperties().getLogo())){
                        viewHolder.logoView.setVisibility(View.GONE);
                    }else {
                        viewHolder.logoView.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(viewHolder.logoView, bean0.getProperties().getLogo() ,CommonAndroidUtils.dip2px(context,1));
                    }
                    break;
                case 1:
                    ZQYDetailListModel.DataBean bean1 = displayList.get(i);
                    viewHolder.titleView.setText(bean1.getName());
                    String zhongBiao = "";
                    for(int k = 0; k < bean1.getProperties().getZhongBiaoGongSi().size(); k++){
                        zhongBiao = zhongBiao + bean1.getProperties().getZhongBiaoGongSi().get(k) + "\n";
                    }
                    // Mode 1 takes its date from getZhongBiaoShiJian instead of getFaBuShiJian,
                    // under the same 10-character rule.
                    viewHolder.subTitleView.setText("招标地区: " + bean1.getProperties().getZhaoBiaoDiQu() + "\n中标时间: " +(TextUtils.isEmpty(bean1.getProperties().getZhongBiaoShiJian())||bean1.getProperties().getZhongBiaoShiJian().length()<=9?"":bean1.getProperties().getZhongBiaoShiJian().substring(0,10))
                            + "\n采购单位:" + bean1.getProperties().getCaigoudanwei());
                    if (TextUtils.isEmpty(bean1.getProperties().getLogo())){
                        viewHolder.logoView.setVisibility(View.GONE);
                    }else {
                        viewHolder.logoView.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(viewHolder.logoView, bean1.getProperties().getLogo() ,CommonAndroidUtils.dip2px(context,1));
                    }
                    break;

                case 2:
                    ZQYDetailListModel.DataBean bean2 = displayList.get(i);
                    viewHolder.titleView.setText(bean2.getName());
                    // Mode 2 prints the publish date followed by five job-related property fields,
                    // each on its own line.
                    viewHolder.subTitleView.setText("发布时间: " + (TextUtils.isEmpty(bean2.getProperties().getFaBuShiJian())||bean2.getProperties().getFaBuShiJian().length()<=9?"":bean2.getProperties().getFaBuShiJian().substring(0,10))
                            + "\n薪水: " + bean2.getProperties().getXinShui() + "\n工作城市: " + bean2.getProperties().getGongZuoChengShi() + "\n工作地址: " + bean2.getProperties().getGongZuoDiZhi()
                            + "\n职位名称: " + bean2.getProperties().getZhiWeiMinCheng() + "\n学历: " + bean2.getProperties().getXueLi());
                    if (TextUtils.isEmpty(bean2.getProperties().getLogo())){
                        viewHolder.logoView.setVisibility(View.GONE);
                    }else {
                        viewHolder.logoView.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(viewHolder.logoView, bean2.getProperties().getLogo() ,CommonAndroidUtils.dip2px(context,1));
                    }
                    break;
                case 3:
                    ZQYDetailListModel.DataBean bean3 = displayList.get(i);
                    viewHolder.titleView.setText(bean3.getName());
                    // Mode 3 has a two-line subtitle: the source field, then the publish date.
                    viewHolder.subTitleView.setText("来源网站: " + bean3.getProperties().getLaiYuan() + "\n发布时间: " + (TextUtils.isEmpty(bean3.getProperties().getFaBuShiJian())||bean3.getProperties().getFaBuShiJian().length()<=9?"":bean3.getProperties().getFaBuShiJian().substring(0,10)));
                    // Mode 3 takes its image from the first entry of getLieBiaoTuPian instead of
                    // getLogo. A null or empty list hides the image.
                    if (bean3.getProperties().getLieBiaoTuPian() != null && bean3.getProperties().getLieBiaoTuPian().size() > 0){
                        viewHolder.logoView.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(viewHolder.logoView, bean3.getProperties().getLieBiaoTuPian().get(0) ,CommonAndroidUtils.dip2px(context,1));
                    }else {
                        viewHolder.logoView.setVisibility(View.GONE);
                    }
                    break;
            }
        }catch (Exception e){
            // Only the exception message is passed to the logger, so the stack trace is not part
            // of this log call.
            LogUtils.logErrorTagged("LYG-EXP-ZQYP",e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Rows come from displayList with no upper limit on their number.
        return displayList.size();
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup viewGroup, int i) {
        //条目布局创建
        rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_zhaoqiye_detail2, viewGroup,false);
        // Every mode inflates the same row layout; only the bound text and image differ.
        return new ViewHolder(rootView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView,subTitleView;
        ImageView logoView;

        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            // The three ids must exist in item_zhaoqiye_detail2. If one is missing, findViewById
            // returns null and binding throws into the catch in onBindViewHolder.
            logoView = (ImageView) itemView.findViewById(R.id.zqyd_img);
            titleView = (TextView) itemView.findViewById(R.id.content_text);
            subTitleView = (TextView) itemView.findViewById(R.id.sub_content);
        }
    }

    public interface OnItemClickListener {
        //条目点击接口
        void onItemClick(int position, View view);
    }
    public void setListener(OnItemClickListener listener) {

        //条目监听事件
        this.listener = listener;
    }

}
