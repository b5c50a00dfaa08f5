/*
 * Supplies the EGL context for the map view. Creation asks for a client version 2 context and logs
 * any pending EGL errors before and after the call. Destruction marks the view as tearing down,
 * cleans the native scene, destroys the context and then sets the shared destroyed flag.
 */
package com.qualatra.nimapapi.map;

import android.opengl.GLSurfaceView;
import android.util.Log;

import com.qualatra.nimapapi.jni.JniUtil;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

//实现接口EGLContextFactory中的两个方法
class ContextFactory implements GLSurfaceView.EGLContextFactory {
	private static int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

	/** * 创建上下文 */
	@Override
	public EGLContext createContext(EGL10 egl, EGLDisplay display,
			EGLConfig eglConfig) {
		Log.w(MapGLSurfaceView.TAG, "creating OpenGL ES 2.0 context");

		// Drains errors left by earlier calls, so the check after creation reports only errors
		// from eglCreateContext.
		MapGLSurfaceView.checkEglError("Before eglCreateContext", egl);
		// 用于给GLSurfaceView指定OpenGL ES版本
		int[] attrib_list = { EGL_CONTEXT_CLIENT_VERSION, 2,
				EGL10.EGL_NONE };
		EGLContext context = egl.eglCreateContext(display, eglConfig,
				EGL10.EGL_NO_CONTEXT, attrib_list);
		MapGLSurfaceView.checkEglError("After eglCreateContext", egl);

		System.out.println("createContext end");

		return context;
	}

	/** * 销毁上下文 */
	@Override
	public void destroyContext(EGL10 egl, EGLDisplay display,
			EGLContext context) {
		// Set first so MapRenderer.onDrawFrame stops calling the native draw during teardown.
		MapGLSurfaceView.bDestorying = true;
		Log.i("MapActicity", "destroyContext start:"
				+ String.format("%d", System.currentTimeMillis()));
		// The native scene is cleaned while the context still exists.
		JniUtil.cleanScene();
		egl.eglDestroyContext(display, context);
		Log.i("MapActicity", "finish end:"
				+ String.format("%d", System.currentTimeMillis()));

		MapParam.Map_Destoryed = true;
	}
}
