/*
 * Receives WeChat Pay results and forwards them to the activity named in the payment's extData,
 * then closes itself. Both the first launch and any later intent go through IWXAPI.handleIntent,
 * which delivers the response to onResp. Only a PayResp is forwarded; any other response just
 * finishes this activity.
 */
package com.belvavan.dirver.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.belvavan.dirver.MainActivity;

/**
 * 微信支付结果：交回发起支付的页面（extData），由其onNewIntent处理msg
 */
public class WXPayEntryActivity extends MainActivity implements IWXAPIEventHandler {
    private IWXAPI iwxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        iwxapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The newest intent is stored before handling, so getIntent stays in step with what was
        // processed.
        setIntent(intent);
        iwxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof PayResp) {
            // extData must hold the full class name of an activity in this app; the payment screen
            // sets it when it starts the payment.
            Intent intent = new Intent().setClassName(this, ((PayResp) resp).extData);
            // Only errCode 0 counts as paid; any other code, such as -2 for a user cancel, gives
            // "支付失败".
            intent.putExtra("msg", resp.errCode == 0 ? "支付成功！" : "支付失败");
            // CLEAR_TOP together with SINGLE_TOP removes the activities above the target and
            // delivers the intent to the target's existing instance through onNewIntent, instead
            // of creating a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        // The activity finishes for every response, so it never stays visible.
        finish();
    }
}
