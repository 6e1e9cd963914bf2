/*
 * Lets a driver fill in a resume form, then preview it or submit it. On start, xUtils binds the
 * views and the click handler, a stored personal id is read, and ResumeActivityPresenter is asked
 * to load data for that id; sendEntity copies a ResumeActivityInfo into the text fields and radio
 * groups. Name, age and phone are typed. Work years, licence class and salary come from three
 * dialogs whose listener callbacks write preset labels. Places, car model and work experience come
 * back from picker screens through onActivityResult, keyed by request code. The action-bar button
 * sends the current text to PreviewActivity, and btn_preview checks each required field before
 * handing everything, with the certification and open flags, to ResumePresenter.getIds.
 */
package com.belvavan.dirver.view.recruitment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.ResumeActivityInfo;
import com.belvavan.dirver.presenter.recrutiment.ResumeActivityPresenter;
import com.belvavan.dirver.presenter.recrutiment.ResumePresenter;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.utils.function.ControlsToast;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.controls.CompensationDialog;
import com.belvavan.dirver.view.controls.CompensationDialogListener;
import com.belvavan.dirver.view.controls.DrivingDialog;
import com.belvavan.dirver.view.controls.DrivingDialogListener;
import com.belvavan.dirver.view.controls.LimitEditText;
import com.belvavan.dirver.view.controls.YearsDialog;
import com.belvavan.dirver.view.controls.YearsDialogListener;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的简历
 */
@ContentView(R.layout.activity_resume)
public class ResumeActivity extends Activity implements YearsDialogListener, DrivingDialogListener, CompensationDialogListener, ResumeActivityAble {
    /**
     * Set to this activity in onCreate and passed to SpUtils, both presenters and ControlsToast.
     */
    private Context context;
    //控件
    @ViewInject(R.id.title_resume_actionbar)
    private ActionBar title_resume_actionbar;
    /**
     * Scrolled back to the top whenever submission stops at an empty field.
     */
    @ViewInject(R.id.scrollview)
    private ScrollView scrollview;
    //姓名
    @ViewInject(R.id.et_name)
    private LimitEditText et_name;
    //年龄
    @ViewInject(R.id.et_year)
    private EditText et_year;
    //工作年限
    @ViewInject(R.id.tv_work_years)
    private TextView tv_work_years;
    //联系电话
    @ViewInject(R.id.et_phone)
    private EditText et_phone;
    //所在城市
    @ViewInject(R.id.tv_city)
    private TextView tv_city;
    //自驾路线始发地
    @ViewInject(R.id.tv_start)
    private TextView tv_start;
    //自驾路线终点
    @ViewInject(R.id.tv_stop)
    private TextView tv_stop;
    //驾驶本类型
    @ViewInject(R.id.tv_drive)
    private TextView tv_drive;
    //工作资质
    @ViewInject(R.id.rg_resume)
    private RadioGroup rg_resume;
    /**
     * rb_you and rb_wu set certification to "1" and "0" through the rg_resume listener, and
     * sendEntity checks one of them from loaded data.
     */
    @ViewInject(R.id.rb_you)
    private RadioButton rb_you;//工作资质 有
    @ViewInject(R.id.rb_wu)
    private RadioButton rb_wu;//工作资质 无
    //薪资要求
    @ViewInject(R.id.tv_compensation)
    private TextView tv_compensation;
    //期望车型
    @ViewInject(R.id.tv_vehicle)
    private TextView tv_vehicle;
    //期望城市
    @ViewInject(R.id.tv_expectation_city)
    private TextView tv_expectation_city;
    /**
     * Receives the form values once btn_preview passes every check; built in init with this
     * activity as its view.
     */
    private ResumePresenter resumePresenter;
    //工作经验
    private String gongzoujingyan = "";
    //工作经验
    @ViewInject(R.id.tv_compile)
    private TextView tv_compile;
    //预览按钮
    @ViewInject(R.id.btn_preview)
    private Button btn_preview;
    //状态
    @ViewInject(R.id.rg)
    private RadioGroup rg;
    /**
     * rb_gongkai and rb_baomi in group rg set open to "0" and "1" respectively.
     */
    @ViewInject(R.id.rb_gongkai)
    private RadioButton rb_gongkai;
    @ViewInject(R.id.rb_baomi)
    private RadioButton rb_baomi;
    //年限
    private String years;
    /**
     * The three dialogs are built once in init and report choices through the listener methods
     * below, each of which writes a fixed label into its TextView.
     */
    private YearsDialog yearsDialog;
    //机动车
    private DrivingDialog drivingDialog;
    //薪资要求
    private CompensationDialog compensationDialog;
    private String driving;
    private String compensation;
    /**
     * Request codes for startActivityForResult; each value is distinct so onActivityResult can
     * tell which picker answered.
     */
    private static final int CITY = 0x78;
    private static final int EXPECTAION_CITY = 0x7b;
    private static final int EXPERIENCE = 130;
    private static final int REQUEST_CODE_CARMODEL = 0x6e;
    private static final int START_ADDRESS = 0x79;
    private static final int STOP_ADDRESS = 0x7a;
    //工作资质
    private String certification = "0";//是否有 0 ： 表示无    1 ： 表示有
    //状态
    private String open = "0";//0：表示工作中 ，表示公开 。 1：表示工作中，表示保密
    //测车型
    private String scutcheon;
    private String trucklenght;
    /**
     * Keys returned by CarActivity with the chosen model and length. Both start at 0 and are sent
     * back to CarActivity each time it is reopened.
     */
    private int scutcheonNum;//车型对应的key
    private int trucklenghtNum;//车厢对应的key
    //所有晚上信息的提交
    private String experience;//工作经历
    private String experienc = "";
    //编辑过得
    private String experiencee;
    /**
     * Holds the entries of experiencee after splitting on "|".
     */
    private String[] all;
    private String al[];

