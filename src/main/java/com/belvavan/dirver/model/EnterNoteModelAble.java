/*
 * Sends bank-card details for a person id: bank name, card type, card number, id card, phone and
 * name. The reply goes to the Handler.
 */
package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

public interface EnterNoteModelAble {
    void setBankCard(Context context, String personalid, String bankName, String cardType, String cardNum, String idCard, String phone, String name, Handler handler);
}
