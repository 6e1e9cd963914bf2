// Stand-in for the WeChat open SDK's WXAPIFactory, which no registry serves: it plays a phone with WeChat installed
// that answers every payment unpaid (user cancelled, errCode -2) by starting the app's wxapi.WXPayEntryActivity with
// the answer on the main looper, as WeChat does; only a test's own call setNextErrCodeForTest(0) makes the next one paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    private static final String ERR_CODE = "wx_errCode", EXT_DATA = "wx_extData";
    private static Integer nextErrCode;

    /** Test hook: the errCode of the answer to the next payment only (0 paid). */
    public static synchronized void setNextErrCodeForTest(int errCode) {
        nextErrCode = errCode;
    }

    private static synchronized int takeErrCode() {
        int code = nextErrCode != null ? nextErrCode : -2;
        nextErrCode = null;
        return code;
    }

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof PayReq)) return false;
                final Intent answer = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .putExtra(ERR_CODE, takeErrCode()).putExtra(EXT_DATA, ((PayReq) req).extData)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        context.startActivity(answer);
                    }
                });
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(ERR_CODE)) return false;
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(ERR_CODE, -1);
                resp.extData = intent.getStringExtra(EXT_DATA);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
