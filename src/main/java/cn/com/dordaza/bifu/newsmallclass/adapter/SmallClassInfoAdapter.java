/*
 * Binds each micro-class row: date, public or encrypted badge, status label, counters and cover
 * image. Each row also gets a nested grid of operation buttons, and which buttons appear depends
 * on the row's newstype. Each bind builds a fresh OperationAdapter, and taps on its buttons go to
 * the OperationCallback given to the constructor, together with the outer row's current position
 * and the tapped operation bean. The nested grid uses a 4-column layout manager that lays out
 * right to left, so the first operation in the list sits at the right edge.
 */
package cn.com.dordaza.bifu.newsmallclass.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.newsmallclass.bean.SmallClassInfoBean;
import cn.com.dordaza.bifu.newsmallclass.bean.SmallClassOperationBean;
import cn.com.dordaza.bifu.newsmallclass.i.OperationCallback;
import cn.com.dordaza.bifu.smallclass.util.ImageLoader;
import cn.com.dordaza.bifu.smallclass.util.UniversalItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The row layout is fixed by the constructor; data may start null and is filled later through
 * setNewData or addData.
 */
public class SmallClassInfoAdapter extends BaseQuickAdapter<SmallClassInfoBean, BaseViewHolder> {
    private OperationCallback listener;

    public SmallClassInfoAdapter(List<SmallClassInfoBean> data, OperationCallback listener) {
        super(R.layout.item_smallclass_info_sxzl, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SmallClassInfoBean item) {
        helper.setText(R.id.tv_small_class_date, item.getCreate_date());
        // An ispublic of "0" shows the public badge with the key icon hidden and an empty key
        // text. Any other value shows the encrypted badge, the key icon and the row's password.
        if (item.getIspublic().equals("0")) {
            helper.setText(R.id.tv_is_public, "公开");

            helper.setImageResource(R.id.img_is_public, R.mipmap.icon_public);
            helper.setGone(R.id.img_key, false);
            helper.setText(R.id.tv_num_of_key, "");
        } else {
            helper.setText(R.id.tv_is_public, "加密");
            helper.setImageResource(R.id.img_is_public, R.mipmap.icon_private);
            helper.setGone(R.id.img_key, true);
            helper.setText(R.id.tv_num_of_key, item.getPassword());
        }
        // Published rows (newstype 1) get share, take down, delete and edit. Drafts (newstype 5)
        // get publish, edit and delete. Any other newstype gets no buttons. These ids are the ones
        // OperationCallback receives.
        List<SmallClassOperationBean> operationList = new ArrayList<>();
        if (item.getNewstype() == 1) {//已发布
            helper.setText(R.id.tv_permission, "已发布");
            helper.setTextColor(R.id.tv_permission, this.mContext.getResources().getColor(R.color.bule3377FF));
            operationList.add(new SmallClassOperationBean(4, "分享"));
            operationList.add(new SmallClassOperationBean(3, "下架"));
            operationList.add(new SmallClassOperationBean(2, "删除"));
            operationList.add(new SmallClassOperationBean(1, "编辑"));
        } else if (item.getNewstype() == 5) {//没有发布，草稿
            helper.setText(R.id.tv_permission, "草稿");
            helper.setTextColor(R.id.tv_permission, this.mContext.getResources().getColor(R.color.green59B247));
            operationList.add(new SmallClassOperationBean(5, "发布"));
            operationList.add(new SmallClassOperationBean(1, "编辑"));
            operationList.add(new SmallClassOperationBean(2, "删除"));
        }

        RecyclerView recyclerView = helper.getView(R.id.recycle_operation);
        BaseQuickAdapter adapter = new OperationAdapter(operationList);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getAdapterPosition is read at tap time, so the index stays current even if rows
                // above were removed after this bind.
                SmallClassInfoAdapter.this.listener.onOperation(helper.getAdapterPosition(), (SmallClassOperationBean) adapter.getData().get(position));
            }
        });
        // Four columns laid out right to left: on a published row, share (added first) ends up
        // rightmost.
        recyclerView.setLayoutManager(new RtlGridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Divider getDivider(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.top = 0;
                decoration.bottom = 0;
                decoration.left = 0;
                decoration.right = 0;
                decoration.color = ContextCompat.getColor(mContext, R.color.transparent);
                return decoration;
            }
        });
        recyclerView.setAdapter(adapter);

        helper.setText(R.id.tv_small_class_title, item.getTitle());
        helper.setText(R.id.tv_like_num, item.getLikenum());
        helper.setText(R.id.tv_collect_num, item.getCollectnum());
        helper.setText(R.id.tv_message_num, item.getCommentnum());
        // hits is converted with String.valueOf, while the other counters are passed to setText
        // unchanged.
        helper.setText(R.id.tv_visited_num, String.valueOf(item.getHits()));
        ImageView imageView = helper.getView(R.id.img_small_class);
        // The default icon serves both as placeholder and as error image.
        ImageLoader.loadImage(imageView,item.getImage(),R.mipmap.ic_default,R.mipmap.ic_default,0);
    }

    /**
     * Button grid for one row's operations, colored by operation id.
     */
    class OperationAdapter extends BaseQuickAdapter<SmallClassOperationBean, BaseViewHolder> {
        public OperationAdapter(@Nullable List<SmallClassOperationBean> data) {
            super(R.layout.item_small_class_operation, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, SmallClassOperationBean item) {
            helper.setText(R.id.btn,item.getTitle());
            // Id 4 (share) is orange, id 5 (publish) is blue, and every other id is gray.
            if(item.getId() == 4)
            {
                helper.setTextColor(R.id.btn, 0xFFFF5533);
                helper.setBackgroundRes(R.id.btn,R.drawable.orange_single_border);
            }else if(item.getId() == 5){
                helper.setTextColor(R.id.btn, 0xFF3377FF);
                helper.setBackgroundRes(R.id.btn,R.drawable.blue_single_border);
            }else {
                helper.setTextColor(R.id.btn, 0xFF666666);
                helper.setBackgroundRes(R.id.btn,R.drawable.gray_singal_border);
            }
            // Registering the button is what makes the child-click listener set in convert fire.
            helper.addOnClickListener(R.id.btn);
        }
    }

    /**
     * Grid whose layout always reports right-to-left, so cells fill from the right.
     */
    public class RtlGridLayoutManager extends GridLayoutManager {
        public RtlGridLayoutManager(Context context, int spanCount, @RecyclerView.Orientation int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        public RtlGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        public RtlGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        /**
         * 始终按从右到左的方向布局
         */
        @Override
        protected boolean isLayoutRTL() {
            return true;
        }
    }

}
