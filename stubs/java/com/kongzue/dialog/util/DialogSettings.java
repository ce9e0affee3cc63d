// Stand-in for Kongzue DialogV3 (com.kongzue.dialog_v3, not served by any registry here): only the members this app
// calls. Plain static settings; MessageDialog reads cancelable.
package com.kongzue.dialog.util;

public class DialogSettings {
    public enum STYLE {STYLE_MATERIAL, STYLE_KONGZUE, STYLE_IOS, STYLE_MIUI}

    public enum THEME {LIGHT, DARK}

    public static boolean DEBUGMODE = false;
    public static boolean isUseBlur = false;
    public static int blurAlpha = 200;
    public static boolean modalDialog = false;
    public static STYLE style = STYLE.STYLE_MATERIAL;
    public static THEME theme = THEME.LIGHT;
    public static THEME tipTheme = THEME.DARK;
    public static TextInfo titleTextInfo;
    public static TextInfo contentTextInfo;
    public static TextInfo buttonTextInfo;
    public static TextInfo buttonPositiveTextInfo;
    public static TextInfo menuTextInfo;
    public static boolean cancelable = true;
    public static boolean cancelableTipDialog = false;

    public static void init() {
    }
}
