/*
 * View callbacks for the loading indicator, toast messages and closing the request screen.
 */
package com.belvavan.dirver.view.temporary;

public interface ApprovalActivityAble {
    public void showLoadingCircle();

    public void hideLoadingCircle();

    public void showToast(String content);

    public void startIntent();
}
