package cn.com.dordaza.bifu.smallclass.util;

import cn.com.dordaza.bifu.utils.SoftApplication;

/**
 * Options of the picture picker: where the photos the camera takes are saved.
 */
public class PictureOptionProvider {

    /** The app's picture folder, under the app's own file folder. */
    public static String provide() {
        return SoftApplication.PackageFile + "picture/";
    }
}
