/*
 * Queries the review state of an identity card with a GET to server_messages plus
 * /queryIdentityCard. The caller's xUtils callback is passed straight through, so it receives the
 * raw reply.
 */
package com.belvavan.dirver.model.idcard;

import android.content.Context;

import com.belvavan.dirver.R;
import com.belvavan.dirver.utils.HttpUtils;
import com.belvavan.dirver.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class CheckIdCardStateModel implements CheckIdCardStateModelAble {

    /**卡审核卡请求
     *
     * @param context
     * @param personnalId
     * @param personnalType
     * @param callback
     */
    @Override
    public void queryIdentityCard(Context context, String personnalId, String personnalType, Callback.CommonCallback callback) {
        String url=context.getResources().getString(R.string.server_messages)+"/queryIdentityCard";
        Map<String,String> map=new HashMap<>();
        // The id sent is read from SpUtils under the key personalid; the personnalId argument is
        // not used.
        map.put("personnalId", SpUtils.getID(context,"personalid"));
        map.put("personnalType",personnalType);
        HttpUtils.sendGet(url,map,callback);
    }
}
