/*
 * Always shows three rows that all carry the same fixed text, whatever the position.
 */
package cn.com.dordaza.bifu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;

public class StaticTextAdapter extends RecyclerView.Adapter<StaticTextAdapter.StaticTextViewHolder> {
    private Context context;
    private LayoutInflater inflater;

    public StaticTextAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(StaticTextViewHolder holder, int position) {
        // The position is ignored, so every row shows identical text.
        holder.textView.setText("超大防火门");
    }

    @Override
    public StaticTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows use the same item_cloud_text layout as the tag views in the other adapters.
        return new StaticTextViewHolder(inflater.inflate(R.layout.item_cloud_text, parent, false));
    }

    @Override
    public int getItemCount() {
        // The count is fixed at three and does not depend on any data.
        return 3;
    }

    class StaticTextViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public StaticTextViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.TV_RVhorLinear_title_Id_text);
        }
    }
}
