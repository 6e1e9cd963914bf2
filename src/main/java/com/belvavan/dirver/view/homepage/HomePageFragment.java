/*
 * The home screen fragment, acting as the view half of HomePagePresenter through
 * HomePageFragmentAble. When its activity is created, init does the following in order: builds a
 * non-cancellable progress dialog and the presenter, then builds a three-page ViewPager of
 * mileage, integral and ranking panels. It next configures a one-shot AMap location client, asks
 * the presenter for banner images, resources and tasks keyed by the stored personal id, and
 * finally starts locating. The presenter answers through the send methods, which fill the
 * slideshow and the notice view. The location listener writes the city into the title bar and
 * stops the client. Tapping that city starts one more fix.
 */
package com.belvavan.dirver.view.homepage;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.ImageEntity;
import com.belvavan.dirver.entity.ResourcesEntity;
import com.belvavan.dirver.entity.TaskEntity;
import com.belvavan.dirver.presenter.home.HomePagePresenter;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.view.controls.HomeActionBar;
import com.belvavan.dirver.view.controls.PublicNoticeView;
import com.belvavan.dirver.view.controls.RoundProgressBar;
import com.belvavan.dirver.view.controls.SlideShowView;
import com.belvavan.dirver.view.loginregister.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 首页
 */
@ContentView(R.layout.fragment_homepage)
public class HomePageFragment extends Fragment implements HomePageFragmentAble {

    @ViewInject(R.id.title_homepage_bars)
    private HomeActionBar title_homepage_bars;
    //轮播图
    @ViewInject(R.id.slide_showview)
    private SlideShowView slide_showview;
    @ViewInject(R.id.tv_homepage_work)
    private TextView tv_homepage_work;
    @ViewInject(R.id.public_notice_view)
    private PublicNoticeView public_notice_view;

    private Context context;
    /**
     * Created only in initGDLocation. setAddress's click handler and onDestroy both use it, so
     * they depend on init having run.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Built lazily in init and then reused. Both show and hide check it for null, so calls made
     * before init are ignored.
     */
    private ProgressDialog progressDialog = null;
    private HomePagePresenter homePagePresenter;
    /**
     * Holds the banner list from the last sendImageEntity call; the same instance is passed to the
     * slideshow.
     */
    private ArrayList<ImageEntity.ResultBean> imageUrls;
    private int point = 0;
    private int today = 0;

    public HomePageFragment() {
    }

    /**
     * Lets the caller supply the Context; otherwise onActivityCreated takes it from getActivity.
     */
    @SuppressLint("ValidFragment")
    public HomePageFragment(Context context) {
        this.context = context;
    }

