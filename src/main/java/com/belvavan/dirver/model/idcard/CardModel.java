/*
 * Uploads the front and back identity card images for a person as one request. The path strings
 * are wrapped in File objects and put in one map with the personid and personType strings. The map
 * is posted through HttpUtils.sendFilePost to the server_messages address, and the caller's
 * callback receives the raw result.
 */
package com.belvavan.dirver.model.idcard;

import android.content.Context;

import com.belvavan.dirver.R;
import com.belvavan.dirver.utils.HttpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class CardModel implements CardModelAble {

    /**
     * 上传身份证接口
     *
     * @param context
     * @param personid
     * @param personType
     * @param cardFront
     * @param cardBack
     * @param callback
     */
    @Override
    public void uploadIdentityCard(Context context, String personid, String personType, String cardFront, String cardBack, Callback.CommonCallback callback) {
        String url = context.getResources().getString(R.string.server_messages) + "/uploadIdentityCard";
        Map<String, Object> map = new HashMap<>();
        map.put("personid", personid);
        map.put("personType", personType);
        map.put("cardFront", new File(cardFront));
        map.put("cardBack", new File(cardBack));
        HttpUtils.sendFilePost(url, map, callback);
    }
}
