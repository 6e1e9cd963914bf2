/*
 * Builds and submits a temporary request. The user picks a request type from a dialog, enters
 * content and an amount, attaches up to four photos, and gets an address from a one-shot location
 * lookup. The dialog callbacks set both the shown label and the numeric type code. Photo picker
 * and preview results replace the contents of `imagePaths`, which the grid adapter reads by
 * reference. On submit the form is checked, the first four photo paths are copied into separate
 * fields, and everything goes to the presenter, which drives this screen back through the
 * `ApprovalActivityAble` methods.
 */
package com.belvavan.dirver.view.temporary;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.foamtrace.photopicker.ImageCaptureManager;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.foamtrace.photopicker.intent.PhotoPreviewIntent;
import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.presenter.Approval.ApprovalActivityPresenter;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.utils.function.ControlsToast;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.controls.LimitEditText;
import com.belvavan.dirver.view.controls.photolook.RepairDialog;
import com.belvavan.dirver.view.controls.photolook.RepairDialogListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 新建临时事项
 */

@ContentView(R.layout.activity_approval)
public class ApprovalActivity extends MainActivity implements RepairDialogListener, ApprovalActivityAble {
    @ViewInject(R.id.title_approval_bar)
    private ActionBar title_approval_bar;
    @ViewInject(R.id.btn_approval)
    private Button btn_approval;
    @ViewInject(R.id.et_ifon)
    private LimitEditText et_ifon;
    @ViewInject(R.id.et_money)
    private EditText et_money;
    @ViewInject(R.id.tv_approval_address) //地址
    private TextView tv_approval_address;
    @ViewInject(R.id.tv_repair) //请示
    private TextView tv_repair;
    @ViewInject(R.id.scrollview_approval)
    private ScrollView scrollview_approval;
    @ViewInject(R.id.gridView)
    private GridView gridView;
    private String fileName;
    private ImageCaptureManager captureManager; // 相机拍照处理类
    /**
     * These four slots get the first four entries of `imagePaths` on each submit and are passed to
     * the presenter as separate arguments; unused slots stay null.
     */
    private String imageview1;      //图片
    private String imageview2;      //图片
    private String imageview3;      //图片
    private String imageview4;      //图片
    private ProgressDialog progressDialog = null;
    private GridAdapter gridAdapter;
    private int index = 0;  //计数器
    private Map<String, String> Imageview = new HashMap<String, String>();
    /**
     * Read from `SpUtils` in `init` and sent unchanged with each submission.
     */
    private String personalid;      //司机ID
    /**
     * `repair` holds the label shown in `tv_repair`; `start` holds the code sent to the presenter:
     * 0 repair, 1 fuel, 2 fine, 3 accident, 4 other. `start` stays null until a dialog option is
     * chosen.
     */
    private String repair;          //请示
    private String start;           //请示类型  维修  加油
    private RepairDialog repairDialog;
    private ApprovalActivityPresenter approvalActivityPresenter;
    private Context context;
    private TableRow shanchu;
    private Button b01;
    // 选择照片请求码
    private final static int REQUEST_CAMERA_CODE = 10;
    // 预览相册请求码
    private final static int REQUEST_PREVIEW_CODE = 20;
    /**
     * The grid adapter holds this same list object, so it must only be changed in place
     * (clear/addAll) for the grid to see the changes.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * Created in `onCreate` before `init`, because `init` starts location on it.
     */
    public AMapLocationClient mLocationClient = null;          //初始化定位
    /**
     * Handles one location result. On success it puts the address into the location label, and on
     * error it logs the code and message. For any non-null result it then stops location, so the
     * label is set at most once per start.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // An error code of 0 means the fix succeeded.
                if (amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                    amapLocation.getLatitude();//获取纬度
                    amapLocation.getLongitude();//获取经度
                    amapLocation.getAccuracy();//获取精度信息
                    amapLocation.getAddress();    //地址信息
                    amapLocation.getCountry();   //国家信息
                    amapLocation.getProvince();   //省信息
                    amapLocation.getCity();       //城市信息
                    amapLocation.getDistrict();   //城区信息
                    amapLocation.getStreet();     //街道信息
                    amapLocation.getStreetNum();   //街道门牌号信息
                    amapLocation.getCityCode();   //城市编码
                    amapLocation.getAdCode();     //地区编码
                    amapLocation.getAoiName();    //获取当前定位点的AOI信息
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(amapLocation.getTime());
                    df.format(date);//定位时间
                    // This text is what gets submitted as the address.
                    tv_approval_address.setText(amapLocation.getAddress());
                } else {
                    //定位失败:获取错误信息，errInfo是错误信息，详见错误码表。
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
                // Stopping here turns a continuous client into a single lookup.
                mLocationClient.stopLocation();
            }
        }
    };
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Injection must come before `init`, because `init` configures the injected views. The grid's
     * click listener and adapter are attached afterwards.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        mLocationClient = new AMapLocationClient(getApplicationContext());
        x.view().inject(this);
        init();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last cell is the add button, because the adapter counts one more cell than
                // there are photos. For example, with 2 photos `getMaxPosition()` is 3, so tapping
                // position 2 opens the picker, while positions 0 and 1 open the preview.
                if (position == gridAdapter.getMaxPosition() - 1) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(ApprovalActivity.this);
                    intent.setSelectModel(SelectModel.MULTI);
                    intent.setShowCarema(true); // 是否显示拍照， 默认false
                    // Capped at 4 to match the four image slots sent on submit.
                    intent.setMaxTotal(4); // 最多选择照片数量，默认为9
                    // The current selection is passed in so it shows as checked. The picker's
                    // result then replaces the whole list.
                    intent.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
                    startActivityForResult(intent, REQUEST_CAMERA_CODE);
                } else {
                    // Preview starts at the tapped photo and can return a changed list under
                    // "preview_result".
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(ApprovalActivity.this);
                    intent.setCurrentItem(position);
                    intent.setPhotoPaths(imagePaths);
                    startActivityForResult(intent, REQUEST_PREVIEW_CODE);
                }
            }
        });
        gridAdapter = new GridAdapter(imagePaths);
        gridView.setAdapter(gridAdapter);
    }

    //初始化
    private void init() {
        // The dialog is created only once and reused by the show/hide loading methods.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // The presenter receives this activity as its `ApprovalActivityAble` view.
        approvalActivityPresenter = new ApprovalActivityPresenter(this);
        repairDialog = new RepairDialog(this);
        // The dialog reports the chosen type through the `tv_vehicle...` callbacks below.
        repairDialog.setPhotoDialongListener(this);      //设置接口

        title_approval_bar.setTxt_title("临时事项");     //导航栏
        title_approval_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Read once here; a change in preferences while the screen is open is not seen.
        personalid = SpUtils.getID(context, "personalid");        //司机ID
        tv_repair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                repairDialog.show();       //弹出请示
            }
        });
        // Submit: fill the image slots, then check type, content and amount in that order; only
        // when all are present does it call the presenter.
        btn_approval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `j` runs from 1 up to the list size, so each photo lands in the matching slot
                // and any beyond the fourth matches no case. For example, 3 paths fill
                // `imageview1`–`imageview3` and leave `imageview4` null.
                int j = 0; //记录index的变量
                // The slots are cleared first so a photo removed since the last attempt is not
                // sent again.
                imageview1 = imageview2 = imageview3 = imageview4 = null;
                for (String name : imagePaths) {
                }
                for (int i = 0; i < imagePaths.size(); i++) {
                    switch (++j) {
                        case 1:
                            imageview1 = imagePaths.get(i);
                            break;
                        case 2:
                            imageview2 = imagePaths.get(i);
                            break;
                        case 3:
                            imageview3 = imagePaths.get(i);
                            break;
                        case 4:
                            imageview4 = imagePaths.get(i);
                            break;
                    }
                }
                // The type check uses the label text, not `start`. The first two failures also
                // scroll to the top, where those fields are; a missing amount only shows the
                // toast.
                if (TextUtils.isEmpty(tv_repair.getText().toString())) {
                    ControlsToast.show(context, "请选择请示类型");
                    scrollview_approval.fullScroll(ScrollView.FOCUS_UP);
                    scrollview_approval.clearFocus();
                } else if (TextUtils.isEmpty(et_ifon.getText().toString())) {
                    ControlsToast.show(context, "请输入请示内容");
                    scrollview_approval.fullScroll(ScrollView.FOCUS_UP);
                    scrollview_approval.clearFocus();
                } else if (TextUtils.isEmpty(et_money.getText().toString())) {
                    ControlsToast.show(context, "请输入金额");
                } else {
                    // If the label still reads "所在位置", no address was filled in, so it is cleared
                    // and an empty address is sent.
                    if (tv_approval_address.getText().equals("所在位置"))
                        tv_approval_address.setText("");
                    // Arguments in order: context, driver id, type code, amount, content, the VIP
                    // number from preferences, address, and then the four image paths.
                    approvalActivityPresenter.
                            getInfos(context, personalid, start, et_money.getText().toString(), et_ifon.getText().toString(), SpUtils.getVipNum(context, "vipnum"), tv_approval_address.getText().toString(), imageview1
                                    , imageview2, imageview3, imageview4);
                }
            }
        });
        // Starts the single location lookup whose result `mLocationListener` handles.
        mLocationClient.startLocation();
        mLocationClient.setLocationListener(mLocationListener);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client along with the screen.
        mLocationClient.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the current photo list stays as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    // The picker returns the full new selection, not just the additions.
                    loadAdpater(data.getStringArrayListExtra("select_result"));
                    break;
                case REQUEST_PREVIEW_CODE:
                    loadAdpater(data.getStringArrayListExtra("preview_result"));
                    break;
            }
        }
    }

    //刷新适配器
    private void loadAdpater(ArrayList<String> paths) {
        // The list is refilled in place, so the adapter, which holds the same object, sees the new
        // contents.
        if (imagePaths == null)
            imagePaths = new ArrayList<>();
        imagePaths.clear();
        imagePaths.addAll(paths);
        try {
            // Logs the current paths as a JSON array.
            Log.e("--", new JSONArray(imagePaths).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Redraws the grid, which also recomputes the add-cell position through `getCount`.
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * Dialog callback for "other": sets the label and code "4". Each of these callbacks sets both
     * the label and the code, which must stay in step with each other.
     */
    @Override
    public void tv_vehicleeeee() {
        repair = "其他请示";
        tv_repair.setText(repair);
        start = "4";
    }

