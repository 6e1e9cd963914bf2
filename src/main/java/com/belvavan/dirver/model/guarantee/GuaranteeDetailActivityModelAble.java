package com.belvavan.dirver.model.guarantee;

import android.content.Context;
import android.os.Handler;

/**
 * Every value, date and money included, is a string and is posted unchanged. The outcome arrives
 * on the handler.
 */
public interface GuaranteeDetailActivityModelAble {
    /**
     * 生成保单
     * @param context
     * @param insured 被保险人
     * @param driverid 用户ID
     * @param date 收货时间
     * @param insuranceTypeID 保险种类
     * @param money 保险金额
     * @param policyHolder 保单持有人
     */
    void generatePolicyAble(Context context,String insured,String driverid,String date,String insuranceTypeID, String money, String policyHolder,Handler handler);
}
