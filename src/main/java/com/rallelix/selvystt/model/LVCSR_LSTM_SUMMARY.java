/*
 * Holds six long counters (total, insert, delete, substitute, match, distance) and two double
 * rates, all starting at zero. Each setter stores its argument unchanged. Nothing here computes
 * the rates or the distance from the counts, so each holds whatever the caller last set.
 */
package com.rallelix.selvystt.model;

public class LVCSR_LSTM_SUMMARY {
	private long nTotal = 0;										// LSTM Summary Total
	private long nInsert = 0;										// LSTM Summary Insert
	private long nDelete = 0;										// LSTM Summary Delete
	private long nSubstitute = 0;									// LSTM Summary Substitute
	private long nMatch = 0;										// LSTM Summary Match
	/**
	 * Neither rate has a range check, so any scale the caller uses is kept as given.
	 */
	private double dErrorRate = 0.0;									// LSTM Summary ErrorRate
	private double dRecgRate = 0.0;									// LSTM Summary RecgRate
	private long nDistance = 0;										// LSTM Summary Distance

	public long getTotal() {
		return nTotal;
	}

	public void setTotal(long nTotal) {
		this.nTotal = nTotal;
	}

	public long getInsert() {
		return nInsert;
	}

	public void setInsert(long nInsert) {
		this.nInsert = nInsert;
	}

	public long getDelete() {
		return nDelete;
	}

	public void setDelete(long nDelete) {
		this.nDelete = nDelete;
	}

	public long getSubstitute() {
		return nSubstitute;
	}

	public void setSubstitute(long nSubstitute) {
		this.nSubstitute = nSubstitute;
	}

	public long getMatch() {
		return nMatch;
	}

	public void setMatch(long nMatch) {
		this.nMatch = nMatch;
	}

	public double getErrorRate() {
		return dErrorRate;
	}

	public void setErrorRate(double dErrorRate) {
		this.dErrorRate = dErrorRate;
	}

	public double getRecgRate() {
		return dRecgRate;
	}

	public void setRecgRate(double dRecgRate) {
		this.dRecgRate = dRecgRate;
	}

	public long getDistance() {
		return nDistance;
	}

	public void setDistance(long nDistance) {
		this.nDistance = nDistance;
	}
}
