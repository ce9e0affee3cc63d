package cn.com.dordaza.bifu.smallclass.callback;

/**
 * The take-photo button of the photo popup was pressed.
 */
public interface TakePhotoCallback {
    void onTakePhoto();
}
