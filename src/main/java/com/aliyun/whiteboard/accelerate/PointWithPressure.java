package com.aliyun.whiteboard.accelerate;

/**
 * 带压力值的笔迹点：坐标、压力与采样时间（ms）
 */
public class PointWithPressure {
    public float x;
    public float y;
    public float pressure;
    public long time;

    public PointWithPressure(float x, float y, float pressure, long time) {
        this.x = x;
        this.y = y;
        this.pressure = pressure;
        this.time = time;
    }

    public PointWithPressure(PointWithPressure point) {
        this(point.x, point.y, point.pressure, point.time);
    }
}