    @Override
    public void tv_vehicleee() {
        repair = "事故处理请示";
        start = "3";
        tv_repair.setText(repair);
    }

    @Override
    public void tv_vehiclee() {
        repair = "加油请示";
        start = "1";
        tv_repair.setText(repair);
    }

    @Override
    public void tv_vehicle() {
        repair = "维修请示";
        tv_repair.setText(repair);
        start = "0";
    }

    @Override
    public void tv_vehicleeee() {
        repair = "罚单请示";
        tv_repair.setText(repair);
        start = "2";
    }

    @Override
    public void showLoadingCircle() {
        if (progressDialog != null)
            progressDialog.show();
    }

    @Override
    public void hideLoadingCircle() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void showToast(String content) {
        ControlsToast.show(context, content);
    }

    @Override
    public void startIntent() {
        finish();
    }

    /**
     * Shows one cell per selected photo plus a trailing add cell, reading the activity's
     * `imagePaths` by reference.
     */
    private class GridAdapter extends BaseAdapter {
        private ArrayList<String> listUrls;
        private LayoutInflater inflater;
        private int mMaxPosition;

        public GridAdapter(ArrayList<String> listUrls) {
            this.listUrls = listUrls;
            inflater = LayoutInflater.from(ApprovalActivity.this);
        }

