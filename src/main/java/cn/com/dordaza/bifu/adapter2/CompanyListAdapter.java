/*
 * Binds a list of company search results into item_zhaoqiye rows for a RecyclerView.
 * onCreateViewHolder inflates a row, and its holder looks up the row's views. onBindViewHolder
 * fills the logo, name, region, industry, tag, business scope and address from each DataDTO,
 * showing the placeholder 暂无 in the hint color where a field is empty. When a result carries
 * highlight entries, a nested HighlightAdapter lists them in place of the scope and address lines.
 * Row taps go to the CompanyClickListener given through setListener.
 */
package cn.com.dordaza.bifu.adapter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.radar.model.ZhaoQiYeModel;
import cn.com.dordaza.bifu.radar.ui.ZhaoQiYeActivity;
import cn.com.dordaza.bifu.smallclass.util.ImageLoader;
import cn.com.dordaza.bifu.utils.CommonAndroidUtils;

import java.util.List;

public class CompanyListAdapter extends RecyclerView.Adapter<CompanyListAdapter.CompanyViewHolder> {

    Context context;
    /**
     * Overwritten by each onCreateViewHolder call, so it refers to the most recently inflated row;
     * the click handler hands this view to the listener.
     */
    View itemView;
    CompanyClickListener listener;
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it directly, so
     * changes to the list need a RecyclerView notify call before they show.
     */
    List<ZhaoQiYeModel.DataDTO> items ;
    String keyword="";

    public CompanyListAdapter(Context context, List<ZhaoQiYeModel.DataDTO> items) {
        this.context = context;
        this.items = items ;
    }

