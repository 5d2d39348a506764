/*
 * Abstract libGDX Game base holding event, asset and tween managers in static fields created at
 * class load; APStage sends its touch events through eventManager.
 */
package com.dordalia.apcore.libgdx;

import aurelienribon.tweenengine.TweenManager;

import com.dordalia.apcore.events.EventManager;
import com.dordalia.apcore.events.IEventManager;
import com.dordalia.apcore.libgdx.assets.APAssetManager;
import com.badlogic.gdx.Game;

public abstract class APGame extends Game {
	
	public static IEventManager eventManager = new EventManager();
	public static APAssetManager assetManager = new APAssetManager();
	public static TweenManager tweenManager = new TweenManager();
}
