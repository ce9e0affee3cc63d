/*
 * Shows each string of a label array as one text row in the item_cloud_text layout. The row count
 * is the array length, and each bind copies the label at that position into the row's TextView.
 */
package cn.com.dordaza.bifu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;

public class HorLinearTextAdapter extends RecyclerView.Adapter<HorLinearTextAdapter.LinearViewHolder> {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private String[] lable;

    /**
     * Keeps the array by reference. It must not be null, since getItemCount reads its length.
     */
    public HorLinearTextAdapter(Context context, String[] lable) {
        this.mContext = context;
        this.lable = lable;
        this.mLayoutInflater=LayoutInflater.from(context);
    }
    @Override
    public LinearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LinearViewHolder(mLayoutInflater.inflate(R.layout.item_cloud_text, parent, false));
    }

    @Override
    public void onBindViewHolder(LinearViewHolder holder, int position) {
        holder.textView.setText(lable[position]);

    }

    @Override
    public int getItemCount() {
        return lable.length;
    }

    /**
     * Finds the label TextView once per holder, so binding only sets text.
     */
    class LinearViewHolder extends RecyclerView.ViewHolder {
        private  TextView textView;

        public LinearViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.TV_RVhorLinear_title_Id_text);
        }
    }

}
