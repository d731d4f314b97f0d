/*
 * Plain holder for one keyword hit: token and symbol strings, each with a separately stored
 * length, start and end times, and a confidence score, with no serialization or checks.
 */
package com.rallelix.selvystt.model;

public class LVCSR_DATA_KWD {
	/**
	 * The lengths are kept apart from the strings; setStrToken and setStrSymbol do not update
	 * them, so whoever fills the object sets both.
	 */
	private long    nTokenLen = 0;		/**< 문자열 길이  */  
	private String pTokenStr = null;				/**< 문자열  */  
	private long    nSymbolLen = 0;			/**< 심볼열 길이  */  		
	private String pSymbolStr = null;				/**< 심볼열  */  		
	/**
	 * Start and end are stored as given, with no check that start comes before end.
	 */
	private long    nStart = 0;				/**< Start Time  */  			
	private long    nEnd = 0;				/**< End Time  */  			
    private double    dScore = 0;				/**< 신뢰도  */  				

    public long getTokenLen() {
		return nTokenLen;
	}
	public void setTokenLen(long nTokenLen) {
		this.nTokenLen = nTokenLen;
	}
	public String getStrToken() {
		return pTokenStr;
	}
	public void setStrToken(String strToken) {
		this.pTokenStr = strToken;
	}
	public long getSymbolLen() {
		return nSymbolLen;
	}
	public void setSymbolLen(long nSymbolLen) {
		this.nSymbolLen = nSymbolLen;
	}
	public String getStrSymbol() {
		return pSymbolStr;
	}
	public void setStrSymbol(String strSymbol) {
		this.pSymbolStr = strSymbol;
	}
	public long getStart() {
		return nStart;
	}
	public void setStart(long nStart) {
		this.nStart = nStart;
	}
	public long getEnd() {
		return nEnd;
	}
	public void setEnd(long nEnd) {
		this.nEnd = nEnd;
	}
	public double getScore() {
		return dScore;
	}
	public void setScore(double dScore) {
		this.dScore = dScore;
	}
	
}
