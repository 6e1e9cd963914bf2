/*
 * View callbacks: loading indicator, toast, and either a BillDetail through sendEntity or a bare
 * sendError.
 */
package com.belvavan.dirver.view.mine;

import com.belvavan.dirver.entity.BillDetail;

public interface BillDetailActivityAble {

    void showLoadingCircle();

    void hideLoadingCircle();

    void showToast(String msg);

    void sendEntity(BillDetail billDetail);

    void sendError();
}
