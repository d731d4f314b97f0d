/*
 * Error kinds with int codes out of declaration order: SSL_ERROR_WANT_X509_LOOKUP has ordinal 7
 * but value 4, so never use ordinal() as the code.
 */
package com.rallelix.selvystt.model;

public enum LVCSR_SSL_ERROR {
    SSL_ERROR_NONE(0),
    SSL_ERROR_SSL(1),
    SSL_ERROR_WANT_READ(2),
    SSL_ERROR_WANT_WRITE(3),
    SSL_ERROR_SYSCALL(5),
    SSL_ERROR_ZERO_RETURN(6),
    SSL_ERROR_WANT_CONNECT(7),
    SSL_ERROR_WANT_X509_LOOKUP(4),
    SSL_ERROR_WANT_ASYNC(9),
    SSL_ERROR_WANT_ASYNC_JOB(10),
    SSL_ERROR_WANT_ACCEPT(8),
    SSL_ERROR_ETC(99);

    LVCSR_SSL_ERROR(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Its initializer runs before the constructor body despite its position, so the constructor's
     * value wins.
     */
    private int value = 0;
}
