/*
 * Holds a recognition result's text and length, an engine detection flag, and an array of
 * LVCSR_DATA_RESULT with its own count, all exposed through plain accessors.
 */
package com.rallelix.selvystt.model;

public class LVCSR_RECOG_MID_RESULT {
    private long nResultLen = 0;
    /**
     * Defaults to null, unlike the "" used in LVCSR_RECOG_STR_RESULT, so callers must null-check
     * getStrResult before calling methods on it.
     */
    private String pResult = null;      //결과 (제한없음)
    /**
     * Plain int with no range check, so values other than the two listed are stored as given.
     */
    private int bEngineDetectionFlag = 0;    //UINT, 엔진 검지 플래그 ( 0 : Silence, 1 : EPS)

    private long nCount = 0;
    //LVCSR_DATA_RESULT
    private LVCSR_DATA_RESULT[] pDataResult = null;  //DataResult

    public long getResultLen() {
        return nResultLen;
    }

    public void setResultLen(long nResultLen) {
        this.nResultLen = nResultLen;
    }

    public String getStrResult() {
        return pResult;
    }

    public void setStrResult(String cResult) {
        this.pResult = cResult;
    }

    public int getEngineDetectionFlag() {
        return bEngineDetectionFlag;
    }

    public void setEngineDetectionFlag(int bEngineDetectionFlag) {
        this.bEngineDetectionFlag = bEngineDetectionFlag;
    }

    public long getCount() {
        return nCount;
    }

    public void setCount(long nCount) {
        this.nCount = nCount;
    }

    public LVCSR_DATA_RESULT[] getDataResult() {
        return pDataResult;
    }

    public void setDataResult(LVCSR_DATA_RESULT[] pDataResult) {
        this.pDataResult = pDataResult;
    }
}
