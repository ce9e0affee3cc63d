/*
 * Lists the search highlight entries of one company result, each as a "key: value" line in an
 * item_serach_key row. When a value contains "span", onBindViewHolder rewrites the sshight class
 * into an inline color, trims long text before the first span and parses the line with
 * Html.fromHtml. Values without "span" are shown as plain text. CompanyListAdapter creates one of
 * these for each result row that has highlights.
 */
package cn.com.dordaza.bifu.adapter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.radar.model.ZhaoQiYeModel;

import java.util.List;

public class HighlightAdapter extends RecyclerView.Adapter<HighlightAdapter.KeyViewHolder> {

    Context context;
    View itemView ;
    KeyClickListener listener;
    /**
     * Held by reference from the DataDTO; getItemCount reads its size directly.
     */
    List<ZhaoQiYeModel.DataDTO.HighlightBean> highlights;

    public HighlightAdapter(Context context,List<ZhaoQiYeModel.DataDTO.HighlightBean> highlights){
        this.context = context ;
        this.highlights = highlights ;
    }


    @Override
    public void onBindViewHolder(@NonNull @NotNull HighlightAdapter.KeyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ZhaoQiYeModel.DataDTO.HighlightBean highlightBean = highlights.get(position);
        String value = highlightBean.getValue();
        if(value.contains("span")){
            value = value.replaceAll("class=\\\"sshight\\\"","style=\"color:#fb832a\"");
            // i is the index of the first opening span tag; -1 or any value up to 10 leaves the
            // value uncut.
            int i = value.indexOf("<span");
            // Cut long leading text, keeping a few characters before the first highlight
            if(i>10){
                // For i = 15, substring(8) keeps the 7 characters just before the tag, so the text
                // becomes "..." followed by those 7 characters, the tag and everything after it.
                value = "..."+(value.substring(i-7));
            }
            // The key is joined to the value before parsing, so any markup in the key is
            // interpreted as well.
            holder.keyText.setText(Html.fromHtml(highlightBean.getKey()+ ": " +value));
        }else{
            holder.keyText.setText(highlightBean.getKey()+ ": " +value);
        }
    }


    @Override
    public int getItemCount() {
        return highlights.size();
    }

    @NonNull
    @NotNull
    @Override
    public HighlightAdapter.KeyViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_serach_key,parent,false);
       return new KeyViewHolder(itemView);
    }

    class KeyViewHolder extends RecyclerView.ViewHolder {

        TextView keyText ;
        public KeyViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            keyText = itemView.findViewById(R.id.search_key);
        }
    }

    public void setListener(KeyClickListener listener) {
        this.listener = listener;
    }

    public interface KeyClickListener{
        void onItemClick(int pos,View view);
    }
}
