/*
 * Retrieves ranking points for one driver and delivers them to a Handler. getRanking saves the
 * Context, which loadRanking needs in order to read the server_url resource. It then issues a GET
 * with the driver id as a query parameter. On success the JSON is parsed into a Ranking and posted
 * as what 101; on failure, what 102 is posted with no payload.
 */
package com.belvavan.dirver.model.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.Ranking;
import com.belvavan.dirver.model.RankingModelAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class RankingModel implements RankingModelAble{
    private Context context;

    @Override
    public void getRanking(Context context, String driverId, Handler handler) {
        this.context = context;
        loadRanking(driverId, handler);
    }
    private void loadRanking(String driverId ,final Handler handler){
        final String Url = context.getResources().getString(R.string.server_url) + "/home/rankingPoints";
        Map<String, String> map = new HashMap<>();
        map.put("driverId", driverId);
        HttpUtils.sendGet(Url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Ranking ranking=new Gson().fromJson(result,Ranking.class);
                Message msg=new Message();
                msg.what=101;
                msg.obj=ranking;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message msg=new Message();
                msg.what=102;
                handler.sendMessage(msg);
            }

            // Cancellation posts no message, so a caller waiting for 101 or 102 gets neither in
            // that case.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
