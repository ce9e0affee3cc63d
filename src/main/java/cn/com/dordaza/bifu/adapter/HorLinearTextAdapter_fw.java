/*
 * Shows a fixed count of three text rows in the item_cloud_text layout, each with the same literal
 * text, so it reads no data.
 */
package cn.com.dordaza.bifu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;

public class HorLinearTextAdapter_fw extends RecyclerView.Adapter<HorLinearTextAdapter_fw.LinearViewHolder>{
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * The context only supplies the inflater; the adapter takes no data.
     */
    public HorLinearTextAdapter_fw(Context context){
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }
    @Override
    public LinearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LinearViewHolder(mLayoutInflater.inflate(R.layout.item_cloud_text,parent,false));
    }

    @Override
    public void onBindViewHolder(LinearViewHolder holder, int position) {
        // Every position gets the same text, so position is never used.
        holder.textView.setText("超大防火门");
    }

    /**
     * 条数写死的
     */
    @Override
    public int getItemCount() {
        return 3;
    }

    class LinearViewHolder extends RecyclerView.ViewHolder{
        private TextView textView;
        public LinearViewHolder(View view){
            super(view);
            textView = view.findViewById(R.id.TV_RVhorLinear_title_Id_text);
        }
    }
}
