/*
 * Detects at run time whether the pro or lite beauty module is bundled by loading fixed class
 * names, and adds helpers for detaching views and converting beauty values between percent
 * integers and floats. Every lookup goes through parseValidClass, which turns any load failure
 * into null, so null means the module is not bundled. parseBundleType checks pro before lite, so
 * an app carrying both reports PRO.
 */
package com.aliyun.roompaas.beauty_base;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.live.BeautyInterface;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 美颜兼容类
 */
public class BeautyCompat implements BConst {

    /**
     * Classes are found only by these names, so they must match the module classes exactly; a
     * mismatch silently reads as not bundled.
     */
    public static final String IMPL_PRO_CLASS_FULL_PATH = "com.aliyun.roompaas.beauty_pro.QueenBeautyImplPro";
    public static final String IMPL_LITE_CLASS_FULL_PATH = "com.aliyun.roompaas.beauty_lite.QueenBeautyImplLite";

    /**
     * BeautyStrategy instantiates whichever of these resolves, through a constructor that takes a
     * Context.
     */
    public static final String VIEW_PRO_CLASS_FULL_PATH = "com.aliyun.roompaas.beauty_pro.beauty.ViewPanel.menu.MenuContainer";
    public static final String VIEW_LITE_CLASS_FULL_PATH = "com.aliyun.roompaas.beauty_lite.BeautyLiteView";

    @Nullable
    private static Class<View> forValidViewClass(@NonNull final String className) {
        return parseValidClass(className, View.class);
    }

    @Nullable
    private static Class<BeautyInterface> forValidBeautyImpl(@NonNull final String className) {
        return parseValidClass(className, BeautyInterface.class);
    }

    @Nullable
    public static Class<BeautyInterface> forValidBeautyImpl() {
        // Both lookups run before the call, with pro passed first, so a load of each class is
        // attempted on every call.
        return Utils.acceptFirstNonNull(
                forValidBeautyImpl(IMPL_PRO_CLASS_FULL_PATH),
                forValidBeautyImpl(IMPL_LITE_CLASS_FULL_PATH)
        );
    }

    @Nullable
    public static Class<View> forValidBeautyView() {
        return Utils.acceptFirstNonNull(
                forValidViewClass(VIEW_PRO_CLASS_FULL_PATH),
                forValidViewClass(VIEW_LITE_CLASS_FULL_PATH)
        );
    }

    @BundleType
    public static int parseBundleType() {
        if (forValidBeautyImpl(IMPL_PRO_CLASS_FULL_PATH) != null) {
            return BundleType.PRO;
        }
        if (forValidBeautyImpl(IMPL_LITE_CLASS_FULL_PATH) != null) {
            return BundleType.LITE;
        }
        return BundleType.NONE;
    }

    private static <T> Class<T> parseValidClass(@NonNull final String className,
                                                @NonNull final Class<T> clazz) {
        try {
            // Catching Throwable covers ClassNotFoundException as well as linkage and
            // static-initializer errors, so a partly broken module also reads as absent.
            return (Class<T>) Class.forName(className);
        } catch (Throwable ignore) {
            // class not present in this bundle
        }
        return null;
    }

    public static void removeSelfSafely(@Nullable View child) {
        if (child == null) {
            return;
        }

        ViewParent parent = child.getParent();
        // A detached view has a null parent, and a parent that is not a ViewGroup offers no
        // removeView, so both cases return without change.
        if (!(parent instanceof ViewGroup)) {
            return;
        }

        removeChildFromParent((ViewGroup) parent, child);
    }

    public static void removeChildFromParent(@NonNull ViewGroup parent,
                                             @NonNull View child) {
        // Clearing the animation first makes removeView drop the view at once, instead of keeping
        // it drawn until its animation ends.
        child.clearAnimation();
        parent.removeView(child);
    }

    /**
     * 美颜 整数值(百分比) --> 实际数值(浮点)
     */
    public static float formatParam(int i) {
        // For example 75 becomes 0.75f; nothing is clamped, so values outside 0..100 are scaled
        // the same way.
        return i / 100.0f;
    }

    /**
     * 美颜 实际数值(浮点) --> 整数值(百分比)
     */
    public static int deFormatParam(float f) {
        // The cast truncates toward zero, so 0.755f gives 75, not 76.
        return (int) (f * 100);
    }

    public static String forSecret(String secret, String info) {
        return secret;
    }

    /**
     * 兼容标记类型
     */
    @IntDef(value = {BundleType.NONE, BundleType.LITE, BundleType.PRO})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BundleType {
        /**
         * None
         */
        int NONE = 0;
        /**
         * Lite
         */
        int LITE = 1;
        /**
         * Pro
         */
        int PRO = 2;
    }
}
