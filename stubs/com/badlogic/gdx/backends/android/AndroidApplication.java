/*
 * Stand-in for libGDX's old Android backend: an Activity whose game view, once it has a size,
 * creates the game and renders it about 60 times a second on the main looper; touches on the view
 * and the Back key go to the input processor; logging goes to android.util.Log.
 */
package com.badlogic.gdx.backends.android;

import java.io.IOException;
import java.io.InputStream;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

public class AndroidApplication extends Activity implements Application {
	private static final int FRAME_MILLIS = 16;
	private static final int POINTERS = 20;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final boolean[] touched = new boolean[POINTERS];
	private ApplicationListener listener;
	private View view;
	private InputProcessor processor;
	private boolean catchBack;
	private boolean created;
	private boolean resumed;
	private boolean running;
	private long lastFrameTime;
	private float deltaTime;
	private int logLevel = LOG_INFO;

	/**
	 * Frames run on the main looper about every 16 ms; libGDX's backend renders on its GL thread
	 * at display rate.
	 */
	private final Runnable frame = new Runnable() {
		public void run() {
			if (!running) return;
			long now = SystemClock.uptimeMillis();
			deltaTime = (now - lastFrameTime) / 1000f;
			lastFrameTime = now;
			listener.render();
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public View initializeForView(ApplicationListener listener, boolean useGL2) {
		this.listener = listener;
		Gdx.app = this;
		Gdx.graphics = new Graphics() {
			public int getWidth() {
				return view.getWidth();
			}

			public int getHeight() {
				return view.getHeight();
			}

			public float getDeltaTime() {
				return deltaTime;
			}
		};
		Gdx.input = new Input() {
			public boolean isTouched(int pointer) {
				return pointer < POINTERS && touched[pointer];
			}

			public void setInputProcessor(InputProcessor inputProcessor) {
				processor = inputProcessor;
			}

			public void setCatchBackKey(boolean catchBackKey) {
				catchBack = catchBackKey;
			}

			public void vibrate(int milliseconds) {
				((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
			}
		};
		Gdx.files = new Files() {
			public InputStream read(String path) throws IOException {
				return getAssets().open(path);
			}
		};
		Gdx.gl = Gdx.gl10 = new AndroidGL10();
		view = new GameView(this);
		return view;
	}

	private class GameView extends View {
		GameView(Context context) {
			super(context);
		}

		@Override
		protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
			if (!created) {
				created = true;
				listener.create();
			}
			listener.resize(width, height);
			startRendering();
		}

		/**
		 * Touches reach the processor at once on the UI thread; libGDX queues them and delivers
		 * them on the render thread before render.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			int action = event.getActionMasked();
			if (action == MotionEvent.ACTION_MOVE) {
				for (int i = 0; i < event.getPointerCount(); i++) {
					int pointer = event.getPointerId(i);
					if (pointer < POINTERS && processor != null)
						processor.touchDragged((int) event.getX(i), (int) event.getY(i), pointer);
				}
				return true;
			}
			int index = event.getActionIndex();
			int pointer = event.getPointerId(index);
			if (pointer >= POINTERS) return true;
			int x = (int) event.getX(index), y = (int) event.getY(index);
			if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
				touched[pointer] = true;
				if (processor != null) processor.touchDown(x, y, pointer, 0);
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP
					|| action == MotionEvent.ACTION_CANCEL) {
				touched[pointer] = false;
				if (processor != null) processor.touchUp(x, y, pointer, 0);
			}
			return true;
		}
	}

	private void startRendering() {
		if (created && resumed && !running) {
			running = true;
			lastFrameTime = SystemClock.uptimeMillis();
			handler.postDelayed(frame, FRAME_MILLIS);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		if (created) listener.resume();
		startRendering();
	}

	@Override
	protected void onPause() {
		resumed = false;
		running = false;
		handler.removeCallbacks(frame);
		if (created) listener.pause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (created) listener.dispose();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && catchBack) {
			if (processor != null) processor.keyDown(Input.Keys.BACK);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && catchBack) {
			if (processor != null) processor.keyUp(Input.Keys.BACK);
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	public void setLogLevel(int logLevel) {
		this.logLevel = logLevel;
	}

	public void log(String tag, String message) {
		if (logLevel >= LOG_INFO) Log.i(tag, message);
	}

	public void debug(String tag, String message) {
		if (logLevel >= LOG_DEBUG) Log.d(tag, message);
	}

	public void error(String tag, String message) {
		if (logLevel >= LOG_ERROR) Log.e(tag, message);
	}
}
