/*
 * Declares two no-argument callbacks, tv_photo_album and tv_photo_take.
 */
package com.belvavan.dirver.view.controls;

public interface PhotoDialongListener {
    void tv_photo_album();
    void tv_photo_take();
}
