/*
 * Mutable tuning values for pen rendering, with defaults set in each declaration.
 */
package com.aliyun.whiteboard.accelerate;

public class DoodleParams {
    // 笔速计算系数
    public float velocityCoefficient = 0.65f;
    // 笔锋调节系数
    public float normalPenSpeedOffset = 0.3f;
    // 硬笔笔尖缩短距离
    public int smoothSeekCount = 8;
    // 软笔持续长度，单位：ms
    public int sharpTime = 30;
}
