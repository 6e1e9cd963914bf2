/*
 * A fragment whose layout and two views are injected by xUtils. When its activity is created, it
 * fills a pull-to-refresh list with an adapter over four fixed image URLs and sets the title bar.
 * It also wires navigation: the add button opens PublishCircleActivity, and any list item opens
 * CircleDetailActivity. The Context comes from the constructor or, failing that, from the host
 * activity.
 */
package com.belvavan.dirver.view.drivercircle;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvavan.dirver.R;
import com.belvavan.dirver.adapter.DriverCircleAdapter;
import com.belvavan.dirver.view.controls.ActionBar;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 司机圈
 */
@ContentView(R.layout.fragment_drivercircle)
public class DriverCircleFragment extends Fragment {
    @ViewInject(R.id.title_drivercircle_bar)
    private ActionBar title_drivercircle_bar;
    @ViewInject(R.id.list_pull_drivercircle)
    private PullToRefreshListView list_pull_drivercircle;
    private Context context;
    private boolean isLogin = false;

    public DriverCircleFragment() {
    }

    /**
     * Lets the caller supply the Context. When the no-argument constructor is used instead,
     * onActivityCreated fills it from getActivity.
     */
    @SuppressLint("ValidFragment")
    public DriverCircleFragment(Context context) {
        this.context = context;
    }

    /**
     * Only ever sets the flag to true; nothing here resets it to false.
     */
    public void setLogin() {
        isLogin = true;
    }

    /**
     * init appends to this list without clearing it, so every run of init adds four more entries.
     */
    ArrayList<String> urls_3 = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // xUtils inflates the @ContentView layout, fills the @ViewInject fields and returns the
        // root view.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fallback for the no-argument constructor, which leaves context null.
        if (context == null) {
            context = getActivity();
        }
        init();
    }

    private void init() {
        urls_3.add("http://img5.duitang.com/uploads/item/201508/20/20150820200853_mTELk.jpeg");
        urls_3.add("http://img5.duitang.com/uploads/item/201511/08/20151108105033_UmRrh.thumb.700_0.jpeg");
        urls_3.add("http://img3.imgtn.bdimg.com/it/u=3270324437,2342867054&fm=23&gp=0.jpg");
        urls_3.add("http://img.my.csdn.net/uploads/201410/19/1413698837_5654.jpg");
        title_drivercircle_bar.setTxt_title("司机圈");
        title_drivercircle_bar.setImgGreen_add(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent publishIntent = new Intent(context,PublishCircleActivity.class);
                startActivity(publishIntent);
            }
        });
        // The adapter receives the same list instance that init just filled.
        DriverCircleAdapter driverCircleAdapter = new DriverCircleAdapter(context,urls_3);
        list_pull_drivercircle.setAdapter(driverCircleAdapter);
        list_pull_drivercircle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent circleDetailIntent = new Intent(context,CircleDetailActivity.class);
                // Every item passes the same id, "1", whatever position i was tapped.
                circleDetailIntent.putExtra("id","1");
                startActivity(circleDetailIntent);
            }
        });
    }

}
