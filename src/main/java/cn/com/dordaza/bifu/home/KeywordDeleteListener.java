/*
 * Click handler for one keyword row: it holds the adapter, keyword and position, and on click
 * shows the fragment's confirm dialog, whose delete button carries this listener onward to
 * ConfirmDeleteListener.
 */
package cn.com.dordaza.bifu.home;

import android.view.View;

import cn.com.dordaza.bifu.home.SubcloudBusinessFragment.DingyueAdapter;

import cn.com.dordaza.bifu.bean.KeywordBean2;

class KeywordDeleteListener implements View.OnClickListener {
    final DingyueAdapter adapter;
    final KeywordBean2.RowsBean keyword;
    final int position;

    KeywordDeleteListener(DingyueAdapter adapter, KeywordBean2.RowsBean bean, int i) {
        this.adapter = adapter;
        this.keyword = bean;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        // The dialog object belongs to the fragment and is reused for each row; cancel gets a null
        // listener, so only the delete button acts.
        adapter.fragment.confirmDialog.reset()
                .setTitle("提示")
                .setMessage("确定要删除订阅关键词?")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", new ConfirmDeleteListener(this)).show();
    }
}
