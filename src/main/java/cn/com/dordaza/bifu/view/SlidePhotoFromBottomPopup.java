/*
 * Offers a bottom-anchored popup with three buttons. One hands off to
 * TakePhotoCallback.onTakePhoto, one opens the PictureSelector gallery, and one only closes the
 * popup. Each handler dismisses the popup right after starting its action.
 */
package cn.com.dordaza.bifu.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.smallclass.callback.TakePhotoCallback;
import cn.com.dordaza.bifu.smallclass.util.ActivityStack;
import cn.com.dordaza.bifu.smallclass.util.PictureOptionProvider;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 拍照菜单弹窗
 */

public class SlidePhotoFromBottomPopup extends BasePopupWindow {
    /**
     * Must be non-null, since the take button calls it without checking.
     */
    private TakePhotoCallback callback;
    private Button takeButton;
    private Button picsButton;
    private Button cancelButton;

    public SlidePhotoFromBottomPopup(Context context, TakePhotoCallback callback) {
        super(context);
        this.callback = callback;
        setPopupGravity(Gravity.BOTTOM);
        // The content view is set before initViews, whose lookups find their views in it.
        setContentView(R.layout.popup_takephoto);
        initViews();
    }

    /**
     * 关联contentView中的控件
     */
    private void initViews() {
        takeButton = (Button) findViewById(R.id.btn_take);
        picsButton = (Button) findViewById(R.id.btn_pics);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        takeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Capturing is left entirely to the callback; the popup only closes afterwards.
                callback.onTakePhoto();
                dismiss();
            }
        });
        picsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a single-image gallery (minimum and maximum both 1) in four columns, with
                // a camera entry, GIFs allowed, no cropping, compression on and nothing
                // preselected. The choice comes back to the top activity under request code 188,
                // which that activity has to match when handling results.
                choosePicture();
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    // 从相册选取图片
    private void choosePicture() {
        // The picker is opened from the activity ActivityStack reports as top-most, not from
        // this popup's own context.
        PictureSelector.create(ActivityStack.getInstance().getTopActivity())
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .selectionMode(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .maxSelectNum(1)
                .previewImage(true)
                .previewVideo(false)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .isGif(true)
                .setOutputCameraPath(PictureOptionProvider.provide())
                .selectionMedia((List) null)
                .minimumCompressSize(100)
                .forResult(188);
    }
}
