package cn.com.dordaza.bifu.fragment;

import androidx.fragment.app.Fragment;

import cn.com.dordaza.bifu.utils.AppUtils;

/**
 * Base of the app's tab and list fragments: a short toast on the host screen.
 */
public class BaseFragment extends Fragment {

    public void showToast(String msg) {
        AppUtils.showToast(getContext(), msg);
    }

    public void toastMsg(String msg) {
        showToast(msg);
    }
}
