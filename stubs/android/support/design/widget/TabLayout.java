// Stand-in for android.support.design.widget.TabLayout of the design support library, which no registry serves
// here: a row of tabs (TextViews), one per page title of a PagerAdapter; selection follows the ViewPager and a
// tab click sets the pager's item.
package android.support.design.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * This stub extends LinearLayout, while the library's TabLayout extends HorizontalScrollView, so
 * tabs that overflow the width cannot scroll here.
 */
public class TabLayout extends LinearLayout {

    public static final int MODE_FIXED = 1;

    private int mode;
    private ViewPager viewPager;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * This stub only stores the mode for the next setTabsFromPagerAdapter call; the library's
     * setTabMode re-lays out existing tabs at once.
     */
    public void setTabMode(int mode) {
        this.mode = mode;
    }

    public void setTabsFromPagerAdapter(PagerAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    } else {
                        select(position);
                    }
                }
            });
            addView(tab, mode == MODE_FIXED ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        select(viewPager != null ? viewPager.getCurrentItem() : 0);
    }

    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        setTabsFromPagerAdapter(pager.getAdapter());
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
