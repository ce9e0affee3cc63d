/*
 * Inflates a ViewPager-rooted layout, keeps it in a field and returns it as the fragment's view
 * after calling an empty transition hook.
 */
package cn.com.dordaza.bifu.radar.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.com.dordaza.bifu.R;

class ImagePagerFragment extends Fragment{


	private ViewPager viewPager;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The cast requires the layout's root to be a ViewPager, and false leaves attaching the
		// view to the fragment system.
		viewPager = (ViewPager) inflater.inflate(R.layout.fragment_imga_pager, container, false);
		prepareSharedElementTransition();
		return viewPager;
	}

	private void prepareSharedElementTransition() {
	}

}
