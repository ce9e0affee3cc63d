/*
 * Shows at most three rows from a read-list bean, followed by one trailing "more" row. The item
 * count is the row count plus one, capped at four. Binding hides the info section and shows the
 * more section at the trailing position. Data rows show title, date, a cover loaded by Glide with
 * a default image, and industry tags in a tag flow layout. A click on any row, including the more
 * row, forwards its position to an optional listener.
 */
package cn.com.dordaza.bifu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.MyReadListBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyReadListAdapter extends RecyclerView.Adapter<MyReadListAdapter.ReadViewHolder> {

    /**
     * getRows() is read again on every count and bind call, so it must not return null.
     */
    private MyReadListBean readList;
    private Context context;
    private LayoutInflater inflater;
    private ReadItemClickListener listener;

    //    定义一个接口
    public interface ReadItemClickListener {
        void onItemClick(int position);
    }

    //    设置item点击方法
    public void setOnItemClickListener(MyReadListAdapter.ReadItemClickListener listener) {
        this.listener = listener;
    }

    public MyReadListAdapter(Context context, MyReadListBean readList) {
        this.context = context;
        this.readList = readList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // 0 rows gives 1 item, just the more row. 2 rows give 3 items: two data rows plus more. 5
        // rows give 4 items: three data rows plus more.
        if (readList.getRows().size() < 3) {
            return readList.getRows().size() + 1;
        }
        return 4;
    }

    @Override
    public ReadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyReadListAdapter.ReadViewHolder(inflater.inflate(R.layout.layout_horlinearrv_item_zs, parent, false));
    }

    @Override
    public void onBindViewHolder(ReadViewHolder holder, int position) {
        // The trailing row sits at the row count when there are fewer than three rows, otherwise
        // at position 3. With 2 rows the more row is at 2, and with 5 rows it is at 3.
        if (position == readList.getRows().size() || position == 3) {
            holder.infoLayout.setVisibility(View.GONE);
            holder.moreLayout.setVisibility(View.VISIBLE);
        } else {
            holder.infoLayout.setVisibility(View.VISIBLE);
            holder.moreLayout.setVisibility(View.GONE);
            holder.title.setText(readList.getRows().get(position).getTitle());
            holder.time.setText(readList.getRows().get(position).getCreateDate());
            // An empty cover string shows the default directly. Otherwise Glide loads the cover
            // and uses the default as placeholder, fallback and error image.
            if (readList.getRows().get(position).getCoverphoto().equals("")){
                holder.image.setImageResource(R.drawable.zs_cloud_zygc_defult1);
            }else {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.zs_cloud_zygc_defult1)
                        .fallback(R.drawable.zs_cloud_zygc_defult1)
                        .error(R.drawable.zs_cloud_zygc_defult1);

                Glide.with(context).load(readList.getRows().get(position).getCoverphoto()).apply(options).into(holder.image);
            }


            // Empty tag strings are not removed here. An empty tag still inflates a view, and its
            // text is left as the layout sets it.
            List<String> list = new ArrayList<>(Arrays.asList(readList.getRows().get(position).getIndustrytags()));

            TagAdapter mAdapter1 = new TagAdapter<String>(list) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Uses the holder's inflater, which is created from the adapter's context.
                    LinearLayout ll = (LinearLayout) holder.inflater.inflate(R.layout.item_cloud_text, holder.tags, false);
                    TextView tv = ll.findViewById(R.id.TV_RVhorLinear_title_Id_text);
                    if (!s.equals("")) {
                        tv.setText(s);
                    }
                    return ll;
                }
            };
            holder.tags.setAdapter(mAdapter1);
        }

        // The more row also reports its position, so the listener must tell it apart from data
        // rows by index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    // Leaves every field unset
    public MyReadListAdapter(ReadItemClickListener listener) {
    }


    /**
     * Declared as an inner class so its constructor can read the adapter's context field.
     */
    class ReadViewHolder extends RecyclerView.ViewHolder {


        private LinearLayout infoLayout, moreLayout;
        private ImageView image;
        private TextView title, time, content;
        private LayoutInflater inflater;

        private TagFlowLayout tags;

        public ReadViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_img_zygc);
            title = itemView.findViewById(R.id.tv_title_zygc);
            time = itemView.findViewById(R.id.tv_time_zygc);
            // Takes the outer adapter's context, so holders are only created after the main
            // constructor has set it.
            inflater = LayoutInflater.from(context);
            infoLayout = itemView.findViewById(R.id.lr_info_gx);
            moreLayout = itemView.findViewById(R.id.tomore);
            tags = itemView.findViewById(R.id.id_flowlayout_cloud);
            content = itemView.findViewById(R.id.gx_content);
            moreLayout = itemView.findViewById(R.id.tomore);

        }
    }
}