        @Override
        public int getCount() {
            // Besides returning the count, this stores photos + 1 in `mMaxPosition`, so
            // `getMaxPosition` is only current after the grid has called `getCount`.
            mMaxPosition = listUrls.size() + 1;
            return mMaxPosition;
        }

        public int getMaxPosition() {
            return mMaxPosition;
        }

        @Override
        public String getItem(int position) {
            // Valid only for photo positions; the add cell has no list entry.
            return listUrls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A single holder field is reassigned on every `getView`, rather than one per call.
         */
        ViewHolder viewHolder;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // New views get their holder injected and stored as a tag; recycled views reuse it.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_image, null);
                x.view().inject(viewHolder, convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            Log.d("", "position:" + position + " mMaxPosition:" + mMaxPosition);
            // This is the trailing add cell.
            if (position == mMaxPosition - 1) {
                viewHolder.iv_photo_image.setVisibility(View.VISIBLE);
                // With 4 photos the count is 5 and the add cell is at position 4, so it is hidden
                // once the limit of 4 is reached.
                if (position == 4 && mMaxPosition == 5) {
                    viewHolder.iv_photo_image.setVisibility(View.GONE);
                }
                viewHolder.iv_photo_image.setImageResource(R.mipmap.icon_sijiquan_tianjia);//加号
                // The "add" label follows the icon's visibility, so both show or hide together.
                viewHolder.txt_photo_add.setVisibility(viewHolder.iv_photo_image.getVisibility());
            } else {
                // Views are recycled, so a photo cell must hide the add label that a former add
                // cell may have shown.
                viewHolder.txt_photo_add.setVisibility(View.GONE);
                String path = listUrls.get(position);
                // Loads the local file at its path, showing the same fallback image while loading
                // and on error, cropped to fill the cell.
                Glide.with(ApprovalActivity.this)
                        .load(new File(path))
                        .placeholder(R.mipmap.default_error)
                        .error(R.mipmap.default_error)
                        .centerCrop()
                        .crossFade()
                        .into(viewHolder.iv_photo_image);
            }
            return convertView;
        }

        private class ViewHolder {
            @ViewInject(R.id.iv_photo_image)
            private ImageView iv_photo_image;
            @ViewInject(R.id.txt_photo_add)
            private TextView txt_photo_add;
        }

    }

    //初始化定位
    private void initGDLocation() {
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置为单次定位
        mLocationOption.setOnceLocation(true);
        //单次定位时取最近的定位结果
        mLocationOption.setOnceLocationLatest(true);
        //获取地址信息
        mLocationOption.setNeedAddress(true);
        //关闭WiFi主动扫描
        mLocationOption.setWifiActiveScan(false);
        //关闭模拟定位
        mLocationOption.setMockEnable(false);
        //关闭模拟定位
        mLocationOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }
}
