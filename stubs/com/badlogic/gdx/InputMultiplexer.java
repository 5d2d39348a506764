/*
 * Stand-in for libGDX's old InputMultiplexer: offers each event to its processors in order until
 * one handles it.
 */
package com.badlogic.gdx;

import java.util.ArrayList;

public class InputMultiplexer implements InputProcessor {
	private final ArrayList<InputProcessor> processors = new ArrayList<InputProcessor>();

	public InputMultiplexer(InputProcessor... processors) {
		for (InputProcessor processor : processors)
			this.processors.add(processor);
	}

	public void addProcessor(InputProcessor processor) {
		processors.add(processor);
	}

	public void removeProcessor(InputProcessor processor) {
		processors.remove(processor);
	}

	private InputProcessor[] snapshot() {
		return processors.toArray(new InputProcessor[processors.size()]);
	}

	public boolean keyDown(int keycode) {
		for (InputProcessor p : snapshot())
			if (p.keyDown(keycode)) return true;
		return false;
	}

	public boolean keyUp(int keycode) {
		for (InputProcessor p : snapshot())
			if (p.keyUp(keycode)) return true;
		return false;
	}

	public boolean keyTyped(char character) {
		for (InputProcessor p : snapshot())
			if (p.keyTyped(character)) return true;
		return false;
	}

	public boolean touchDown(int x, int y, int pointer, int button) {
		for (InputProcessor p : snapshot())
			if (p.touchDown(x, y, pointer, button)) return true;
		return false;
	}

	public boolean touchUp(int x, int y, int pointer, int button) {
		for (InputProcessor p : snapshot())
			if (p.touchUp(x, y, pointer, button)) return true;
		return false;
	}

	public boolean touchDragged(int x, int y, int pointer) {
		for (InputProcessor p : snapshot())
			if (p.touchDragged(x, y, pointer)) return true;
		return false;
	}

	public boolean touchMoved(int x, int y) {
		for (InputProcessor p : snapshot())
			if (p.touchMoved(x, y)) return true;
		return false;
	}

	public boolean scrolled(int amount) {
		for (InputProcessor p : snapshot())
			if (p.scrolled(amount)) return true;
		return false;
	}
}
