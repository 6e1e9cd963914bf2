/*
 * Shows a row of network images in a ViewPager that advances one page every INTERVAL milliseconds
 * and wraps back to the first. setImageView rebuilds the page views and adapter. The next runnable
 * reposts itself, and each place that posts it first removes pending copies so only one chain
 * runs. Auto-advance starts only with two or more images and stops when the view leaves the
 * window. The view's height is always half its width.
 */
package com.belvavan.dirver.view.controls;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.ImageEntity;

import org.xutils.x;

import java.util.ArrayList;

/**
 * 首页轮播图: 每3秒翻一页
 */
public class SlideShowView extends FrameLayout {
    private static final long INTERVAL = 3000;
    private final ViewPager viewPager;
    /**
     * These pages are built once per setImageView call. The adapter adds and removes these same
     * views rather than creating new ones.
     */
    private final ArrayList<ImageView> imageViews = new ArrayList<ImageView>();

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // The modulo wraps the last page back to the first, e.g. with 3 images (2 + 1) % 3 =
            // 0.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageViews.size());
            postDelayed(this, INTERVAL);
        }
    };

    public SlideShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageView(ArrayList<ImageEntity.ResultBean> list) {
        // Cancels any pending advance before the list changes, so next never runs against an empty
        // list, where the modulo would divide by zero.
        removeCallbacks(next);
        imageViews.clear();
        if (list != null) {
            for (ImageEntity.ResultBean bean : list) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String url = bean.getImageUrl();
                // Paths starting with http are used as is; any other path gets the server path
                // prefixed.
                x.image().bind(imageView, url.startsWith("http") ? url : getResources().getString(R.string.server_path) + url);
                imageViews.add(imageView);
            }
        }
        // A new adapter is set each call, so the pager restarts from page 0 with the fresh views.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(imageViews.get(position));
                return imageViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // With one image there is nothing to turn to, and with none the modulo in next would
        // divide by zero.
        if (imageViews.size() > 1) {
            postDelayed(next, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first avoids a second chain when setImageView already posted one before attach.
        removeCallbacks(next);
        if (imageViews.size() > 1) {
            postDelayed(next, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the chain so it does not keep reposting after the view is gone.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    /**
     * The incoming height spec is replaced, e.g. a 1080 px width gives an exact 540 px height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //高度为宽度的一半
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) / 2, MeasureSpec.EXACTLY));
    }
}
