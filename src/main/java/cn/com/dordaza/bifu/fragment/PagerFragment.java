/*
 * Inflates fragment_imga_pager, keeps its root view in pager, runs initPager and returns the pager
 * as the fragment's view.
 */
package cn.com.dordaza.bifu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.com.dordaza.bifu.R;

class PagerFragment extends Fragment {

    private ViewPager pager ;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The cast throws ClassCastException unless the layout's root element is a ViewPager.
        pager = (ViewPager) inflater.inflate(R.layout.fragment_imga_pager,container,false);
        initPager();
        return pager;
    }

    private void initPager(){

    }
}
