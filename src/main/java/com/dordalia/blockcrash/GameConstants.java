/*
 * Holds shared game constants: preference key names, board dimensions in cells, design-unit grid
 * origin and screen size, a starting cube count, a stretch flag and the difficulty levels.
 */
package com.dordalia.blockcrash;

public class GameConstants {
    public static final String PREF_CUBE_SPEED = "Block Speed";
    public static final String PREF_VIBRATE = "Vibration";
    public static final String PREF_ANIMATE_MENU = "Disable Menu Animation";

    public static int BLOCK_GRID_START_X = 10;
    public static int BLOCK_GRID_START_Y = 8;
    public static final int NUM_BLOCK_COLUMNS = 12;
    public static final int NUM_BLOCK_ROWS = 9;
    public static int GAME_WIDTH = 800;
    public static int GAME_HEIGHT = 480;
    public static int STARTING_CUBES_NEEDED = 78;
    public static boolean STREACH_TO_FILL_SCREEN = false;

    public enum Difficulty {
        easy, medium, hard
    }
}
