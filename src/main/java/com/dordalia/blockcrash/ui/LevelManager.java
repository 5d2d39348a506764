/*
 * Holds the level number, starting at 1, and writes it into the inherited value label on every
 * change; nextLevel raises it by one.
 */
package com.dordalia.blockcrash.ui;

public class LevelManager extends InfoPaneText
{
	private int mLevel;
	
	public LevelManager()
	{
		super("LEVEL", "1");
		mLevel = 1;
	}
	public int getLevel() {
		return mLevel;
	}
    public void setLevel(int level) {
        mLevel = level;
        mValue.setText(String.valueOf(mLevel));
    }
    public void nextLevel() {
        setLevel(++mLevel);
    }
}
