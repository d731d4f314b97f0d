package com.rallelix.selvystt.model;

/**
 * pResult starts as an empty string rather than null. The EPD and ADDR results start as null.
 */
public class LVCSR_RECOG_ADDR_RESULT {

    /**
     * The length is set on its own and is not derived from pResult.
     */
    private long nResultLen = 0;											// [OUT] resultì˜ ê¸¸ì´
    private String pResult = "";												// [OUT] ì„ë² ë”©ì„œë²„ ë‚´ë¶€ì— ê¸°ë¡ëœ Model ë¦¬ìŠ¤íŠ¸(<b>pResult ë²„í¼ì˜ í• ë‹¹ê³¼ í•´ì œëŠ” ë‚´ë¶€ì—ì„œ ì²˜ë¦¬</b>)
    private double dConfidScore = 0;										// [OUT] ì¸ì‹ê²°ê³¼ confid Score ( second pass )
    private LVCSR_DATA_EPD pResultEPD = null;										// [OUT] EPDê²°ê³¼ ( ì…ë ¥ìŒì„±ì— ëŒ€í•œ epdê²°ê³¼ êµ¬ì¡°ì²´, pResultADDRì˜ ì§€ì¹­í•˜ëŠ” ì¸ë±ìŠ¤ë²ˆì§¸ ìŒì„±êµ¬ê°„ê³¼ ì´ë™ì‹œì‘/ë)
    private long nADDRUsed = 0;												// [OUT] ADDR ì‚¬ìš©ìœ ë¬´ (í•œ ë°œì„± êµ¬ê°„ì´ ëëŠ”ì§€ ì—¬ë¶€ í™•ì¸ ê°€ëŠ¥)
    private LVCSR_DATA_ADDR pResultADDR = null;									// [OUT] ì£¼ì†Œê²°ê³¼ êµ¬ì¡°ì²´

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
}
