/*
 * Confirm-button handler for the keyword delete dialog: it passes the wrapped listener's keyword
 * id and list position to the fragment's deleteKeyword.
 */
package cn.com.dordaza.bifu.home;

import android.view.View;

class ConfirmDeleteListener implements View.OnClickListener {
    final KeywordDeleteListener listener;

    ConfirmDeleteListener(KeywordDeleteListener deleteListener) {
        this.listener = deleteListener;
    }

    @Override
    public void onClick(View v) {
        KeywordDeleteListener outer = listener;
        outer.adapter.fragment.deleteKeyword(outer.keyword.getId(), listener.position);
    }
}
