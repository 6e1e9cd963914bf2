/*
 * Shows one message-center entry passed in the intent under the extra "messageCenter", filling the
 * header, text and avatar according to the entry's operation type. Types "1" to "3" get fixed
 * labels and a fixed icon, and the presenter is asked to mark them read. Type "4" shows the
 * sender's avatar and vehicle number, and the accept/reject buttons send the choice back through
 * the presenter. The presenter calls back through the ActivityAble interface to show or hide the
 * loading dialog, show toasts, or finish with a result. Injection must run before init, and the
 * presenter must exist before setMessage, because each step uses what the previous one set up.
 */
package com.belvavan.dirver.view.mine.mineinformation;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.MessageCenter;
import com.belvavan.dirver.presenter.mine.MessageCenterDetailPresenter;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.mine.MessageCenterDetailActivityAble;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_messagecenterdetail)
public class MessageCenterDetailActivity extends MainActivity implements MessageCenterDetailActivityAble {

    @ViewInject(R.id.btn_messagecenterdetail_yes)
    private Button btn_messagecenterdetail_yes;//同意
    @ViewInject(R.id.btn_messagecenterdetail_no)
    private Button btn_messagecenterdetail_no;//拒绝
    @ViewInject(R.id.title_messagecenterdetail)
    private ActionBar title_messagecenterdetail;
    @ViewInject(R.id.txt_messagecenterdetail_kfphone)
    private TextView txt_messagecenterdetail_kfphone;
    @ViewInject(R.id.txt_messagecenterdetail_namecolor)
    private TextView txt_messagecenterdetail_namecolor;
    @ViewInject(R.id.txt_messagecenterdetail_time)
    private TextView txt_messagecenterdetail_time;
    @ViewInject(R.id.txt_messagecenterdetail_message)
    private TextView txt_messagecenterdetail_message;
    @ViewInject(R.id.txt_messagecenterdetail_name)
    private TextView txt_messagecenterdetail_name;
    @ViewInject(R.id.txt_messagecenterdetail_color)
    private TextView txt_messagecenterdetail_color;
    @ViewInject(R.id.img_messagecenterdetail_head)
    private ImageView img_messagecenterdetail_head;
    @ViewInject(R.id.txt_messagecenterdetail_title)
    private TextView txt_messagecenterdetail_title;
    @ViewInject(R.id.linear_btn_hide)
    private LinearLayout linear_btn_hide;//显示或隐藏林性布局
    @ViewInject(R.id.txt_messagecenterdetail_remove)
    private TextView txt_messagecenterdetail_remove;


