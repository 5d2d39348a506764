/*
 * Stand-in plumbing for libGDX's file access: opens the game's internal (asset) files.
 */
package com.badlogic.gdx;

import java.io.IOException;
import java.io.InputStream;

public interface Files {
	public InputStream read(String path) throws IOException;
}
