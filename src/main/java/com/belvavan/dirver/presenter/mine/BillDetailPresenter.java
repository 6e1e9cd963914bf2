/*
 * Loads one page of bill details. getBillDetail shows the loading circle and passes page number
 * and size to BillDetailModel, whose reply lands in retHandler. Status "0" passes the whole
 * BillDetail to the view. Any other status toasts the server message, and that case and a network
 * failure both call sendError.
 */
package com.belvavan.dirver.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.BillDetail;
import com.belvavan.dirver.model.BillDetailModelAble;
import com.belvavan.dirver.model.mine.BillDetailModel;
import com.belvavan.dirver.view.mine.BillDetailActivityAble;

public class BillDetailPresenter {
    private BillDetailActivityAble billDetailActivityAble;
    private BillDetailModelAble billDetailModelAble;

    public BillDetailPresenter(BillDetailActivityAble billDetailActivityAble) {
        this.billDetailActivityAble = billDetailActivityAble;
        billDetailModelAble = new BillDetailModel();
    }

    /**
     * 账单明细(分页)
     */
    public void getBillDetail(Context context, String personalid, String pageNo, String pageCount) {
        billDetailActivityAble.showLoadingCircle();
        // Page values pass through as strings unchanged; the presenter keeps no paging state, so
        // the caller tracks which page comes next.
        billDetailModelAble.getBillDetail(context, personalid, pageNo, pageCount, retHandler);
    }

    /**
     * Built with the no-argument constructor, so replies run on the Looper of the thread that
     * created the presenter; unhandled what codes leave the circle showing.
     */
    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    BillDetail billDetail = (BillDetail) msg.obj;
                    billDetailActivityAble.hideLoadingCircle();
                    // Requires obj to be a BillDetail with a non-null status; only "0" counts as
                    // success.
                    if (billDetail.getStatus().equals("0")) {
                        billDetailActivityAble.sendEntity(billDetail);
                    } else {
                        billDetailActivityAble.showToast(billDetail.getMessage());
                        billDetailActivityAble.sendError();
                    }
                    break;
                case 102:
                    billDetailActivityAble.hideLoadingCircle();
                    billDetailActivityAble.showToast("网络连接失败");
                    // Calls the same sendError as a server-side failure, so the view has one error
                    // path for both; only the toast text differs.
                    billDetailActivityAble.sendError();
                    break;
            }
        }
    };
}
