/*
 * A single-method callback that hands one String to whoever implements confirmClick.
 */
package com.belvavan.dirver.view.controls.photolook;

public interface OfferMoneyDialogListener{
    void confirmClick(String s);
}
