package cn.com.dordaza.bifu.radar.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The enterprise-services screen; its list adapters elsewhere share its click listeners.
 */
public class QiFuActivity extends AppCompatActivity {

    /** a tap on the item at position */
    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
