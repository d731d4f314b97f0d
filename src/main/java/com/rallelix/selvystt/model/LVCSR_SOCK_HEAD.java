/*
 * Bundles one connection's state: a numeric socket handle, an SSLSocket and SSLContext, SSL-use
 * and certificate-check flags, a timeout pair, and the last error code and LVCSR_ERROR_RESULT.
 * reset() returns every field to its declared default, so one instance can be reused across
 * connections.
 */
package com.rallelix.selvystt.model;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class LVCSR_SOCK_HEAD {
    private long uSock = 0;    //socket
    /**
     * Null unless set; whether SSL is in use is recorded separately in nFlag, and nothing checks
     * that the two agree.
     */
    private SSLSocket pSSL = null;    //SSLSocket
    private SSLContext pContext = null;    //SSLContext
    private LVCSR_USED_SSL nFlag = LVCSR_USED_SSL.SSL_USED_OFF;    //UINT, SSL USED FLAG
    private LVCSR_USED_CRT_CHECK nCheck = LVCSR_USED_CRT_CHECK.CRT_CHECK_OFF;  //UINT, CRT CHECK

    private LVCSR_SOCK_TIMEOUT pTimeOut = null;        //TIMEOUT
    /**
     * Java long is signed, so an unsigned value above Long.MAX_VALUE would read back negative.
     */
    private long nError = 0; //unsigned long
    private LVCSR_ERROR_RESULT pErrorResult = null;    //LVCSR_ERROR_RESULT

    /**
     * Only drops references, so close pSSL before calling this if it is open. Any new field needs
     * a matching line here to keep reset complete.
     */
    public void reset() {
        uSock = 0;
        pSSL = null;
        pContext = null;
        nFlag = LVCSR_USED_SSL.SSL_USED_OFF;
        nCheck = LVCSR_USED_CRT_CHECK.CRT_CHECK_OFF;
        pTimeOut = null;
        nError = 0;
        pErrorResult = null;
    }

    public long getSock() {
        return uSock;
    }

    public void setSock(long uSock) {
        this.uSock = uSock;
    }

    public SSLSocket getSSL() {
        return pSSL;
    }

    public void setSSL(SSLSocket pSSL) {
        this.pSSL = pSSL;
    }

    public SSLContext getContext() {
        return pContext;
    }

    public void setContext(SSLContext pContext) {
        this.pContext = pContext;
    }

    public LVCSR_USED_SSL getFlag() {
        return nFlag;
    }

    public void setFlag(LVCSR_USED_SSL nFlag) {
        this.nFlag = nFlag;
    }

    public LVCSR_USED_CRT_CHECK getCheck() {
        return nCheck;
    }

    public void setCheck(LVCSR_USED_CRT_CHECK nCheck) {
        this.nCheck = nCheck;
    }

    public LVCSR_SOCK_TIMEOUT getTimeOut() {
        return pTimeOut;
    }

    public void setTimeOut(LVCSR_SOCK_TIMEOUT pTimeOut) {
        this.pTimeOut = pTimeOut;
    }

    public long getError() {
        return nError;
    }

    public void setError(long nError) {
        this.nError = nError;
    }

    public LVCSR_ERROR_RESULT getErrorResult() {
        return pErrorResult;
    }

    public void setErrorResult(LVCSR_ERROR_RESULT pErrorResult) {
        this.pErrorResult = pErrorResult;
    }
}
