/*
 * Collects text, length and confidence, and two LVCSR_DATA_RESULT arrays (pDataResult and
 * pDataSentResult), each with its own count. It also holds one each of LVCSR_DATA_EPD,
 * LVCSR_DATA_ADDR and LVCSR_DATA_SMI, the last two each beside a "Used" field, plus an
 * LVCSR_DATA_KWD array with a count. Everything is plain get/set: no setter validates input,
 * copies arrays or keeps a count in step with its array, so whoever fills the object owns that
 * consistency.
 */
package com.rallelix.selvystt.model;

public class LVCSR_RECOG_RESULT {
    private long nResultLen = 0;
    private String pResult = null;      //결과 (제한없음)
    private double dConfidScore = 0.0;    //입력 Confid에 대한 결과 신뢰도 값
    /**
     * Pairs with pDataResult; nothing ties it to the array length.
     */
    private long nCount = 0;
    //LVCSR_DATA_RESULT
    private LVCSR_DATA_RESULT[] pDataResult = null;  //DataResult

    /**
     * A second, separate count for pDataSentResult. Both arrays use LVCSR_DATA_RESULT, so passing
     * one where the other is meant compiles without error.
     */
    private long nSentCount = 0;
    //LVCSR_DATA_RESULT
    private LVCSR_DATA_RESULT[] pDataSentResult = null;  //DataSentResult

    //LVCSR_DATA_EPD
    private LVCSR_DATA_EPD pResultEPD = null;  //ResultEPD

    /**
     * Stored as a long beside pResultADDR; nothing here reads it to decide whether pResultADDR is
     * set, so both must be filled consistently.
     */
    private long nADDRUsed = 0;

    //LVCSR_DATA_ADDR
    private LVCSR_DATA_ADDR pResultADDR = null;  //ResultADDR

    /**
     * Count paired with pResultKWD, not checked against the array's length.
     */
    private long nKWDCount = 0;
    //LVCSR_DATA_KWD
    private LVCSR_DATA_KWD[] pResultKWD = null;  //ResultKWD

    /**
     * Has no initializer, but as a field it still starts at 0 like the other counters.
     */
    private long nSMIUsed;

    //LVCSR_DATA_SMI
    private LVCSR_DATA_SMI pResultSMI = null;  //ResultSMI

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

    public long getSentCount() {
        return nSentCount;
    }

    public void setSentCount(long nSentCount) {
        this.nSentCount = nSentCount;
    }

    public LVCSR_DATA_RESULT[] getDataSentResult() {
        return pDataSentResult;
    }

    public void setDataSentResult(LVCSR_DATA_RESULT[] pDataSentResult) {
        this.pDataSentResult = pDataSentResult;
    }

    public LVCSR_DATA_EPD getResultEPD() {
        return pResultEPD;
    }

    public void setResultEPD(LVCSR_DATA_EPD cResultEPD) {
        this.pResultEPD = cResultEPD;
    }

    public long getADDRUsed() {
        return nADDRUsed;
    }

    public void setADDRUsed(long nADDRUsed) {
        this.nADDRUsed = nADDRUsed;
    }

    public LVCSR_DATA_ADDR getResultADDR() {
        return pResultADDR;
    }

    public void setResultADDR(LVCSR_DATA_ADDR cResultADDR) {
        this.pResultADDR = cResultADDR;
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

    public long getSMIUsed() {
        return nSMIUsed;
    }

    public void setSMIUsed(long nSMIUsed) {
        this.nSMIUsed = nSMIUsed;
    }

    public LVCSR_DATA_SMI getResultSMI() {
        return pResultSMI;
    }

    public void setResultSMI(LVCSR_DATA_SMI cResultSMI) {
        this.pResultSMI = cResultSMI;
    }
}
