/*
 * Requests one page of a person's bill records with a GET to server_url plus /mine/bills/ and the
 * personal id. Paging goes in the pageNo and pageCount query parameters. getBillDetail stores the
 * Context, and loadBillDetail reads it to build the URL. The parsed BillDetail is sent to the
 * Handler as message 101. A request error sends an empty message 102.
 */
package com.belvavan.dirver.model.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.BillDetail;
import com.belvavan.dirver.model.BillDetailModelAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class BillDetailModel  implements BillDetailModelAble{
    private Context context;

    @Override
    public void getBillDetail(Context context, String personalid, String pageNO, String pageCount, Handler handler) {
        this.context=context;
        loadBillDetail(personalid,pageNO,pageCount,handler);
    }

    private void loadBillDetail(String personalid,String pageNO,String pageCount,final Handler handler){
        // context.getString resolves the same string resource that getResources().getString would.
        String url=context.getString(R.string.server_url)+"/mine/bills/"+personalid;
        Map<String,String> map=new HashMap<>();
        // Both paging values are passed through as strings without any check here. For example,
        // "1" and "10" produce pageNo=1&pageCount=10, and whatever the server does with other
        // values reaches the handler unchanged.
        map.put("pageNo",pageNO);
        map.put("pageCount",pageCount);
        HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Gson fills BillDetail from the JSON body and throws if the body does not fit
                // that type.
                BillDetail billDetail=new Gson().fromJson(s,BillDetail.class);
                Message msg=new Message();
                msg.what=101;
                msg.obj=billDetail;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // No obj is attached to the failure message.
                Message msg=new Message();
                msg.what=102;
                handler.sendMessage(msg);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
