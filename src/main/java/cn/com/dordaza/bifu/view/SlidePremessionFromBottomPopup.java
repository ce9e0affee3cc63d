/*
 * Offers a bottom-anchored popup where the public button or the private row reports a fixed string
 * to PrivacyChoiceListener and then dismisses the popup.
 */
package cn.com.dordaza.bifu.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.newsmallclass.listener.PrivacyChoiceListener;

import razerdp.basepopup.BasePopupWindow;

/**
 * 权限选择弹窗
 */

public class SlidePremessionFromBottomPopup extends BasePopupWindow{
    /**
     * Must be non-null, since both choices call it without checking.
     */
    private PrivacyChoiceListener privacyListener;
    private Button publicButton;
    private LinearLayout privateLayout;
    private Button cancelButton;

    public SlidePremessionFromBottomPopup(Context context, PrivacyChoiceListener privacyListener) {
        super(context);
        this.privacyListener = privacyListener;
        setPopupGravity(Gravity.BOTTOM);
        setContentView(R.layout.popup_permission);
        initViews();
    }
    /**
     * 关联contentView中的控件
     */
    private void initViews() {
        publicButton = (Button) findViewById(R.id.btn_public);
        privateLayout = (LinearLayout) findViewById(R.id.lila_private);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        publicButton.setOnClickListener(view -> {
            // Receivers get these literal strings, so any comparison on their side must use the
            // same text.
            privacyListener.onChoose("公开");
            dismiss();
        });
        // The private choice listens on the whole LinearLayout row, not on a button.
        privateLayout.setOnClickListener(view -> {
            privacyListener.onChoose("加密");
            dismiss();
        });
        // Cancel only dismisses; the listener is never told about it.
        cancelButton.setOnClickListener(view -> {
            dismiss();
        });
    }
}
