/*
 * A minimal result holder: the text with its length, a confidence score and one LVCSR_DATA_EPD,
 * all as plain accessors.
 */
package com.rallelix.selvystt.model;

public class LVCSR_RECOG_STR_RESULT {
    private long nResultLen = 0;
    /**
     * Starts as "" rather than null, so getStrResult returns an empty string until set; passing
     * null to setStrResult is still accepted.
     */
    private String pResult = "";
    private double dConfidScore = 0.0;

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
