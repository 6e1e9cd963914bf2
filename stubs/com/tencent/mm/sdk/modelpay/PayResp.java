// Stand-in for the WeChat open SDK's PayResp, which no registry serves: the answer to a PayReq, carrying back its extData.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public String extData;
}
