/*
 * Pairs an array of LVCSR_DATA_RESULT, whose count is kept separately, with the overall text, its
 * length, a confidence score and one LVCSR_DATA_EPD; the members only store and return values.
 */
package com.rallelix.selvystt.model;

public class LVCSR_RECOG_WORD_RESULT {
    /**
     * Holds whatever the caller sets; an array of 3 with nCount left at 0 is not corrected.
     */
    private long nCount = 0;
    //LVCSR_DATA_RESULT
    private LVCSR_DATA_RESULT[] pDataResult = null;  //DataResult

    private long nResultLen = 0;
    /**
     * Defaults to "" while pDataResult defaults to null, so an unfilled object has empty text but
     * no array.
     */
    private String pResult = "";
    private double dConfidScore = 0.0;

    //LVCSR_DATA_EPD
    private LVCSR_DATA_EPD pResultEPD = null;  //ResultEPD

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

    public double getConfidScore() {
        return dConfidScore;
    }

    public void setConfidScore(double dConfidScore) {
        this.dConfidScore = dConfidScore;
    }

    public LVCSR_DATA_EPD getResultEPD() {
        return pResultEPD;
    }

    public void setResultEPD(LVCSR_DATA_EPD cResultEPD) {
        this.pResultEPD = cResultEPD;
    }
}
