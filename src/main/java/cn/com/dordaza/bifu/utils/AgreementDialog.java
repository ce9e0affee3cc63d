/*
 * Shows a permission and agreement notice with confirm, cancel and two agreement-link buttons, and
 * reports every tap to an optional AgreementListener. The title and button texts set through the
 * chained setters are read once, when onCreate runs initViews. Each tap passes the dialog, a
 * confirm flag and a tag string, so one callback can tell the four buttons apart. Only the cancel
 * button closes the dialog itself. After a confirm or link tap the dialog stays open until the
 * listener or other code dismisses it.
 */
package cn.com.dordaza.bifu.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.dordaza.bifu.R;

/**
 * 描述：隐私协议
 */
public class AgreementDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView titleView,contentText;
    private String titleText,submitText,cancelText,extra;
    private TextView submitButton, cancelButton,serviceButton;

    private TextView  privacyButton;
    /**
     * The listener may be null, in which case taps report nothing, though cancel still closes the
     * dialog.
     */
    private AgreementListener listener;

    /**
     * Call these setters before the dialog is first shown, because onCreate reads the values only
     * once; a null or empty value keeps the text from the layout.
     */
    public AgreementDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public AgreementDialog setSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    public AgreementDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Confirm sends true with an empty tag; the other buttons send false with the tags
        // "cancel", "fwxy" or "yszc", which the listener must match exactly.
        switch (v.getId()) {
            case R.id.submit: {
                if (listener != null) {
                    listener.onAgreementClick(this, true,"");
                }
                break;
            }
            case R.id.cancel: {
                if (listener != null) {
                    listener.onAgreementClick(this, false,"cancel");
                }
                // Dismissal happens after the callback, so the listener still receives the dialog
                // while it is showing.
                dismiss();
                break;
            }
            case R.id.fwxy: {
                if (listener != null) {
                    listener.onAgreementClick(this, false,"fwxy");
                }
                break;
            }
            case R.id.yszc: {
                if (listener != null) {
                    listener.onAgreementClick(this, false,"yszc");
                }
                break;
            }


        }
    }

    public AgreementDialog(Context context) {
        super(context);
        this.context = context;
    }

    protected AgreementDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public AgreementDialog(Context context, int themeResId, String extra) {
        super(context, themeResId);
        this.context = context;
        this.extra = extra;
    }
    public AgreementDialog(Context context, int themeResId, String extra, AgreementListener listener) {
        super(context, themeResId);
        this.context = context;
        this.extra = extra;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_layout);
        // Only outside touches are blocked here; the back key can still cancel, since the dialog
        // stays cancelable by default.
        setCanceledOnTouchOutside(false);
        initViews();

    }

    private void initViews() {
         contentText = (TextView) findViewById(R.id.content);
        titleView = (TextView) findViewById(R.id.title);
        submitButton = (TextView) findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
        cancelButton = (TextView) findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);

        serviceButton = (TextView) findViewById(R.id.fwxy);
        serviceButton.setOnClickListener(this);
        privacyButton = (TextView) findViewById(R.id.yszc);
        privacyButton.setOnClickListener(this);
        // Html.fromHtml turns the br tags into line breaks and strong into bold; the text ends
        // with a lead-in for the two link buttons below it.
        contentText.setText(Html.fromHtml("在您使用商机雷达前，请认真阅读并同意“服务协议”和“隐私政策”各条款，授权位置，设备信息，存储权限等权限包括：<br/>"+
                "【<strong>地理位置权限</strong>】：判断您的位置，在首页推荐当地的最新商机信息；<br/> "+
                "【<strong>存储权限</strong>】：缓存列表图片到本地,下次以更快速度加载；<br/> "+
                "【<strong>设备信息权限</strong>】：将您的设备信息和账号关联，为您提供账号相关的安全服务，将会后台读取您的设备状态，设备识别码(IMEI，MAC)和手机号码等信息；<br/>"+
                "【<strong>其他权限</strong>】：使用过程中可能需要调用相机，麦克风，日历权限。<br/>"+

                "您可阅读："));
        // Custom texts are applied only when they are non-empty, so an unset value leaves the
        // layout's default text.
        if (!TextUtils.isEmpty(submitText)) {
            submitButton.setText(submitText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }

    }

    /**
     * @Description 页面事件回调接口
     */
    public interface AgreementListener {
        /**
         * isConfirm is true only for the confirm button; extMessage names the other button that
         * was tapped.
         */
        void onAgreementClick(Dialog dialog, boolean isConfirm,String extMessage);
    }

}
