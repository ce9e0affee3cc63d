/*
 * Previews up to three records of a ZQYDetailListModel, each as a row with a name, a shortened
 * publish date and an optional logo. The constructor accepts a null model and then leaves
 * dataBeans null, which yields zero rows. Modes 0, 2 and 3 share one branch and mode 1 has its
 * own, but both set the same three views. Each row forwards clicks to the listener from
 * setListener with position 0, so that listener must be set before the list can be tapped.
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

import java.util.ArrayList;
import java.util.List;

public class ZqyDetailPreviewAdapter extends RecyclerView.Adapter<ZqyDetailPreviewAdapter.ViewHolder> {

    OnItemClickListener listener;
    View rootView;
    Context context;

    int mode = 0;//0 知识产权 1中标项目 2招聘信息 3涉企文章
    ArrayList<ShangJiQuanModel> shangJiQuanList;

    String placeholder = "";
    ZQYDetailListModel model;
    List<ZQYDetailListModel.DataBean> dataBeans;

    public ZqyDetailPreviewAdapter(Context context, ZQYDetailListModel model,int mode) {
        this.context = context;
        this.model = model;
        this.mode = mode;
        // With a null model, dataBeans stays null; getItemCount then returns 0 and
        // onBindViewHolder skips binding.
        if (model != null){
            this.dataBeans = model.getData();
        }

    }



    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder viewHolder, int i) {

        // Binding is skipped entirely when the list is null or empty, so the views keep their
        // inflated or recycled content.
        if (dataBeans != null && dataBeans.size() > 0){
            switch (mode){
                case 0:
                case 2:
                case 3:
                    // This date rule differs from the full detail adapter. A 19-character value
                    // shows its first 10 characters, and a 7-character value shows all 7 instead
                    // of nothing.
                    ZQYDetailListModel.DataBean bean0 = dataBeans.get(i);
                    viewHolder.titleView.setText(bean0.getName());
                    // A null date shows as empty,
                    // and a date of 10 characters or fewer is shown whole.
                    viewHolder.subTitleView.setText(bean0.getProperties().getFaBuShiJian() == null ? "" : (bean0.getProperties().getFaBuShiJian().length()>10?bean0.getProperties().getFaBuShiJian().substring(0,10):bean0.getProperties().getFaBuShiJian()));

                    // Both visibility branches are needed so a recycled row doesn't keep the last
                    // row's image state. The third loader argument is 1 dp in pixels.
                    if (TextUtils.isEmpty(bean0.getProperties().getLogo())){
                        viewHolder.logoView.setVisibility(View.GONE);
                    }else {
                        viewHolder.logoView.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(viewHolder.logoView, bean0.getProperties().getLogo() ,CommonAndroidUtils.dip2px(context,1));
                    }
                    break;
                case 1:
                    ZQYDetailListModel.DataBean bean1 = dataBeans.get(i);
                    // Mode 1 sets the same three views as the other modes, with the same date
                    // rule.
                    viewHolder.titleView.setText(bean1.getName());
                    String zhongBiao = "";
                    for(int k = 0; k < bean1.getProperties().getZhongBiaoGongSi().size(); k++){
                        zhongBiao = zhongBiao + bean1.getProperties().getZhongBiaoGongSi().get(k) + "\n";
                    }
                    // Mode 1 also shows the publish date, not the bid date; a null date shows as empty.
                    viewHolder.subTitleView.setText(
                            bean1.getProperties().getFaBuShiJian() == null ? "" : (bean1.getProperties().getFaBuShiJian().length()>10?bean1.getProperties().getFaBuShiJian().substring(0,10):bean1.getProperties().getFaBuShiJian()));
                    if (TextUtils.isEmpty(bean1.getProperties().getLogo())){
                        viewHolder.logoView.setVisibility(View.GONE);
                    }else {
                        viewHolder.logoView.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(viewHolder.logoView, bean1.getProperties().getLogo() ,CommonAndroidUtils.dip2px(context,1));
                    }
                    break;
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, and any list longer than three gives 3. For example, 5 records
        // give 3 and 2 records give 2.
        if(dataBeans != null) {
            if(dataBeans.size()<=3){
                return dataBeans.size();
            }
            return 3;
        }
        return 0;
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup viewGroup, int i) {
        //条目布局创建
        rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_zhaoqiye_detail, viewGroup,false);

        // One listener is attached per created view, not per bind, so every row reports position
        // 0.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(0,rootView);
            }
        });

        return new ViewHolder(rootView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView,subTitleView;
        ImageView logoView;

        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            // The three ids must exist in item_zhaoqiye_detail, because binding writes to all
            // three views without null checks.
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