    /**
     * Entry read from the intent; it stays null when the extra is absent, and then no fields are
     * filled in.
     */
    private MessageCenter.ResultBean messageCenter;
    /**
     * Created once in init and shared by showLoadingCircle and hideLoadingCircle.
     */
    private ProgressDialog progressDialog = null;
    private MessageCenterDetailPresenter messageCenterDetailPresenter;
    private Context context;
    /**
     * Set by onClick to "1" for the yes button or "2" for the no button just before the request is
     * sent.
     */
    private String state;//操作状态
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Must come before init, which dereferences the injected title bar and text views.
        x.view().inject(this);
        init();
    }

    private void init() {
        // Making the dialog non-cancelable means neither back nor an outside tap closes it while a
        // request runs; only hideLoadingCircle does.
        if(progressDialog == null){
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }


        title_messagecenterdetail.setTxt_title("消息中心");
        title_messagecenterdetail.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Created before setMessage runs, because setMessage calls setMessageState on it for types
        // 1 to 3.
        messageCenterDetailPresenter = new MessageCenterDetailPresenter(this);
        if(getIntent().getSerializableExtra("messageCenter") != null){
            messageCenter = (MessageCenter.ResultBean) getIntent().getSerializableExtra("messageCenter");
            setMessage(messageCenter);
        }
    }

    /**
     * 对消息进行设置
     * @param messageCenter
     */
    private void setMessage(MessageCenter.ResultBean messageCenter) {
        txt_messagecenterdetail_time.setText(messageCenter.getTime());
        txt_messagecenterdetail_name.setText(messageCenter.getName());
        txt_messagecenterdetail_message.setText(messageCenter.getNews());
        // The operation type is matched as the strings "1" to "4"; any other value leaves the
        // header text and icon as the layout defines them and sends no read-state request.
        if(messageCenter.getOperationType().equals("1")){
            txt_messagecenterdetail_namecolor.setText("消息提醒");
            txt_messagecenterdetail_title.setText("平台推送");
            img_messagecenterdetail_head.setBackgroundResource(R.mipmap.def_head_kf);
            //将消息设置为已经阅读
            messageCenterDetailPresenter.setMessageState(context,messageCenter.getMessageid());

        }else if(messageCenter.getOperationType().equals("2")){
            txt_messagecenterdetail_namecolor.setText("ETC催缴");
            txt_messagecenterdetail_title.setText("还款提醒");
            img_messagecenterdetail_head.setBackgroundResource(R.mipmap.def_head_kf);
            //将消息设置为已经阅读
            messageCenterDetailPresenter.setMessageState(context,messageCenter.getMessageid());

        }else if(messageCenter.getOperationType().equals("3")){
            txt_messagecenterdetail_namecolor.setText("司机招聘");
            txt_messagecenterdetail_title.setText("内部招聘");
            img_messagecenterdetail_head.setBackgroundResource(R.mipmap.def_head_kf);
            //将消息设置为已经阅读
            messageCenterDetailPresenter.setMessageState(context,messageCenter.getMessageid());

        }else if(messageCenter.getOperationType().equals("4")){
            txt_messagecenterdetail_namecolor.setText("撤单提醒");
            txt_messagecenterdetail_title.setText(messageCenter.getVehicleNum()+"  车主");
            // The avatar URL is the server_path string resource followed by the entry's head path.
            x.image().bind(img_messagecenterdetail_head,context.getResources().getString(R.string.server_path) + messageCenter.getHead());
            // With a null state the button row keeps its layout visibility; "0" hides it and any
            // other value shows it.
            if(messageCenter.getState() != null){
                if(messageCenter.getState().equals("0")){
                    linear_btn_hide.setVisibility(View.GONE);
                }else{
                    linear_btn_hide.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * xUtils binds this handler to the two decision buttons and the service-phone text.
     */
    @Event({R.id.btn_messagecenterdetail_yes,R.id.btn_messagecenterdetail_no,R.id.txt_messagecenterdetail_kfphone})
    private void onClick(View view){
        switch (view.getId()){
            case R.id.btn_messagecenterdetail_yes://同意
                state = "1";
                // Sends the vehicle id, the chosen state and the revoke id of the displayed entry;
                // the outcome arrives later through startIntent or startErrorIntent.
                messageCenterDetailPresenter.setMessageDetail(context,messageCenter.getVehicleId(),    state ,messageCenter.getRevokeid());
                break;
            case R.id.btn_messagecenterdetail_no: //拒绝
                state ="2";
                messageCenterDetailPresenter.setMessageDetail(context,messageCenter.getVehicleId(),state,messageCenter.getRevokeid());
                break;
            case R.id.txt_messagecenterdetail_kfphone:
                startPhone();
                break;
            default:
                break;
        }
    }
    @Override
    public void showToast(String text) {
        Toast.makeText(this,text,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
        if(progressDialog != null){
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        // The isShowing check means dismiss is only called on a visible dialog, so repeated hide
        // calls do nothing.
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    public void startIntent() {
        Intent intent = new Intent();
        // Success and error both return result code 406 with an empty intent, so the caller cannot
        // tell them apart by the result alone.
        setResult(406,intent);
        finish();
    }

    @Override
    public void startPhone() {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent phone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
        phone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(phone);
    }

    @Override
    public void startErrorIntent() {
        Intent resultIntent = new Intent();
        setResult(406,resultIntent);
        finish();
    }


}
