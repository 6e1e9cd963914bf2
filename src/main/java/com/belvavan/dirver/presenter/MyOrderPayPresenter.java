/*
 * Drives the payment screen through several payment routes that all report back to one
 * MyOrderPayActivityAble. Each public entry point first shows the loading circle and then starts a
 * request: wallet balance, the pay-password checks, union top-up and server top-up go to their
 * model with a dedicated Handler, while WeChat and Alipay are driven directly here. WeChat posts
 * an XML order to the server, parses the XML reply into beautyList and launches the WeChat app
 * with the first parsed entry. Alipay runs the SDK on a worker thread and posts the result back to
 * payTreasureHandler. Each handler's failure branch hides the loading circle.
 */
package com.belvavan.dirver.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.Beauty;
import com.belvavan.dirver.entity.PayResult;
import com.belvavan.dirver.entity.SendNoResult;
import com.belvavan.dirver.entity.TopUp;
import com.belvavan.dirver.model.MyOrderDetailModelAble;
import com.belvavan.dirver.model.MyOrderPayModelAble;
import com.belvavan.dirver.model.PayPassWordModelAble;
import com.belvavan.dirver.model.RememberPayPwdModelAble;
import com.belvavan.dirver.model.TopUpModelAble;
import com.belvavan.dirver.model.mine.MyOrderDetailModel;
import com.belvavan.dirver.model.mine.MyOrderPayModel;
import com.belvavan.dirver.model.mine.PayPassWordModel;
import com.belvavan.dirver.model.mine.RememberPayPwdModel;
import com.belvavan.dirver.model.mine.TopUpModel;
import com.belvavan.dirver.utils.NumberUtils;
import com.belvavan.dirver.utils.OrderInfoUtils;
import com.belvavan.dirver.utils.xmlsax.XmlJoinString;
import com.belvavan.dirver.utils.xmlsax.XmlSAXHandler;
import com.belvavan.dirver.view.mine.guarantee.MyOrderPayActivityAble;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyOrderPayPresenter {

    /**
     * Shared WeChat state: payWeChat stores context and iwxapi, and the later request and launch
     * steps read them, so those steps only work after payWeChat has run.
     */
    private Context context;
    private String personalid;
    private String pwd;
    private MyOrderPayActivityAble myOrderPayActivityAble;
    private MyOrderPayModelAble myOrderPayModelAble;
    private TopUpModelAble topUpModelAble;
    private RememberPayPwdModelAble rememberPayPwdModelAble;
    private PayPassWordModelAble payPassWordModelAble;
    private MyOrderDetailModelAble myOrderDetailModelAble;
    private IWXAPI iwxapi;//微信支付
    /**
     * Filled by parseXmlResult from the WeChat order reply; weChatHandler reads element 0 when
     * launching the payment.
     */
    private ArrayList<Beauty> beautyList;


    /**
     * Every model is created here and the handler fields exist from construction, so each entry
     * point can be called straight away.
     */
    public MyOrderPayPresenter(MyOrderPayActivityAble myOrderPayActivityAble) {
        this.myOrderPayActivityAble = myOrderPayActivityAble;
        myOrderPayModelAble = new MyOrderPayModel();
        topUpModelAble = new TopUpModel();
        rememberPayPwdModelAble = new RememberPayPwdModel();
        payPassWordModelAble = new PayPassWordModel();
        myOrderDetailModelAble = new MyOrderDetailModel();
        beautyList = new ArrayList<>();
    }

    /**
     * 判断是否设置支付密码
     *
     * @param context
     * @param personalid
     */
    public void judgePayPWD(Context context, String personalid) {
        // Replies arrive in yesOrNoHandler, which decides between a "no password" toast and the
        // password dialog.
        myOrderPayActivityAble.showLoadingCircle();
        payPassWordModelAble.judgePayPWD(context, personalid, yesOrNoHandler);
    }

    /**
     * 判断密码
     *
     * @param context
     * @param personalid
     * @param pwd
     */
    public void judgePayPWD(Context context, String personalid, String pwd) {
        // Same name as the check above but a different purpose: this one verifies the entered pwd,
        // and its answer goes to judgeHandler.
        myOrderPayActivityAble.showLoadingCircle();
        rememberPayPwdModelAble.judgePayPWD(context, personalid, pwd, judgeHandler);
    }


    /**
     * 余额支付
     *
     * @param context
     * @param personnelId
     * @param money
     */
    public void payWallet(Context context, String personnelId, double money, String operationType, String paymentType) {
        myOrderPayActivityAble.showLoadingCircle();
        // The double is sent as text by string concatenation, so 12.5 becomes "12.5" and 10
        // becomes "10.0".
        myOrderDetailModelAble.getPayM(context, personnelId, money + "", operationType, paymentType, walletHandler);
    }

//********************************************************微信支付宝************************************************************************************************


    /**
     * @param context    上下文
     * @param total_fee  钱数
     * @param iwxapi     支付Api
     * @param payName    商品描述
     */
    public void payWeChat(Context context, int total_fee, IWXAPI iwxapi, String payName) {
        // WeChat flow: build the order XML, post it in getWeChatResult, parse the reply, and let
        // weChatHandler launch the payment. The nonce is a 32-character random string and
        // outTradeNo comes from NumberUtils.
        myOrderPayActivityAble.showLoadingCircle();
        this.context = context;
        this.iwxapi = iwxapi;
        String outTradeNo = NumberUtils.getOutTradeNo();
        String ip = NumberUtils.getIpMassage(context);
        String nonce_str = NumberUtils.getRandomString(32);
        String result = XmlJoinString.xmlToString("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_MCH_ID", nonce_str,
                "YOUR_WECHAT_API_KEY", payName, outTradeNo, total_fee, ip, "http://notify.example", "APP");

        getWeChatResult(result);
    }

    /**
     * 405 means the parsed reply produced at least one entry. 404 covers both a network error and
     * an empty parse result.
     */
    private Handler weChatHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 405://微信下单成功
                    topUpWeChat(beautyList.get(0));
                    break;
                case 404:
                    myOrderPayActivityAble.hideLoadingCircle();
                    myOrderPayActivityAble.showToast("网络连接失败");
                    break;
            }
        }
    };

    /**
     * @param result
     */
    private void getWeChatResult(String result) {
        // The order XML is sent as the raw body of a POST to server_host plus "/pay/unifiedorder".
        RequestParams requestParams = new RequestParams(context.getResources().getString(R.string.server_host) + "/pay/unifiedorder");
        requestParams.setBodyContent(result);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                StringReader stringReader = new StringReader(s);
                // Cleared before each parse so entries from an earlier order can never be launched
                // for this one.
                beautyList.clear();
                parseXmlResult(stringReader);
                Message msg = new Message();
                // If parsing failed or yielded nothing, beautyList is empty and the flow ends with
                // the 404 toast instead of calling get(0).
                msg.what = beautyList.isEmpty() ? 404 : 405;
                weChatHandler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Message msg = new Message();
                msg.what = 404;
                // The error text is attached to the message, but the 404 branch shows a fixed
                // toast.
                msg.obj = throwable.toString();
                weChatHandler.sendMessage(msg);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 解析XML返回值
     *
     * @param stringReader
     */
    private void parseXmlResult(StringReader stringReader) {
        try {
            // 得到解析器并且解析
            InputSource inputSource = new InputSource(stringReader);
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            // 外部实体一律解析为空内容
            xr.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            XmlSAXHandler msh = new XmlSAXHandler(beautyList);
            xr.setContentHandler(msh);
            // Any parser or content exception is printed and swallowed. beautyList then holds
            // whatever XmlSAXHandler added before the failure, possibly nothing.
            xr.parse(inputSource);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用微信支付
     *
     * @param beauty
     */
    private void topUpWeChat(Beauty beauty) {
        try {
            PayReq req = new PayReq();
            // The timestamp is whole seconds since the epoch: currentTimeMillis divided by 1000,
            // so 1500 ms becomes 1.
            final String timeS = NumberUtils.longToString((System.currentTimeMillis() / 1000));
            // The signature is computed over the same appid, partner id, prepay id, nonce and
            // timestamp that are copied into req below. Changing one field without the other makes
            // the two disagree.
            String sign = XmlJoinString.appPayParameter(beauty.getAppid(), "YOUR_WECHAT_MCH_ID", beauty.getPrepay_id(), beauty.getNonce_str(), timeS);
            req.appId = beauty.getAppid();
            req.partnerId = "YOUR_WECHAT_MCH_ID";
            req.prepayId = beauty.getPrepay_id();
            req.nonceStr = beauty.getNonce_str();
            req.timeStamp = timeS;
            req.packageValue = "Sign=WXPay";
            req.extData = context.getClass().getName();//支付结果交回的页面
            req.sign = sign;
            iwxapi.sendReq(req);//启动微信支付
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            myOrderPayActivityAble.showToast("异常：" + e.getMessage());
        }
    }

    /**
     * The only message code payTreasureHandler handles.
     */
    private final static int SDK_PAY_FLAG = 1;

    /**
     * @param source 是否是充值
     */
    private boolean source = false;


    /**
     * 支付宝充值/支付
     *
     * @param activity
     * @param total_amount
     * @param source
     */
    public void payTreasure(Activity activity, String total_amount, boolean source) {
        myOrderPayActivityAble.showLoadingCircle();
        // Remembered for payTreasureHandler: true reports the result as a top-up, false as an
        // order payment.
        this.source = source;
        // Time text from NumberUtils is used when building the Alipay order parameters.
        String time = NumberUtils.getStrTime(System.currentTimeMillis());
        topUpPayTreasure(activity, time, total_amount);
    }

    /**
     * 支付宝
     *
     * @param time
     * @param total_amount
     */
    private void topUpPayTreasure(final Activity activity, String time, String total_amount) {
        final Map<String, String> params = OrderInfoUtils.buildOrderParamMyOrderPayMap(time, total_amount);
        final String orderParam = OrderInfoUtils.buildOrderParam(params);
        final String sign = OrderInfoUtils.getSign(params);
        // The final order string is the encoded parameter list, then "&", then the signature text
        // from OrderInfoUtils.
        final String orderInfo = orderParam + "&" + sign;
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the Alipay flow ends, which is why it runs on its own thread.
                // The result map is handed back to the handler's thread through a message.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                payTreasureHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付宝处理
     */
    private Handler payTreasureHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The unchecked cast relies on payRunnable being the only sender of
                    // SDK_PAY_FLAG, which always puts the payV2 map in obj.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Top-up success calls setTopUp. Payment success calls
                        // setWalletOrderSuccess with "1", while the password route in judgeHandler
                        // uses "2", so the view can tell the two routes apart.
                        if (source) {
                            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                            myOrderPayActivityAble.showToast("充值成功");
                            myOrderPayActivityAble.setTopUp();
                            myOrderPayActivityAble.hideLoadingCircle();

                        } else {
                            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                            myOrderPayActivityAble.setWalletOrderSuccess("1");
                            myOrderPayActivityAble.showToast("支付成功");
                            myOrderPayActivityAble.hideLoadingCircle();
                        }
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        myOrderPayActivityAble.showToast("支付失败");
                        myOrderPayActivityAble.hideLoadingCircle();

                    }
                    break;
                }
            }

        }
    };


    //**********************************************************TopUp**************************************************************


    /**
     * 银联充值
     *
     * @param context
     * @param money
     */
    public void payUnion(Context context, String money) {
        myOrderPayActivityAble.showLoadingCircle();
        // The union order number is a 32-character random string, and txnTime is a 14-digit local
        // time from getStrTime.
        String orderNumber = NumberUtils.getRandomString(32);
        String txnTime = getStrTime(System.currentTimeMillis());
        topUpModelAble.getUnionOrder(context, money, orderNumber, txnTime, unionHandler);
    }

    /**
     * On 101 the obj string is passed to setUnionOrder and the loading circle stays shown; only
     * the 102 branch hides it here.
     */
    private Handler unionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101://获取tn成功
                    myOrderPayActivityAble.setUnionOrder((String) msg.obj);
                    break;
                case 102://错误
                    myOrderPayActivityAble.showToast("获取tn失败");
                    myOrderPayActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };


    /**
     * string 时间
     *
     * @param cc_time 毫秒级时间戳
     * @return 字符串时间
     */
    public String getStrTime(long cc_time) {
        String re_StrTime;
        // The pattern gives 14 digits: four-digit year, then two digits each for month, day,
        // 24-hour hour, minute and second, in the default time zone. A new formatter is built on
        // each call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

        re_StrTime = sdf.format(new Date(cc_time));

        return re_StrTime;

    }

    /**
     * Replies to postTopUp. Status "0" is the only success, and every branch hides the loading
     * circle.
     */
    private Handler topUpHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    TopUp topUp = (TopUp) msg.obj;
                    if (topUp.getStatus().equals("0")) {
                        myOrderPayActivityAble.showToast("充值成功");
                        myOrderPayActivityAble.topUpSuccess();
                    } else {
                        myOrderPayActivityAble.showToast("充值失败");
                    }
                    myOrderPayActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    myOrderPayActivityAble.hideLoadingCircle();
                    myOrderPayActivityAble.showToast("充值失败");
                    break;
            }
        }
    };

    /**
     * 真正的充值
     *
     * @param context
     * @param personalid
     * @param money
     */
    public void postTopUp(Context context, String personalid, String money) {
        myOrderPayActivityAble.showLoadingCircle();
        // Records the top-up on the server through TopUpModel, with the result going to
        // topUpHandler.
        topUpModelAble.setTopUp(context, personalid, money, topUpHandler);
    }


    //**********************************************************Handler**************************************************************

    /**
     * 判断是否设置支付密码
     */
    private Handler yesOrNoHandler = new Handler() {
        // Handles the reply to the two-argument judgePayPWD.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    myOrderPayActivityAble.hideLoadingCircle();
                    // Only "3" and "2" lead to a visible action. Any other status just closes the
                    // loading circle, which was already hidden above.
                    switch (sendNoResult.getStatus().toString()) {
                        case "3":
                            myOrderPayActivityAble.showToast("未设置支付密码");
                            break;
                        case "2":
                            //获取支付密码弹框
                            myOrderPayActivityAble.getPayPwd();
                            break;
                    }
                    break;
                case 102:
                    myOrderPayActivityAble.hideLoadingCircle();
                    myOrderPayActivityAble.showToast("网络连接失败");
                    break;
            }

        }
    };

    /**
     * 判断密码
     */
    private Handler judgeHandler = new Handler() {
        // Handles the reply to the three-argument judgePayPWD.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    // Status "5" reports success through setWalletOrderSuccess("2") and "4" shows
                    // a wrong-password toast. Other statuses are ignored, but the loading circle
                    // is still hidden below.
                    switch (sendNoResult.getStatus()) {
                        case "5":
                            //成功
                            myOrderPayActivityAble.setWalletOrderSuccess("2");
                            break;
                        case "4":
                            //密码错误
                            myOrderPayActivityAble.showToast("密码错误");
                            break;
                    }
                    myOrderPayActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    myOrderPayActivityAble.hideLoadingCircle();
                    myOrderPayActivityAble.showToast("网络错误");
                    break;
            }

        }
    };


    /**
     * 钱包支付
     */
    private Handler walletHandler = new Handler() {
        // Handles the reply to payWallet.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    // On a non-"0" status the server's own message is shown as the toast text.
                    if (sendNoResult.getStatus().equals("0")) {
                        myOrderPayActivityAble.showToast("支付成功");
                        myOrderPayActivityAble.paySuccess();
                    } else {
                        myOrderPayActivityAble.showToast(sendNoResult.getMessage());
                    }
                    myOrderPayActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    myOrderPayActivityAble.showToast("支付失败");
                    myOrderPayActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };
}
