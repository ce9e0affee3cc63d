/*
 * Callbacks a list footer gets for loading more, end of data, errors and network changes.
 */
package cn.com.dordaza.bifu.view;

public interface FooterViewListener {
    //正在加载更多
    void onLoadingMore();

    //无更多数据
    void onNoMore(CharSequence noMoreMsg);

    //其他错误信息
    void onError(CharSequence text);

    //网络改变
    void onNetChange(boolean isNetConnected);
}
