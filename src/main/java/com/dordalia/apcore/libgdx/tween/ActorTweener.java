/*
 * Lets the Tween Engine animate a scene2d Actor's position and size by reading and writing its
 * public x, y, width and height fields. The engine calls getValues to capture start values and
 * setValues on each step with interpolated ones. Both methods are keyed by one of the six type
 * constants below.
 */
package com.dordalia.apcore.libgdx.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class ActorTweener<T extends Actor> implements TweenAccessor<T> {
	public static final int POSITION_X = 1;
	public static final int POSITION_Y = 2;
	public static final int POSITION_XY = 3;
	public static final int WIDTH = 4;
	public static final int HEIGHT = 5;
	public static final int WIDTH_AND_HEIGHT = 6;

	// returns the number of corresponding values
	public int getValues(T target, int tweenType, float[] returnValues) {
		// Single-value types report 1; the XY and width-and-height types fill two slots and report
		// 2, so the caller's array needs room for both.
		int returnValue = 1;
		switch (tweenType) {
		case POSITION_X:
			returnValues[0] = target.x;
			break;
		case POSITION_Y:
			returnValues[0] = target.y;
			break;
		case POSITION_XY:
			returnValues[0] = target.x;
			returnValues[1] = target.y;
			returnValue = 2;
			break;
		case WIDTH:
			returnValues[0] = target.width;
			break;
		case HEIGHT:
			returnValues[0] = target.height;
			break;
		case WIDTH_AND_HEIGHT:
			returnValues[0] = target.width;
			returnValues[1] = target.height;
			returnValue = 2;
			break;
		default:
			assert false;
			// An unknown type trips the assert when assertions are on; otherwise -1 is returned
			// and nothing is written.
			returnValue = -1;
			break;
		}
		
		return returnValue;
	}

	// sets the corresponding values
	public void setValues(T target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case POSITION_X:
			target.x = newValues[0];
			break;
		case POSITION_Y:
			target.y = newValues[0];
			break;
		case POSITION_XY:
			target.x = newValues[0];
			target.y = newValues[1];
			break;
		case WIDTH:
			target.width = newValues[0];
			break;
		case HEIGHT:
			target.height = newValues[0];
			break;
		case WIDTH_AND_HEIGHT:
			target.width = newValues[0];
			target.height = newValues[1];
			break;
		default:
			assert false;
			break;
		}
	}
	
}
