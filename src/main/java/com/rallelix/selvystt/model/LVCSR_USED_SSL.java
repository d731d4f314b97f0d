/*
 * Maps SSL off and on to the integer values 0 and 1.
 */
package com.rallelix.selvystt.model;

public enum LVCSR_USED_SSL {
	SSL_USED_OFF(0),		
	SSL_USED_ON(1);		
	private int value = 0;
	private LVCSR_USED_SSL(int value) {
		this.value = value;
	}
	public int getValue() {
		return this.value;
	}	
}
