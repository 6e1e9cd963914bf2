/*
 * Presenter class with no fields or methods.
 */
package com.belvavan.dirver.presenter.mine;

public class EnterPhonePresenter {
}
