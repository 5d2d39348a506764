/*
 * Base screen whose show builds a stage of the design size, holding background, content and UI
 * groups, and routes input to it through a multiplexer. resize uses mStage, so show must run
 * first.
 */
package com.dordalia.apcore.libgdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

public abstract class APScreen implements Screen {
	
	private float _iWidth;
	private float _iHeight;
	private boolean _bStreach;
	
	protected Group mContentGroup; 
	protected Group mBackgroundGroup;
	protected Group mUIGroup;
    protected Stage mStage;
	protected InputMultiplexer mInputMultiplexer;
    protected SpriteBatch mSpriteBatch;
	
	public APScreen(int width, int height, boolean streach) {
		_iWidth = width;
		_iHeight = height;
		_bStreach = streach;
	}
	
	@Override
    public void resize(int width, int height) {
        float w, h;
        if ( _bStreach ) {
        	// The design width / width * width gives back the design width, e.g. 480 / 800 * 800
        	// = 480.
        	w = (float) Math.ceil(_iWidth / width * width); // viewportWidth
            h = (float) Math.ceil(_iHeight/ height * height); // viewportHeight
        } else {
        	// The larger design-to-window ratio keeps the whole design area visible: 480x320 in an
        	// 800x600 window gives 0.6, so the viewport is 480x360.
        	float devScale = _iWidth / width;
     		if (_iHeight / height > devScale) devScale = _iHeight / height; // same as Math.max stage height to screen height
     		
     		w = (float) Math.ceil(devScale * width);// viewportWidth
     		h = (float) Math.ceil(devScale * height);// viewportHeight
        }
        mStage.getCamera().viewportHeight = h;
		mStage.getCamera().viewportWidth = w;
		// Centring on the design area spreads any extra viewport space evenly on both sides.
		mStage.getCamera().position.set(_iWidth / 2, _iHeight / 2, 0);
	}

	@Override
	public void show() {
		// With target size equal to size, the stage's coordinate scale is 1.
		mStage = new APStage(_iWidth, _iHeight, false);
		mBackgroundGroup = new Group();
		mContentGroup = new Group();
		mUIGroup = new Group();
		// Without transform, rotation and scale set on these groups are ignored when their
		// children are drawn.
		mBackgroundGroup.transform = false;
		mContentGroup.transform = false;
		mUIGroup.transform = false;
    	// Adding order is draw order: UI is drawn last, above content and background.
    	mStage.addActor(mBackgroundGroup);
    	mStage.addActor(mContentGroup);
    	mStage.addActor(mUIGroup);
    	
    	mSpriteBatch = mStage.getSpriteBatch();
		mInputMultiplexer = new InputMultiplexer(mStage);

    	/////////
    	//INPUT//
    	/////////
    	Gdx.input.setInputProcessor( mInputMultiplexer );
	}
}
