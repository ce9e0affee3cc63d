/*
 * Binds a list of audio recordings to a BaseAdapter-backed list, one row per recording. A parallel
 * list of flags marks which rows show a running wave animation. getView reuses rows through a
 * ViewHolder kept in the view tag. It sizes a background bar from the recording length and the
 * screen width, then starts or resets the row's animation from the flag at the same position. Both
 * lists are read by the same position, so the flag list must be at least as long as the recording
 * list.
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
import cn.com.dordaza.bifu.view.DeviceBaseInfo;
import cn.com.dordaza.bifu.view.Tb_AudioRecorder;

import java.util.List;

public class AudioListAdapter extends BaseAdapter {
    private List<Tb_AudioRecorder> tbAudioRecorderList;
    /**
     * Play-state flags read by position in getView, where a true entry starts that row's wave
     * animation. The caller's list is held directly, so changes the caller makes to it are seen on
     * the next getView.
     */
    private List<Boolean> booleanList;
    private Context mContext;
    /**
     * Read once in the constructor, so a later change to DeviceBaseInfo.DEVICE_WIDTH does not
     * reach this adapter.
     */
    private int deviceWidth;
    /**
     * Scratch fields overwritten on every getView call; they describe only the row currently being
     * bound.
     */
    private Tb_AudioRecorder tb_audioRecorder;
    private ViewHolder viewHolder;
    private AnimationDrawable animationDrawable;

    public AudioListAdapter(Context mContext, List<Tb_AudioRecorder> tbAudioRecorderList, List<Boolean> booleanList) {
        this.mContext = mContext;
        this.tbAudioRecorderList = tbAudioRecorderList;
        this.booleanList = booleanList;
        this.deviceWidth = DeviceBaseInfo.DEVICE_WIDTH;
    }

    @Override
    public int getCount() {
        return tbAudioRecorderList.size();
    }

    @Override
    public Object getItem(int position) {
        return tbAudioRecorderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView means a fresh row, so the row is inflated and its holder is stored in
        // the tag. Otherwise the holder saved at creation is reused, which avoids repeated
        // findViewById calls.
        viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_audiorecorder, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        tb_audioRecorder = tbAudioRecorderList.get(position);
        // Bar width is the device width times the fraction from getPecent. For example, a width of
        // 1080 and a length of 30 gives 1080 × 0.30 = 324, and any length over 60 is capped at
        // 1080 × 0.6 = 648.
        viewHolder.tvBGAudioLength.setWidth((int) (deviceWidth * getPecent(tb_audioRecorder.getAudioLength())));
        viewHolder.tvAudioLength.setText(tb_audioRecorder.getAudioLength() + "''");

        // The cast requires the wave ImageView's background to be an AnimationDrawable.
        animationDrawable = (AnimationDrawable) viewHolder.ivWave.getBackground();
        if (booleanList.get(position)) {
            animationDrawable.start();
        } else {
            // Selecting frame 0 before stopping puts an idle row back on its first frame, so a
            // recycled row does not keep a frame from another row's playback.
            animationDrawable.selectDrawable(0);
            animationDrawable.stop();
        }
        return convertView;
    }

    /**
     * Converts a length into a width fraction. Lengths up to 60 give length/100 (for example 45 →
     * 0.45, 0 → 0), and anything longer is clamped to 0.6.
     */
    private float getPecent(int audioLength) {
        if (audioLength <= 60) {
            return audioLength / 100F;
        } else {
            return 0.6F;
        }
    }

    static class ViewHolder {
        private TextView tvAudioLength;
        private TextView tvBGAudioLength;
        private ImageView ivWave;

        public ViewHolder(View view) {
            tvAudioLength = view.findViewById(R.id.Layout_Item_AudioRecorder_tvAudioLength);
            tvBGAudioLength = view.findViewById(R.id.Layout_Item_AudioRecorder_tvBGAudioLength);
            ivWave = view.findViewById(R.id.Layout_Item_AudioRecorder_ivWave);
        }
    }
}
