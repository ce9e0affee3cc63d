/*
 * Keeps a list of integer ids for a RecyclerView and binds each one into an inflated card showing
 * an "Index" label and a cover image. Ids come from a counter that only grows, so they are never
 * reused after removals. The label follows the id, but the image follows the position. addItem,
 * removeItem and getMore change the list and notify the RecyclerView of each insert or removal.
 */
package cn.com.dordaza.bifu.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;

import java.util.ArrayList;
import java.util.List;

//RecyclerView的一个适配器
public class LayoutAdapter extends RecyclerView.Adapter<LayoutAdapter.SimpleViewHolder> {

    private static final int DEFAULT_ITEM_COUNT = 5;

    private final RecyclerView mRecyclerView;
    private final Context mContext;

    /**
     * Next id to hand out. For example, building with count 3 uses ids 0, 1 and 2 and leaves this
     * at 3.
     */
    private int mCurrentItemId = 0;

    /**
     * Ids in display order. Positions passed to addItem must be in 0..size, and positions passed
     * to removeItem must be in 0..size-1, or ArrayList throws.
     */
    private final List<Integer> mItems;

    /**
     * Cover images used in turn by position, wrapping after all eight.
     */
    private int[] imageIds = {
        R.mipmap.card_cover1,
        R.mipmap.card_cover2,
        R.mipmap.card_cover3,
        R.mipmap.card_cover4,
        R.mipmap.card_cover5,
        R.mipmap.card_cover6,
        R.mipmap.card_cover7,
        R.mipmap.card_cover8
    };

    public LayoutAdapter(final Context context, RecyclerView rv, int count) {
        mContext = context;
        mItems = new ArrayList<>(count);

        for (int i = 0; i < count; i++) {
            addItem(i);
        }
        mRecyclerView = rv;
    }

    public LayoutAdapter(Context context, RecyclerView rv) {
        this(context, rv, DEFAULT_ITEM_COUNT);
    }

    /**
     * Takes a fresh id from the counter, inserts it at the given position, and shifts later items
     * down by one.
     */
    public void addItem(int position) {
        final int id = mCurrentItemId++;
        mItems.add(position, id);
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        mItems.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Appends DEFAULT_ITEM_COUNT more items at the end. With 5 items, it adds positions 5 to 9,
     * and their ids carry on from the counter.
     */
    public void getMore(){
        int index = getItemCount();
        for (int i = index; i < index + DEFAULT_ITEM_COUNT; i++) {
            addItem(i);
        }
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        holder.title.setText("Index "+String.valueOf(mItems.get(position)));
        // The image is chosen by position, not by id. For example, position 9 gives 9 % 8 = 1,
        // which is card_cover2.
        holder.myImage.setImageResource(imageIds[position%imageIds.length]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击item所进行的事件写在此处
                Toast.makeText(mContext, "", Toast.LENGTH_SHORT).show();

            }
        });

        final int item = mItems.get(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;
        public final ImageView myImage;

        public SimpleViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            myImage = (ImageView) view.findViewById(R.id.image);
        }
    }

}
