/*
 * Shows each string of an array as one row. The count is the array length, and binding sets the
 * text of the holder's single TextView to the string at that index.
 */
package cn.com.dordaza.bifu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;

public class NoCloudTextAdapter extends RecyclerView.Adapter<NoCloudTextAdapter.NoCloudTextViewHolder> {
    private String[] items;
    private Context context;
    private LayoutInflater inflater;

    public NoCloudTextAdapter(Context context, String[] items) {
        this.context = context;
        // Held by reference, so changing the array's contents shows after the adapter is notified.
        // The count stays fixed at the array length.
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(NoCloudTextViewHolder holder, int position) {
        holder.textView.setText(items[position]);
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public NoCloudTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows use the no-cloud text layout. TextListAdapter works the same way but inflates
        // item_cloud_text.
        return new NoCloudTextViewHolder(inflater.inflate(R.layout.layout_horlinearrv_item_text_nocloud, parent, false));
    }

    class NoCloudTextViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public NoCloudTextViewHolder(View itemView) {
            super(itemView);
            // The lookup runs once for each inflated row. Binding only changes the text.
            textView = itemView.findViewById(R.id.TV_RVhorLinear_title_Id_text);
        }
    }
}
