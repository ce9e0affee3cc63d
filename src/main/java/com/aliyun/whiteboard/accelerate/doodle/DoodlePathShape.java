/*
 * Holds one stroke's id, colour, width and already-serialised point array, and formats them as
 * aliyunBoard.invokeAPI JavaScript calls. The manager builds a fresh instance on every move and on
 * touch-up. The JSON object is passed as a double-quoted string argument, so its inner quotes are
 * emitted escaped.
 */
package com.aliyun.whiteboard.accelerate.doodle;

public class DoodlePathShape {
    private String id;
    private float x, y, width, height;
    private String type, fill, d, stroke;
    private long strokeWidth;

    public DoodlePathShape(String id, float x, float y, float width, float height, String type, String fill,
                    String d, String stroke, int strokeWidth) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.type = type;
        this.fill = fill;
        this.d = d;
        this.stroke = stroke;
        this.strokeWidth = strokeWidth;
    }

    /**
     * Commits a finished stroke as a "doodles" shape; d is inserted as is, because it is already
     * an escaped JSON array.
     */
    public String toAddShapCommand() {
        return "aliyunBoard.invokeAPI(\"addNativeShape\", \"" +
                "{" +
                "\\\"id\\\":\\\"" + id + "\\\"," +
                "\\\"type\\\":\\\"doodles\\\"," +
                "\\\"points\\\":" + d + "," +
                "\\\"stroke\\\":\\\"" + stroke + "\\\"," +
                "\\\"strokeWidth\\\":" + strokeWidth + "," +
                "\\\"strokeLinecap\\\":\\\"round\\\"," +
                "\\\"strokeLinejoin\\\":\\\"round\\\"," +
                "\\\"name\\\":\\\"light\\\"," +
                "\\\"fontSize\\\":24" +
                "}\")";
    }

    /**
     * Sends the in-progress stroke as a type-4 selection whose data array holds id, index, colour,
     * width and points, in that order.
     */
    public String toSelectionCommand(long index) {
        return "aliyunBoard.invokeAPI(\"sendNativeSelection\", \"" +
                "{" +
                "\\\"type\\\":4," +
                "\\\"data\\\": [" +
                "\\\"" + id + "\\\"," +
                index + "," +
                "\\\"" + stroke + "\\\"," +
                strokeWidth + "," +
                d +
                "]" +
                "}\")";
    }
}
