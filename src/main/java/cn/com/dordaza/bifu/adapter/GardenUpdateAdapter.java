/*
 * Binds a list of entities to rows that all inflate one layout holding four alternative sections.
 * Each item's category string picks the section to show, and the other three are set to GONE.
 * Categories "1", "4" and "5" share a notice section, "2" uses a video card, "3" uses a supply and
 * demand card with tags, and "6" uses an image card with tags. Publisher string arrays feed the
 * tag flow layouts after empty entries are removed. A click on any row goes to one optional
 * listener with the bound position.
 */
package cn.com.dordaza.bifu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.GardenGXEntity1;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GardenUpdateAdapter extends RecyclerView.Adapter<GardenUpdateAdapter.GardenViewHolder> {

    /**
     * Held by reference. getItemCount reads its size on every call, so changes to the caller's
     * list appear after the adapter is notified.
     */
    private ArrayList<GardenGXEntity1> gardens;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Optional. While it is null, row clicks do nothing.
     */
    private GardenItemClickListener listener;

    public GardenUpdateAdapter(Context context, ArrayList<GardenGXEntity1> gardens) {
        this.context = context;
        this.gardens = gardens;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Removes empty entries from the list in place. A null element makes equals throw a
     * NullPointerException. Example: ["a", "", "", "b"] becomes ["a", "b"].
     */
    private void removeEmptyStrings(List<String> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals("")) {
                list.remove(i);
                // After a removal the next element shifts into slot i. Stepping back re-checks
                // that slot, so consecutive empty strings are all removed.
                i--;
            }
        }
    }


    //    定义一个接口
    public interface GardenItemClickListener {
        /**
         * Receives the adapter position that was captured when the row was bound.
         */
        void onItemClick(int position);
    }

    //    设置item点击方法
    public void setOnItemClickListener(GardenItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return gardens.size();
    }

    @Override
    public GardenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout whatever its category. onBindViewHolder then switches
        // section visibility to match the item, so a recycled holder can serve any category.
        return new GardenViewHolder(inflater.inflate(R.layout.layout_horlinearrv_item_yqdt_zs, parent, false));
    }

    @Override
    public void onBindViewHolder(GardenViewHolder holder, int position) {
        if (gardens.get(position).getCategory().equals("1") || gardens.get(position).getCategory().equals("4")
                || gardens.get(position).getCategory().equals("5")) {
            // Because holders are recycled, every branch sets all four sections' visibility
            // explicitly and does not rely on the state left by an earlier binding.
            holder.gxInfoLayout.setVisibility(View.VISIBLE);
            holder.gxInfoLayout1.setVisibility(View.GONE);
            holder.allLayout.setVisibility(View.GONE);
            holder.zygcInfoLayout.setVisibility(View.GONE);
            holder.noticeTitle.setText(gardens.get(position).getTitle());
            holder.label.setText(gardens.get(position).getYqname());
            holder.noticeTime.setText(gardens.get(position).getCreateDate());
        } else if (gardens.get(position).getCategory().equals("2")) {
           holder.gxInfoLayout.setVisibility(View.GONE);
            holder.gxInfoLayout1.setVisibility(View.GONE);
            holder.allLayout.setVisibility(View.VISIBLE);
            holder.zygcInfoLayout.setVisibility(View.GONE);

            holder.videoGardenName.setText(gardens.get(position).getYqname());

            // An empty cover string shows a bundled background. Any other value is handed to Glide
            // as the image source.
            if (gardens.get(position).getCoverphoto().equals("")) {
                holder.backgroundImage.setImageResource(R.drawable.cloud_video_bg1);
            } else {
                Glide.with(context).load(gardens.get(position).getCoverphoto()).into(holder.backgroundImage);
            }

            // Status "0", "1" and "2" each pick a status image. Any other value leaves the image
            // unchanged.
            if (gardens.get(position).getPublishstatus().equals("0")) {
                holder.statusImage.setImageResource(R.drawable.cloud_video_tostart);
            } else if (gardens.get(position).getPublishstatus().equals("1")) {
                holder.statusImage.setImageResource(R.drawable.cloud_video_ing);
            } else if (gardens.get(position).getPublishstatus().equals("2")) {
                holder.statusImage.setImageResource(R.drawable.cloud_video_end);
            }
            holder.timeText.setText(gardens.get(position).getCreateDate());

            holder.titleText.setText(gardens.get(position).getTitle());

            // Only the first publisher entry is shown. An empty publisher array shows no name.
            String[] publishers = gardens.get(position).getPublisher();
            String string = publishers.length > 0 ? publishers[0] : "";
            holder.peopleText.setText(string);
        } else if (gardens.get(position).getCategory().equals("3")) {
            holder.gxInfoLayout.setVisibility(View.GONE);
            holder.gxInfoLayout1.setVisibility(View.VISIBLE);
            holder.allLayout.setVisibility(View.GONE);
            holder.zygcInfoLayout.setVisibility(View.GONE);
            holder.gxGardenName.setText(gardens.get(position).getYqname());
            holder.noticeTime1.setText(gardens.get(position).getCreateDate());
            holder.gxTitle.setText(gardens.get(position).getTitle());

            // Here the text shown as content comes from getLyurl, with line breaks stripped:
            // "a\r\nb" is shown as "ab".
            String content =gardens.get(position).getLyurl();
            String result = content.replaceAll("\r|\n", "");
            holder.gxContent.setText(result);

            // Only the exact string "供应" selects the first image. Any other value, including an
            // empty string, shows the second image.
            if (gardens.get(position).getCoverphoto().equals("供应")){
                holder.picture.setImageResource(R.drawable.cloud_gong);
            }else {
                holder.picture.setImageResource(R.drawable.cloud_xu);
            }

            // Arrays.asList returns a fixed-size view, so the array is copied into an ArrayList
            // before removeEmptyStrings can remove elements.
            List<String> list = new ArrayList<>(Arrays.asList(gardens.get(position).getPublisher()));
            removeEmptyStrings(list);

            // Each tag inflates item_cloud_text with cloudTags1 as its parent for layout
            // parameters but does not attach it. The flow layout adds the returned view itself.
            TagAdapter mAdapter1 = new TagAdapter<String>(list) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    LinearLayout ll = (LinearLayout) LayoutInflater.from(context)
                            .inflate(R.layout.item_cloud_text, holder.cloudTags1, false);
                    TextView tv = ll.findViewById(R.id.TV_RVhorLinear_title_Id_text);
                    if (!s.equals("")) {
                        tv.setText(s);
                    }
                    return ll;
                }
            };
            // Setting a fresh adapter replaces any tags left from an earlier binding of this
            // recycled holder.
            holder.cloudTags1.setAdapter(mAdapter1);
        } else if (gardens.get(position).getCategory().equals("6")) {
            holder.gxInfoLayout.setVisibility(View.GONE);
            holder.gxInfoLayout1.setVisibility(View.GONE);
            holder.allLayout.setVisibility(View.GONE);
            holder.zygcInfoLayout.setVisibility(View.VISIBLE);

            holder.zygcTitle.setText(gardens.get(position).getTitle());
            holder.zygcTime.setText(gardens.get(position).getCreateDate());
            // An empty cover string shows the default image directly. Otherwise Glide loads the
            // cover and uses the same default as placeholder, fallback and error image.
            if (gardens.get(position).getCoverphoto().equals("")) {
                holder.zygcImage.setImageResource(R.drawable.zs_cloud_zygc_defult1);
            } else {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.zs_cloud_zygc_defult1)
                        .fallback(R.drawable.zs_cloud_zygc_defult1)
                        .error(R.drawable.zs_cloud_zygc_defult1);

                Glide.with(context).load(gardens.get(position).getCoverphoto()).apply(options).into(holder.zygcImage);
            }
            // Same tag handling as category "3", but the tags go into the second flow layout,
            // cloudTags.
            List<String> list = new ArrayList<>(Arrays.asList(gardens.get(position).getPublisher()));
            removeEmptyStrings(list);

            TagAdapter mAdapter1 = new TagAdapter<String>(list) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    LinearLayout ll = (LinearLayout) LayoutInflater.from(context)
                            .inflate(R.layout.item_cloud_text, holder.cloudTags, false);
                    TextView tv = ll.findViewById(R.id.TV_RVhorLinear_title_Id_text);
                    if (!s.equals("")) {
                        tv.setText(s);
                    }
                    return ll;
                }
            };
            holder.cloudTags.setAdapter(mAdapter1);
        }
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks. The position passed is the one captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }


    /**
     * Looks up the views of all four sections once for each inflated row, so binding only sets
     * content and visibility.
     */
    class GardenViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        LinearLayout gxInfoLayout,gxInfoLayout1,zygcInfoLayout;
        private TextView noticeTitle, noticeTime, label, caption, subtitle;
        private ConstraintLayout allLayout;
        private ImageView backgroundImage, statusImage, picture;
        private TextView videoGardenName, dtGardenName, gxGardenName;
        private TextView timeText, titleText, peopleText, zygcTitle, zygcTime, moreText, noticeTime1,gxTitle,gxContent;
        private ImageView zygcImage;
        private TagFlowLayout cloudTags,cloudTags1;

        public GardenViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.RV_hor_Id_text);
            gxInfoLayout = itemView.findViewById(R.id.lr_info_gx);
            gxInfoLayout1 = itemView.findViewById(R.id.lr_info_gx1);
            zygcInfoLayout = itemView.findViewById(R.id.lr_info_zygc);
            allLayout = itemView.findViewById(R.id.cl_all);
            noticeTitle = itemView.findViewById(R.id.notice_title);
            noticeTime = itemView.findViewById(R.id.notice_time);
            label = itemView.findViewById(R.id.textView75);
            recyclerView = itemView.findViewById(R.id.RV_hor_Id_text);
            gxInfoLayout = itemView.findViewById(R.id.lr_info_gx);
            backgroundImage = itemView.findViewById(R.id.iv_bg);
            videoGardenName = itemView.findViewById(R.id.tv_gardenName_video);
            moreText = itemView.findViewById(R.id.tomore);
            statusImage = itemView.findViewById(R.id.iv_status);
            timeText = itemView.findViewById(R.id.tv_time);
            titleText = itemView.findViewById(R.id.tv_title);
            peopleText = itemView.findViewById(R.id.tv_people);
            zygcTitle = itemView.findViewById(R.id.tv_title_zygc);
            zygcTime = itemView.findViewById(R.id.tv_time_zygc);
            zygcImage = itemView.findViewById(R.id.iv_img_zygc);
            cloudTags = itemView.findViewById(R.id.id_flowlayout_cloud);
            picture = itemView.findViewById(R.id.IVhorLinear_picture_Id);
            noticeTime1 = itemView.findViewById(R.id.notice_time1);
            gxTitle = itemView.findViewById(R.id.gx_title);
            gxContent = itemView.findViewById(R.id.gx_content);
            dtGardenName = itemView.findViewById(R.id.tv_gardenName_dt);
            gxGardenName = itemView.findViewById(R.id.tv_gardenName_gx);
            videoGardenName = itemView.findViewById(R.id.tv_gardenName_video);
            cloudTags1 = itemView.findViewById(R.id.id_flowlayout_cloud1);
        }
    }
}
