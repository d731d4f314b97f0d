/*
 * Describes one model: its ID, a name with a separate length value, type, sampling rate, acoustic
 * scale and keyword list. All fields are set through plain setters, and none is derived from
 * another.
 */
package com.rallelix.selvystt.model;

/**
 * Model List
 */
public class LVCSR_MODEL_LIST {
    private long nModelID = 0;									    // [OUT] Model ID
    /**
     * Set independently of pModelName, since no encoding or length is computed here.
     */
    private long nModelNameLen = 0;								    // [OUT] Model Nameì˜ ê¸¸ì´
    private String pModelName = null;									// [OUT] Model Name
    /**
     * It has no initializer, but as an instance field it still starts at 0 like the others.
     */
    private long nModelType;										// [OUT] Model Type
    private long nSamplingRate = 0;								    // [OUT] SamplingRate
    private float fAcousticScale = 0;								    // [OUT] Acoustic Scale
    /**
     * nKwdCnt and pKwdInfo are set separately. This class does not check that the count equals the
     * array length, and pKwdInfo stays null until set even when the count is nonzero.
     */
    private long nKwdCnt = 0;										// [OUT] Keywordì˜ ê°œìˆ˜ì™€ pKwdInfo ë¦¬ìŠ¤íŠ¸ì˜ ê°œìˆ˜ëŠ” ì¼ì¹˜í•œë‹¤ ( ì—†ìœ¼ë©´ 0 )
    private LVCSR_KWD_LIST[] pKwdInfo = null;							// [OUT] Keyword List Info

    public long getModelID() {
        return nModelID;
    }

    public void setModelID(long nModelID) {
        this.nModelID = nModelID;
    }

    public long getModelNameLen() {
        return nModelNameLen;
    }

    public void setModelNameLen(long nModelNameLen) {
        this.nModelNameLen = nModelNameLen;
    }

    public String getModelName() {
        return pModelName;
    }

    public void setModelName(String pModelName) {
        this.pModelName = pModelName;
    }

    public long getModelType() {
        return nModelType;
    }

    public void setModelType(long nModelType) {
        this.nModelType = nModelType;
    }

    public long getSamplingRate() {
        return nSamplingRate;
    }

    public void setSamplingRate(long nSamplingRate) {
        this.nSamplingRate = nSamplingRate;
    }

    public float getAcousticScale() {
        return fAcousticScale;
    }

    public void setAcousticScale(float fAcousticScale) {
        this.fAcousticScale = fAcousticScale;
    }

    public long getKwdCnt() {
        return nKwdCnt;
    }

    public void setKwdCnt(long nKwdCnt) {
        this.nKwdCnt = nKwdCnt;
    }

    public LVCSR_KWD_LIST[] getKwdInfo() {
        return pKwdInfo;
    }

    public void setKwdInfo(LVCSR_KWD_LIST[] pKwdInfo) {
        this.pKwdInfo = pKwdInfo;
    }
}
