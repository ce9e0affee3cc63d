// Stand-in for zzhoujay RichText (com.zzhoujay.richtext:richtext, not served by any registry here): only the members
// this app calls. Renders the HTML with android.text.Html into the TextView (links clickable, images not loaded).
package com.zzhoujay.richtext;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RichText {
    private static File cacheDir;
    private static final Map<Object, List<RichText>> bound = new HashMap<>();

    private final RichTextConfig config;
    private final WeakReference<TextView> textView;

    RichText(RichTextConfig config, TextView textView) {
        this.config = config;
        this.textView = new WeakReference<>(textView);
    }

    public static void initCacheDir(Context context) {
        initCacheDir(context.getCacheDir());
    }

    public static void initCacheDir(File dir) {
        cacheDir = dir;
    }

    public static File getCacheDir() {
        return cacheDir;
    }

    /** Starts a configuration for this HTML text. */
    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    public static RichTextConfig.RichTextConfigBuild fromHtml(String source) {
        return from(source);
    }

    /** Forgets the RichText instances bound to this tag (usually the activity, in onDestroy). */
    public static void clear(Object tag) {
        synchronized (bound) {
            bound.remove(tag);
        }
    }

    static void bind(Object tag, RichText richText) {
        synchronized (bound) {
            List<RichText> list = bound.get(tag);
            if (list == null) bound.put(tag, list = new ArrayList<>());
            list.add(richText);
        }
    }

    @SuppressWarnings("deprecation")
    static Spanned toSpanned(String source) {
        String html = source == null ? "" : source;
        return Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(html);
    }

    void render() {
        TextView tv = textView.get();
        if (tv == null) return;
        tv.setText(toSpanned(config.source));
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
