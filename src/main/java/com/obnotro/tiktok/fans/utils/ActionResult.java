/*
 * Four action outcomes, each carrying a fixed integer code from 0 to 3 in declaration order.
 */
package com.obnotro.tiktok.fans.utils;

public enum ActionResult {
    SKIP(0),
    SUCCESS(1),
    INVALID(2),
    FAIL(3);
    public int value;
    private ActionResult(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
