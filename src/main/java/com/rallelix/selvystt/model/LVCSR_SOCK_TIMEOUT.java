/*
 * Holds a connect timeout and a read timeout as longs, both 0 until set; the units and the meaning
 * of 0 are left to the code that reads them.
 */
package com.rallelix.selvystt.model;

public class LVCSR_SOCK_TIMEOUT {
    private long nConnTIMEOUT = 0;   //ULONG, CONNECT TIMEOUT
    private long nReadTIMEOUT = 0;   //ULONG, READ TIMEOUT

    public long getConnTIMEOUT() {
        return nConnTIMEOUT;
    }

    public void setConnTIMEOUT(long nConnTIMEOUT) {
        this.nConnTIMEOUT = nConnTIMEOUT;
    }

    public long getReadTIMEOUT() {
        return nReadTIMEOUT;
    }

    public void setReadTIMEOUT(long nReadTIMEOUT) {
        this.nReadTIMEOUT = nReadTIMEOUT;
    }
}
