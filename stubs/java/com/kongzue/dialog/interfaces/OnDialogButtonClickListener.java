// Stand-in for Kongzue DialogV3 (not served by any registry here): only the members this app calls.
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

public interface OnDialogButtonClickListener {
    /** @return true to keep the dialog open, false to let it close */
    boolean onClick(BaseDialog baseDialog, View v);
}
