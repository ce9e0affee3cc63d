// Stand-in for Kongzue DialogV3 (not served by any registry here): only the members this app calls.
package com.kongzue.dialog.util;

public abstract class BaseDialog {
    /** Closes the dialog. */
    public abstract void doDismiss();
}
