package com.rallelix.selvystt.model;

/**
 * One phoneme entry. The token length is stored separately from the token text. The duration is
 * read as a ratio, not as real audio length.
 */
public class LVCSR_DATA_PHONEME {	//	Data for Phoneme Model
	private long nPhTokenLen = 0;				//< Phoneme 텍스트 길이
	private String pPhToken = null;				//< Without Token 텍스트내용

	private long nDuration = 0;				//< duration	(비율로 읽어야 함, 실제 음성길이 아님)
	private double dScore = 0;					//< phoneme score
	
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
