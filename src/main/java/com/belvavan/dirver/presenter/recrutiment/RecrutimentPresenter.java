/*
 * Loads a page of RecrutimentInfo through RecrutimentModel and hands it to the recruitment view.
 * getIds shows the loading circle and passes retHandler; the model's later message decides whether
 * the entity is delivered, and both handled codes hide the circle.
 */
package com.belvavan.dirver.presenter.recrutiment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.RecrutimentInfo;
import com.belvavan.dirver.model.RecrutimentModelAble;
import com.belvavan.dirver.model.recrutiment.RecrutimentModel;
import com.belvavan.dirver.view.recruitment.RecruitmentActivityAble;

public class RecrutimentPresenter {
    private RecruitmentActivityAble recruitmentActivityAble;
    private RecrutimentModelAble recrutimentModelAble;

    public RecrutimentPresenter(RecruitmentActivityAble recruitmentActivityAble) {
        this.recruitmentActivityAble = recruitmentActivityAble;
        recrutimentModelAble =new RecrutimentModel();
    }

    /**
     * pageCount goes to the model as given; nothing is returned here, the result arrives on
     * retHandler.
     */
    public void getIds(Context context , String pageCount) {
        recruitmentActivityAble.showLoadingCircle();
        recrutimentModelAble.getId(context,pageCount,retHandler);
    }

    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    final RecrutimentInfo recrutimentInfo = (RecrutimentInfo) msg.obj;
                    // Status "0" delivers the entity, toasts the server message and calls
                    // setRefresh, in that order; any other status only toasts the message.
                    if (recrutimentInfo.getStatus().equals("0")) {
                        recruitmentActivityAble.sendRecruitmentEntity(recrutimentInfo);
                        recruitmentActivityAble.showToast(recrutimentInfo.getMessage());
                        recruitmentActivityAble.setRefresh();
                    }else {
                        recruitmentActivityAble.showToast(recrutimentInfo.getMessage());
                    }
                    recruitmentActivityAble.hideLoadingCircle();

                    break;
                // On 102 no payload is read; the circle is hidden before sendEntityError and the
                // network-error toast.
                case 102:
                    recruitmentActivityAble.hideLoadingCircle();
                    recruitmentActivityAble.sendEntityError();
                    recruitmentActivityAble.showToast("网络错误");
                    break;
            }
        }
    };
}
