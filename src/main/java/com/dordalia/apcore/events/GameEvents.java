package com.dordalia.apcore.events;

/**
 * Event type names shared by senders and listeners.
 */
public class GameEvents {
	/** 
	 * Sent when the loading is complete.
	 */
	public static final String LOADING_COMPLETE = "loadingComplete";
	
	/** 
	 * Sent when the game is over.
	 */
	public static final String GAME_OVER = "gameOver";
}
