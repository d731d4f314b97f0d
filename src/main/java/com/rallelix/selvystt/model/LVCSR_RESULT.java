/*
 * Fixes three outcome codes as ints. With no int-to-constant lookup, an incoming code must be
 * matched against each constant's getValue.
 */
package com.rallelix.selvystt.model;

public enum LVCSR_RESULT {
    LVCSR_SUCCESS(0),                           // -- 성공시
    LVCSR_FAIL(-1),                             // -- 실패(엔진실패)
    LVCSR_TIMEOUT(-2);                          // -- TIMEOUT(FLUSH)

    private int value = 0;

    private LVCSR_RESULT(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
