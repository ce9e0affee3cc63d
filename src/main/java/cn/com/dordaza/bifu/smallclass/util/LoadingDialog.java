package cn.com.dordaza.bifu.smallclass.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 加载中圈圈: a dialog holding only a spinner, shown by BaseActivity.showLoading while a request
 * runs. (view.LoadingDialog is another thing: an alert with a title, a message and buttons.)
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
    }
}
