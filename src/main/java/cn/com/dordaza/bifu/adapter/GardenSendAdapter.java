package cn.com.dordaza.bifu.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.com.dordaza.bifu.bean.GardenGXEntity;

import java.util.ArrayList;

/**
 * The parks a user without one can join (the park home tab): RcNoCloudAdapter's park cards, with
 * its row and "join" callbacks under the names the park home uses.
 */
public class GardenSendAdapter extends RcNoCloudAdapter {

    public GardenSendAdapter(Context context, ArrayList<GardenGXEntity> gardens) {
        super(context, gardens);
    }

    public void setItemListener(final OnSendItemListener listener) {
        setOnitemClickLintener(new OnItemClick() {
            @Override
            public void onItemClick(TextView tv, int p) {
                listener.onItemButtonClick(tv, p);
            }

            @Override
            public void onAllItemClick(int p) {
                listener.onItemClick(p);
            }
        });
    }

    public interface OnSendItemListener {
        /** the card was tapped */
        void onItemClick(int position);

        /** its join button was tapped */
        void onItemButtonClick(TextView textView, int position);
    }
}
