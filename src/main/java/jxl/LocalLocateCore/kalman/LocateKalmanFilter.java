package jxl.LocalLocateCore.kalman;

import Jama.Matrix;

/**
 * Kalman filter over the state (x, y, vx, vy) with position measurements. The first measurement
 * starts the track at rest; resetFilter drops the track.
 */
public class LocateKalmanFilter {
	private static final Matrix H = new Matrix(new double[][] { { 1, 0, 0, 0 }, { 0, 1, 0, 0 } });
	private static final Matrix Q = Matrix.identity(4, 4).times(0.1);
	private static final Matrix R = Matrix.identity(2, 2).times(4);
	private Matrix a = Matrix.identity(4, 4);
	private Matrix x;
	private Matrix p;

	public void setTransition(double[][] transition) {
		a = new Matrix(transition);
	}

	/** Takes a 2x1 measurement and answers the corrected 4x1 state. */
	public Matrix Correct(double[][] z) {
		Matrix measured = new Matrix(z);
		if (x == null) {
			x = new Matrix(4, 1);
			x.setMatrix(0, 1, 0, 0, measured);
			p = Matrix.identity(4, 4).times(10);
			return x.copy();
		}
		x = a.times(x);
		p = a.times(p).times(a.transpose()).plus(Q);
		Matrix gain = p.times(H.transpose()).times(H.times(p).times(H.transpose()).plus(R).inverse());
		x = x.plus(gain.times(measured.minus(H.times(x))));
		p = Matrix.identity(4, 4).minus(gain.times(H)).times(p);
		return x.copy();
	}

	public void resetFilter() {
		x = null;
	}
}
