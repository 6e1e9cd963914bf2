/*
 * Shows one task's details and lets the driver call either party or start the verification step.
 * init reads the MyTaskinfo.ResultBean passed by MyTaskActivity under the key selecttruckList.
 * From its state it picks the progress icon, the button and the contact, then copies each
 * non-empty field into its TextView. onClick, bound by xUtils to the two phone views and the
 * button, either dials a number or, after a confirm dialog, opens VerificationActivity with the
 * state, the chosen contact phone and the route details. name and phone are set in init and read
 * only by the button's dialog.
 */
package com.belvavan.dirver.view.task;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.MyTaskinfo;
import com.belvavan.dirver.utils.function.ControlsToast;
import com.belvavan.dirver.view.controls.ActionBar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 任务详情界面
 */
@ContentView(R.layout.activity_my_task_demand)
public class MyTaskDemandActivity extends MainActivity {
    private Context context;
    /**
     * Set once in init from the intent extra and read by every later step, including the confirm
     * handler.
     */
    private MyTaskinfo.ResultBean selecttruckList;
    @ViewInject(R.id.iv_my_task_demand_jindu)
    private ImageView iv_my_task_demand_jindu;
    /**
     * 引入TextView 收货人和收货电话
     */
    @ViewInject(R.id.tv_publishresources_consignee)
    private TextView tv_publishresources_consignee;
    @ViewInject(R.id.edt_publishresources_consignee_phone)
    private TextView edt_publishresources_consignee_phone;
    /**
     * 引入TextView发货人和电话
     */
    @ViewInject(R.id.tv_publishresources_shipper_name)
    private TextView tv_publishresources_shipper_name;
    @ViewInject(R.id.edt_publishresources_shipper_phone)
    private TextView edt_publishresources_shipper_phone;
    @ViewInject(R.id.tv_time_found)
    private TextView tv_time_found;
    /*发货时间*/
    @ViewInject(R.id.tv_publishresources_time)
    private TextView tv_publishresources_time;
    /*装货地*/
    @ViewInject(R.id.edt_publishresources_company)
    private TextView edt_publishresources_company;
    /*卸货地*/
    @ViewInject(R.id.edt_publishresources_unload)
    private TextView edt_publishresources_unload;
    @ViewInject(R.id.txt_mytask_starting)
    private TextView txt_mytask_starting;
    /**
     * 货物名
     */
    @ViewInject(R.id.tv_publishresources_goods)
    private TextView tv_publishresources_goods;
    /**
     * 包装
     */
    @ViewInject(R.id.edt_publishresources_pack)
    private TextView edt_publishresources_pack;
    /**
     * 目的地
     */
    @ViewInject(R.id.txt_mytask_stoping)
    private TextView txt_mytask_stoping;
    /**
     * 承载量
     */
    @ViewInject(R.id.edt_publishresources_weight)
    private TextView edt_publishresources_weight;
    @ViewInject(R.id.remark)
    private TextView remark;
    /**
     * 状态
     */

    private String state;
    @ViewInject(R.id.btn_delivery)
    private Button btn_delivery;

