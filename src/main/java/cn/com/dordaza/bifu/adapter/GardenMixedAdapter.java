/*
 * Shows a mixed feed of GardenGXEntity records in a RecyclerView, where every row inflates the
 * same layout holding four alternative sections and binding reveals only the one that fits the
 * record's category string. onBindViewHolder first turns the category into an internal type and
 * then fills that section. Depending on the section, it uses a horizontal TextListAdapter list,
 * Glide cover images or TagFlowLayout chips built from the publisher array. Row clicks go to an
 * optional OnMixedItemClickListener, which receives the position and the raw category. The adapter
 * reads the caller's list directly, so the caller must notify the adapter after changing it.
 */
package cn.com.dordaza.bifu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.GardenGXEntity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;

public class GardenMixedAdapter extends RecyclerView.Adapter<GardenMixedAdapter.MixedViewHolder> {
    /**
     * Optional; while it is null, row clicks do nothing.
     */
    private OnMixedItemClickListener listener;
    private Context context;
    /**
     * Kept by reference from the constructor, so getItemCount and binding always see the caller's
     * current list contents.
     */
    private ArrayList<GardenGXEntity> items;
    private LayoutInflater inflater;

    public void setListener(OnMixedItemClickListener listener) { this.listener = listener; }

    public GardenMixedAdapter(Context context, ArrayList<GardenGXEntity> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public MixedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every row gets the same layout containing all four sections, and
        // onBindViewHolder decides which one is visible.
        return new MixedViewHolder(inflater.inflate(R.layout.layout_horlinearrv_item_yqdt, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MixedViewHolder holder,@SuppressLint("RecyclerView") final int position) {
        // Maps the category string to a section index; for example, "4" gives type 1, which shares
        // the first section with "1" and "5", while "2", "3" and "6" each get a section of their
        // own.
        int type;
        switch (items.get(position).getCategory()){
            case "1":
                type = 0;
                break;
            case "2":
                type = 3;
                break;
            case "3":
                type = 4;
                break;
            case "4":
                type = 1;
                break;
            case "5":
                type = 2;
                break;
            case "6":
                type = 5;
                break;
            // Any other category gives -1, which no case below handles, so the recycled holder
            // keeps the visibility and contents of whatever it last showed.
            default:
                type = -1;
                break;
        }
        switch (type){
            case 0:
            case 1:
            case 2:
                // Every case sets all four section visibilities because holders are recycled, and
                // a row that last showed another section must have that section hidden again.
                holder.gxLayout.setVisibility(View.VISIBLE);
                holder.gx1Layout.setVisibility(View.GONE);
                holder.allLayout.setVisibility(View.GONE);
                holder.zygcLayout.setVisibility(View.GONE);
                // The title is parsed as HTML so that inline markup renders as styled text; the
                // date and name are shown as plain strings.
                holder.titleView.setText(Html.fromHtml(items.get(position).getTitle()));
                holder.timeView.setText(items.get(position).getCreateDate());
                holder.dtNameText.setText(items.get(position).getYqname());
                // A fresh horizontal layout manager and TextListAdapter are attached on each bind,
                // so a recycled row's inner list always shows this item's publisher strings.
                final RecyclerView recyclerView = holder.recyclerView;
                //创建布局管理
                final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setAutoMeasureEnabled(true);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                //设置布局管理器
                recyclerView.setLayoutManager(linearLayoutManager);
                //设置适配器
                TextListAdapter textListAdapter = new TextListAdapter(context,items.get(position).getPublisher());
                recyclerView.setAdapter(textListAdapter);
                break;
            case 3:
                holder.gxLayout.setVisibility(View.GONE);
                holder.gx1Layout.setVisibility(View.GONE);
                holder.allLayout.setVisibility(View.VISIBLE);
                holder.zygcLayout.setVisibility(View.GONE);
                holder.videoNameText.setText(items.get(position).getYqname());
                // An empty cover string shows the bundled default image without calling Glide;
                // otherwise Glide loads the URL and uses the same drawable as placeholder and on
                // error.
                if (items.get(position).getCoverphoto().equals("")){
                    holder.bgImage.setImageResource(R.drawable.cloud_video_bg1);
                }else {
                    Glide.with(context).load(items.get(position).getCoverphoto())
                            .error(R.drawable.cloud_video_bg1)
                            .placeholder(R.drawable.cloud_video_bg1)
                            .into(holder.bgImage);
                }
                // Only status values "0", "1" and "2" set an icon; any other value leaves the icon
                // from the holder's previous binding.
                if (items.get(position).getPublishstatus().equals("0")){
                    holder.statusImage.setImageResource(R.drawable.cloud_video_tostart);
                }else if (items.get(position).getPublishstatus().equals("1")){
                    holder.statusImage.setImageResource(R.drawable.cloud_video_ing);
                }else if (items.get(position).getPublishstatus().equals("2")){
                    holder.statusImage.setImageResource(R.drawable.cloud_video_end);
                }
                holder.timeText.setText(items.get(position).getCreateDate());
                holder.titleText.setText(items.get(position).getTitle());
                // Only the first publisher entry is shown here, so this category needs a non-empty
                // publisher array, or indexing throws ArrayIndexOutOfBoundsException.
                String name = items.get(position).getPublisher()[0];
                holder.peopleText.setText(name);
                break;
            case 4:
                holder.gxLayout.setVisibility(View.GONE);
                holder.gx1Layout.setVisibility(View.VISIBLE);
                holder.allLayout.setVisibility(View.GONE);
                holder.zygcLayout.setVisibility(View.GONE);
                holder.gxNameText.setText(items.get(position).getYqname());
                holder.yqTimeText.setText(items.get(position).getCreateDate());
                holder.gxTitleText.setText(items.get(position).getTitle());
                // The lyurl field supplies the body text; the regex removes every CR and LF
                // character, so "a\r\nb" becomes "ab" and the content flows as one line of text.
                String content = items.get(position).getLyurl().replaceAll("\r|\n", "");
                holder.gxContentText.setText(content);
                // The icon depends on the cover field matching the exact text 供应; any other value,
                // including an empty one, shows cloud_xu.
                if (items.get(position).getCoverphoto().equals("供应")){
                    holder.pictureView.setImageResource(R.drawable.cloud_gong);
                }else {
                    holder.pictureView.setImageResource(R.drawable.cloud_xu);
                }
                // The tag adapter takes the publisher array as is and inflates one chip per entry;
                // an empty entry still gets a chip, which keeps the layout's default text.
                holder.tagFlow.setAdapter(new TagAdapter<String>(items.get(position).getPublisher()) {
                    @Override
                    public View getView(FlowLayout parent, int index, String tag) {
                        LinearLayout viewLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_cloud_text, holder.tagFlow, false);
                        TextView textView = viewLayout.findViewById(R.id.TV_RVhorLinear_title_Id_text);
                        if (!tag.equals("")){
                            textView.setText(tag);
                        }
                        return viewLayout;
                    }
                });
                break;
            case 5:
                holder.gxLayout.setVisibility(View.GONE);
                holder.gx1Layout.setVisibility(View.GONE);
                holder.allLayout.setVisibility(View.GONE);
                holder.zygcLayout.setVisibility(View.VISIBLE);
                holder.zygcTitleText.setText(items.get(position).getTitle());
                holder.zygcTimeText.setText(items.get(position).getCreateDate());
                if (items.get(position).getCoverphoto().equals("")){
                    holder.zygcImage.setImageResource(R.drawable.zs_cloud_zygc_defult1);
                }else {
                    // The same default drawable covers the loading, null-model and failed-load
                    // cases, so the image view is never left blank for a non-empty URL.
                    RequestOptions options = new RequestOptions().placeholder(R.drawable.zs_cloud_zygc_defult1)
                            .fallback(R.drawable.zs_cloud_zygc_defult1)
                            .error(R.drawable.zs_cloud_zygc_defult1);
                    Glide.with(context).load(items.get(position).getCoverphoto()).apply(options).into(holder.zygcImage);
                }
                //初始化适配器
                ArrayList<String> list1  = new ArrayList<>(Arrays.asList(items.get(position).getPublisher()));
                holder.tagFlow1.setAdapter(new TagAdapter<String>(list1) {
                    @Override
                    public View getView(FlowLayout parent, int index, String tag) {
                        LinearLayout viewLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_cloud_text, holder.tagFlow1, false);
                        TextView textView = viewLayout.findViewById(R.id.TV_RVhorLinear_title_Id_text);
                        if (!tag.equals("")){
                            textView.setText(tag);
                        }
                        return viewLayout;
                    }
                });
                break;
        }
        // The position is captured at bind time, and the raw category is passed along so that the
        // listener can route by kind without looking up the item again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position, items.get(position).getCategory());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up every view of all four sections once per inflated row; the fields are grouped by
     * section, matching the visibility switches in onBindViewHolder.
     */
    class MixedViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;

        LinearLayout gxLayout;
        TextView titleView;
        TextView timeView;
        TextView dtNameText;

        LinearLayout gx1Layout;
        private TextView yqTimeText;
        private TextView gxTitleText;
        private TextView gxContentText;
        ImageView pictureView;
        TextView gxNameText;
        private TagFlowLayout tagFlow;

        ConstraintLayout allLayout;
        ImageView bgImage;
        TextView timeText;
        TextView titleText;
        TextView peopleText;
        ImageView statusImage;
        TextView spareText;
        TextView extraText1;
        TextView extraText2;
        TextView unusedText;
        TextView videoNameText;

        TextView zygcTitleText;
        TextView zygcTimeText;
        ImageView zygcImage;
        LinearLayout zygcLayout;
        private TagFlowLayout tagFlow1;

        public MixedViewHolder(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.RV_hor_Id_text);

            gxLayout = view.findViewById(R.id.lr_info_gx);

            gx1Layout = view.findViewById(R.id.lr_info_gx1);

            allLayout = view.findViewById(R.id.cl_all);
            titleView = view.findViewById(R.id.notice_title);
            timeView = view.findViewById(R.id.notice_time);
            bgImage = view.findViewById(R.id.iv_bg);
            timeText = view.findViewById(R.id.tv_time);
            titleText = view.findViewById(R.id.tv_title);
            peopleText = view.findViewById(R.id.tv_people);
            statusImage = view.findViewById(R.id.iv_status);
            spareText = view.findViewById(R.id.textView60);
            pictureView = view.findViewById(R.id.IVhorLinear_picture_Id);

            yqTimeText = view.findViewById(R.id.notice_time1);
            gxTitleText = view.findViewById(R.id.gx_title);
            gxContentText = view.findViewById(R.id.gx_content);
            tagFlow = view.findViewById(R.id.id_flowlayout_cloud);

            dtNameText = view.findViewById(R.id.tv_gardenName_dt);
            gxNameText = view.findViewById(R.id.tv_gardenName_gx);
            videoNameText = view.findViewById(R.id.tv_gardenName_video);

            tagFlow1 = view.findViewById(R.id.id_flowlayout_cloud1);
            zygcTitleText = view.findViewById(R.id.tv_title_zygc);
            zygcTimeText = view.findViewById(R.id.tv_time_zygc);
            zygcImage = view.findViewById(R.id.iv_img_zygc);
            zygcLayout = view.findViewById(R.id.lr_info_zygc);
        }
    }

    /**
     * Receives the bound position and the item's unmapped category string.
     */
    public interface OnMixedItemClickListener {
        void onItemClick(int position, String category);
    }
}
