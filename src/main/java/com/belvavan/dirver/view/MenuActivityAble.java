/*
 * Receives the per-user counts result: eight counts on success, or an error signal with no
 * details.
 */
package com.belvavan.dirver.view;

public interface MenuActivityAble {
    public void sendCoast(int confirmingCount, int transportingCount,
                          int loadingCount, int revokedCount, int recievedCount, int temporaryCount, int distributeCount, int messageCount);
    public void sendError();
}
