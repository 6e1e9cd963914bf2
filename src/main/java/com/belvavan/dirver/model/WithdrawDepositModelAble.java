package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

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
     * @param bankNumber 银行卡号
     * @param name 姓名
     * @param handler
     */
    void setDaiFu(Context context,String personalid,String money,String bankNumber,String name,Handler handler);
}
