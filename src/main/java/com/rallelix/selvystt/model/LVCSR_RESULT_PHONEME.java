/*
 * Stores one phoneme token with its length, a duration and a score, as plain accessors.
 */
package com.rallelix.selvystt.model;

public class LVCSR_RESULT_PHONEME {
    /**
     * Kept separately from pPhToken, which defaults to null; nothing derives one from the other.
     */
    private long nPhTokenLen = 0;      //길이 값
    private String pPhToken = null;            //Phoneme

    /**
     * Stored as given, with no range check on either field.
     */
    private long nDuration = 0;
    private double dScore = 0.0;

    public long getPhTokenLen() {
        return nPhTokenLen;
    }

    public void setPhTokenLen(long nPhTokenLen) {
        this.nPhTokenLen = nPhTokenLen;
    }

    public String getStrPhToken() {
        return pPhToken;
    }

    public void setStrPhToken(String strPhToken) {
        this.pPhToken = strPhToken;
    }

    public long getDuration() {
        return nDuration;
    }

    public void setDuration(long nDuration) {
        this.nDuration = nDuration;
    }

    public double getScore() {
        return dScore;
    }

    public void setScore(double dScore) {
        this.dScore = dScore;
    }
}