    /**
     * Called from the location listener with the city name. It re-registers the click handler each
     * time, and a tap starts another single fix whose result comes back here.
     */
    public void setAddress(String address) {
        title_homepage_bars.setTxt_title_positioning(address, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLocationClient.startLocation();
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the AMap client. This assumes init ran, since mLocationClient is only assigned
        // there.
        mLocationClient.onDestroy();
    }

    private void init() {
        // The dialog cannot be cancelled by the user, so only hideLoadingCircle removes it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        // The presenter receives this fragment through the HomePageFragmentAble interface and
        // reports back through its methods.
        homePagePresenter = new HomePagePresenter(this);
        title_homepage_bars.setTxt_title_login(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, LoginActivity.class));
            }
        });
        initModel();
        initGDLocation();
        loadResources();
        // This must come after initGDLocation, which creates and configures the client; earlier,
        // mLocationClient would still be null.
        mLocationClient.startLocation();
    }

    @Event(value = {R.id.tv_homepage_today_total})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_homepage_today_total:
                break;
        }

    }


    //-------------------------------------------首页模块转换-------------------------------------//
    private View viewMileage;
    private View viewIntegral;
    private View viewRanking;
    private List<View> viewList;
    @ViewInject(R.id.view_pager_model)
    private ViewPager view_pager_model;

    /**
     * 初始化首页模块
     */
    private void initModel() {
        // Inflated with no parent; pagerAdapter attaches each panel to the ViewPager when its page
        // is instantiated.
        viewMileage = LayoutInflater.from(context).inflate(R.layout.item_mileage, null);
        viewIntegral = LayoutInflater.from(context).inflate(R.layout.item_integral, null);
        viewRanking = LayoutInflater.from(context).inflate(R.layout.item_ranking, null);
        // List order is page order: position 0 is mileage, 1 is integral and 2 is ranking.
        viewList = new ArrayList<>();
        viewList.add(viewMileage);
        viewList.add(viewIntegral);
        viewList.add(viewRanking);
        // These calls cache each panel's child views into the fields below, so those fields are
        // usable only after initModel.
        setViewRanking(viewRanking);
        setViewMileage(viewMileage);
        setViewIntegral(viewIntegral);
        // The adapter is set only after viewList is built, because getCount reads viewList.size()
        // and viewList is null before initModel.
        view_pager_model.setAdapter(pagerAdapter);
        view_pager_model.setOnPageChangeListener(onPageChangeListener);
    }

    /**
     * 加载轮播图、资源和任务
     */
    private void loadResources() {
        // Each request's result returns asynchronously through sendImageEntity,
        // sendResourcesEntity or sendTask. The second and third requests use the id stored under
        // "personalid".
        homePagePresenter.getImageLoad(context);
        homePagePresenter.getResource(context, SpUtils.getID(context, "personalid"));
        homePagePresenter.getTask(context,SpUtils.getID(context, "personalid"));
    }


    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        boolean isAutoPlay = false;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Dragging clears the flag and settling sets it; the idle state leaves it unchanged.
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:// 手势滑动中
                    isAutoPlay = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:// 界面切换中
                    isAutoPlay = true;
                    break;
            }
        }
    };
    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key is the view itself, matching what instantiateItem returns.
            return view == object;
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same cached view. Because viewList keeps every view, a page scrolled
            // back into range reuses its view instead of inflating a new one.
            container.removeView(viewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the cached panel for this position and returns it as the key that
            // isViewFromObject compares against.
            container.addView(viewList.get(position));
            return viewList.get(position);
        }
    };


    //-------------------------------------------排行榜-------------------------------------//
    private TextView txt_ranking_sort_up;
    private TextView txt_ranking_name_up;
    private TextView txt_ranking_point_up;
    private TextView txt_ranking_sort_my;
    private TextView txt_ranking_name_my;
    private TextView txt_ranking_point_my;
    private TextView txt_ranking_sort_down;
    private TextView txt_ranking_name_down;
    private TextView txt_ranking_point_down;
    private ImageView img_ranking_photo_my;


    private void setViewRanking(View view) {
        txt_ranking_sort_up = (TextView) view.findViewById(R.id.txt_ranking_sort_up);
        txt_ranking_name_up = (TextView) view.findViewById(R.id.txt_ranking_name_up);
        txt_ranking_point_up = (TextView) view.findViewById(R.id.txt_ranking_point_up);
        txt_ranking_sort_my = (TextView) view.findViewById(R.id.txt_ranking_sort_my);
        txt_ranking_name_my = (TextView) view.findViewById(R.id.txt_ranking_name_my);
        txt_ranking_point_my = (TextView) view.findViewById(R.id.txt_ranking_point_my);
        img_ranking_photo_my = (ImageView) view.findViewById(R.id.img_ranking_photo_my);
        txt_ranking_sort_down = (TextView) view.findViewById(R.id.txt_ranking_sort_down);
        txt_ranking_name_down = (TextView) view.findViewById(R.id.txt_ranking_name_down);
        txt_ranking_point_down = (TextView) view.findViewById(R.id.txt_ranking_point_down);
        FrameLayout frame_ranking = (FrameLayout) view.findViewById(R.id.frame_ranking);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.rel_ranking_parent);
        // Loaded from the app's assets on every call. Typeface.createFromAsset throws a
        // RuntimeException if the file is absent. Only the three sort-number views use this font.
        Typeface mtypeface = Typeface.createFromAsset(context.getAssets(), "STHUPO.TTF");
        txt_ranking_sort_up.setTypeface(mtypeface);
        txt_ranking_sort_my.setTypeface(mtypeface);
        txt_ranking_sort_down.setTypeface(mtypeface);
        frame_ranking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    //-------------------------------------------里程-------------------------------------//
    private RoundProgressBar round_progress_bar;
    private TextView txt_mileage_ranking_item;
    private TextView txt_mileage_point_item;
    private TextView txt_mileage_total;

    private void setViewMileage(View view) {
        FrameLayout frame_mileage = (FrameLayout) view.findViewById(R.id.frame_mileage);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.rel_mileage_parent);
        // Looked up from the mileage panel passed in, not from the fragment's root, since that
        // panel is not attached yet.
        round_progress_bar = (RoundProgressBar) view.findViewById(R.id.round_progress_bar);
        txt_mileage_total = (TextView) view.findViewById(R.id.txt_mileage_total);
        round_progress_bar.setMax(72000);
        frame_mileage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }

    //-------------------------------------------积分-------------------------------------//

    private TextView txt_integral_total;
    private TextView txt_integral_today;
    private TextView txt_integral_mileage;
    private TextView txt_integral_consume;
    private TextView txt_integral_login;
    private TextView txt_integral_mileage_item;
    private TextView txt_ranking_mileage_item;
    private TextView txt_integral_ranking_item;

    private void setViewIntegral(View view) {
        FrameLayout frame_integral = (FrameLayout) view.findViewById(R.id.frame_integral);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.rel_integral_parent);
        // All five lookups search the integral panel, so they succeed only if item_integral
        // contains these ids.
        txt_integral_today = (TextView) view.findViewById(R.id.txt_integral_today);
        txt_integral_consume = (TextView) view.findViewById(R.id.txt_integral_consume);
        txt_integral_login = (TextView) view.findViewById(R.id.txt_integral_login);
        txt_integral_mileage = (TextView) view.findViewById(R.id.txt_integral_mileage);
        txt_integral_total = (TextView) view.findViewById(R.id.txt_integral_total);
        frame_integral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public void showToast(String message) {
        // Uses the stored context, so the toast works even when context came from the constructor
        // rather than getActivity.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        // Dismisses only when showing, so extra or unmatched hide calls do nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void sendImageEntity(ImageEntity imageEntity) {
        // The cast requires getResult to return an ArrayList at runtime; any other List type
        // throws ClassCastException here.
        imageUrls = (ArrayList<ImageEntity.ResultBean>) imageEntity.getResult();
        slide_showview.setImageView(imageUrls);

    }

    @Override
    public void sendResourcesEntity(ResourcesEntity resourcesEntity) {

    }

    @Override
    public void sendTask(TaskEntity taskEntity) {
        // The whole task entity goes to the notice view, which handles display.
        public_notice_view.startNoticeView(taskEntity);
    }

    //------------------------------------------高德定位服务--------------------------------------//
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null location is ignored and the client is left running. An error code of 0 is
            // AMap's success value, so the city is shown; any other code is logged with its
            // message.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    setAddress(amapLocation.getCity());
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
                // Stopped after every non-null result, so the client stays idle until the title
                // bar's city is tapped.
                mLocationClient.stopLocation();
            }
        }
    };

    private void initGDLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(context.getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置单次定位
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否强制刷新WIFI，默认为强制刷新
        mLocationOption.setWifiActiveScan(false);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        mLocationOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }


}
