/*
 * Frame layout around a MapGLSurfaceView that turns touch gestures and map calls into JniUtil
 * engine calls. onInterceptTouchEvent takes every touch, and onTouchEvent gives it first to the
 * scale detector, then to two-finger rotation, and to the gesture detector when no pinch is
 * active. Single taps go to the MapSelectedListener as view pixels. openMap loads a scene and
 * builds the Building from the engine's floors. Most changes end in refresh, which asks the GL
 * view for a new frame.
 */
package com.qualatra.nimapapi.map;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import com.qualatra.nimapapi.building.Building;
import com.qualatra.nimapapi.building.Floor;
import com.qualatra.nimapapi.geometry.CodeNamePair;
import com.qualatra.nimapapi.geometry.Mark;
import com.qualatra.nimapapi.geometry.PickModel;
import com.qualatra.nimapapi.geometry.SpaceResult;
import com.qualatra.nimapapi.jni.JniUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 室内地图控件：承载 MapGLSurfaceView，把地图操作转给 JniUtil 的原生引擎，并把单击交给
 * MapSelectedListener、拖动/缩放/旋转手势交给引擎。
 */
public class MapView extends FrameLayout {
	/** Message 1 comes from the GL thread after the first frame: fit the map to the real surface. */
	Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Only message 1 is handled; the zoom is recomputed for the surface's real size before
			// a redraw.
			if (msg.what == 1) {
				JniUtil.resetInitialZoomScale();
				refresh();
			}
		}
	};
	final MapGLSurfaceView glView;
	/**
	 * Default listener that ignores render events but holds the event type read and written
	 * through getMapEventType and setMapEventType.
	 */
	private MapRenderEventListener renderListener = new MapRenderEventListener(this) {
		@Override
		public void beforeRenderEvent() {
		}

		@Override
		public void afterRenderEvent() {
		}
	};
	private MapSelectedListener selectedListener;
	private final MapController controller = new MapController();
	private final OverLayer overLayer = new OverLayer();
	private Building building;
	/**
	 * -1 until openMap succeeds; closeMap hands this id to unloadScene.
	 */
	private int sceneId = -1;
	private final GestureDetector gestures;
	private final ScaleGestureDetector scaler;
	/**
	 * Angle in degrees of the line between the two fingers at the last two-finger event.
	 */
	private double rotateAngle;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		glView = new MapGLSurfaceView(this);
		addView(glView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (selectedListener != null) {
					selectedListener.onSelectedGeometry(e.getX(), e.getY());
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Double-tap zoom doubles the scale only when enabled, and it is off by default.
				if (controller.doubleZoom) {
					JniUtil.zoomByRatio(2);
					refresh();
				}
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// GestureDetector gives the distance as previous minus current position, so
				// negating it pans the map in the direction the finger moved.
				JniUtil.panView(-dx, -dy);
				refresh();
				return true;
			}
		});
		scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				JniUtil.zoomByRatio(detector.getScaleFactor());
				refresh();
				return true;
			}
		});
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		// Taking every touch here means the GL view never gets touches and all gestures are
		// handled by this view.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// The scale detector sees every event; the gesture detector is skipped during a pinch so a
		// pinch is not also read as a scroll.
		scaler.onTouchEvent(e);
		// Fingers at (0,0) and (100,0) give 0°, and a move to (0,0) and (100,100) gives 45°,
		// rotating the map by 45. The angle is saved on every two-finger event, so the first move
		// is measured from where the second finger landed.
		if (e.getPointerCount() == 2 && controller.rotation) {
			double angle = Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
			if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
				JniUtil.rotate((float) (angle - rotateAngle));
				refresh();
			}
			rotateAngle = angle;
		}
		if (!scaler.isInProgress()) {
			gestures.onTouchEvent(e);
		}
		return true;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The engine is told the new view size on every size change.
		JniUtil.resize(w, h);
	}

	/** Loads index.dat and builds the building from the engine's floors; -1 when it fails. */
	public int openMap(String path, String split) {
		// On failure it returns -1 at once, and the building from any earlier map is left in
		// place.
		sceneId = JniUtil.loadMap(path, split);
		if (sceneId == -1) {
			return -1;
		}
		List<Floor> floors = new ArrayList<Floor>();
		// Floors are added in the engine's index order, and the current floor is found by the
		// engine's current floor name.
		for (int i = 0; i < JniUtil.getFloorCount(); i++) {
			String name = JniUtil.getFloorNameByIndex(i);
			floors.add(new Floor(name, JniUtil.getFloorNumberByName(name)));
		}
		building = new Building();
		building.setFloors(floors);
		building.setCurFloor(building.getFloorByName(JniUtil.getCurrentFloorName()));
		building.setMapView(this);
		refresh();
		return sceneId;
	}

	public void closeMap() {
		// Passes the id from the last successful openMap, or -1 if there was none.
		JniUtil.unloadScene(sceneId);
	}

	public void cleanScene() {
		JniUtil.cleanScene();
	}

	public void refresh() {
		glView.requestRender();
	}

	public void refresh(int eventType) {
		setMapEventType(eventType);
		refresh();
	}

	public Building getCurBuilding() {
		return building;
	}

	public float getCurBuildingAngle() {
		return JniUtil.getCurrentBuildingAngle();
	}

	public String getBuildingType() {
		return JniUtil.getCurrentBuildingType();
	}

	public MapController getMapController() {
		return controller;
	}

	public OverLayer getOverLayer() {
		return overLayer;
	}

	public int getMapEventType() {
		return renderListener.getEventType();
	}

	public void setMapEventType(int eventType) {
		renderListener.setEventType(eventType);
	}

	public MapRenderEventListener getmMapRenderEventListener() {
		return renderListener;
	}

	public void setmMapRenderEventListener(MapRenderEventListener listener) {
		// The replaced listener's event type is not carried over; getMapEventType reads from the
		// new one.
		renderListener = listener;
	}

	public void setOnMapSelectedListener(MapSelectedListener listener) {
		selectedListener = listener;
	}

	public void highlight(int[] ids, String layer) {
		JniUtil.highlight(ids, layer);
	}

	public void unhighlight(String layer) {
		JniUtil.unhighlight(layer);
	}

	public SpaceResult getSpaceInfoByID(int id) {
		return JniUtil.getSpaceInfoByID(id);
	}

	public void setMapCenter(double x, double y) {
		JniUtil.setMapCenter(x, y);
	}

	public List<CodeNamePair> getDataTypeName() {
		return JniUtil.getDataTypeName();
	}

	/** x and y are view pixels; layers is a comma list such as "POI,SPACE". */
	public PickModel pickModel(float x, float y, float floor, String layers) {
		return JniUtil.pickModel(x, y, floor, layers);
	}

	public void resetInitialZoomScale() {
		JniUtil.resetInitialZoomScale();
	}

	public void configLanguageShow(boolean chinese, boolean english) {
		JniUtil.configLanguageShow(chinese, english);
	}

	public void setFontSize(int size) {
		JniUtil.setFontSize(size);
	}

	public void setDPI(int dpi) {
		JniUtil.setDPI(dpi);
	}

	public double getMinScale() {
		return JniUtil.getMinScale();
	}

	public double getMaxScale() {
		return JniUtil.getMaxScale();
	}

	public void setOpened(boolean opened) {
		glView.setOpened(opened);
	}

	public void setRenderFirst(boolean first) {
		glView.setRenderFirst(first);
	}

	/** 地图控制：切换楼层与手势开关 */
	public class MapController {
		boolean doubleZoom;
		/**
		 * Rotation is on by default, unlike double-tap zoom.
		 */
		boolean rotation = true;

		/**
		 * Only the engine is told; the building's current floor and the redraw are left to the
		 * caller.
		 */
		public void switchFloor(String floorName) {
			JniUtil.switchFloor(floorName);
		}

		public void setDoubleZoomInGesturesEnabled(boolean enabled) {
			doubleZoom = enabled;
		}

		public void setRotationGesturesEnabled(boolean enabled) {
			rotation = enabled;
		}
	}

	/** 覆盖物图层：标注点 */
	public class OverLayer {
		public void addMark(Mark mark) {
			JniUtil.addMark(mark);
		}

		public void deleteMark(int fid) {
			JniUtil.deleteMark(fid);
		}

		public void clearOverLayer() {
			JniUtil.clearOverLayer();
		}
	}
}
