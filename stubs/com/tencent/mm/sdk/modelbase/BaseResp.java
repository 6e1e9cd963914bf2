// Stand-in for the WeChat open SDK's BaseResp, which no registry serves: the answer's error code (0 paid, -2 cancelled).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
}
