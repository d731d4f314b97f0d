/*
 * Holds extra statistics attached to a recognition result: a character total, voiced, silent and
 * overall time, a characters-per-second rate, and two arrays of per-item detail, each paired with
 * its own count. Every member is a plain getter or setter, and nothing is computed or validated,
 * so the object is only as consistent as the code that fills it.
 */
package com.rallelix.selvystt.model;

public class LVCSR_RECOG_ADD_INFO {
    private long nCharacterSum = 0;      //글자 수
    private long nEpsTime = 0;		    //음성구간 시간
    private long nNoiseTime = 0;		    //침묵구간 시간
    private long nTotalTime = 0;		    //전체 시간
    /**
     * Stored as given and never derived: nothing here divides nCharacterSum by nTotalTime, so the
     * caller supplies the rate and must refresh it when either value changes.
     */
    private double dCharacterTotPerSec = 0.0;   //초당 글자 수

    /**
     * Count for pDataWaveForm, set on its own; nothing ties it to the array's length, so set both
     * together.
     */
    private long nCount = 0;
    //LVCSR_DATA_WAVE_FORM
    private LVCSR_DATA_WAVE_FORM[] pDataWaveForm = null;  //DataWaveForm

    /**
     * Same pairing for pDataCharInfo; a null array with a nonzero count is not rejected.
     */
    private long nCharCount = 0;
    //LVCSR_DATA_CHAR_INFO
    private LVCSR_DATA_CHAR_INFO[] pDataCharInfo = null;  //DataCharInfo

    public long getCharacterSum() {
        return nCharacterSum;
    }

    public void setCharacterSum(long nCharacterSum) {
        this.nCharacterSum = nCharacterSum;
    }

    public long getEpsTime() {
        return nEpsTime;
    }

    public void setEpsTime(long nEpsTime) {
        this.nEpsTime = nEpsTime;
    }

    public long getNoiseTime() {
        return nNoiseTime;
    }

    public void setNoiseTime(long nNoiseTime) {
        this.nNoiseTime = nNoiseTime;
    }

    public long getTotalTime() {
        return nTotalTime;
    }

    public void setTotalTime(long nTotalTime) {
        this.nTotalTime = nTotalTime;
    }

    public double getCharacterTotPerSec() {
        return dCharacterTotPerSec;
    }

    public void setCharacterTotPerSec(double dCharacterTotPerSec) {
        this.dCharacterTotPerSec = dCharacterTotPerSec;
    }

    public long getCount() {
        return nCount;
    }

    public void setCount(long nCount) {
        this.nCount = nCount;
    }

    public LVCSR_DATA_WAVE_FORM[] getDataWaveForm() {
        return pDataWaveForm;
    }

    /**
     * Keeps the caller's array reference, so later writes into that array show through
     * getDataWaveForm.
     */
    public void setDataWaveform(LVCSR_DATA_WAVE_FORM[] pDataWaveForm) {
        this.pDataWaveForm = pDataWaveForm;
    }

    public long getCharCount() {
        return nCharCount;
    }

    public void setCharCount(long nCharCount) {
        this.nCharCount = nCharCount;
    }

    public LVCSR_DATA_CHAR_INFO[] getDataCharInfo() {
        return pDataCharInfo;
    }

    public void setDataCharInfo(LVCSR_DATA_CHAR_INFO[] pDataCharInfo) {
        this.pDataCharInfo = pDataCharInfo;
    }
}
