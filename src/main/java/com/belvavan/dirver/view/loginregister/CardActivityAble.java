/*
 * Screen callbacks that let other code show a message, toggle a loading dialog and close the
 * screen.
 */
package com.belvavan.dirver.view.loginregister;

public interface CardActivityAble {
	// 展示吐司成功。
	void showToast(String content);

	// 显示等待的Dialog。
	void showLoadingCircle();

	// 隐藏等待的Dialog。
	void hideLoadingCircle();

	// 结束自己。
	void finishOwn();

}
