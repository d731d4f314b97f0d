/*
 * Two character-set choices with int codes, plus a lookup from a code back to its constant.
 */
package com.rallelix.selvystt.model;

public enum LVCSR_SET_CHARSET {
    CHAR_SET_EUCKR(0),          //euc-kr 설정
    CHAR_SET_UTF8(1);           //UTF8 설정

    private int value = 0;

    LVCSR_SET_CHARSET(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for any code other than 0 or 1; for example, 2 gives null while 1 gives
     * CHAR_SET_UTF8, so callers must handle null.
     */
    public static LVCSR_SET_CHARSET getLvcsrSetCharsetById(int value) {
        LVCSR_SET_CHARSET event = null;
        switch (value) {
            case 0:
                event = CHAR_SET_EUCKR;
                break;
            case 1:
                event = CHAR_SET_UTF8;
                break;
        }
        return event;
    }
}
