/*
 * Callbacks for a password-reset step: reading both password entries, receiving a result object,
 * showing messages, moving on.
 */
package com.belvavan.dirver.view.loginregister;

public interface ForgetSecondActivityAble {
	void showToast(String object);

	// 跳转下一个activity。
	void startIntent();

	void sendEntity(Object object);

	String getPwd();

	String getPwdAgain();
}
