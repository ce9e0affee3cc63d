/*
 * An editing screen where the user either types text or records voice clips, plays a recorded clip
 * back, and picks one image or video. onCreate binds the title bar, asks for recording and storage
 * permissions, then calls initData, initViews, initListeners and initAdapter in that order, since
 * each step uses fields set by the one before. audioItems and selectedStates are parallel lists
 * shared with AudioAdapter, where index i of both describes the same clip. A tap on a clip marks
 * it and prepares the single shared MediaPlayer, onPrepared starts playback, and onCompletion
 * clears every mark.
 */
package cn.com.dordaza.bifu.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.adapter.AudioAdapter;
import cn.com.dordaza.bifu.utils.GlideImageLoader;
import cn.com.dordaza.bifu.view.AudioClip;
import cn.com.dordaza.bifu.view.AudioConfig;
import cn.com.dordaza.bifu.view.AudioRecorderButton;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyReadSendActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, View.OnClickListener {

    //语音

    private AudioRecorderButton recordButton;
    /**
     * Grows only in onFinished, which appends to this list and to selectedStates together, so both
     * lists stay the same length and index i means the same clip in each.
     */
    private List<AudioClip> audioItems;

    private Context context;
    /**
     * One player is reused for every clip, and onItemClick resets it before loading a new file.
     */
    private MediaPlayer mediaPlayer;
    private ListView listView;
    //当前点击后的录音item
    private AudioClip currentItem;
    /**
     * True marks the clip currently playing; after onItemClick exactly the tapped index is true.
     */
    private List<Boolean> selectedStates;
    private AudioAdapter adapter;
    private EditText editText;


    //图片
    private ImageView pickImageView;
    /**
     * Passed to ImagePicker.start and matched in onActivityResult to recognise the picker's
     * result.
     */
    private static final int REQUEST_CODE_SELECT = 1;
    private ArrayList<String> selectItems;
    //标题栏
    private TextView titleText;
    private TextView rightTitleText;
    //标题栏右边的标签
    private TagFlowLayout tagLayout;
    private RelativeLayout rightLayout;

    //切换图标
    private ImageView qhIcon;

    private TextView infoText;
    private ImageView thumbImage;
    private TextView noteText;
    private TextView cancelText;
    private ImageView leftBackIcon;
    private LinearLayout leftLayout;


    //初始化数据
    private void initData() {

        // Kept so the anonymous recorder listener and the player callbacks can build Toasts.
        context = this;
        audioItems = new ArrayList<>();
        selectedStates = new ArrayList<>();
        // Created here, before initListeners registers this activity as its prepared and
        // completion listener.
        mediaPlayer = new MediaPlayer();
        //设置音乐流的类型
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    //初始化视图
    private void initViews() {
        recordButton = (AudioRecorderButton) findViewById(R.id.Main_btnRecord);
        listView = (ListView) findViewById(R.id.Main_lvAudioRecorderList);
    }

    //初始化事件
    private void initListeners() {

        //录音完成的回调
        recordButton.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishListener() {
            @Override
            public void onFinished(int seconds, String filePath) {
                // Registered before initAdapter runs, but it fires only after a recording ends, by
                // which time adapter is set.
                Toast.makeText(context, "发送成功！", Toast.LENGTH_SHORT).show();
                currentItem = new AudioClip(filePath, seconds);
                audioItems.add(currentItem);
                // The new clip starts unmarked, which keeps selectedStates the same length as
                // audioItems.
                selectedStates.add(false);
                adapter.notifyDataSetChanged();
            }
        });

        listView.setOnItemClickListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
    }



    //初始化Adapter
    private void initAdapter() {
        // The adapter gets these same list objects, so later add and set calls show up after
        // notifyDataSetChanged.
        adapter = new AudioAdapter(context, audioItems, selectedStates);
        listView.setAdapter(adapter);
    }

    public void requestStoragePermissions() {
        //判断是否开启了读写权限
        if (ContextCompat.checkSelfPermission(MyReadSendActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // Requests only when write access is missing and no rationale is due, asking for all
            // three permissions in one dialog with request code 1; when a rationale is due,
            // nothing is requested here.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(MyReadSendActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                //申请权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 1);

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == REQUEST_CODE_SELECT && resultCode == RESULT_OK){
            selectItems = data.getStringArrayListExtra("selectItems");
            // Joins every returned path with no separator; with setMaxCount(1) that is the single
            // path, e.g. ["a.jpg"] gives "a.jpg".
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < selectItems.size(); i++) {
                sb.append(selectItems.get(i));
            }
            com.bumptech.glide.Glide.with(this).load(sb.toString()).into(pickImageView);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_qh:
                //点击切换显示的布局
                if(recordButton.getVisibility()==View.VISIBLE){
                    recordButton.setVisibility(View.GONE);
                }else{
                    recordButton.setVisibility(View.VISIBLE);
                }
                if(editText.getVisibility()==View.VISIBLE){
                    editText.setVisibility(View.GONE);
                }else{
                    editText.setVisibility(View.VISIBLE);
                }
                break;
            // Opens the picker for at most one item of a single kind, with the camera offered; the
            // choice comes back through onActivityResult under REQUEST_CODE_SELECT.
            case R.id.mIvImage:
                //选择图片
                image.picker.library.api.ImagePicker.getInstance().setTitle("选择图片/视频")
                        .showCamera(true)
                        .showImage(true)
                        .showVideo(true)
                        .setSingleType(true)
                        .setMaxCount(1)
                        //设置ImageLoader的实现类
                        .setImageLoader(new GlideImageLoader())
                        .start(this, REQUEST_CODE_SELECT);
                break;
        }

    }

    //播放结束的回调
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Log.e("播放完成","成功");
        Toast.makeText(context, "播放完成！", Toast.LENGTH_SHORT).show();
        // Clears every mark so the list shows no clip as playing.
        for(int i =0;i<selectedStates.size();i++){
            selectedStates.set(i,false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById, since the views come from this layout.
        setContentView(R.layout.activity_my_read_send_edit);

        //标题栏
        titleText = (TextView) findViewById(R.id.middle_title_tv);
        rightTitleText = (TextView) findViewById(R.id.right_title_tv);
        pickImageView = findViewById(R.id.mIvImage);
        rightLayout= (RelativeLayout) findViewById(R.id.right_ll);

        qhIcon=findViewById(R.id.iv_qh);
        titleText.setText("编辑解读");
        cancelText = findViewById(R.id.left_title_tv);
        cancelText.setText("取消");
        leftBackIcon = findViewById(R.id.left_back);
        // The back arrow is hidden; the "取消" text inside left_ll serves as the back action, which
        // finishes the activity.
        leftBackIcon.setVisibility(View.GONE);

        leftLayout = (LinearLayout) findViewById(R.id.left_ll);
        editText=  findViewById(R.id.Main_edit);

        qhIcon.setOnClickListener(this);
        //点击取消 返回上次页面
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //申请读写权限
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // On API 23 and up both this call and the loop below can launch a request in the same
            // onCreate, with codes 1 and 101.
            requestStoragePermissions();
        }

        //获得读取，录制权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            String[] permissions = new String[]{
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
            // If any permission is missing, all three are requested once and setup continues.
            // AudioConfig and the init calls below still run for this instance.
            for (int i = 0; i < permissions.length; i++) {
                if (checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(permissions, 101);
                    break;
                }
            }
        }

        AudioConfig.init(getWindowManager());
        // initData must run before initListeners, which registers on mediaPlayer, and initViews
        // before both initListeners and initAdapter, which use recordButton and listView.
        initData();
        initViews();
        initListeners();
        initAdapter();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //录制的音频单击事件
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        //全部设为false
        for (int j = 0; j < selectedStates.size(); j++) {
            // Clears all marks, then sets the tapped one, e.g. tapping row 2 of three gives
            // [false, false, true].
            selectedStates.set(j, false);
        }
        //标记当前点击的录音
        selectedStates.set(i, true);
        adapter.notifyDataSetChanged();
        // Returns the player to the idle state so setDataSource is accepted again, whether the
        // previous clip was playing, finished or only prepared.
        mediaPlayer.reset();
        try {
            File file = new File(audioItems.get(i).getFilePath());
            FileInputStream fis = new FileInputStream(file);
            // The file is handed over as a file descriptor taken from a FileInputStream.
            mediaPlayer.setDataSource(fis.getFD());
            // Prepares synchronously and leaves starting to onPrepared; on an IOException the
            // trace is printed and nothing plays.
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    //准备完毕的回调
    @Override
    public void onPrepared(MediaPlayer player) {
        Log.e("准备完成","成功");
        Toast.makeText(context, "开始播放", Toast.LENGTH_SHORT).show();
        // Starts the field mediaPlayer, the only player that registers this listener.
        mediaPlayer.start();
    }
}
