// Stand-in for zzhoujay RichText (not served by any registry here): only the members this app calls.
package com.zzhoujay.richtext;

import android.widget.TextView;

/** The settings of one RichText; images are not loaded, so the image settings are only stored. */
public final class RichTextConfig {
    public final String source;
    public final Object tag;
    public final boolean showBorder;
    public final int width, height;

    private RichTextConfig(RichTextConfigBuild b) {
        source = b.source;
        tag = b.tag;
        showBorder = b.showBorder;
        width = b.width;
        height = b.height;
    }

    public static final class RichTextConfigBuild {
        final String source;
        Object tag;
        boolean showBorder;
        int width = Integer.MIN_VALUE, height = Integer.MIN_VALUE;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        /** Ties the result to tag, so RichText.clear(tag) releases it. */
        public RichTextConfigBuild bind(Object tag) {
            this.tag = tag;
            return this;
        }

        public RichTextConfigBuild showBorder(boolean showBorder) {
            this.showBorder = showBorder;
            return this;
        }

        /** Image size (Integer.MAX_VALUE: match the TextView, Integer.MIN_VALUE: the image's own). */
        public RichTextConfigBuild size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** Sets the rendered text into textView and returns the RichText. */
        public RichText into(TextView textView) {
            RichText richText = new RichText(new RichTextConfig(this), textView);
            if (tag != null) RichText.bind(tag, richText);
            richText.render();
            return richText;
        }
    }
}
