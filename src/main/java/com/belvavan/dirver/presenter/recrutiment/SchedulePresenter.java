/*
 * Declares an empty presenter class with no fields or methods.
 */
package com.belvavan.dirver.presenter.recrutiment;

public class SchedulePresenter {
}
