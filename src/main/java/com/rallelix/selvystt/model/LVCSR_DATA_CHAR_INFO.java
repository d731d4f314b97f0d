/*
 * Plain holder for a summed character time and a characters-per-second rate; the rate is stored as
 * given and is not derived from the sum here.
 */
package com.rallelix.selvystt.model;

public class LVCSR_DATA_CHAR_INFO 
{
	private long	nCharacterSecSum = 0;		/**< 문자열 시간길이  */  		
	private double dCharacterPerSec = 0;				/**< 초당 글자수 */		
	
	public long getCharacterSecSum() {
		return nCharacterSecSum;
	}
	public void setCharacterSecSum(long nCharacterSecSum) {
		this.nCharacterSecSum = nCharacterSecSum;
	}
	public double getCharacterPerSec() {
		return dCharacterPerSec;
	}
	public void setCharacterPerSec(double dCharacterPerSec) {
		this.dCharacterPerSec = dCharacterPerSec;
	}

}
