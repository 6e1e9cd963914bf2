/*
 * Callbacks for an SMS verification step: reading the phone number and code, submitting the code,
 * running the send-button countdown, showing messages and moving on.
 */
package com.belvavan.dirver.view.loginregister;

public interface RegisterFirstActivityAble {
	// 展示吐司结果。
	void showToast(String content);

	// 以下两个函数为d短信随机验证码用的。
	String getNote();

	String getName();

	// 短信验证码倒计时start：
	void countDownStart(String content);

	// 短信验证码倒计时stop：
	void countDownStop();
	
	void subNote();

	// 跳转下一个activity。
	void startIntent();
}