    public void setKeyword(String keyword){
        this.keyword = keyword ;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull CompanyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ZhaoQiYeModel.DataDTO dataDTO = items.get(position);
        // A non-empty logo URL shows the image view and hides the text logo, then ImageLoader
        // loads the URL with a size that CommonAndroidUtils.dip2px derives from 1.0F.
        if(!TextUtils.isEmpty(dataDTO.getProperties().getLogo())){
            holder.logoImage.setVisibility(View.VISIBLE);
            holder.logoText.setVisibility(View.GONE);
            ImageLoader.loadImage(holder.logoImage,dataDTO.getProperties().getLogo(),CommonAndroidUtils.dip2px(context,1.0F));
        }else{
            // With no logo URL, the logo image shows the bundled zhaoqiye_d drawable instead.
            holder.logoImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.zhaoqiye_d));
        }
        String companyName = dataDTO.getName() ;
        // Names containing "span" are treated as HTML: the sshight class is rewritten as an inline
        // #fb832a color style before Html.fromHtml parses the name, and other names are set as
        // plain text.
        if(companyName.contains("span")){
            companyName = companyName.replaceAll("class=\\\"sshight\\\"","style=\"color:#fb832a\"");
            holder.nameText.setText(Html.fromHtml(companyName));
        }else{
            holder.nameText.setText(companyName);
        }
        // getDiQu() must return non-null here; an empty region falls back to 暂无 in the hint color.
        int length = dataDTO.getProperties().getDiQu().length() ;
        if(length>0){
            holder.localText.setTextColor(context.getResources().getColor(R.color.font_normal_3));
                holder.localText.setText(dataDTO.getProperties().getDiQu());
        }else{
            holder.localText.setTextColor(context.getResources().getColor(R.color.font_hint));
            holder.localText.setText("暂无");
        }
        // Only the first industry entry is shown; a null or empty list gives 暂无 in the hint color.
        if(dataDTO.getProperties().getHangYe()!=null && dataDTO.getProperties().getHangYe().size()>0){
            holder.tradeText.setTextColor(context.getResources().getColor(R.color.font_normal_3));
            if(dataDTO.getProperties().getHangYe()!=null && dataDTO.getProperties().getHangYe().size()>0){
                String industryName = dataDTO.getProperties().getHangYe().get(0);
                    holder.tradeText.setText(industryName);
            }else{
                holder.tradeText.setText("暂无");
            }
        }else{
            holder.tradeText.setTextColor(context.getResources().getColor(R.color.font_hint));
            holder.tradeText.setText("暂无");
        }
        if(dataDTO.getProperties().getGongSiBiaoQian()!=null && dataDTO.getProperties().getGongSiBiaoQian().size()>0){
            holder.qualificationText.setTextColor(context.getResources().getColor(R.color.font_normal_3));
            // ZhaoQiYeActivity.typeFilter is static state shared with that activity: when it is
            // non-empty, every row that has tags shows the filter text instead of its own first
            // tag.
            if(TextUtils.isEmpty(ZhaoQiYeActivity.typeFilter)){
                    holder.qualificationText.setText(dataDTO.getProperties().getGongSiBiaoQian().get(0));
            }else{
                holder.qualificationText.setText(ZhaoQiYeActivity.typeFilter);
            }
        }else{
            holder.qualificationText.setTextColor(context.getResources().getColor(R.color.font_hint));
            holder.qualificationText.setText("暂无");
        }
        // A null or empty scope or address becomes 暂无 after its fixed label.
        holder.roundText.setText("经营范围: "+(TextUtils.isEmpty(dataDTO.getProperties().getFanwei()) ? "暂无":dataDTO.getProperties().getFanwei()));
        holder.positionText.setText("公司地址: "+(TextUtils.isEmpty(dataDTO.getProperties().getDizhi())?"暂无":dataDTO.getProperties().getDizhi()));

        // Rows with highlights swap the scope and address lines for the nested list. Both branches
        // set all three visibilities because holders are recycled and may still carry the other
        // state.
        if(dataDTO.getHighlight()!=null && dataDTO.getHighlight().size()>0){
            holder.roundText.setVisibility(View.GONE);
            holder.positionText.setVisibility(View.GONE);
            holder.keyList.setVisibility(View.VISIBLE);
            // A new HighlightAdapter is built on every bind for this row's highlight list.
            HighlightAdapter adapter = new HighlightAdapter(context,dataDTO.getHighlight());
            holder.keyList.setAdapter(adapter);
        }else{
            holder.keyList.setVisibility(View.GONE);
            holder.roundText.setVisibility(View.VISIBLE);
            holder.positionText.setVisibility(View.VISIBLE);
        }
        // The handler captures the position from bind time and dereferences listener without a
        // check, so setListener must be called before any row is tapped.
        holder.baseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position,itemView);
            }
        });
    }

    @NonNull
    @NotNull
    @Override
    public CompanyViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself; passing parent still lets the
        // layout params from the XML apply.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zhaoqiye,parent,false);
        return new CompanyViewHolder(itemView);
    }


    /**
     * Finds each row's views once at creation so that later binds reuse the references without
     * searching the view tree.
     */
    class CompanyViewHolder extends RecyclerView.ViewHolder {
        TextView nameText ;
        TextView localText ;
        TextView tradeText ;
        TextView qualificationText ;
        TextView logoText ;
        ImageView logoImage ;
        ImageView vipImage ;
        RelativeLayout baseLayout ;

        TextView searchKeyText ;
        TextView roundText ;
        TextView positionText  ;

        RecyclerView keyList ;
        public CompanyViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.company_name);
            localText = itemView.findViewById(R.id.local_name);
            tradeText = itemView.findViewById(R.id.trade_name);
            qualificationText = itemView.findViewById(R.id.zizhi_name);
            logoText = itemView.findViewById(R.id.text_logo);
            logoImage = itemView.findViewById(R.id.logo);
            vipImage = itemView.findViewById(R.id.vip_logo);
            baseLayout = itemView.findViewById(R.id.base_layout);

            searchKeyText = itemView.findViewById(R.id.serach_key);
            roundText  = itemView.findViewById(R.id.text_round);
            positionText  = itemView.findViewById(R.id.text_pos);

            keyList = itemView.findViewById(R.id.search_keylist);
        }
    }

    public void setListener(CompanyClickListener listener){
        this.listener = listener ;
    }

    /**
     * Callback for row taps; pos is the adapter position captured when the row was bound.
     */
    public interface CompanyClickListener {
        void onItemClick(int pos,View view);
    }
}
