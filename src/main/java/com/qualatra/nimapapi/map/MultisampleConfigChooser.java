/*
 * Asks EGL for one framebuffer config for a GLSurfaceView, trying a 4-sample request first and
 * then a request with no multisampling. chooseConfig drives both tries, and choose builds the
 * attribute list for each and returns the first match or null.
 */
package com.qualatra.nimapapi.map;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Picks an OpenGL ES 2 RGB565 config with a 16-bit depth buffer, with 4x multisampling when the
 * device has it.
 */
class MultisampleConfigChooser implements GLSurfaceView.EGLConfigChooser {
	/**
	 * The ES2 renderable bit, which EGL10 itself does not define as a constant.
	 */
	private static final int EGL_OPENGL_ES2_BIT = 4;

	@Override
	public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
		EGLConfig config = choose(egl, display, 4);
		// A null from the 4-sample try means nothing matched; the fallback asks for no sample
		// buffers and can itself return null.
		return config != null ? config : choose(egl, display, 0);
	}

	private EGLConfig choose(EGL10 egl, EGLDisplay display, int samples) {
		int[] spec = { EGL10.EGL_RED_SIZE, 5, EGL10.EGL_GREEN_SIZE, 6, EGL10.EGL_BLUE_SIZE, 5,
				EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
				EGL10.EGL_SAMPLE_BUFFERS, samples > 0 ? 1 : 0, EGL10.EGL_SAMPLES, samples,
				EGL10.EGL_NONE };
		int[] count = new int[1];
		EGLConfig[] configs = new EGLConfig[1];
		// Only one slot is asked for, so count[0] is 0 or 1; a failed call and zero matches both
		// give null.
		if (!egl.eglChooseConfig(display, spec, configs, 1, count) || count[0] == 0) {
			return null;
		}
		return configs[0];
	}
}
