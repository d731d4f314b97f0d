/*
 * Holds a recognition result in two forms, plain text and a JSON string, each with its own length
 * field. It also carries a confidence score, an array of LVCSR_DATA_RESULT counted by nDataCnt,
 * and one LVCSR_DATA_EPD. Fields are only stored and read back; no length, count or JSON content
 * is checked or derived.
 */
package com.rallelix.selvystt.model;

public class LVCSR_RECOG_PHONICS_RESULT {
    private long nResultLen = 0;
    private String pResult = null;      //결과 (제한없음)
    /**
     * Set independently of pJson; nothing compares it with pJson.length().
     */
    private long nJsonLen = 0;
    private String pJson = null;      //결과 (제한없음)
    private double dConfidScore = 0.0;    //입력 Confid에 대한 결과 신뢰도 값
    /**
     * Count for pDataResult, named nDataCnt here where the sibling classes use nCount; it is not
     * kept in step with the array.
     */
    private long nDataCnt = 0;

    //LVCSR_DATA_RESULT
    private LVCSR_DATA_RESULT[] pDataResult = null;  //DataResult

    //LVCSR_DATA_EPD
    private LVCSR_DATA_EPD pResultEPD = null;  //ResultEPD

    public long getResultLen() {
        return nResultLen;
    }

    public void setResultLen(long nResultLen) {
        this.nResultLen = nResultLen;
    }

    public String getStrResult() {
        return pResult;
    }

    public void setStrResult(String pResult) {
        this.pResult = pResult;
    }

    public long getJsonLen() {
        return nJsonLen;
    }

    public void setJsonLen(long nJsonLen) {
        this.nJsonLen = nJsonLen;
    }

    public String getStrJson() {
        return pJson;
    }

    public void setStrJson(String pJson) {
        this.pJson = pJson;
    }

    public double getConfidScore() {
        return dConfidScore;
    }

    public void setConfidScore(double dConfidScore) {
        this.dConfidScore = dConfidScore;
    }

    public long getDataCnt() {
        return nDataCnt;
    }

    public void setDataCnt(long nDataCnt) {
        this.nDataCnt = nDataCnt;
    }

    public LVCSR_DATA_RESULT[] getDataResult() {
        return pDataResult;
    }

    public void setDataResult(LVCSR_DATA_RESULT[] pDataResult) {
        this.pDataResult = pDataResult;
    }

    public LVCSR_DATA_EPD getResultEPD() {
        return pResultEPD;
    }

    public void setResultEPD(LVCSR_DATA_EPD cResultEPD) {
        this.pResultEPD = cResultEPD;
    }
}
