package cn.com.dordaza.bifu.smallclass.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

import cn.com.dordaza.bifu.R;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * A popup with four buttons. Pictures notifies the listener, while video and camera each build a
 * PictureSelector request from ActivityStack's top activity, and cancel only calls c(). The
 * constructor sets pictureMode before initView, because initView derives maxSelect from it and
 * openCamera passes both values on. The handlers differ in order: pictures calls the listener
 * before c(), video calls c() before building its request, and camera builds its request before
 * c().
 */
public class TakePhotoPopup extends BasePopupWindow {

    private Button btnPics;
    private Button btnVideo;
    private Button btnTake;
    private Button btnCancel;
    /**
     * The initial 1 is always replaced by the constructor's argument.
     */
    private int pictureMode = 1;
    private int maxSelect = 1;
    private OnPopupActionListener listener;

    public TakePhotoPopup(Context context, int pictureMode, OnPopupActionListener listener) {
        super(context);
        this.listener = listener;
        this.pictureMode = pictureMode;
        q(Gravity.BOTTOM);
        initView();
    }

    private void initView() {
        btnTake = (Button) b(R.id.btn_take);
        btnVideo = (Button) b(R.id.btn_video);
        btnPics = (Button) b(R.id.btn_pics);
        btnCancel = (Button) b(R.id.btn_cancel);
        // pictureMode 1 gives maxSelect 1; any other value gives 2.
        if (pictureMode == 1) {
            maxSelect = 1;
        } else {
            maxSelect = 2;
        }
        btnPics.setOnClickListener(view -> {
            listener.onAction();
            c();
        });
        btnVideo.setOnClickListener(view -> {
            c();
            PictureSelector.a(ActivityStack.getInstance().getTopActivity())
                    .a(PictureMimeType.d())
                    .l(1)
                    .g(300)
                    .j(300)
                    .b(188);
        });
        btnTake.setOnClickListener(view -> {
            openCamera();
            c();
        });
        btnCancel.setOnClickListener(view -> {
            c();
        });
    }

    /**
     * Reads pictureMode and maxSelect from the fields, so initView must have run, and also passes
     * CachePathUtil.getPath() into the chain.
     */
    private void openCamera() {
        PictureSelector.a(ActivityStack.getInstance().getTopActivity())
                .b(PictureMimeType.a())
                .i(R.style.picture_white_style)
                .d(pictureMode)
                .e(1)
                .c(4)
                .h(maxSelect)
                .m(true)
                .g(false)
                .j(true)
                .c(false)
                .j(300)
                .b(true)
                .s(true)
                .a(CachePathUtil.getPath())
                .b(160, 160)
                .a((List) null)
                .f(100)
                .b(188);
    }

    @Override
    protected Animation K() {
        return a(0.0f, 1.0f, 500);
    }

    @Override
    protected Animation M() {
        return a(1.0f, 0.0f, 500);
    }

    @Override
    public View a() {
        return a(R.layout.popup_takephotowork);
    }

}
