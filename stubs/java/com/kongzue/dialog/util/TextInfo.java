// Stand-in for Kongzue DialogV3 (not served by any registry here): only the members this app calls.
package com.kongzue.dialog.util;

public class TextInfo {
    public TextInfo setFontColor(int fontColor) {
        return this;
    }

    public TextInfo setGravity(int gravity) {
        return this;
    }
}
