/*
 * Full-screen pager of images that xUtils loads from the URL list in the image_urls extra. It
 * opens at image_index and shows a "position/total" indicator. The adapter builds one ImageView
 * per page on demand and removes it when the pager drops that page. Tapping any image finishes the
 * activity, and the indicator is updated on every page change.
 */
package com.belvavan.dirver.view.controls.photolook;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvavan.dirver.R;

import java.util.ArrayList;

import org.xutils.x;

/**
 * 全屏查看图片: extras "image_urls" (ArrayList<String>), "image_index" (从第几张开始); 点图片返回
 */
public class ImagePagerActivity extends Activity {
    private ArrayList<String> urls;
    private TextView txt_imagepager_indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        // The extra is required: getCount and showIndicator both call size() on this list.
        urls = (ArrayList<String>) getIntent().getSerializableExtra("image_urls");
        ViewPager pager_imagepager = (ViewPager) findViewById(R.id.pager_imagepager);
        txt_imagepager_indicator = (TextView) findViewById(R.id.txt_imagepager_indicator);
        pager_imagepager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // check is enough here.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImagePagerActivity.this);
                x.image().bind(imageView, urls.get(position));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager_imagepager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // The index is zero-based and shown one-based: image_index 2 with five URLs shows "3/5".
        int index = getIntent().getIntExtra("image_index", 0);
        pager_imagepager.setCurrentItem(index);
        // Called directly because setCurrentItem does not report a page that is already current,
        // such as index 0, to the listener.
        showIndicator(index);
    }

    private void showIndicator(int position) {
        txt_imagepager_indicator.setText((position + 1) + "/" + urls.size());
    }
}
