/*
 * Carries an application error number and message, optionally wrapping a cause. errorMsg is kept
 * apart from Throwable's own message: the String constructor stores it only in errorMsg, so
 * getMessage stays null, and only the constructors taking a Throwable pass it to super as the
 * cause.
 */
package com.rallelix.selvystt;

public class SelvyException extends Exception {
	private static final long serialVersionUID = 1L;
	private Throwable exception;
	private int errorNo;
	private String errorMsg;
	

	public SelvyException(Throwable exception, int errorNo, String errorMsg) {
		super(exception);
		this.exception = exception;
		this.errorNo = errorNo;	
		this.errorMsg = errorMsg;		
	}
	
	public SelvyException(int errorNo, String errorMsg) {
		this.errorNo = errorNo;
		this.errorMsg = errorMsg;		
	}

	public SelvyException(Throwable exception) {
		super(exception);
	}

	public SelvyException(String msg) {
		super();
		this.errorMsg = msg;
	}

	public Throwable getException() {
		return exception;
	}

	public void setException(Throwable exception) {
		this.exception = exception;
	}
			
	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	
	public int getErrorNo() {
		return errorNo;
	}

	public void setErrorNo(int errorNo) {
		this.errorNo = errorNo;
	}
	
}
