/*
 * Holds list-screen state as separate LiveData values: loading, empty, a message, finished, and a
 * chosen service type with an "all" flag. Setters write with setValue, so they must be called on
 * the main thread, while the getters expose the values read-only as LiveData.
 */
package cn.com.dordaza.bifu.ui.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ListStateViewModel extends ViewModel {

    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<Boolean> empty = new MutableLiveData<>();
    private MutableLiveData<String> message = new MutableLiveData<>();
    private MutableLiveData<Boolean> finished = new MutableLiveData<>();


    public void setLoading(boolean stat) {
        loading.setValue(stat);
    }

    public void setEmpty(boolean stat) {

        empty.setValue(stat);
    }

    public LiveData<Boolean> getFinished() {
        return finished;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Boolean> getEmpty() {
        return empty;
    }

    public LiveData<String> getMessage() {
        return message;
    }


    /**
     * Takes a boxed Boolean, so null can be stored, unlike the primitive-typed setters.
     */
    public void setFinished(Boolean event) {
        finished.setValue(event);
    }

    public void setMessage(String event) {
        message.setValue(event);
    }

    /** the enterprise-services type chosen (its pages share it), and whether "all" was chosen */
    private MutableLiveData<String> serviceType = new MutableLiveData<>();
    private MutableLiveData<Boolean> allSelected = new MutableLiveData<>();

    public LiveData<String> getServiceType() {
        return serviceType;
    }

    /**
     * Observers of getServiceType receive each new type as soon as it is set.
     */
    public void setServiceType(String type) {
        serviceType.setValue(type);
    }

    public void setAllSelected(boolean selected) {
        allSelected.setValue(selected);
    }
}
