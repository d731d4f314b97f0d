/*
 * Five address kinds with long codes 0 to 4; there is no lookup from a code to its constant.
 */
package com.rallelix.selvystt.model;

public enum LVCSR_TYPE_ADDR {
    TYPE_NONE(0),
    JIBUN_ADDR(1),
    JIBUN_ADDR_KEY(2),
    ROAD_ADDR(3),
    ROAD_ADDR_KEY(4);

    private long value = 0;

    private LVCSR_TYPE_ADDR(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
