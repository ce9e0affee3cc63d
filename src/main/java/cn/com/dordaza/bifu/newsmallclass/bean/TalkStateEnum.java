package cn.com.dordaza.bifu.newsmallclass.bean;

/**
 * The constants are declared in the order shown, and EntryTalkBean starts every instance at
 * NORMAL.
 */
public enum TalkStateEnum {
    /** 默认 */
    NORMAL,
    // 进入语音信息
    /** 进入中 */
    ENTRYGOING,
    /** 播放录音 */
    PLAYGOING,
    /** 暂停播放 */
    PAUSE,
    /** 停止播放 */
    STOP
}
