package com.qualatra.nimapapi.building;

import com.qualatra.nimapapi.map.MapView;

import java.util.ArrayList;
import java.util.List;

/**
 * 建筑物（商场、机场、园区等）信息封装类。
 * 
 */
public class Building {
	// 此属性记录建筑物在此次请求建筑物列表中的序号
	private int index;
	// 建筑物名称
	private String name;
	// 建筑物当前楼层
	private Floor curFloor;
	// 建筑物包含的楼层列表，具体参考Floor类
	private List<Floor> floors;

	// 用于切换楼层并刷新地图
	private MapView mapView;

	private float defaultAngle;// 默认绘制室内地图的角度

	public Building() {
		floors = new ArrayList<Floor>();
		defaultAngle = 0;
	}

	/**
	 * 获取建筑物当前楼层信息
	 * 
	 * @return
	 */
	public Floor getCurFloor() {
		return curFloor;
	}

	/**
	 * 获得建筑物当前楼层的楼层号
	 * 
	 * @return 建筑物当前楼层的楼层号
	 */
	public float getCurFloorNumber() {
		// Throws NullPointerException if no current floor has been set yet.
		return curFloor.getNumber();
	}

	/**
	 * 获取建筑物默认调整角度。角度0表示北方方向为顶部。
	 * 
	 * @return 建筑物默认调整角度（0-360之间）
	 */
	public float getDefaultAngle() {
		return defaultAngle;
	}

	/**
	 * 获取此建筑物中名称为name的楼层
	 * 
	 * @param name
	 *            楼层合法名称
	 * @return 该建筑物中名称为name的楼层, 如果无此楼层则返回null
	 */
	public Floor getFloorByName(String name) {
		// The first floor with a matching name wins. Every Floor in the list needs a non-null
		// name.
		for (Floor floor : floors) {
			if (floor.getName().equals(name))
				return floor;
		}
		return null;
	}

	/**
	 * 获取楼层号为number的楼层信息
	 * 
	 * @param number
	 *            楼层号
	 * @return 楼层号为number的楼层信息，如果无此楼层号则返回null
	 */
	public Floor getFloorByNumber(float number) {
		for (Floor floor : floors) {
			// This is exact float equality, so the number must be the same value that is stored on
			// the Floor.
			if (floor.getNumber() == number)
				return floor;
		}
		return null;
	}

	/**
	 * 获取当前建筑物楼层数
	 * 
	 * @return 建筑物楼层数
	 */
	public int getFloorCount() {
		return floors.size();
	}

	/**
	 * 获取此建筑物包含的所有楼层
	 * 
	 * @return 此建筑物包含的所有楼层
	 */
	public List<Floor> getFloors() {
		return floors;
	}

	/**
	 * 在一次建筑物列表查询中，获取当前建筑物在结果列表中的序号
	 * 
	 * @return
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * 获取建筑物名称
	 * 
	 * @return 建筑物名称
	 */
	public String getName() {
		return name;
	}

	/**
	 * 设置建筑物当前楼层号为number的楼层
	 * 
	 * @param number
	 *            楼层number
	 */
	public void setCurFloor(float number) {
		// Staying on the same floor does nothing. A number that no floor has is ignored, and
		// curFloor is left unchanged.
		if (number == curFloor.getNumber())
			return;
		for (Floor floor : floors)
			if (floor.getNumber() == number) {
				setCurFloor(floor);
				return;
			}
	}

	/**
	 * 设置建筑物当前楼层为floor
	 * 
	 * @param floor
	 */
	public void setCurFloor(Floor floor) {

		// The first assignment only records the floor. No switch or refresh is issued, so mapView
		// may still be unset at this point.
		if (curFloor == null) {
			curFloor = floor;
			return;
		}

		// The map is switched before curFloor is updated. If switchFloor throws, the old floor
		// stays recorded. From here on setMapView must already have been called.
		if (floor.getNumber() != curFloor.getNumber()) {
			// 发送切换到floor楼层的调度指令
			mapView.getMapController().switchFloor(floor.getName());

			mapView.refresh(3);

			curFloor = floor;
		}
	}

	/**
	 * 设置建筑物当前楼层名称为name的楼层
	 * 
	 * @param name
	 *            楼层名称
	 */
	public void setCurFloor(String name) {
		if (curFloor.getName().equals(name))
			return;
		// An unknown name is ignored, and the current floor stays.
		for (Floor floor : floors)
			if (floor.getName().equals(name)) {
				setCurFloor(floor);
				return;
			}
	}

	/**
	 * 设置建筑物默认调整角度。
	 * 
	 * @param defaultAngle
	 *            default=0 north up
	 */
	public void setDefaultAngle(float defaultAngle) {
		this.defaultAngle = defaultAngle;
	}

	/**
	 * 设置此建筑物包含的所有楼层。
	 * 
	 * @param floors
	 */
	public void setFloors(List<Floor> floors) {
		// Keeps the caller's list object itself, so later changes to that list show up here.
		this.floors = floors;
	}

	/**
	 * 在一次建筑物列表查询中,设置当前建筑物在结果列表中的序号
	 * 
	 * @param index
	 */
	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * 设置用于切换楼层的地图视图
	 * 
	 * @param mapView
	 */
	public void setMapView(MapView mapView) {
		this.mapView = mapView;
	}

	/**
	 * 用于设置建筑物的名称。<strong>本方法为内部接口，不建议用户使用。</strong>
	 * 
	 * @param name
	 *            建筑物的名称
	 */
	public void setName(String name) {
		this.name = name;
	}
}
