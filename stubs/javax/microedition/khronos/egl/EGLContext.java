package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for the platform's EGL context, whose getEGL needs native EGL. Here getEGL gives an EGL
 * with no displays and no configs.
 */
public abstract class EGLContext {
	/**
	 * Unlike Android's native EGL, this one finds no display (null), and eglChooseConfig fails
	 * with zero configs.
	 */
	private static final EGL10 EGL_INSTANCE = new EGL10() {
		@Override
		public EGLDisplay eglGetDisplay (Object nativeDisplay) {
			return null;
		}

		@Override
		public boolean eglInitialize (EGLDisplay display, int[] majorMinor) {
			return false;
		}

		@Override
		public boolean eglChooseConfig (EGLDisplay display, int[] attribList, EGLConfig[] configs, int configSize,
				int[] numConfig) {
			numConfig[0] = 0;
			return false;
		}

		@Override
		public boolean eglGetConfigAttrib (EGLDisplay display, EGLConfig config, int attribute, int[] value) {
			return false;
		}

		@Override
		public boolean eglTerminate (EGLDisplay display) {
			return true;
		}
	};

	public static EGL getEGL () {
		return EGL_INSTANCE;
	}

	public abstract GL getGL ();
}
