package com.rallelix.selvystt.model;

/**
 * Four timeouts in milliseconds: connect and read for the ASR server, then connect and read for
 * the MGR server.
 */
public class LVCSR_DATA_SERVERTIMEOUT {
    private long nConnASRTimeOut = 0;		/**< ASR 서버 접속 타임아웃 msec 단위 */
    private long nReadASRTimeOut = 0;		/**< ASR 서버 리드 타임아웃 msec 단위*/
    private long nConnMGRTimeOut = 0;		/**< MGR 서버 접속 타임아웃 msec 단위 */
    private long nReadMGRTimeOut = 0;		/**< MGR 서버 리드 타임아웃 msec 단위 */

    /**
     * Four 8-byte longs make 32 bytes.
     */
    public int getByteSize() {
        return 32;
    }

    public long getConnASRTimeOut() {
        return nConnASRTimeOut;
    }

    public void setConnASRTimeOut(long nConnASRTimeOut) {
        this.nConnASRTimeOut = nConnASRTimeOut;
    }

    public long getReadASRTimeOut() {
        return nReadASRTimeOut;
    }

    public void setReadASRTimeOut(long nReadASRTimeOut) {
        this.nReadASRTimeOut = nReadASRTimeOut;
    }

    public long getConnMGRTimeOut() {
        return nConnMGRTimeOut;
    }

    public void setConnMGRTimeOut(long nConnMGRTimeOut) {
        this.nConnMGRTimeOut = nConnMGRTimeOut;
    }

    public long getReadMGRTimeOut() {
        return nReadMGRTimeOut;
    }

    public void setReadMGRTimeOut(long nReadMGRTimeOut) {
        this.nReadMGRTimeOut = nReadMGRTimeOut;
    }

}
