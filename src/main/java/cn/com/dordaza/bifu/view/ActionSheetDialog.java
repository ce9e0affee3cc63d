/*
 * Builds and shows a modal agreement dialog from the view_alert_dialog2 layout: a title, a message
 * filled from the asset fabuxieyi.txt, a close image, an agreement checkbox and up to two buttons.
 * The constructor only captures the default display. create() must run next, because every setter,
 * setCancelable and show() use the views or the dialog it assigns. Setters record which parts were
 * requested in the has* flags, and show() hands those flags to updateButtons before displaying.
 * The checkbox state is copied into the PrereadBean singleton, which create() resets to unchecked.
 */
package cn.com.dordaza.bifu.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.PrereadBean;
import cn.com.dordaza.bifu.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout bgLayout;
    private TextView titleView;
    private TextView messageView;
    private Button positiveButton, negativeButton;
    private ImageView dividerView;
    private CheckBox agreeCheckBox;

    /**
     * Default display of the window service; create() sizes the dialog from its width.
     */
    private Display display;

    /**
     * Set by the setters, read only by updateButtons, and cleared together by reset().
     */
    private boolean hasTitle = false;
    private boolean hasMessage = false;
    private boolean hasPositive = false;
    private boolean hasNegative = false;
    private ImageView closeImage;


    public ActionSheetDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Reads the asset line by line and joins the lines with no separator, because readLine strips
     * line terminators, so a multi-line file shows as one run of text. On IOException the error is
     * logged and the message view keeps whatever text the layout gave it.
     */
    private void loadAgreementText() {
        context.getAssets();
        String text="";
        try {
            InputStreamReader fileReader = new InputStreamReader(context.getResources().getAssets().open("fabuxieyi.txt"));
            BufferedReader bufReader = new BufferedReader(fileReader);
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                text += line;
            }
            messageView.setText(text);
        } catch (IOException e) {
            LogUtils.logErrorTagged("LYG-read-EXP", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Turns the has* flags into visibility and backgrounds. It only makes views visible, so hiding
     * is left to reset() and the layout. The four button cases exclude each other, so exactly one
     * applies per call.
     */
    private void updateButtons() {
        // 标题是否可见
        if (!hasTitle && !hasMessage) {
            // With neither title nor message requested, the title view still shows, but with empty
            // text.
            titleView.setText("");
            titleView.setVisibility(View.VISIBLE);
        }
        if (hasTitle) {
            titleView.setVisibility(View.VISIBLE);
        }

        // 消息是否可见
        if (hasMessage) {
            messageView.setVisibility(View.VISIBLE);
        }

        // 按钮是否可见
        if (!hasPositive && !hasNegative) {
            // With no button requested, a blank positive button is shown whose click only
            // dismisses; this replaces any listener left from before a reset().
            positiveButton.setText("");
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alert_dialog_selector);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        // 如果通过上面检查警告框有正常的按钮和取消按钮
        if (hasPositive && hasNegative) {
            // Both buttons get the paired left and right backgrounds plus the divider between
            // them.
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alert_dialog_right_selector);
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(R.drawable.alert_dialog_left_selector);
            dividerView.setVisibility(View.VISIBLE);
        }

        // 如果当前只有一个正常按钮在对话框中
        if (hasPositive && !hasNegative) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alert_dialog_selector);
        }

        // 如果当前只有一个取消按钮在对话框中
        if (!hasPositive && hasNegative) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(R.drawable.alert_dialog_selector);
        }
    }


    /**
     * Returns false before create(), since the dialog is still null.
     */
    public boolean isShowing() {
        if (dialog != null && dialog.isShowing() == true) {
            return true;
        }
        return false;
    }

    public ActionSheetDialog reset() {
        // Views are touched only once create() has inflated them; the flags are cleared either
        // way, so reset() may be called before create().
        if (bgLayout != null) {
            titleView.setVisibility(View.GONE);
            negativeButton.setVisibility(View.GONE);
            positiveButton.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }
        hasTitle = false;
        hasMessage = false;
        hasPositive = false;
        hasNegative = false;

        return this;
    }

    public void show() {
        // create() must have run, since both updateButtons and dialog.show() use what it assigned.
        updateButtons();
        dialog.show();
    }

    public ActionSheetDialog create() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alert_dialog2, null);

        // 获取自定义Dialog布局中的控件
        bgLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        titleView = (TextView) view.findViewById(R.id.txt_title);
        messageView = (TextView) view.findViewById(R.id.txt_msg);
        negativeButton = (Button) view.findViewById(R.id.btn_neg);
        positiveButton = (Button) view.findViewById(R.id.btn_pos);
        dividerView = (ImageView) view.findViewById(R.id.img_line);
        agreeCheckBox = (CheckBox) view.findViewById(R.id.cb_fabuxieyi);
        // Every create() resets the shared agreement state to unchecked.
        PrereadBean.getInstance().setChecked(false);

        closeImage = (ImageView) view.findViewById(R.id.img_close);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //close dialog
                dismiss();
            }
        });

        // Checking switches the positive button text to the blue accent and unchecking switches it
        // to the hint color, and the new state is copied to PrereadBean each time.
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // 记录勾选状态并切换确认按钮颜色
                PrereadBean.getInstance().setChecked(b);
                if(b)
                {
                    positiveButton.setTextColor(context.getResources().getColor(R.color.action_sheet_blue));
                }
                else
                {
                    positiveButton.setTextColor(context.getResources().getColor(R.color.font_hint));
                }
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // After the content view is set, the background layout is sized to 85% of the display
        // width, truncated to int, with wrapped height; a 1080 px wide display gives 918 px.
        dialog.setContentView(view);

        // 调整dialog背景大小
        bgLayout.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
        // Runs after the views are bound, because it writes into messageView.
        loadAgreementText();

        return this;
    }

    // 设置正常的按钮
    public ActionSheetDialog setPositiveButton(String text,
                                                 final android.view.View.OnClickListener listener) {
        // Delegates with -1 as the color argument.
        return setPositiveButton(text, -1, listener);
    }

    /**
     * Marks the positive button as requested and sends its clicks to the given listener, which may
     * be null. Clicking does not dismiss the dialog, so the listener must call dismiss() if the
     * dialog should close.
     */
    public ActionSheetDialog setPositiveButton(String text, int color, final View.OnClickListener clickListener) {
        hasPositive = true;

        if ("".equals(text)) {
            positiveButton.setText("");
        } else {
            positiveButton.setText(text);
        }

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });

        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public ActionSheetDialog setTitle(String title) {
        // A null or empty title falls back to the default title text.
        hasTitle = true;
        if (TextUtils.isEmpty(title)) {
            titleView.setText("提示");
        } else {
            titleView.setText(title);
        }

        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        // Writes straight to the dialog, so create() must come first.
        dialog.setCancelable(cancel);
        return this;
    }

    // 设置负面的按钮
    public ActionSheetDialog setNegativeButton(String text,
                                                 final android.view.View.OnClickListener listener) {
        // Delegates with -1, which selects the default blue text color.
        return setNegativeButton(text, -1, listener);
    }

    public ActionSheetDialog setNegativeButton(String text, int color, final View.OnClickListener clickListener) {
        hasNegative = true;

        if ("".equals(text)) {
            negativeButton.setText("");
        } else {
            negativeButton.setText(text);
        }

        // The color argument is a color resource id resolved through ContextCompat.getColor, and
        // -1 picks R.color.action_sheet_blue, so callers must pass a resource id, not a raw ARGB
        // value.
        int textColor;
        if (color == -1) {
            textColor = R.color.action_sheet_blue;  // 使用蓝色
        } else {
            textColor = color;
        }
        negativeButton.setTextColor(ContextCompat.getColor(context, textColor));

        // As with the positive button, the click only forwards to the listener and leaves the
        // dialog open.
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });

        return this;
    }
}
