/*
 * Shows bank loan products in a RecyclerView. Each row gets the bank name in parentheses, the
 * product name, the quota name or "--" when that is null or empty, and the lending rate. Taps on
 * the whole row and on the loan button go to one BankItemListener with the row's position.
 * setItemListener has to run before the first tap, because both handlers call the listener without
 * a null check.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.BankProductEntity;

import java.util.ArrayList;

public class BankProductAdapter extends RecyclerView.Adapter<BankProductAdapter.BankViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<BankProductEntity.Info_my> items;
    /**
     * Single receiver for both kinds of click; setItemListener replaces it rather than adding
     * another.
     */
    private BankItemListener listener;

    public BankProductAdapter(Context context, ArrayList<BankProductEntity.Info_my> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItemListener(BankItemListener listener) {
        this.listener = listener;
    }

    @Override
    public BankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BankViewHolder(inflater.inflate(R.layout.item_bank_index_jrcp, parent, false));
    }

    /**
     * The handlers set here capture the position of this bind, so a tap reports the index the row
     * had when it was last bound.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final BankViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.bankName.setText("(" + items.get(position).getBankName() + ")");
        holder.productName.setText(items.get(position).getProductName());
        // TextUtils.isEmpty is true for both null and "", so either one shows the placeholder.
        if (TextUtils.isEmpty(items.get(position).getQuotaName())) holder.quotaName.setText("--");
        else holder.quotaName.setText(items.get(position).getQuotaName());
        holder.rateText.setText(items.get(position).getLendingRate());
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(position);
            }
        });
        holder.loanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the button view itself along with the position, so the listener can act
                // on that widget directly.
                listener.onLoanClick(holder.loanButton, position);
            }
        });
    }

    public interface BankItemListener {
        void onItemClick(int position);
        void onLoanClick(Button btn, int position);
    }

    /**
     * Looks up the row's views once per inflated layout, so binding repeats no findViewById calls.
     */
    class BankViewHolder extends RecyclerView.ViewHolder {

        private TextView bankName, productName, quotaName, rateText, extraLabel;
        private ConstraintLayout container;
        private Button loanButton;

        public BankViewHolder(View itemView) {
            super(itemView);

            bankName = itemView.findViewById(R.id.tv_jgname);
            productName = itemView.findViewById(R.id.tv_cpname);
            quotaName = itemView.findViewById(R.id.tv_money);
            rateText = itemView.findViewById(R.id.tv_lv);
            loanButton = itemView.findViewById(R.id.bnt_dk);
            container = itemView.findViewById(R.id.cl_all);
        }
    }
}
