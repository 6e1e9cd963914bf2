/*
 * Checks a name against a stored note: setName passes the name on to insertName only when the
 * given note equals the note field, and returns false otherwise.
 */
package com.belvavan.dirver.model.loginregister;

import com.belvavan.dirver.model.ForgetFirstModelAble;

import org.xutils.DbManager;

public class ForgetFirstModel implements ForgetFirstModelAble {
    private DbManager dbManager;
    private String note;
    @Override
    public boolean setName(String name,String note) {
        if (note.equals(this.note)){
            return insertName(name);
        }
        return false;
    }

    private boolean insertName(String name) {


        return true;
    }
}
