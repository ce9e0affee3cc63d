/*
 * Lists the conversion target formats as string constants under a StringDef annotation, plus a
 * runtime check on a format string.
 */
package com.aliyun.roompaas.document.exposable;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 支持的转换类型
 */
public class SupportedConvert {

    /**
     * The check ignores case, so "PDF" and "Jpg" pass, while null or any other string yields
     * false.
     */
    public static boolean matchedAnySupported(String targetType) {
        return
                TargetType.JPG.equalsIgnoreCase(targetType)
                        || TargetType.PNG.equalsIgnoreCase(targetType)
                        || TargetType.PDF.equalsIgnoreCase(targetType);
    }

    @Retention(RetentionPolicy.RUNTIME)
    @StringDef({TargetType.JPG, TargetType.PNG, TargetType.PDF})
    public @interface TargetType {
        String JPG = "jpg";
        String PNG = "png";
        String PDF = "pdf";
        // DEFAULT holds the same string as JPG, so the StringDef accepts it.
        String DEFAULT = TargetType.JPG;
    }
}
