/*
 * Shows product entries in a RecyclerView, one row per Info_my item, and forwards two kinds of
 * taps to a listener supplied by the caller. onCreateViewHolder inflates the row layout.
 * onBindViewHolder fills the bank name, product name, quota and rate, then attaches a whole-row
 * click and a button click. The OnItemClick listener is read only when a tap happens, so
 * setOnitemClickLintener has to be called before the rows can be tapped.
 */
package cn.com.dordaza.bifu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.BankProductEntity;

import java.util.ArrayList;

public class BankProductIndexAdapter extends RecyclerView.Adapter<BankProductIndexAdapter.LinearViewHolder> {
    /**
     * The caller's list is used directly; its size is the item count, and each row reads the entry
     * at its own position.
     */
    private ArrayList<BankProductEntity.Info_my> list;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private OnItemClick onItemClick;

    public BankProductIndexAdapter(Context mContext, ArrayList<BankProductEntity.Info_my> list) {
        this.mContext = mContext;
        this.list = list;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setOnitemClickLintener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public LinearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //实例化展示的view
        View v = mLayoutInflater.inflate(R.layout.item_bank_index_jrcp, parent, false);
        //实例化viewholder
        LinearViewHolder linearViewHolder = new LinearViewHolder(v);
        return linearViewHolder;
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(@NonNull LinearViewHolder holder, int position) {
        // The bank name is wrapped in parentheses, so a name X is shown as (X).
        holder.bankName.setText("(" + list.get(position).getBankName() + ")");
        holder.productName.setText(list.get(position).getProductName());
        // TextUtils.isEmpty is true for both null and an empty string, and either case shows the
        // "--" placeholder instead of a blank field.
        if (TextUtils.isEmpty(list.get(position).getQuotaName())) {
            holder.quotaName.setText("--");
        } else {
            holder.quotaName.setText(list.get(position).getQuotaName());
        }
        holder.lendingRate.setText(list.get(position).getLendingRate());

        // Both listeners are replaced on every bind and capture this bind's position, so a
        // recycled holder reports the position it was most recently bound to.
        holder.cl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.onAllItemClick(position);
            }
        });
        holder.bnt_dk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button tap passes the button view along with the position, while the
                // whole-row tap passes only the position.
                onItemClick.onItemClick(holder.bnt_dk, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    //内部类，绑定控件
    class LinearViewHolder extends RecyclerView.ViewHolder {
        private TextView bankName,productName,quotaName,lendingRate;
        private TextView textView7;
        private ConstraintLayout cl_all;
        private Button bnt_dk;


        /**
         * Looks up the row's views once per holder so that onBindViewHolder can set them without
         * searching the layout again.
         */
        public LinearViewHolder(View view) {
            super(view);
            bankName = view.findViewById(R.id.tv_jgname);
            productName = view.findViewById(R.id.tv_cpname);
            quotaName = view.findViewById(R.id.tv_money);
            lendingRate = view.findViewById(R.id.tv_lv);
            bnt_dk = view.findViewById(R.id.bnt_dk);
            cl_all = view.findViewById(R.id.cl_all);


        }
    }

    /**
     * Callback for the two tap targets in a row; both methods receive the position captured when
     * the row was bound.
     */
    public interface OnItemClick {
        void onItemClick(Button bnt_dk, int position);

        void onAllItemClick(int position);
    }
}
