/*
 * Drives the native map renderer on the GL thread. Frames are skipped until the view is opened,
 * and the first opened frame initialises the native map at the view size and notifies the MapView.
 * Later frames call the native draw unless teardown has begun. Each opened frame ends with
 * afterRender, and surface size changes are forwarded to the native resize.
 */
package com.qualatra.nimapapi.map;

import android.opengl.GLSurfaceView;
import android.util.Log;

import com.qualatra.nimapapi.jni.JniUtil;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

class MapRenderer implements GLSurfaceView.Renderer {
	final MapGLSurfaceView glSurfaceView;

	MapRenderer(MapGLSurfaceView glSurfaceView) {
		this.glSurfaceView = glSurfaceView;
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		synchronized (glSurfaceView.surfaceHolder) {
			if(MapGLSurfaceView.isOpened == false)
			{
				return;
			}
			
			if (MapGLSurfaceView.isFirst) {
				JniUtil.init(glSurfaceView.getWidth(),
						glSurfaceView.getHeight());
				
				glSurfaceView.mv.handler.sendEmptyMessage(1);
				Log.d("MapRenderer", "isFirst true");
				glSurfaceView.mv.setMapEventType(MapRenderEventListener.MAPEVENT_TYPE_FIRST);
			}

			// Cleared after any opened frame, so init runs again only after setRenderFirst(true).
			MapGLSurfaceView.isFirst = false;
			
			// ContextFactory.destroyContext sets this flag before it cleans the native scene.
			if (MapGLSurfaceView.bDestorying == false) {
				JniUtil.draw();
			}

			glSurfaceView.mv.getmMapRenderEventListener().afterRender();
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// 改变监听后执行的语句
		JniUtil.resize(width, height);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// 首次开始执行的语句
		Log.d("MapGLSurfaceView", "onSurfaceCreated start");
	}

	/**
	 * Swaps the EGL surface that is current on the calling thread. It returns early when no
	 * display or draw surface is bound.
	 */
	public void swapBuffers() {
		EGL10 egl = (EGL10) EGLContext.getEGL();
		EGLDisplay dpy = egl.eglGetCurrentDisplay();

		if (dpy == EGL10.EGL_NO_DISPLAY) {
			Log.e("myApp", "No default display");
			return;
		}
		EGLSurface retrievedDrawSurface = egl
				.eglGetCurrentSurface(EGL10.EGL_DRAW);
		if (retrievedDrawSurface == EGL10.EGL_NO_SURFACE) {
			Log.e("myApp", "No current surface");
			return;
		}

		if (egl.eglSwapBuffers(dpy, retrievedDrawSurface)) {
			Log.i("swapBuffers", "yes");
		} else {
			Log.i("swapBuffers", "no");
		}
	}
}
