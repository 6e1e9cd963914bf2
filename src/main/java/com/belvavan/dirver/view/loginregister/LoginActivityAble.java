/*
 * Callbacks a login screen exposes: reading the entered name and password, toggling a loading
 * dialog, showing messages and starting other screens.
 */
package com.belvavan.dirver.view.loginregister;

public interface LoginActivityAble {

	// 展示吐司结果。
	void showToast(String resultStr);

	void bool(Boolean flag);
	// 显示等待的Dialog。
	void showLoadingCircle();

	// 隐藏等待的Dialog。
	void hideLoadingCircle();

	String getName();

	String getPwd();

	void startActivity();

	void startIntent();
}
