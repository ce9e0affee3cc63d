/*
 * Keeps one observable flag for whether the tab popup shows; setIsPopup writes it and observers of
 * getIsPopup see each change.
 */
package cn.com.dordaza.bifu.radar.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ZhaoZiJinVM extends ViewModel {
    private MutableLiveData<Boolean> isPopup = new MutableLiveData<>();//是否弹出 来展示 tab

    public void setIsPopup(boolean pop) {
        // setValue must run on the main thread, and the flag reads null until first set.
        isPopup.setValue(pop);
    }

    public LiveData<Boolean> getIsPopup() {
        return isPopup;
    }
}
