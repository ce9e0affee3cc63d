/*
 * Holds one loading flag as LiveData: setLoading writes it with setValue on the main thread, and
 * getLoading exposes it read-only to observers.
 */
package cn.com.dordaza.bifu.ui.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class LoadingViewModel extends ViewModel {

    private MutableLiveData<Boolean> loading = new MutableLiveData<Boolean>();

    public void setLoading(boolean stat){
        loading.setValue(stat);
    }

    public LiveData<Boolean> getLoading(){
        return loading;
    }
}
