/*
 * A popup that offers three media choices plus cancel and reports the choice as an index through
 * an OnIndexCallback. The constructor stores the listener before calling initView, and the click
 * handlers read that field, so the listener must not be null. It reuses popup_takephotowork, the
 * layout TakePhotoPopup also uses, and relabels its buttons.
 */
package cn.com.dordaza.bifu.smallclass.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.smallclass.edit.OnIndexCallback;

import razerdp.basepopup.BasePopupWindow;

public class MediaTypePopup extends BasePopupWindow {

    private Button btnText;
    private Button btnMediaPicker;
    private Button btnVoice;
    private Button btnCancel;
    private OnIndexCallback listener;

    public MediaTypePopup(Context context, OnIndexCallback listener) {
        super(context);
        this.listener = listener;
        q(Gravity.BOTTOM);
        initView();
    }

    /**
     * The photo layout's ids are remapped: btn_pics becomes text with index 1, btn_video becomes
     * voice with index 2, btn_take becomes picture/video with index 3, and btn_cancel sends 0.
     * Each handler calls the listener before c().
     */
    private void initView() {
        btnText = (Button) b(R.id.btn_pics);
        btnVoice = (Button) b(R.id.btn_video);
        btnMediaPicker = (Button) b(R.id.btn_take);
        btnCancel = (Button) b(R.id.btn_cancel);
        btnText.setText("文字");
        btnVoice.setText("语音");
        btnMediaPicker.setText("图片/视频");
        btnText.setOnClickListener(view -> {
            listener.onIndex(1);
            c();
        });
        btnVoice.setOnClickListener(view -> {
            listener.onIndex(2);
            c();
        });
        btnMediaPicker.setOnClickListener(view -> {
            listener.onIndex(3);
            c();
        });
        btnCancel.setOnClickListener(view -> {
            listener.onIndex(0);
            c();
        });
    }

    @Override
    protected Animation K() {
        return a(0.0f, 1.0f, 500);
    }

    @Override
    protected Animation M() {
        return a(1.0f, 0.0f, 500);
    }

    /**
     * Uses the same layout as TakePhotoPopup, which is why initView sets new button labels.
     */
    @Override
    public View a() {
        return a(R.layout.popup_takephotowork);
    }

}
