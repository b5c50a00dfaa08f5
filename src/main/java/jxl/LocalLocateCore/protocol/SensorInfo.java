/*
 * Holds one timestamped three-axis reading as doubles; the three-argument constructor leaves Time
 * at zero.
 */
package jxl.LocalLocateCore.protocol;

/**
 * 用户行为信息类。
 */
public class SensorInfo implements Cloneable {
	public double Time;
	public double X;
	public double Y;
	public double Z;

	public SensorInfo() {
	}

	public SensorInfo(double x, double y, double z) {
		X = x;
		Y = y;
		Z = z;
	}

	public SensorInfo(double time, double x, double y, double z) {
		Time = time;
		X = x;
		Y = y;
		Z = z;
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			// All fields are primitives, so this copy is independent; null is returned if cloning
			// fails.
			o = (SensorInfo) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
	}
}
