/*
 * Receives the update-check result entity, or an error signal with no details.
 */
package com.belvavan.dirver.view;

import com.belvavan.dirver.entity.UpdateEntity;

public interface UpdateAble {
    public void setUpdate(UpdateEntity update);
    public void setError();
}
