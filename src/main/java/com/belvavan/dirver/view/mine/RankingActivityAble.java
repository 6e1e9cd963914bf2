/*
 * View callbacks: loading, toast, and either a Ranking through sendEntity or sendEntityError.
 */
package com.belvavan.dirver.view.mine;

import com.belvavan.dirver.entity.Ranking;

public interface RankingActivityAble {
    void showLoadingCircle();
    void hideLoadingCircle();
    void showToast(String str);
    void sendEntity(Ranking ranking);
    void sendEntityError();

}
