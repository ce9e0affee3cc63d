/*
 * Shows up to the first three records of a ZQYDetailListModel, each as a row with a title and an
 * optional logo. The record list is read once in the constructor from model.getData(). Every row's
 * click reports position 0 and a view to the listener stored by setListener. That listener must be
 * set before any row is tapped, because the click handler calls it without a check. Modes 0, 1 and
 * 2 bind the same two views; any other mode binds nothing.
 */
package cn.com.dordaza.bifu.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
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

public class ZqyDetailModeAdapter extends RecyclerView.Adapter<ZqyDetailModeAdapter.ViewHolder> {

    OnItemClickListener listener;
    View rootView;
    Context context;

    int mode = 0;//0 知识产权 1中标项目 2招聘信息 3涉企文章
    ArrayList<ShangJiQuanModel> shangJiQuanList;

    String placeholder = "";
    ZQYDetailListModel model;
    List<ZQYDetailListModel.DataBean> dataBeans;

    /**
     * The model must be non-null, since getData is called on it right away. A null data list is
     * allowed and yields zero rows.
     */
    public ZqyDetailModeAdapter(Context context, ZQYDetailListModel model,int mode) {
        this.context = context;
        this.model = model;
        this.mode = mode;
        this.dataBeans = model.getData();
    }



    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder viewHolder, int i) {

        // Only the title and logo are set, so the subtitle view keeps the layout's own text. With
        // no try/catch here, a null properties object throws out of binding.
        switch (mode){
            case 0:
                ZQYDetailListModel.DataBean bean0 = dataBeans.get(i);
                viewHolder.titleView.setText(bean0.getName());
                // Both visibility branches are needed so recycled rows don't keep the last row's
                // image state.
                if (TextUtils.isEmpty(bean0.getProperties().getLogo())){
                    viewHolder.logoView.setVisibility(View.GONE);
                }else {
                    viewHolder.logoView.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(viewHolder.logoView, bean0.getProperties().getLogo() ,CommonAndroidUtils.dip2px(context,1));
                }
                break;
            case 1:
                ZQYDetailListModel.DataBean bean1 = dataBeans.get(i);
                viewHolder.titleView.setText(bean1.getName());
                String zhongBiao = "";
                for(int k = 0; k < bean1.getProperties().getZhongBiaoGongSi().size(); k++){
                    zhongBiao = zhongBiao + bean1.getProperties().getZhongBiaoGongSi().get(k) + "\n";
                }
                if (TextUtils.isEmpty(bean1.getProperties().getLogo())){
                    viewHolder.logoView.setVisibility(View.GONE);
                }else {
                    viewHolder.logoView.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(viewHolder.logoView, bean1.getProperties().getLogo() ,CommonAndroidUtils.dip2px(context,1));
                }
                break;

            case 2:
                ZQYDetailListModel.DataBean bean2 = dataBeans.get(i);
                viewHolder.titleView.setText(bean2.getName());
                if (TextUtils.isEmpty(bean2.getProperties().getLogo())){
                    viewHolder.logoView.setVisibility(View.GONE);
                }else {
                    viewHolder.logoView.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(viewHolder.logoView, bean2.getProperties().getLogo() ,CommonAndroidUtils.dip2px(context,1));
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The log shows the uncapped size; for example, it prints 7 while the method returns 3.
        Log.e("LYG","getItemCount: "+(dataBeans != null ? dataBeans.size() : 0));
        // A null list gives 0, a list of up to three records gives its own size, and a longer list
        // gives 3. For example, 2 records give 2 and 7 records give 3.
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
        rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_zhaoqiye_detail2, viewGroup,false);

        // The listener is attached once per created view rather than per bind, so it has no bound
        // position and passes 0 for every row. The receiver therefore cannot tell rows apart by
        // that argument.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(0,rootView);
            }
        });

        return new ViewHolder(rootView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView logoView;

        TextView subTitleView;
        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            logoView = (ImageView) itemView.findViewById(R.id.zqyd_img);
            titleView = (TextView) itemView.findViewById(R.id.content_text);
            // The subtitle view must exist in the layout even though no bind branch writes to it.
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
