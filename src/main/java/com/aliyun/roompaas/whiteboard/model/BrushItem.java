/*
 * Brush style values; toString writes all four into one brace-wrapped string of key-value pairs.
 */
package com.aliyun.roompaas.whiteboard.model;

public class BrushItem {

public String stroke;

public int strokeWidth;
public int fontSize;

  public String fontFamily;

  @Override
public String toString() {
    return String.format("{strokeWidth?: %d;stroke?: %s;fontFamily?: %s;fontSize?:%d}",
        strokeWidth, stroke, fontFamily, fontSize);
}
}
