/*
 * Callbacks through which the recruitment screen receives page results, errors, loading state, row
 * marks and navigation requests; RecruitmentActivity implements them and passes itself to both
 * presenters.
 */
package com.belvavan.dirver.view.recruitment;

import com.belvavan.dirver.entity.MySendInfo;
import com.belvavan.dirver.entity.RecrutimentInfo;

public interface RecruitmentActivityAble {
    void showToast(String toast);

    /**
     * Merged by the activity according to its current pull-type code.
     */
    void sendRecruitmentEntity(RecrutimentInfo recrutimentInfo);

    void sendJobInfoEntity(MySendInfo mySendInfo);

    void sendEntityError();

    void showLoadingCircle();

    void hideLoadingCircle();

    void setVoiture(int position);

    void setPosition(int position);

    void startIntent(String replyState, String recruitingId, String resumeId);

    void startActivity(String id);

    void showMyZhaoPinNo();

    void hideMyZhaoPinNo();

    void showZhaoPinNo();

    void hideZhaoPinNo();

    void sendEntity(RecrutimentInfo recrutimentInfo);

    void setRefresh();

    void setSendRefresh();
}
