package cn.com.dordaza.bifu.radar.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Shared by the fragments of one activity: whether the user has joined a park, and whether the
 * fourth service option was clicked.
 */
public class QiFuVM extends ViewModel {
    private MutableLiveData<Boolean> isJoinYQ = new MutableLiveData<>();//是否加入园区
    private MutableLiveData<Boolean> isClicked = new MutableLiveData<>();

    public void setIsJoinYQ(boolean join) {
        isJoinYQ.setValue(join);
    }

    public void setIsClicked(boolean clicked) {
        isClicked.setValue(clicked);
    }
}
