/*
 * Holds an audio file path together with a length value. The class has plain getters and setters
 * and does no checks.
 */
package cn.com.dordaza.bifu.view;

public class Tb_AudioRecorder {

    private String audioFilePath;
    /**
     * Units are not defined here. The value is stored exactly as it is given.
     */
    private int audioLength;

    public Tb_AudioRecorder() {

    }

    public Tb_AudioRecorder(String audioFilePath, int audioLength) {
        this.audioFilePath = audioFilePath;
        this.audioLength = audioLength;
    }

    public String getAudioFilePath() {
        return audioFilePath;
    }

    public void setAudioFilePath(String audioFilePath) {
        this.audioFilePath = audioFilePath;
    }

    public int getAudioLength() {
        return audioLength;
    }

    public void setAudioLength(int audioLength) {
        this.audioLength = audioLength;
    }
}
