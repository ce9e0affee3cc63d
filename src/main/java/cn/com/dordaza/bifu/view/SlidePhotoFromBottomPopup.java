package cn.com.dordaza.bifu.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.smallclass.callback.TakePhotoCallback;
import cn.com.dordaza.bifu.smallclass.util.ActivityTracker;
import cn.com.dordaza.bifu.smallclass.util.PictureOptionProvider;

import com.luck.picture.lib.config.b;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 拍照菜单弹窗
 */

public class SlidePhotoFromBottomPopup extends BasePopupWindow {
    private TakePhotoCallback callback;
    private Button takeButton;
    private Button picsButton;
    private Button cancelButton;

    /**
     * callback is not checked for null; the take-photo button calls it directly.
     */
    public SlidePhotoFromBottomPopup(Context context, TakePhotoCallback callback) {
        super(context);
        this.callback = callback;
        x(Gravity.BOTTOM);
        initViews();
        // initViews runs before f(), so the lookups through b() happen first; keep this order
        // unless that changes what b() finds.
        f(R.layout.popup_takephoto);
    }

    /**
     * 关联contentView中的控件
     */
    private void initViews() {
        takeButton = (Button) b(R.id.btn_take);
        picsButton = (Button) b(R.id.btn_pics);
        cancelButton = (Button) b(R.id.btn_cancel);
        takeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onTakePhoto();
                a();
            }
        });
        picsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choosePicture();
                a();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                a();
            }
        });
    }

    // 从相册选取图片
    private void choosePicture() {
        // The picker is opened from the activity ActivityTracker reports as top-most, not from
        // this popup's own context.
        com.luck.picture.lib.d_2.a(ActivityTracker.getInstance().getTopActivity())
                .b(b.c())
                .i(R.style.picture_white_style)
                .d(1)
                .e(1)
                .c(4)
                .h(1)
                .m(true)
                .g(false)
                .j(true)
                .c(false)
                .b(true)
                .s(true)
                .a(PictureOptionProvider.provide())
                .b(160, 160)
                .a((List) null)
                .f(100)
                .b(188);
    }
}
