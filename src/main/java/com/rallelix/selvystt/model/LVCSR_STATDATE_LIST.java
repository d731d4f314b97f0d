/*
 * Holds one record of service statistics: a time stamp, success and failure counters, a byte
 * total, elapsed-time totals and maxima, and the sizes tied to those maxima. Every member only
 * stores and returns, with no counter incremented and no maximum compared here, so the code that
 * fills the record does all the accumulating.
 */
package com.rallelix.selvystt.model;

public class LVCSR_STATDATE_LIST {
    private long nStatTime = 0;                        //ULONG 상태 시간

    /**
     * The UINT fields are Java ints, which are signed: a count of 3,000,000,000 would read back as
     * -1,294,967,296, so values above 2,147,483,647 do not round-trip as unsigned.
     */
    private int nTotalSuccess = 0;                            //UINT 총 성공 수
    private int nTotalFail = 0;                                //UINT 총 실패 수
    private int nMaxClientFail = 0;                        //UINT    클라이언트쪽 오류
    private int nEtcFail = 0;                                    //UINT    기타 오류

    /**
     * Signed long, so unsigned totals above Long.MAX_VALUE would turn negative.
     */
    private long nTotalBytes = 0;                    //ULONG 총 전송 데이터 크기
    /**
     * A float keeps 24 mantissa bits, so once a running total passes 16,777,216, adding small
     * durations loses precision; for example, 16,777,216f + 1f is still 16,777,216f.
     */
    private float fTotalElapsedTime = 0;                   //float 총 처리 시간

    private float fMaxElapsedTime = 0;                        //float 최대 처리 시간
    /**
     * nMaxElapsedBytes and nMaxBytesSize are separate maxima; nothing links either one to the
     * matching float maximum.
     */
    private int nMaxElapsedBytes = 0;                        //UINT    최고 처리 음성 크기
    private int nMaxBytesSize = 0;                            //UINT    최대 전송 음성 크기
    private float fMaxBytesElapsed = 0;                    //float 최대 전송 음성 처리 시간

    public long getStatTime() {
        return nStatTime;
    }

    public void setStatTime(long nStatTime) {
        this.nStatTime = nStatTime;
    }

    public int getTotalSuccess() {
        return nTotalSuccess;
    }

    public void setTotalSuccess(int nTotalSuccess) {
        this.nTotalSuccess = nTotalSuccess;
    }

    public int getTotalFail() {
        return nTotalFail;
    }

    public void setTotalFail(int nTotalFail) {
        this.nTotalFail = nTotalFail;
    }

    public int getMaxClientFail() {
        return nMaxClientFail;
    }

    public void setMaxClientFail(int nMaxClientFail) {
        this.nMaxClientFail = nMaxClientFail;
    }

    public int getEtcFail() {
        return nEtcFail;
    }

    public void setEtcFail(int nEtcFail) {
        this.nEtcFail = nEtcFail;
    }

    public long getTotalBytes() {
        return nTotalBytes;
    }

    public void setTotalBytes(long nTotalBytes) {
        this.nTotalBytes = nTotalBytes;
    }

    public float getTotalElapsedTime() {
        return fTotalElapsedTime;
    }

    public void setTotalElapsedTime(float fTotalElapsedTime) {
        this.fTotalElapsedTime = fTotalElapsedTime;
    }

    public float getMaxElapsedTime() {
        return fMaxElapsedTime;
    }

    public void setMaxElapsedTime(float fMaxElapsedTime) {
        this.fMaxElapsedTime = fMaxElapsedTime;
    }

    public int getMaxElapsedBytes() {
        return nMaxElapsedBytes;
    }

    public void setMaxElapsedBytes(int nMaxElapsedBytes) {
        this.nMaxElapsedBytes = nMaxElapsedBytes;
    }

    public int getMaxBytesSize() {
        return nMaxBytesSize;
    }

    public void setMaxBytesSize(int nMaxBytesSize) {
        this.nMaxBytesSize = nMaxBytesSize;
    }

    public float getMaxBytesElapsed() {
        return fMaxBytesElapsed;
    }

    public void setMaxBytesElapsed(float fMaxBytesElapsed) {
        this.fMaxBytesElapsed = fMaxBytesElapsed;
    }
}
