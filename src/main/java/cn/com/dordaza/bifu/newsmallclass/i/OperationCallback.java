/*
 * Callback passing an int position together with a SmallClassOperationBean.
 */
package cn.com.dordaza.bifu.newsmallclass.i;

import cn.com.dordaza.bifu.newsmallclass.bean.SmallClassOperationBean;

public interface OperationCallback {
    void onOperation(int position, SmallClassOperationBean operation);
}
