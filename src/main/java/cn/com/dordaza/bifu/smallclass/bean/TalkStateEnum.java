package cn.com.dordaza.bifu.smallclass.bean;

/**
 * States of a recording entry, in the order the comments give; the order matters to anything that
 * uses ordinal().
 */
public enum TalkStateEnum {
    NORMAL, //初始状态
    ENTRYGOING, //录音中
    PLAYGOING,//回放中
    PAUSE,//暂停
    STOP,//停止

}
