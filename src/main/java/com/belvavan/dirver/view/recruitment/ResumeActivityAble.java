/*
 * View callbacks ResumeActivity implements for its presenters: loaded resume data, messages,
 * loading indicator and startIntent.
 */
package com.belvavan.dirver.view.recruitment;

import com.belvavan.dirver.entity.ResumeActivityInfo;

public interface ResumeActivityAble {
    void sendEntity(ResumeActivityInfo resumeActivityInfo);
    void showToast(String string);
    void showLoadingCircle();
    void hideLoadingCircle();
    void startIntent();
}
