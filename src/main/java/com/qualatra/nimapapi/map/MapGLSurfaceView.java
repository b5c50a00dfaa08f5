/*
 * Hosts the map's GL surface for a MapView. Each constructor installs the context factory, the
 * multisample config chooser, client version 2 and a MapRenderer, then clears the teardown flags.
 * The static flags isFirst, isOpened and bDestorying are shared with MapRenderer and
 * ContextFactory. Nothing is drawn until setOpened(true), and native init runs on the first opened
 * frame while isFirst holds.
 */
package com.qualatra.nimapapi.map;

import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGL10;

/**
 * 地图渲染类
 * 
 */
public class MapGLSurfaceView extends GLSurfaceView {
	 static String TAG = "MapGLSurfaceView";
	MapView mv;
	private MapRenderer mapRenderer;

	static boolean isFirst = true;
	static boolean isOpened = false;
	static boolean bDestorying = false;
	SurfaceHolder surfaceHolder;

	public MapGLSurfaceView(MapView mapView) {
		super(mapView.getContext());
		this.mv = mapView;

		init(false, 0, 0);
		surfaceHolder = getHolder();
		bDestorying = false;
		MapParam.Map_Destoryed = false;
	}

	public MapGLSurfaceView(MapView mapView, AttributeSet attrs) {
		super(mapView.getContext(), attrs);
		this.mv = mapView;

		init(false, 0, 0);
		surfaceHolder = getHolder();
		setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
		bDestorying = false;
		MapParam.Map_Destoryed = false;
	}

	/**
	 * Loops until eglGetError reports success and logs each pending error, so the error queue is
	 * empty afterwards.
	 */
	static void checkEglError(String prompt, EGL10 egl) {
		int error;
		while ((error = egl.eglGetError()) != EGL10.EGL_SUCCESS) {
			Log.e(TAG, String.format("%s: EGL error: 0x%x", prompt, error));
		}
	}

	public void init(boolean translucent, int depth, int stencil) {
		if (translucent) {
			this.getHolder().setFormat(PixelFormat.TRANSLUCENT);
		}

		// These setters must run before setRenderer, because GLSurfaceView rejects them once a
		// renderer is set.
		setEGLContextFactory(new ContextFactory());
		setEGLConfigChooser(new MultisampleConfigChooser());
		setEGLContextClientVersion(2);
		mapRenderer = new MapRenderer(this);
		setRenderer(mapRenderer);

		requestRender();
		System.out.println("MapGLSurfaceView init");

	}

	public void setOpened(boolean isOpen) {
		isOpened = isOpen;
	}

	public void setRenderFirst(boolean isFirst) {
		MapGLSurfaceView.isFirst = isFirst;
	}
}
