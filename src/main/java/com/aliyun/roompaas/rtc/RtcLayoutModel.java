/*
 * Display layouts for streams, each paired with an integer code so callers can convert a mode to a
 * number and back.
 */
package com.aliyun.roompaas.rtc;

/**
 * 流布局显示模式
 */
public enum RtcLayoutModel {
    ONE_GRID(1),

    ONE_SUPPORT_FOUR(2),

    /**
     * 宫格模式
     */
    NINE_GRID(3),
    ;

    RtcLayoutModel(int model) {
        this.model = model;
    }

    private int model;

    /**
     * 按数值查找模式，未匹配时返回 ONE_GRID
     */
    public static RtcLayoutModel of(int model) {
        // The codes 1, 2 and 3 are distinct, so at most one constant can match.
        for (RtcLayoutModel m: values()) {
            if (m.model == model) {
                return m;
            }
        }
        return ONE_GRID;
    }

    public int getModel() {
        return model;
    }
}
