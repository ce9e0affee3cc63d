/*
 * Holds one freehand stroke's id, SVG path data, colour and width, and renders it as one of two
 * JavaScript call strings that pass a JSON object to aliyunBoard.invokeAPI. The JSON quotes are
 * backslash-escaped so the whole object can sit inside a JavaScript string literal.
 */
package com.aliyun.whiteboard.accelerate.svg;

public class PathShape {
    private String id;
    private float x;
    private float y;
    private float width;
    private float height;
    private String type;
    private String fill;
    private String d;
    private String stroke;
    private int strokeWidth;

    public PathShape(String id, float x, float y, float width, float height, String type, String fill, String svgD, String stroke, int strokeWidth) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.type = type;
        this.fill = fill;
        this.d = svgD;
        this.stroke = stroke;
        this.strokeWidth = strokeWidth;
    }

    /**
     * Caps, joins, fill, name and font size are fixed text. Only id, d, stroke and strokeWidth
     * come from the fields, and the width is written as a bare JSON number rather than a quoted
     * string.
     */
    public String toAddShapCommand() {
        StringBuilder s = new StringBuilder();
        s.append("aliyunBoard.invokeAPI(\"addNativeShape\", \"{\\\"id\\\":\\\"")
                .append(id).append("\\\",")
                .append("\\\"type\\\":\\\"path\\\",")
                .append("\\\"fill\\\":\\\"none\\\",")
                .append("\\\"d\\\":\\\"").append(d).append("\\\",")
                .append("\\\"stroke\\\":\\\"").append(stroke).append("\\\",")
                .append("\\\"strokeWidth\\\":").append(strokeWidth).append(",")
                .append("\\\"strokeLinecap\\\":\\\"round\\\",")
                .append("\\\"strokeLinejoin\\\":\\\"round\\\",")
                .append("\\\"name\\\":\\\"light\\\",")
                .append("\\\"fontSize\\\":24}")
                .append("\")");
        return s.toString();
    }
    /**
     * The data array is positional: id, the caller's running index, colour, width, then path data.
     * With id ab and index 3, for example, it begins [\"ab\",3, followed by the quoted colour.
     */
    public String toSelectionCommand(long index){
        StringBuilder builder = new StringBuilder();
        builder.append("aliyunBoard.invokeAPI(\"sendNativeSelection\", \"{")
                .append("\\\"type\\\":2,")
                .append("\\\"data\\\": [")
                .append("\\\"").append(id).append("\\\",")
                .append(index).append(",")
                .append("\\\"").append(stroke).append("\\\",")
                .append(strokeWidth).append(",")
                .append("\\\"").append(d).append("\\\"")
                .append("]")
                .append("}")
                .append("\")");
        return builder.toString();
    }
}
