/*
 * Holds a single char token, which is the zero character until setStrToken assigns one.
 */
package com.rallelix.selvystt.model;

public class LVCSR_DATA_ALIGN {
    private char pTokenStr = 0x00;	/**< 문자열  */  		
    
	public char getStrToken() 
	{
		return pTokenStr;
	}

	public void setStrToken(char pTokenStr) 
	{
		this.pTokenStr = pTokenStr;
	}
}
