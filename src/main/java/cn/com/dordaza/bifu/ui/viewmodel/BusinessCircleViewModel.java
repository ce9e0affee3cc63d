/*
 * Keeps state for a business-circle screen as LiveData: a loading flag, a page index, text derived
 * from that index, and a lazily created list of ShangJiQuanModel. Transformations.map recomputes
 * the derived text each time setPageIndex stores a new value, so its observers follow the page
 * index.
 */
package cn.com.dordaza.bifu.ui.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import androidx.arch.core.util.Function;

import cn.com.dordaza.bifu.radar.model.ShangJiQuanModel;

import java.util.ArrayList;

import okhttp3.Call;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class BusinessCircleViewModel extends ViewModel {

    private MutableLiveData<Boolean> loading = new MutableLiveData<>();

    private MutableLiveData<Integer> pageIndex = new MutableLiveData<>();


    private MutableLiveData<ArrayList<ShangJiQuanModel>> businessCircles;


    public void setLoading(boolean stat) {
        loading.setValue(stat);
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    /**
     * Stays unset until setPageIndex is first called; for example, setPageIndex(2) yields "Hello
     * world from section: 2".
     */
    private LiveData<String> sectionText = Transformations.map(pageIndex,
            pageIdx -> "Hello world from section: " + pageIdx
    );


    private LiveData<String> prefixedText = Transformations.map(pageIndex,
            new Function<Integer, String>() {
                @Override
                public String apply(Integer input) {
                    return "dddd" + input;
                }

            }::apply
    );


    public LiveData<String> getSectionText() {
        return sectionText;
    }


    /**
     * Creates the LiveData on the first call only and seeds it with a new list, so later calls
     * return the same instance and observers keep their subscription.
     */
    public MutableLiveData<ArrayList<ShangJiQuanModel>> getBusinessCircles() {
        if (businessCircles == null) {
            businessCircles = new MutableLiveData<ArrayList<ShangJiQuanModel>>();


            ArrayList<ShangJiQuanModel> circles = new ArrayList<>();
            for (int i = 0; i < 20; i++) {

            }
            businessCircles.setValue(circles);

        }


        return businessCircles;
    }


    public void loadCircles() {
        OkHttpUtils.post().url("").addParams("", "").build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {

            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Uses setValue, so it must run on the main thread; each call reruns the mappings built on
     * pageIndex.
     */
    public void setPageIndex(int page) {
        pageIndex.setValue(page);

    }
}
