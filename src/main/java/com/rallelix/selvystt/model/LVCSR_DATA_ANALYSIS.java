/*
 * Plain holder for one analysis entry: a numeric ID, a token string with a separately stored
 * length, and a double result value, with no serialization or checks.
 */
package com.rallelix.selvystt.model;

public class LVCSR_DATA_ANALYSIS {
	private long     nDFeatureID = 0;					/**< 형태소ID  */  		
	/**
	 * Kept apart from the token string; setStrResDFeatureToken leaves this value as it was, so the
	 * two must be updated together.
	 */
	private long     nResDFeatureTokenLen = 0;				/**< 형태소길이  */  				
	private String pResDFeatureTokenStr = null;					/**< 형태소문자  */  			
	private double    dAnalysisValue = 0;					/**< 분석 결과값  */  			
	
	public long getDFeatureID() {
		return nDFeatureID;
	}
	public void setnDFeatureID(long nDFeatureID) {
		this.nDFeatureID = nDFeatureID;
	}
	public long getResDFeatureTokenLen() {
		return nResDFeatureTokenLen;
	}
	public void setResDFeatureTokenLen(long nResDFeatureTokenLen) {
		this.nResDFeatureTokenLen = nResDFeatureTokenLen;
	}
	public String getStrResDFeatureToken() {
		return pResDFeatureTokenStr;
	}
	public void setStrResDFeatureToken(String pResDFeatureTokenStr) {
		this.pResDFeatureTokenStr = pResDFeatureTokenStr;
	}
	public double getAnalysisValue() {
		return dAnalysisValue;
	}
	public void setAnalysisValue(double dAnalysisValue) {
		this.dAnalysisValue = dAnalysisValue;
	}
	

}
