// Stand-in for the WeChat open SDK's BaseReq, which no registry serves (base type of the requests sent).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
