package com.quavabex.kfzvnig.smallclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.czt.mp3recorder.MP3Recorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import cn.com.dordaza.bifu.AppTestSupport;
import cn.com.dordaza.bifu.utils.SoftApplication;

/** The MP3 record screen (nothing in this app opens it): it records to mp3/test.mp3 in the app's file folder. */
@RunWith(RobolectricTestRunner.class)
public class SmallClassTest {

    @Test
    public void theRecorderWritesTheAppsMp3File() {
        SmallClass activity = Robolectric.buildActivity(SmallClass.class).setup().get();
        File mp3 = new File(SoftApplication.PackageFile + "mp3/");
        assertTrue(mp3.isDirectory());
        MP3Recorder recorder = AppTestSupport.field(activity, "mRecorder");
        assertEquals(new File(mp3, "test.mp3"), AppTestSupport.field(recorder, "recordFile"));
    }
}
