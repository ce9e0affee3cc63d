/*
 * Builder-style alert dialog on the view_alert_dialog layout with a title, a message and up to two
 * buttons. create() inflates and binds the views, then reset() hides them all and clears the has*
 * flags, so create() must precede every setter, setCancelable and show(). Each setter records its
 * part in a flag, and show() lets updateButtons turn the flags into visibility and backgrounds
 * before displaying. Each button click runs the caller's listener, if any, and then dismisses the
 * dialog.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.dordaza.bifu.R;

public class LoadingDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout bgLayout;
    private TextView titleView;
    private TextView messageView;
    private Button positiveButton, negativeButton;
    private ImageView dividerView;

    private Display display;

    /**
     * Requested parts: set by the setters, read by updateButtons and cleared by reset().
     */
    private boolean hasTitle = false;
    private boolean hasMessage = false;
    private boolean hasPositive = false;
    private boolean hasNegative = false;


    public LoadingDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public LoadingDialog create() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_alert_dialog, null);

        // 获取自定义Dialog布局中的控件
        bgLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        titleView = (TextView) view.findViewById(R.id.txt_title);
        messageView = (TextView) view.findViewById(R.id.txt_msg);
        negativeButton = (Button) view.findViewById(R.id.btn_neg);
        positiveButton = (Button) view.findViewById(R.id.btn_pos);
        dividerView = (ImageView) view.findViewById(R.id.img_line);
        // Hides every part, so only what the setters request appears after show().
        reset();

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // After the content view is set, the background is sized to 85% of the display width,
        // truncated: a 720 px wide display gives 612 px.
        dialog.setContentView(view);

        // 调整dialog背景大小
        bgLayout.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public LoadingDialog setTitle(String title) {
        hasTitle = true;
        // A null or empty title falls back to the default title text.
        if (TextUtils.isEmpty(title)) {
            titleView.setText("提示");
        } else {
            titleView.setText(title);
        }

        return this;
    }

    public boolean isShowing() {
        // Returns false before create().
        if (dialog != null && dialog.isShowing() == true) {
            return true;
        }
        return false;
    }

    public LoadingDialog setMessage(String msg) {
        hasMessage = true;
        // A null or empty message still counts as set, so the message view shows with empty text.
        if (TextUtils.isEmpty(msg)) {
            messageView.setText("");
        } else {
            messageView.setText(msg);
        }
        return this;
    }

    public LoadingDialog setCancelable(boolean cancel) {
        // Needs create() first.
        dialog.setCancelable(cancel);
        return this;
    }

    // 设置正常的按钮
    public LoadingDialog setPositiveButton(String text,
                                                 final android.view.View.OnClickListener listener) {
        // Delegates with -1 for the default blue text.
        return setPositiveButton(text, -1, listener);
    }

    public LoadingDialog setPositiveButton(String text, int color, final View.OnClickListener clickListener) {
        hasPositive = true;

        if ("".equals(text)) {
            positiveButton.setText("");
        } else {
            positiveButton.setText(text);
        }
        // color is a color resource id passed to ContextCompat.getColor; -1 selects
        // R.color.action_sheet_blue.
        int textColor;
        if (color == -1) {
            textColor = R.color.action_sheet_blue;  // 使用蓝色
        } else {
            textColor = color;
        }
        positiveButton.setTextColor(ContextCompat.getColor(context, textColor));

        // The listener runs first and the dialog then dismisses, even when the listener is null.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                dismiss();
            }
        });

        return this;
    }


    // 设置负面的按钮
    public LoadingDialog setNegativeButton(String text,
                                                 final android.view.View.OnClickListener listener) {
        return setNegativeButton(text, -1, listener);
    }

    public LoadingDialog setNegativeButton(String text, int color, final View.OnClickListener clickListener) {
        hasNegative = true;

        if ("".equals(text)) {
            negativeButton.setText("");
        } else {
            negativeButton.setText(text);
        }

        // Same color rule as for the positive button.
        int textColor;
        if (color == -1) {
            textColor = R.color.action_sheet_blue;  // 使用蓝色
        } else {
            textColor = color;
        }
        negativeButton.setTextColor(ContextCompat.getColor(context, textColor));

        // The click forwards to the listener and then dismisses, as with the positive button.
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                dismiss();
            }
        });

        return this;
    }


    public void show() {
        // Flags are applied here, so visibility changes from setters called after show() wait for
        // the next show().
        updateButtons();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 更新警告框的按钮
     */
    private void updateButtons() {
        // 标题是否可见
        if (!hasTitle && !hasMessage) {
            // With neither title nor message, the title view shows with empty text.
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
            // No button requested: a blank positive button is shown with the single-button
            // background, and its click only dismisses.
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
            // Both buttons get the paired left and right backgrounds plus the divider; the four
            // button cases exclude each other.
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alert_dialog_right_selector);
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(R.drawable.alert_dialog_left_selector);
            dividerView.setVisibility(View.VISIBLE);
        }

        // 如果当前只有一个正常按钮在对话框中
        if (hasPositive && !hasNegative) {
            // A lone button of either kind uses the single-button background.
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alert_dialog_selector);
        }

        // 如果当前只有一个取消按钮在对话框中
        if (!hasPositive && hasNegative) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(R.drawable.alert_dialog_selector);
        }
    }

    public LoadingDialog reset() {
        // Views are hidden only once create() has bound them; the flags are cleared regardless.
        if (bgLayout != null) {
            titleView.setVisibility(View.GONE);
            messageView.setVisibility(View.GONE);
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
}
