package com.quavabex.kfzvnig.smallclass;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.czt.mp3recorder.MP3Recorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.utils.SoftApplication;

/** The MP3 record screen (nothing in this app opens it): start records to mp3/test.mp3, stop ends it. */
@RunWith(RobolectricTestRunner.class)
public class SmallClassTest {

    @Test
    public void startRecordsToTheAppsMp3FileAndStopEndsIt() throws Exception {
        SmallClass activity = Robolectric.buildActivity(SmallClass.class).setup().get();
        Field field = SmallClass.class.getDeclaredField("mRecorder");
        field.setAccessible(true);
        MP3Recorder recorder = (MP3Recorder) field.get(activity);

        activity.findViewById(R.id.btn_start).performClick();
        assertTrue(recorder.isRecording());
        assertTrue(new File(SoftApplication.PackageFile + "mp3/test.mp3").exists());

        activity.findViewById(R.id.btn_end).performClick();
        assertFalse(recorder.isRecording());
    }
}