    /**
     * Personal id read from SpUtils under "personalid". It stays null when nothing is stored, and
     * is passed to both presenters.
     */
    private String id;//接口提交参数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @ContentView layout, the @ViewInject fields and the @Event handler; it must
        // run before init, which uses those views.
        x.view().inject(this);
        context = this;
        init();
    }

    /**
     * Wires the action bar, reads the stored id and starts the load through
     * ResumeActivityPresenter. It then builds the three choice dialogs and the two radio-group
     * listeners.
     */
    private void init() {
        title_resume_actionbar.setTxt_title("我的简历");
        //预览按钮
        title_resume_actionbar.setTxt_revocation("预览");
        //返回按钮
        title_resume_actionbar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //预览按钮
        title_resume_actionbar.setrevocation(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preview takes the on-screen text as it stands, with no checks, so empty fields
                // go through as empty strings. certification goes as its "0"/"1" code, the route
                // as start and stop joined by " - ", and experience as the raw "|" string.
                Intent intent = new Intent(ResumeActivity.this, PreviewActivity.class);
                //姓名
                intent.putExtra("name", et_name.getText().toString());
                //年龄
                intent.putExtra("years", et_year.getText().toString());
                //工作年限
                intent.putExtra("workyears", tv_work_years.getText().toString());
                ///联系电话
                intent.putExtra("phone", et_phone.getText().toString());
                //所在城市
                intent.putExtra("city", tv_city.getText().toString());
                //自己路线
                intent.putExtra("path", tv_start.getText().toString() + " - " + tv_stop.getText().toString());
                //驾驶本类型
                intent.putExtra("drive", tv_drive.getText().toString());
                //工作资质
                intent.putExtra("certification", certification);
                //薪资要求
                intent.putExtra("compensation", tv_compensation.getText().toString());
                //期望车型
                intent.putExtra("vehicle", tv_vehicle.getText().toString());
                //期望城市
                intent.putExtra("expectation_city", tv_expectation_city.getText().toString());
                //提交的工作经验参数
                intent.putExtra("experience", experiencee);
                startActivity(intent);
            }
        });

        // Only a non-empty stored value replaces id, so an empty string is never used as the id.
        if (!TextUtils.isEmpty(SpUtils.getID(context, "personalid"))) {
            id = SpUtils.getID(context, "personalid");
        }
        //数据请求
        resumePresenter = new ResumePresenter(this, context);
        resumeActivityPresenter = new ResumeActivityPresenter(this, context);
        // Asks the presenter, which was built with this activity as its view, to load data for id.
        resumeActivityPresenter.getIds(context, id);

        //年限
        yearsDialog = new YearsDialog(this);
        // Each dialog reports the chosen option back through the listener interface this activity
        // implements.
        yearsDialog.setScaleDialongListener(this);
        //机动车
        drivingDialog = new DrivingDialog(this);
        drivingDialog.setScaleDialongListener(this);
        //薪资
        compensationDialog = new CompensationDialog(this);
        compensationDialog.setScaleDialongListener(this);

        //工作资质
        rg_resume.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Compares against the buttons' ids, so any other checked id leaves certification
                // unchanged.
                if (rb_you.getId() == checkedId) {
                    certification = "1";
                } else if (rb_wu.getId() == checkedId) {
                    certification = "0";
                }
            }
        });
        //判断是否保密开启
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // open is "0" for rb_gongkai and "1" for rb_baomi. Like certification, it is sent
                // on submit but is not among the checked fields.
                if (rb_gongkai.getId() == checkedId) {
                    open = "0";
                } else if (rb_baomi.getId() == checkedId) {
                    open = "1";
                }
            }
        });
    }

    /**
     * One handler for all clickable rows, dispatched on view id. Three rows open dialogs, six open
     * picker screens for a result, and btn_preview checks the form, then submits it.
     */
    @Event(value = {R.id.tv_work_years, R.id.tv_city, R.id.tv_vehicle, R.id.tv_start, R.id.tv_stop,
                    R.id.tv_drive, R.id.tv_compensation, R.id.tv_expectation_city, R.id.tv_compile,
                    R.id.btn_preview},
            type = View.OnClickListener.class)
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_work_years:
                yearsDialog.show();

                break;
            case R.id.tv_city:
                //选择城市
                Intent intent = new Intent(ResumeActivity.this, ProvinceActivity.class);
                // The home-city picker gets distinction "2" plus start "1". The expected-city
                // picker also uses "2" but has no start extra, and both route pickers use "1".
                intent.putExtra("distinction", "2");
                intent.putExtra("start", "1");
                startActivityForResult(intent, CITY);
                break;
            case R.id.tv_vehicle:
                Intent carModelIntent = new Intent(ResumeActivity.this, CarActivity.class);
                // Sends the last chosen keys so the car screen receives the previous selection;
                // both are 0 until CarActivity has returned once.
                carModelIntent.putExtra("chechangnumber", trucklenghtNum);
                carModelIntent.putExtra("chexingnumber", scutcheonNum);
                startActivityForResult(carModelIntent, REQUEST_CODE_CARMODEL);
                break;
            case R.id.tv_start:
                //始发地
                Intent startAdress = new Intent(ResumeActivity.this, ProvinceActivity.class);
                startAdress.putExtra("distinction", "1");
                startActivityForResult(startAdress, START_ADDRESS);
                break;
            case R.id.tv_stop:
                //目的地
                Intent stopAdress = new Intent(ResumeActivity.this, ProvinceActivity.class);
                stopAdress.putExtra("distinction", "1");
                startActivityForResult(stopAdress, STOP_ADDRESS);
                break;
            case R.id.tv_drive:
                drivingDialog.show();
                break;
            case R.id.tv_compensation:
                compensationDialog.show();
                break;
            case R.id.tv_expectation_city:
                //期望城市
                Intent expectation_city = new Intent(ResumeActivity.this, ProvinceActivity.class);
                expectation_city.putExtra("distinction", "2");
                startActivityForResult(expectation_city, EXPECTAION_CITY);
                break;
            case R.id.tv_compile:
                //工作经验
                Intent experienceIntent = new Intent(ResumeActivity.this, ExperienceActivity.class);
                //字符串
                experienceIntent.putExtra("experiencee", experiencee);
                startActivityForResult(experienceIntent, EXPERIENCE);
                break;
            case R.id.btn_preview:
                // Checks run in form order and stop at the first empty field: the view scrolls to
                // the top, focus is cleared, a toast names the field, and nothing is submitted.
                // Only when all eleven fields are filled are their values, experiencee,
                // certification and open handed to ResumePresenter.getIds. Experience and the two
                // radio groups are not checked.
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    scrollview.fullScroll(ScrollView.FOCUS_UP);
                    scrollview.clearFocus();
                    ControlsToast.show(context, "请输入姓名");
                } else if (TextUtils.isEmpty(et_year.getText().toString())) {
                    scrollview.fullScroll(ScrollView.FOCUS_UP);
                    scrollview.clearFocus();
                    ControlsToast.show(context, "请输入年龄");

                } else if (TextUtils.isEmpty(tv_work_years.getText().toString())) {
                    scrollview.fullScroll(ScrollView.FOCUS_UP);
                    scrollview.clearFocus();
                    ControlsToast.show(context, "请选择工作年限");

                } else if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    scrollview.fullScroll(ScrollView.FOCUS_UP);
                    scrollview.clearFocus();
                    ControlsToast.show(context, "请输入联系电话");
                } else if (TextUtils.isEmpty(tv_city.getText().toString())) {
                    scrollview.fullScroll(ScrollView.FOCUS_UP);
                    scrollview.clearFocus();
                    ControlsToast.show(context, "请选择所在城市");

                } else if (TextUtils.isEmpty(tv_start.getText().toString())) {
                    scrollview.fullScroll(ScrollView.FOCUS_UP);
                    scrollview.clearFocus();
                    ControlsToast.show(context, "请选择起始地");
                } else if (TextUtils.isEmpty(tv_stop.getText().toString())) {
                    scrollview.fullScroll(ScrollView.FOCUS_UP);
                    scrollview.clearFocus();
                    ControlsToast.show(context, "请选择目的地");

                } else if (TextUtils.isEmpty(tv_drive.getText().toString())) {
                    scrollview.fullScroll(ScrollView.FOCUS_UP);
                    scrollview.clearFocus();
                    ControlsToast.show(context, "请选择驾驶本类型");

                } else if (TextUtils.isEmpty(tv_compensation.getText().toString())) {
                    scrollview.fullScroll(ScrollView.FOCUS_UP);
                    scrollview.clearFocus();
                    ControlsToast.show(context, "请选择薪资要求");

                } else if (TextUtils.isEmpty(tv_vehicle.getText().toString())) {
                    scrollview.fullScroll(ScrollView.FOCUS_UP);
                    scrollview.clearFocus();
                    ControlsToast.show(context, "请选择期望車型");

                } else if (TextUtils.isEmpty(tv_expectation_city.getText().toString())) {
                    scrollview.fullScroll(ScrollView.FOCUS_UP);
                    scrollview.clearFocus();
                    ControlsToast.show(context, "请选择期望城市");

                } else {
                    //数据提交
                    resumePresenter.getIds(context,
                            id,
                            et_name.getText().toString().trim(),
                            et_year.getText().toString().trim(),
                            tv_work_years.getText().toString().trim(),
                            tv_start.getText().toString().trim(),
                            tv_stop.getText().toString().trim(),
                            tv_vehicle.getText().toString().trim(),
                            experiencee,
                            et_phone.getText().toString().trim(),
                            tv_drive.getText().toString().trim(),
                            tv_expectation_city.getText().toString().trim(),
                            tv_compensation.getText().toString().trim(),
                            certification,
                            open,
                            tv_city.getText().toString());
                }
                break;
        }
    }


    //字符串回拨
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch writes only when the result code matches and the returned text is non-empty.
        // Pickers must return 111 and the car screen 200, so a cancelled picker leaves its field
        // as it was.
        super.onActivityResult(requestCode, resultCode, data);
        //选择所在城市返回的逻辑
        if (requestCode == CITY) {
            // All four place pickers return their choice in the "company" extra.
            if (resultCode == 111 && !TextUtils.isEmpty(data.getStringExtra("company"))) {
                tv_city.setText(data.getStringExtra("company"));
            }
        } else if (requestCode == START_ADDRESS) {
            if (resultCode == 111 && !TextUtils.isEmpty(data.getStringExtra("company"))) {
                tv_start.setText(data.getStringExtra("company"));
            }
        } else if (requestCode == STOP_ADDRESS) {
            if (resultCode == 111 && !TextUtils.isEmpty(data.getStringExtra("company"))) {
                tv_stop.setText(data.getStringExtra("company"));
            }
        } else if (requestCode == EXPECTAION_CITY) {
            if (resultCode == 111 && !TextUtils.isEmpty(data.getStringExtra("company"))) {
                tv_expectation_city.setText(data.getStringExtra("company"));
            }
        } else if (requestCode == EXPERIENCE) {
            if (resultCode == 111 && !TextUtils.isEmpty(data.getStringExtra("experience"))) {
                // Example: "A|B" splits into A and B and is shown as A and B on separate lines,
                // each followed by a newline. gongzoujingyan is cleared first so the new list
                // replaces the old one.
                experiencee = "";
                experiencee = data.getStringExtra("experience");
                all = experiencee.split("\\|");
                gongzoujingyan = "";
                for (int i = 0; i < all.length; i++) {
                    gongzoujingyan += all[i] + "\n";
                }
                tv_experience.setText(gongzoujingyan);
            }
        } else if (requestCode == REQUEST_CODE_CARMODEL) {
            // Both model and length must be non-empty. For example, chexing "X" and chechang "Y"
            // show as "X/Y". A missing number extra falls back to 0.
            if (resultCode == 200 && !TextUtils.isEmpty(data.getStringExtra("chexing")) && !TextUtils.isEmpty(data.getStringExtra("chechang"))) {
                scutcheon = data.getStringExtra("chexing");
                trucklenght = data.getStringExtra("chechang");

                scutcheonNum = data.getIntExtra("chexingnumber", 0);
                trucklenghtNum = data.getIntExtra("chechangnumber", 0);
                tv_vehicle.setText(scutcheon + "/" + trucklenght);
            }
        }
    }

    //工作年限
    @Override
    public void tv_years() {
        // The years callbacks only set the label. Submission and preview read tv_work_years, not
        // years.
        years = "1-3年";
        tv_work_years.setText(years);
    }

    @Override
    public void tv_yearss() {
        years = "3-5年";
        tv_work_years.setText(years);
    }

    @Override
    public void tv_yearsss() {
        years = "5-10年";
        tv_work_years.setText(years);
    }

    @Override
    public void tv_yearssss() {
        years = "10年以上";
        tv_work_years.setText(years);
    }

    //驾驶证
    @Override
    public void tv_driving() {
        // Each licence callback writes one fixed class. As with years, driving only mirrors the
        // text that is later read from tv_drive.
        driving = "C1";
        tv_drive.setText(driving);
    }

    @Override
    public void tv_drivingg() {
        driving = "A2";
        tv_drive.setText(driving);
    }

    @Override
    public void tv_drivinggg() {
        driving = "B1";
        tv_drive.setText(driving);
    }

    @Override
    public void tv_drivingggg() {
        driving = "B2";
        tv_drive.setText(driving);
    }

    @Override
    public void tv_drivinggggg() {
        driving = "M";
        tv_drive.setText(driving);
    }

    @Override
    public void tv_drivingc() {
        driving = "C2";
        tv_drive.setText(driving);
    }

    @Override
    public void tv_drivingcc() {
        driving = "C3";
        tv_drive.setText(driving);
    }

    @Override
    public void tv_drivingccc() {
        driving = "C4";
        tv_drive.setText(driving);
    }

    //薪资要求
    @Override
    public void tv_compensation() {
        // Each salary callback writes one fixed range into tv_compensation. The method names do
        // not follow range order: tv_compensationq sets 10000-15000, while tv_compensationnnnn
        // sets 20000以上.
        compensation = "0-4000";
        tv_compensation.setText(compensation);
    }

    @Override
    public void tv_compensationn() {
        compensation = "4000-6000";
        tv_compensation.setText(compensation);
    }

    @Override
    public void tv_compensationnn() {
        compensation = "6000-8000";
        tv_compensation.setText(compensation);
    }

    @Override
    public void tv_compensationnnn() {
        compensation = "8000-10000";
        tv_compensation.setText(compensation);
    }

    @Override
    public void tv_compensationnnnn() {
        compensation = "20000以上";
        tv_compensation.setText(compensation);
    }

    @Override
    public void tv_compensationq() {
        compensation = "10000-15000";
        tv_compensation.setText(compensation);
    }

    @Override
    public void tv_compensationqq() {
        compensation = "15000-20000";
        tv_compensation.setText(compensation);
    }

    @Override
    public void showToast(String string) {
        // Shows presenter messages through ControlsToast.
        ControlsToast.show(context, string);
    }

    @Override
    public void showLoadingCircle() {

    }

    @Override
    public void hideLoadingCircle() {

    }

    @Override
    public void startIntent() {
        // startIntent is implemented by closing this screen.
        finish();
    }

    //控件
    @ViewInject(R.id.tv_experience)
    private TextView tv_experience;

    //实体化
    private ResumeActivityPresenter resumeActivityPresenter;

    /**
     * Copies the loaded resume into every form field, then sets the experience text and both radio
     * groups.
     */
    @Override
    public void sendEntity(ResumeActivityInfo resumeActivityInfo) {

        // Fills nothing when the info's toString is empty.
        if (!TextUtils.isEmpty(resumeActivityInfo.toString())) {
            //姓名
            et_name.setText(resumeActivityInfo.getResult().getName());
            //年龄
            et_year.setText(resumeActivityInfo.getResult().getAge() + "");
            //工作年限
            tv_work_years.setText(resumeActivityInfo.getResult().getWorkYears());
            //联系电话
            et_phone.setText(resumeActivityInfo.getResult().getPhoneNumber());
            //所在城市
            tv_city.setText(resumeActivityInfo.getResult().getAddress());
            //起始地
            tv_start.setText(resumeActivityInfo.getResult().getStarting());
            //目的地
            tv_stop.setText(resumeActivityInfo.getResult().getStopping());
            //驾驶证类型
            tv_drive.setText(resumeActivityInfo.getResult().getLicense());
            //薪资要求
            tv_compensation.setText(resumeActivityInfo.getResult().getSalaryExpectation());
            //期望车型
            tv_vehicle.setText(resumeActivityInfo.getResult().getTruckType());
            //期望城市
            tv_expectation_city.setText(resumeActivityInfo.getResult().getCity());
            // Builds the experience display the same way as onActivityResult: entries are split on
            // "|" and each is followed by a newline. An empty experience leaves experiencee and
            // tv_experience untouched.
            if(!TextUtils.isEmpty(resumeActivityInfo.getResult().getExperience())) {
                experiencee = resumeActivityInfo.getResult().getExperience();
                all = experiencee.split("\\|");
                for (int i = 0; i < all.length; i++) {
                    gongzoujingyan += all[i] + "\n";
                }
                tv_experience.setText(gongzoujingyan);
            }
            //工作资质
            certification = resumeActivityInfo.getResult().getCertificate();
            // open and certification are taken from the loaded data before the buttons are
            // checked.
            open = resumeActivityInfo.getResult().getStatus();
            // Any status other than "1" checks rb_gongkai. When the check changes, the rg listener
            // from init sets open to match the checked button.
            if(open.equals("1")) {
                rb_baomi.setChecked(true);
            }else{
                rb_gongkai.setChecked(true);
            }
            // Any certificate other than "0" checks rb_you. When the check changes, the rg_resume
            // listener rewrites certification to match.
            if(certification.equals("0")) {
                rb_wu.setChecked(true);
            }else{
                rb_you.setChecked(true);
            }
        }
    }
}
