/*
 * Shows a fixed HTML permission notice with title, confirm and cancel buttons and two extra
 * tappable text views, and reports each tap to an OnCloseListener. Constructors store the context
 * and listener, the chained setters store labels, and onCreate inflates the layout and applies
 * them once in initView, so the setters must be called before the dialog is first shown.
 */
package cn.com.dordaza.bifu.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.dordaza.bifu.R;

public class CommomDialog1 extends Dialog implements
        View.OnClickListener {

    private String content;
    /**
     * May stay null, as two constructors never set it; taps then report nothing, and only cancel
     * still closes the dialog.
     */
    private OnCloseListener listener;
    private String positiveName;
    private String negativeName;
    private String title;
    private Context mContext;

    public CommomDialog1(Context context) {
        super(context);
        mContext = context;
    }

    public CommomDialog1(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
    }

    public CommomDialog1(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    protected CommomDialog1(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * For String arguments this overload is chosen over Dialog.setTitle(CharSequence), so it fills
     * the layout's title view rather than the window title.
     */
    public CommomDialog1 setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommomDialog1 setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public CommomDialog1 setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    private TextView submitTxt, cancelTxt, contentTxt,userAgreementTxt, privacyPolicyTxt, titleTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_layout);
        // Outside touches no longer close the dialog; setCancelable is left alone, so the back key
        // keeps the Dialog default.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        contentTxt = (TextView) findViewById(R.id.content);
        titleTxt = (TextView) findViewById(R.id.title);
        submitTxt = (TextView) findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = (TextView) findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);
        userAgreementTxt = (TextView) findViewById(R.id.fwxy);
        userAgreementTxt.setOnClickListener(this);
        privacyPolicyTxt = (TextView) findViewById(R.id.yszc);
        privacyPolicyTxt.setOnClickListener(this);
        // Html.fromHtml renders the strong tags as bold permission names and each br as a line
        // break.
        contentTxt.setText(Html.fromHtml("在您使用商机雷达前，请认真阅读并同意“服务协议”和“隐私政策”各条款，授权位置，设备信息，存储权限等权限包括:<br/>" +
                "【<strong>地理位置权限</strong>】:判断您的位置，在首页推荐当地的最新商机信息;<br/> 【<strong>存储权限</strong>】:缓存列表图片到本地,下次以更快速度加载;<br/> " +
                "【<strong>设备信息权限</strong>】:将您的设备信息和账号关联，为您提供账号相关的安全服务，将会读取您的设备状态，设备识别码和手机号码等信息;<br/>" +
                "【<strong>其他权限</strong>】: 使用过程中可能需要调用相机，麦克风，日历权限。<br/>您可阅读:"));
        // An empty or null label leaves the layout's own text in place.
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }

        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }

        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        // The listener gets false and "cancel" for cancel, true and an empty string for submit,
        // and false with "fwxy" or "yszc" for the two text links.
        switch (v.getId()) {
            case R.id.cancel:
                if (listener != null) {
                    listener.onClick(this, false, "cancel");
                }
                // Only cancel closes the dialog itself; submit and the links leave it open for the
                // listener to dismiss.
                this.dismiss();
                break;
            case R.id.submit:
                if (listener != null) {
                    listener.onClick(this, true,"");
                }
                break;
            case R.id.fwxy:
                if (listener != null) {
                    listener.onClick(this, false,"fwxy");
                }
                break;
            case R.id.yszc:
                if (listener != null) {
                    listener.onClick(this, false,"yszc");
                }
                break;
            default:
                break;
        }
    }

    /**
     *  设置取消与确定按钮的回调
     */
    public interface OnCloseListener {
        /**
         * confirm is true only for the submit button; content carries the tag that names the
         * tapped view.
         */
        void onClick(Dialog dialog, boolean confirm,String content);
    }
}
