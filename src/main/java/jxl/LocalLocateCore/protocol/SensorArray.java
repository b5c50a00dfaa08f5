/*
 * Holds a fixed-size array of sensor readings that can be copied along with its array.
 */
package jxl.LocalLocateCore.protocol;

/**
 * 传感器信息数组
 */
public class SensorArray implements Cloneable {
	public SensorInfo[] Array = null;
	public int I = 0;

	public SensorArray() {

	}

	public SensorArray(int num) {
		Array = new SensorInfo[num];
		// Fills every slot with a zeroed SensorInfo so that no element is null.
		for (int i = 0; i < num; i++)
			Array[i] = new SensorInfo();
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = (SensorArray) super.clone();
			// The array is copied, but its SensorInfo elements are shared between the clone and
			// the original.
			if (Array != null)
				((SensorArray) o).Array = (SensorInfo[]) Array.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
	}
}
