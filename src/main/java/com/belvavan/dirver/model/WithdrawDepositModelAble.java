package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

/**
 * Two withdrawal calls for a user and an amount given as a string. setDaiFu also carries the order
 * number and the transaction time.
 */
public interface WithdrawDepositModelAble {
    /**
     * 提现
     * @param context
     * @param personalid 用户id
     * @param money 提现金额
     * @param handler
     */
    void setTopUp(Context context,String personalid,String money,Handler handler);

    /**
     * 代付提现
     * @param context
     * @param personalid 用户id
     * @param money 提现金额
     * @param orderId 订单号
     * @param txnTime 交易时间
     * @param handler
     */
    void setDaiFu(Context context,String personalid,String money,String orderId,String txnTime,Handler handler);
}
