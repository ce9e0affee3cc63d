package cn.com.dordaza.bifu.adapter2;

import android.view.View;

/**
 * A tap on a list item: its position and view.
 */
public interface OnItemClickListener {
    void onItemClick(int position, View view);
}
