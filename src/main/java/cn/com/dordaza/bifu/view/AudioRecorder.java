/*
 * Records microphone audio as AMR-NB into a file named by timestamp under a base directory,
 * through one shared instance. start() prepares a MediaRecorder. getAmplitude then reschedules
 * itself through the Handler every interval ms and reports the peak level in decibels and the
 * elapsed time to the amplitude listener. stopRecording() releases the recorder, which ends that
 * polling because getAmplitude returns once recorder is null, while the path stays readable
 * through getOutputPath(). cancel() stops the recording and also deletes the file.
 */
package cn.com.dordaza.bifu.view;

import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 录音工具：录制 AMR 文件并回调音量分贝
 */

public class AudioRecorder {

    private String baseDir;// 文件目录

    /**
     * 路径
     */
    private String outputPath;

    public StateListener stateListener;

    private boolean mIsStart;// 是否在录音
    private static AudioRecorder instance;
    private long startTime;
    private int interval = 100;// 振幅检测间隔（毫秒）
    private MediaRecorder recorder;// 录音
    /**
     * Bound to the thread that first creates the instance, so that thread needs a Looper, and
     * amplitude callbacks run on it.
     */
    private final Handler handler = new Handler();
    private AmplitudeListener amplitudeListener;

    private Runnable checkAmplitudeRunnable = new Runnable() {
        @Override
        public void run() {
            getAmplitude();
        }
    };

    public interface AmplitudeListener {
        void onAmplitude(double db, long time);
    }

private AudioRecorder(String baseDir) {
    this.baseDir = baseDir;
}

    // 单例模式
    public static AudioRecorder getInstance(String baseDir) {
        // Double-checked lazy creation: only the first call's baseDir is used, and later calls
        // return the same instance whatever they pass.
        if (instance == null) {
            synchronized (AudioRecorder.class) {
                if (instance == null) {
                    instance = new AudioRecorder(baseDir);
                }
            }
        }
        return instance;
    }

    // 返回文件名
    private String generateFileName() {
        // The name is the start time formatted to the second plus .amr, so two starts within the
        // same second produce the same file name.
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 时间格式
        String dateString = simpleDateFormat.format(new Date(currentTime));
        String suffix = ".amr";// 格式
        return dateString + suffix;
    }

    public String getOutputPath() {
        return this.outputPath;
    }

    /**
     * Divisor for the raw amplitude; at 1 the dB value is measured against the smallest nonzero
     * reading.
     */
    private int amplitudeReference = 1; // 用于缩放振幅的参考值

    // 启动录音
    public void start() {
        // mIsStart becomes true only after prepare and start succeed. On IllegalStateException or
        // IOException the recorder is released and outputPath cleared, so getOutputPath() returns
        // null and onStart is not called.
        try {
            this.mIsStart = false;
            File destDir = new File(baseDir);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            String fileName = generateFileName();
            File destFile = new File(destDir, fileName);


            this.recorder = new MediaRecorder();
            this.outputPath = destFile.getAbsolutePath();
            recorder.setOutputFile(destFile.getAbsolutePath());
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC); // 设置音频源
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB); // 设置输出格式
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB); // 设置音频编码器
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
            // Takes the first sample at once and starts the polling cycle.
            getAmplitude();

            this.mIsStart = true;
            // 回调录音开始接口
            if (stateListener != null) stateListener.onStart();

        } catch (IllegalStateException e) {
            e.printStackTrace();
            releaseRecorder();
        } catch (IOException e) {
            e.printStackTrace();
            releaseRecorder();
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        // a recording that did not start has no file to hand out
        outputPath = null;
    }

    public void stopRecording() {
        // Does nothing without a started recording.
        if (recorder == null) return;
        recorder.stop();
        recorder.release();
        recorder = null;
    }


    /**
     * 取消
     */
    public void cancel() {
        // outputPath survives stopRecording, so it is still available here to find and delete the
        // file.
        stopRecording();
        if (outputPath != null) {
            File file = new File(outputPath);
            file.delete();
            outputPath = null;
        }
    }

    /**
     * 振幅
     */
    private void getAmplitude() {
        if (recorder == null) return;
        // getMaxAmplitude gives the peak since its previous call; with reference 1, a peak of 1000
        // gives 20 × log10(1000) = 60 dB. A ratio of 1 or below reports nothing, but the next
        // check is still scheduled.
        double ratio = (double) recorder.getMaxAmplitude() / amplitudeReference;
        if (ratio > 1) {
            double db = 20 * (double) Math.log10(ratio);
            if (amplitudeListener != null) {
                amplitudeListener.onAmplitude(db, System.currentTimeMillis() - startTime);
            }
        }
        handler.postDelayed(checkAmplitudeRunnable, interval);
    }

    public void setAmplitudeListener(AmplitudeListener listener) {
        this.amplitudeListener = listener;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public interface StateListener {
        void onStart();

    }

}
