package com.belvavan.dirver.view;

/**
 * 从fragment里 调   从activity里获取
 */
public interface CallBackCoastAble {
    /**
     * Fragments call this to ask the host activity to reload the badge counts. MenuActivity does
     * it by calling getCoast again.
     */
    public void sendCoast();
}
