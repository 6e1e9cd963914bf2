/*
 * An activity whose layout comes from xUtils through @ContentView. On creation it injects its
 * title bar, sets the title text and makes the back button finish the activity.
 */
package com.belvavan.dirver.view.drivercircle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.view.controls.ActionBar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_publishcircle)
public class PublishCircleActivity extends MainActivity {
    private Context context;
    @ViewInject(R.id.title_publishcircle_bar)
    private ActionBar title_publishcircle_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Injection must precede init, since title_publishcircle_bar stays null until xUtils fills
        // it.
        x.view().inject(this);
        init();
    }

    private void init() {
        title_publishcircle_bar.setTxt_title("发布消息");
        title_publishcircle_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PublishCircleActivity.this.finish();
            }
        });
    }
}
