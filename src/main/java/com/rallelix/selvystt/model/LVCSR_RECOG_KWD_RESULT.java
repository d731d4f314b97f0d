/*
 * Carries one recognition result: the text with its length and confidence score, one
 * LVCSR_DATA_EPD, and an array of LVCSR_DATA_KWD with a separate count, all through plain
 * accessors with no checks.
 */
package com.rallelix.selvystt.model;

public class LVCSR_RECOG_KWD_RESULT {
    private long nResultLen = 0;
    /**
     * Starts as an empty string rather than null, so getStrResult returns "" until set; nResultLen
     * stays 0 and is never derived from the text.
     */
    private String pResult = "";
    private double dConfidScore = 0.0;

    //LVCSR_DATA_EPD
    private LVCSR_DATA_EPD pResultEPD = null;  //ResultEPD

    /**
     * Count paired with pResultKWD; it is kept apart from the array length, so update both.
     */
    private long nKWDCount = 0;
    //LVCSR_DATA_KWD
    private LVCSR_DATA_KWD[] pResultKWD = null;  //ResultKWD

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

    public long getKWDCount() {
        return nKWDCount;
    }

    public void setKWDCount(long nKWDCount) {
        this.nKWDCount = nKWDCount;
    }

    public LVCSR_DATA_KWD[] getResultKWD() {
        return pResultKWD;
    }

    public void setResultKWD(LVCSR_DATA_KWD[] pResultKWD) {
        this.pResultKWD = pResultKWD;
    }
}
