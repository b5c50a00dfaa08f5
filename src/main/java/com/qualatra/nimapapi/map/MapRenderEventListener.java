/*
 * Base class for callbacks around map rendering. MapRenderer calls afterRender after each opened
 * frame. afterRender clears eventRunning, runs afterRenderEvent and then resets eventType to
 * MAPEVENT_TYPE_NULL, so a type set with setEventType stays visible to the hook only until that
 * reset.
 */
package com.qualatra.nimapapi.map;

//监听地图渲染事件
public abstract class MapRenderEventListener {
	public final static int MAPEVENT_TYPE_NULL = 0;
	public final static int MAPEVENT_TYPE_FIRST = 1;
	public final static int MAPEVENT_TYPE_BUILDING = 2;
	public final static int MAPEVENT_TYPE_FLOOR = 3;
	public final static int MAPEVENT_TYPE_OTHER = 99;

	private int eventType = 0;

	private int eventRunning = 0;

	private MapView mapView;

	public MapRenderEventListener(MapView mapView) {
		this.mapView = mapView;
	}

	void beforeRender() {
		eventRunning = 1;

		beforeRenderEvent();
	}

	void afterRender() {
		eventRunning = 0;

		afterRenderEvent();

		eventType = MAPEVENT_TYPE_NULL;
	}

	/** @description 渲染前 */
	public abstract void beforeRenderEvent();

	/** @description 渲染后 */
	public abstract void afterRenderEvent();

	int getEventType() {
		return eventType;
	}

	void setEventType(int eventType) {
		this.eventType = eventType;
	}
}
