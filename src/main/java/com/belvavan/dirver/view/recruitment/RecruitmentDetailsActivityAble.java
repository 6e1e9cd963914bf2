/*
 * Callbacks the recruitment-details screen implements for toast messages, loading indicators and
 * closing itself.
 */
package com.belvavan.dirver.view.recruitment;

/**
 * @desction 招聘详情able类
 */

public interface RecruitmentDetailsActivityAble {
    void showToast(String msg);

    //显示加载条
    void showLoadingCircle();

    void hideLoadingCircle();

    void startIntent();

}