    //LinearLayout标题
    @ViewInject(R.id.linear_forgooddetail_background)
    private LinearLayout linear_forgooddetail_background;
    @ViewInject(R.id.titel_mytask_demand)
    private ActionBar titel_mytask_demand;
    /**
     * Label of the party that receives the code in the confirm message. It is set only for states
     * 2 and 9, the only states that show btn_delivery.
     */
    private String name;
    /**
     * Number handed to VerificationActivity as Phone: the consignee's in state 2, the shipper's in
     * state 9.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        x.view().inject(this);
        init();
    }

    private void init() {
        titel_mytask_demand.setTxt_title("我的任务");
        titel_mytask_demand.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (!TextUtils.isEmpty(this.getIntent().getSerializableExtra("selecttruckList").toString())) {
            // The extra is the Serializable item MyTaskActivity put under this key, cast back to
            // ResultBean.
            selecttruckList = (MyTaskinfo.ResultBean) this.getIntent().getSerializableExtra("selecttruckList");
        }
        if (!TextUtils.isEmpty(selecttruckList.getState())){
            state=""+selecttruckList.getState();
            // State 2 shows the loaded icon, keeps the button's layout text and targets the
            // consignee. State 9 shows the not-loaded icon, relabels the button 已装货 and targets
            // the shipper. Any other state shows the delivered icon and hides the button, leaving
            // name and phone null. If the state is empty, none of this runs and the button keeps
            // its layout visibility.
            if (selecttruckList.getState().equals("2")){
                iv_my_task_demand_jindu.setBackgroundResource(R.mipmap.icon_renwu_yizhuang);
                btn_delivery.setVisibility(View.VISIBLE);
                name = "收货人";
                phone = selecttruckList.getConsigneephone();
            }else if (selecttruckList.getState().equals("9")){
                iv_my_task_demand_jindu.setBackgroundResource(R.mipmap.icon_renwu_weizhuang);
                btn_delivery.setText("已装货");
                btn_delivery.setVisibility(View.VISIBLE);
                phone = selecttruckList.getPhone();
                name = "货主";
            }else {
                iv_my_task_demand_jindu.setBackgroundResource(R.mipmap.icon_renwu_yisong);
                btn_delivery.setVisibility(View.GONE);
            }
        }
        // Each field below is written only when non-empty, so a missing value leaves the layout's
        // default text in place.
        if (!TextUtils.isEmpty(selecttruckList.getName())) {
            tv_publishresources_shipper_name.setText(selecttruckList.getName());
        }
        if (!TextUtils.isEmpty(selecttruckList.getPhone())) {
            edt_publishresources_shipper_phone.setText(selecttruckList.getPhone());
        }
        if (!TextUtils.isEmpty(selecttruckList.getCreateDate())) {
            tv_time_found.setText(selecttruckList.getCreateDate());
        }
        if (!TextUtils.isEmpty(selecttruckList.getLoadtime())) {
            tv_publishresources_time.setText(selecttruckList.getLoadtime());
        }
        if (!TextUtils.isEmpty(selecttruckList.getStarting())) {
            edt_publishresources_company.setText(selecttruckList.getStarting());
        }
        if (!TextUtils.isEmpty(selecttruckList.getStoping())) {
            edt_publishresources_unload.setText(selecttruckList.getStoping());
        }
        if (!TextUtils.isEmpty(selecttruckList.getConsignee())) {
            tv_publishresources_consignee.setText(selecttruckList.getConsignee());
        }
        if (!TextUtils.isEmpty(selecttruckList.getConsigneephone())) {
            edt_publishresources_consignee_phone.setText(selecttruckList.getConsigneephone());
        }
        if (!TextUtils.isEmpty(selecttruckList.getStartingcode())) {
            txt_mytask_starting.setText(selecttruckList.getStartingcode());
        }
        if (!TextUtils.isEmpty(selecttruckList.getTruckgoname())) {
            tv_publishresources_goods.setText(selecttruckList.getTruckgoname());
        }
        if (!TextUtils.isEmpty(selecttruckList.getPacking())) {
            edt_publishresources_pack.setText(selecttruckList.getPacking());
        }
        if (!TextUtils.isEmpty(selecttruckList.getStopingcode())) {
            txt_mytask_stoping.setText(selecttruckList.getStopingcode());
        }
        // getLoading is turned into text by appending an empty string, so this check tests its
        // string form.
        if (!TextUtils.isEmpty(selecttruckList.getLoading()+"")) {
            edt_publishresources_weight.setText(selecttruckList.getLoading()+"");
        }
        if (!TextUtils.isEmpty(selecttruckList.getRemarks())) {
            remark.setText(selecttruckList.getRemarks());
        }

    }

    /**
     * 点击事件
     *
     * @param view
     */
    @Event(value = {R.id.edt_publishresources_shipper_phone, R.id.edt_publishresources_consignee_phone, R.id.btn_delivery})
    private void onClick(View view) {
        // The xUtils @Event annotation routes clicks on the three listed ids here, and the switch
        // tells them apart.
        switch (view.getId()) {
            case R.id.edt_publishresources_shipper_phone://电话
                // The number is the view's current text, trimmed, so whitespace-only text counts
                // as empty and shows a toast instead of dialing.
                if (edt_publishresources_shipper_phone.getText().toString().trim().length() > 0) {
                    getPhonePost(edt_publishresources_shipper_phone.getText().toString().trim());
                } else {
                    ControlsToast.show(context, "车主电话号码为空");
                }
                break;
           case R.id.edt_publishresources_consignee_phone://电话
                if (edt_publishresources_consignee_phone.getText().toString().trim().length() > 0) {
                    getPhonePost(edt_publishresources_consignee_phone.getText().toString().trim());
                } else {
                    ControlsToast.show(context, "电话为空");
                }
                break;
            case R.id.btn_delivery:
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示");
                // name tells whose phone gets the code: 收货人 in state 2, 货主 in state 9.
                builder.setMessage("请点击确定按钮,我们会自动将验证码发送至" + name + "的手机,请您及时向对方索取");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button starts verification. The extras carry the
                        // state, the contact phone, goodsid, and the start and stop codes and
                        // places, read from the item when the button is pressed.
                        Intent intent = new Intent(MyTaskDemandActivity.this, VerificationActivity.class);
                        intent.putExtra("state",state);
                        intent.putExtra("Phone",phone);
                        intent.putExtra("goodsid",selecttruckList.getGoodsid());
                        intent.putExtra("start",selecttruckList.getStartingcode());
                        intent.putExtra("stop",selecttruckList.getStopingcode());
                        intent.putExtra("starting",selecttruckList.getStarting());
                        intent.putExtra("stoping",selecttruckList.getStoping());
                        startActivity(intent);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    // The negative button does nothing beyond the dialog's default dismissal.
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                //显示窗口
                builder.create().show();
                break;
        }
    }

    // 跳入拨打电话的Activity
    private void getPhonePost(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed. FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        //打开新acitivity的标识
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
