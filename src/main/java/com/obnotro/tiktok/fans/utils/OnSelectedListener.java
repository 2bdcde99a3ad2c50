package com.obnotro.tiktok.fans.utils;

/**
 * Called by a list or dialog when the user picks one of its items.
 */
public interface OnSelectedListener<T> {
    /**
     * Receives the picked item itself, not its position in the list.
     */
    void selectItem(T item);
}
