/*
 * Loads the ranking for a driver by personal id and hands it to the view. getRanking shows the
 * loading circle and passes retHandler to RankingModel. The handler turns a 101 message carrying a
 * Ranking, or a 102 network failure, into view calls, and both paths hide the loading circle.
 */
package com.belvavan.dirver.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.Ranking;
import com.belvavan.dirver.model.RankingModelAble;
import com.belvavan.dirver.model.mine.RankingModel;
import com.belvavan.dirver.view.mine.RankingActivityAble;

public class RankingPresenter {
    private RankingActivityAble rankingActivityAble;
    private RankingModelAble rankingModelAble;

    public RankingPresenter(RankingActivityAble rankingActivityAble) {
        this.rankingActivityAble = rankingActivityAble;
        rankingModelAble = new RankingModel();
    }

    /**
     * The handler is created during construction, so it is bound to the constructing thread's
     * Looper, and its view calls run there.
     */
    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    Ranking ranking = (Ranking) msg.obj;
                    // Only status "0" counts as data. Any other status goes to sendEntityError,
                    // the same call that a network failure ends with.
                    if (ranking.getStatus().equals("0")) {
                        rankingActivityAble.sendEntity(ranking);
                    } else {
                        rankingActivityAble.sendEntityError();
                    }
                    rankingActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    rankingActivityAble.hideLoadingCircle();
                    rankingActivityAble.showToast("网络连接失败");
                    rankingActivityAble.sendEntityError();
                    break;
            }
        }
    };

    public void getRanking(Context context, String personalid) {
        rankingActivityAble.showLoadingCircle();
        rankingModelAble.getRanking(context, personalid, retHandler);
    }
}
