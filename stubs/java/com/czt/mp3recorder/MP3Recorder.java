// Stand-in for MP3Recorder (com.czt.mp3recorder:library, not served by any registry here): only the members this app
// calls. No MP3 encoder is rebuilt: start() creates the (empty) target file and marks the recorder as recording;
// stop() ends that. Nothing is captured.
package com.czt.mp3recorder;

import java.io.File;
import java.io.IOException;

public class MP3Recorder {
    private final File recordFile;
    private boolean recording;

    public MP3Recorder(File recordFile) {
        this.recordFile = recordFile;
    }

    public void start() throws IOException {
        if (recording) return;
        File dir = recordFile.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        if (!recordFile.exists() && !recordFile.createNewFile()) throw new IOException("cannot create " + recordFile);
        recording = true;
    }

    public void stop() {
        recording = false;
    }
}
