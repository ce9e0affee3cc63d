package cn.com.dordaza.bifu.radar.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import cn.com.dordaza.bifu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a post ("data", their urls) full screen, opened at the one tapped ("pos"); a
 * tap on a picture closes the viewer. "rootPos" is the post's place in its list.
 */
public class PictureActivity extends AppCompatActivity {
    List<String> pictures = new ArrayList<>();
    int pos;
    int rootPos;
    TextView indexText;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        Object data = getIntent().getSerializableExtra("data");
        if (data instanceof List) pictures = (List<String>) data;
        pos = getIntent().getIntExtra("pos", 0);
        rootPos = getIntent().getIntExtra("rootPos", 0);
        indexText = findViewById(R.id.tv_index);
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setTransitionName(pictures.get(position));
                Glide.with(image.getContext()).load(pictures.get(position)).into(image);
                image.setOnClickListener(v -> finishAfterTransition());
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        viewPager.setCurrentItem(pos, false);
        showIndex(viewPager.getCurrentItem());
    }

    private void showIndex(int position) {
        indexText.setText(pictures.isEmpty() ? "" : (position + 1) + "/" + pictures.size());
    }
}
