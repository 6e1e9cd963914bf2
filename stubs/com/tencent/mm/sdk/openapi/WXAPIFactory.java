// Stand-in for the WeChat open SDK's WXAPIFactory, which no registry serves: the API it makes answers that WeChat
// is not installed, so nothing is paid; a test may call setWXAppInstalledForTest(true) to go on, but sendReq
// still pays nothing (it returns false: no WeChat app takes the request).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    private static boolean installed;

    public static void setWXAppInstalledForTest(boolean wxAppInstalled) {
        installed = wxAppInstalled;
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return installed;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return installed;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
