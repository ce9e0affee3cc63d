/*
 * Binds a list of audio clips to reusable rows, each showing the clip length as text and as a bar
 * whose width grows with the seconds, plus a wave animation. items and playingFlags are read at
 * the same position, so playingFlags needs at least as many entries as items. A row animates only
 * while its flag is true, and rows are recycled through a holder kept in the view tag.
 */
package cn.com.dordaza.bifu.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.view.AudioClip;
import cn.com.dordaza.bifu.view.AudioConfig;

import java.util.List;

public class AudioAdapter extends BaseAdapter {

    private AudioViewHolder holder;
    private List<AudioClip> items;
    private List<Boolean> playingFlags;
    private Context context;

    private AudioClip currentItem;

    private AnimationDrawable waveAnimation;
    /**
     * Read once from AudioConfig.baseWidth in the constructor, then scaled by durationFraction for
     * each row.
     */
    private int pixelsPerSecond;

    public AudioAdapter(Context context, List<AudioClip> items, List<Boolean> playingFlags) {
        this.context = context;
        this.items = items;
        this.playingFlags = playingFlags;
        pixelsPerSecond = AudioConfig.baseWidth;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // holder, currentItem and waveAnimation are fields overwritten on every call, so they only
        // describe the row being bound right now.
        holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_item_audiorecorder,
              viewGroup, false);
            holder = new AudioViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (AudioViewHolder) view.getTag();
        }

        currentItem = items.get(position);

        // Width is pixelsPerSecond times seconds/100, capped at 0.6 past one minute: with a base
        // of 500, a 30-second clip gives 150 pixels and a 90-second clip gives 300.
        holder.lengthBackground.setWidth((int) (pixelsPerSecond * durationFraction(currentItem.getSeconds())));
        holder.lengthText.setText(currentItem.getSeconds() + "''");
        // The wave image's background must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        waveAnimation = (AnimationDrawable) holder.waveImage.getBackground();
        if (playingFlags.get(position)) {
            waveAnimation.start();
        } else {
            // Jumping to frame 0 before stopping makes a recycled row that was animating show the
            // first frame, not wherever the animation halted.
            waveAnimation.selectDrawable(0);
            waveAnimation.stop();
        }

        return view;
    }

    private float durationFraction(int seconds) {
        return seconds <= 60 ? seconds / 100f : 0.6f;
    }

    static class AudioViewHolder {
        private TextView lengthText;
        private TextView lengthBackground;
        private ImageView waveImage;

        public AudioViewHolder(View view) {
            this.lengthText = (TextView) view.findViewById(R.id.Layout_Item_AudioRecorder_tvAudioLength);
            this.lengthBackground = (TextView) view.findViewById(R.id.Layout_Item_AudioRecorder_tvBGAudioLength);
            this.waveImage = (ImageView) view.findViewById(R.id.Layout_Item_AudioRecorder_ivWave);
        }
    }
}
