/*
 * Drives a top-up page's payments over three channels, plus the wallet top-up and pay-password
 * checks that follow. For WeChat, an order is built as XML, posted, parsed with SAX into
 * beautyList and handed to the WeChat SDK. Alipay's PayTask runs on a worker thread. The union
 * order, top-up and password check go through model objects. Every path shows the view's loading
 * circle and answers through a Handler created with this presenter, so view callbacks run on the
 * constructing thread's Looper. context and iwxapi are set only by payWeChat, so topUpWeChat
 * relies on payWeChat having run first.
 */
package com.belvavan.dirver.presenter.mine;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.Beauty;
import com.belvavan.dirver.entity.PayResult;
import com.belvavan.dirver.entity.SendNoResult;
import com.belvavan.dirver.entity.TopUp;
import com.belvavan.dirver.model.PayModelModelAble;
import com.belvavan.dirver.model.RememberPayPwdModelAble;
import com.belvavan.dirver.model.mine.PayModelModel;
import com.belvavan.dirver.model.mine.RememberPayPwdModel;
import com.belvavan.dirver.utils.NumberUtils;
import com.belvavan.dirver.utils.OrderInfoUtils;
import com.belvavan.dirver.utils.xmlsax.XmlJoinString;
import com.belvavan.dirver.utils.xmlsax.XmlSAXHandler;
import com.belvavan.dirver.view.mine.PayModelActivityAble;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PayModelPresenter {
    private PayModelActivityAble payModelActivityAble;
    private PayModelModelAble payModelModelAble;
    private RememberPayPwdModelAble rememberPayPwdModelAble;
    private Context context;
    private IWXAPI iwxapi;
    /**
     * Filled by the SAX parse of the latest unified-order reply. The 405 branch reads only index
     * 0.
     */
    private ArrayList<Beauty> beautyList = new ArrayList<>();

    /**
     * The presenter creates its own model instances, so the view only has to pass itself.
     */
    public PayModelPresenter(PayModelActivityAble payModelActivityAble) {
        this.payModelActivityAble = payModelActivityAble;
        payModelModelAble = new PayModelModel();
        rememberPayPwdModelAble = new RememberPayPwdModel();
    }

    //********************************微信********************************

    /**
     * @param total_fee 钱数(分)
     */
    public void payWeChat(Context context, int total_fee, IWXAPI iwxapi) {
        payModelActivityAble.showLoadingCircle();
        this.context = context;
        this.iwxapi = iwxapi;
        // The XML body is built from app id, merchant id, a 32-character random nonce, signing
        // key, description, a new trade number, the amount in fen, the device IP, the notify URL
        // and trade type APP. For example, 1 yuan is passed as total_fee 100.
        String result = XmlJoinString.xmlToString("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_MCH_ID", NumberUtils.getRandomString(32),
                "YOUR_WECHAT_API_KEY", "示例物流-货币充值", NumberUtils.getOutTradeNo(), total_fee,
                NumberUtils.getIpMassage(context), "http://notify.example", "APP");
        // The order is posted to the app's own server host under the unifiedorder path, not to a
        // WeChat address.
        RequestParams requestParams = new RequestParams(context.getResources().getString(R.string.server_host) + "/pay/unifiedorder");
        requestParams.setBodyContent(result);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Entries from an earlier order are dropped before parsing; otherwise a failed
                // parse would leave a stale prepay entry at index 0.
                beautyList.clear();
                parseXmlResult(new StringReader(s));
                // 405 is sent even if parsing threw. The handler then finds beautyList empty and
                // reports failure.
                weChatHandler.sendEmptyMessage(405);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Any transport error becomes 404, which hides the loading circle and shows a
                // network message.
                weChatHandler.sendEmptyMessage(404);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private Handler weChatHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 405://微信下单成功
                    // The loading circle is cleared here only when the list is empty or WeChat
                    // refuses the request. After an accepted sendReq it stays up.
                    if (beautyList.isEmpty() || !topUpWeChat(beautyList.get(0))) {
                        payModelActivityAble.hideLoadingCircle();
                        payModelActivityAble.showToast("支付失败");
                    }
                    break;
                case 404:
                    payModelActivityAble.hideLoadingCircle();
                    payModelActivityAble.showToast("网络连接失败");
                    break;
            }
        }
    };

    /**
     * 解析XML返回值
     */
    private void parseXmlResult(StringReader stringReader) {
        try {
            // A new parser is made for each reply. Parse errors are printed and swallowed, leaving
            // beautyList with whatever was added before the failure.
            XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
            // 外部实体一律解析为空内容
            xr.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            // The content handler is given beautyList itself, the same list the 405 branch later
            // reads.
            xr.setContentHandler(new XmlSAXHandler(beautyList));
            xr.parse(new InputSource(stringReader));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用微信支付; 结果由onNewIntent的msg返回
     *
     * @return 微信是否接受了请求
     */
    private boolean topUpWeChat(Beauty beauty) {
        PayReq req = new PayReq();
        // Whole seconds since the epoch, e.g. 1700000000123 ms / 1000 = 1700000000. The same value
        // goes into both timeStamp and the signature, so the two match.
        String timeS = NumberUtils.longToString((System.currentTimeMillis() / 1000));
        req.appId = beauty.getAppid();
        req.partnerId = "YOUR_WECHAT_MCH_ID";
        req.prepayId = beauty.getPrepay_id();
        req.nonceStr = beauty.getNonce_str();
        req.timeStamp = timeS;
        req.packageValue = "Sign=WXPay";
        req.extData = context.getClass().getName();//支付结果交回的页面
        // The signature covers app id, merchant id, prepay id, nonce and the timestamp above.
        // Changing any of those req fields without re-signing breaks the match.
        req.sign = XmlJoinString.appPayParameter(beauty.getAppid(), "YOUR_WECHAT_MCH_ID", beauty.getPrepay_id(), beauty.getNonce_str(), timeS);
        return iwxapi.sendReq(req);
    }

    //********************************支付宝********************************

    private final static int SDK_PAY_FLAG = 1;

    /**
     * @param total_amount 金额(元)
     */
    public void payTreasure(final Activity activity, String total_amount) {
        payModelActivityAble.showLoadingCircle();
        // The order parameters combine a time string built from the current millis with the amount
        // in yuan, e.g. "0.01".
        Map<String, String> params = OrderInfoUtils.buildOrderParamMyOrderPayMap(NumberUtils.getStrTime(System.currentTimeMillis()), total_amount);
        // The final order string is the encoded parameters joined to the signature with "&".
        final String orderInfo = OrderInfoUtils.buildOrderParam(params) + "&" + OrderInfoUtils.getSign(params);
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and posts
        // its result map back through the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The second argument tells Alipay to show its own loading UI during the call.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                payTreasureHandler.sendMessage(msg);
            }
        }).start();
    }

    private Handler payTreasureHandler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // The cast matches the Map posted by payTreasure; PayResult also copes with a null
                // map.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payModelActivityAble.hideLoadingCircle();
                // resultStatus 为9000则代表支付成功
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    payModelActivityAble.setTopUp();
                } else {
                    payModelActivityAble.showToast("支付失败");
                }
            }
        }
    };

    //********************************银联********************************

    /**
     * @param money 金额(分)
     */
    public void payUnion(Context context, String money) {
        payModelActivityAble.showLoadingCircle();
        // Local time to the second as a 14-digit yyyyMMddHHmmss string.
        String txnTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        // A fresh 32-character random string serves as the order id. money is passed through
        // unchanged, in fen.
        payModelModelAble.getUnionOrder(context, money, NumberUtils.getRandomString(32), txnTime, unionHandler);
    }

    private Handler unionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101://获取tn成功
                    // The tn string goes to the view as is. Unlike the failure branch, this branch
                    // leaves the loading circle showing.
                    payModelActivityAble.setUnionOrder((String) msg.obj);
                    break;
                case 102:
                    payModelActivityAble.showToast("获取tn失败");
                    payModelActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };

    //********************************充值********************************

    /**
     * 支付成功后充值到钱包
     *
     * @param money 金额(元)
     */
    public void postTopUp(Context context, String personalid, String money) {
        payModelActivityAble.showLoadingCircle();
        payModelModelAble.setTopUp(context, personalid, money, topUpHandler);
    }

    private Handler topUpHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hidden before the switch, so every reply, even one with an unknown code, ends the
            // loading circle.
            payModelActivityAble.hideLoadingCircle();
            switch (msg.what) {
                case 101:
                    TopUp topUp = (TopUp) msg.obj;
                    // Only status "0" counts as credited and leads to paySuccess after the toast.
                    // Any other status shows the failure toast.
                    if (topUp.getStatus().equals("0")) {
                        payModelActivityAble.showToast("充值成功");
                        payModelActivityAble.paySuccess();
                    } else {
                        payModelActivityAble.showToast("充值失败");
                    }
                    break;
                case 102:
                    payModelActivityAble.showToast("充值失败");
                    break;
            }
        }
    };

    //********************************钱包支付密码********************************

    /**
     * 验证支付密码
     *
     * @param pwd MD5后的密码
     */
    public void judgePayPWD(Context context, String personalid, String pwd) {
        payModelActivityAble.showLoadingCircle();
        rememberPayPwdModelAble.judgePayPWD(context, personalid, pwd, judgeHandler);
    }

    private Handler judgeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hidden first, so the circle closes for every reply code.
            payModelActivityAble.hideLoadingCircle();
            switch (msg.what) {
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    // Status "5" lets wallet payment proceed and "4" means a wrong password. Any
                    // other status shows nothing beyond the closed circle.
                    switch (sendNoResult.getStatus()) {
                        case "5":
                            payModelActivityAble.qianbaozhifu();
                            break;
                        case "4":
                            payModelActivityAble.showToast("密码错误");
                            break;
                    }
                    break;
                case 102:
                    payModelActivityAble.showToast("网络错误");
                    break;
            }
        }
    };
}
