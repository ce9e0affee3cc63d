/*
 * Shows each string of an array as one row, using the item_cloud_text layout. The count is the
 * array length, and binding sets the row text from the string at that index.
 */
package cn.com.dordaza.bifu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;

// 创建适配器
public class TextListAdapter extends RecyclerView.Adapter<TextListAdapter.TextViewHolder> {
    private String[] items;
    private Context context;
    private LayoutInflater inflater;

    public TextListAdapter(Context context, String[] items) {
        this.context = context;
        // Held by reference. getItemCount reads the length of this same array.
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(TextViewHolder holder, int position) {
        // The position must be less than items.length, which holds as long as the count comes from
        // the same array.
        holder.textView.setText(items[position]);
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // It uses the same layout and TextView id as StaticTextAdapter; only the source of the
        // text differs.
        return new TextViewHolder(inflater.inflate(R.layout.item_cloud_text, parent, false));
    }

    class TextViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public TextViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.TV_RVhorLinear_title_Id_text);
        }
    }
}
