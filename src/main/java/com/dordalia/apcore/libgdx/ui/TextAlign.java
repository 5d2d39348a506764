/*
 * Names three horizontal alignments: left, right and center.
 */
package com.dordalia.apcore.libgdx.ui;

public enum TextAlign {
	ALIGN_LEFT,
	ALIGN_RIGHT,
	ALIGN_CENTER
}
