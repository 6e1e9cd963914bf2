/*
 * Callbacks for a second sign-up step: reading password, repeated password and getReferreru,
 * registering, showing messages, moving on.
 */
package com.belvavan.dirver.view.loginregister;

public interface RegisterSecondActivityAble {

    void showToast(String content);

    void startIntent();

    String getPwd();

    String getPwdAgain();

    String getReferreru();

    void register();
}
