/*
 * Holds one int value, uOutSock, through getOutSock and setOutSock.
 */
package com.rallelix.selvystt;

public class SockInfo {
	private int uOutSock;
	
	public int getOutSock() {
		return uOutSock;
	}
	public void setOutSock(int uOutSock) {
		this.uOutSock = uOutSock;
	}
}
