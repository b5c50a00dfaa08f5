/*
 * Carries the number of matched APs and the score that Acore.mesc computes from them.
 */
package jxl.LocalLocateCore.server;

/**
 * mesc距离信息类
 */
public class Mesc {
	public int MatchApNo = 0;
	public double Mesc = 0;

	public Mesc() {
	}

	public Mesc(int mApNo, double value) {
		MatchApNo = mApNo;
		Mesc = value;
	}
}
