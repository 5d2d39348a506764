/*
 * Shows three help pages, each with an instruction line and a matching image from the "ins" atlas
 * regions. mPage counts from 1, and the Next and Back buttons step it and call updatePage, which
 * swaps the text and image and hides Back on page 1. Stepping past page 3 plays the exit
 * transition, then sends "startNewGame" and marks the popup for removal. The image is drawn by
 * hand after the popup's own actors.
 */
package com.dordalia.blockcrash.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.dordalia.apcore.events.Event;
import com.dordalia.apcore.libgdx.APGame;
import com.dordalia.apcore.libgdx.ResolutionConfig;
import com.dordalia.blockcrash.Assets;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class HelpPopup extends Popup {

    /**
     * Counts from 1; text and image arrays are read at mPage - 1, and 4 means the help is
     * finished.
     */
    private int mPage = 1;
    private TextureAtlas.AtlasRegion[] mInsImages;
    /**
     * Entries line up by index with mInsImages, one per page.
     */
    private String[] mInsText = {
        "CLEAR GROUPS OF 3 OR MORE BRICKS TO GET POINTS",
        "THE MORE BRICKS YOU CLEAR AT ONE TIME THE MORE POINTS YOU GET",
        "TO REACH THE NEXT LEVEL YOU MUST CLEAR A CERTAIN NUMBER OF BRICKS"
    };
    private Label mLabel;
    private Button mBack;
    private Button mNext;
    private TextureAtlas.AtlasSprite mInsImage;

    public HelpPopup() {
        super("HELP");
        mInsImages = new TextureAtlas.AtlasRegion[]{
            APGame.assetManager.getAtlasRegion("ins", 1),
            APGame.assetManager.getAtlasRegion("ins", 2),
            APGame.assetManager.getAtlasRegion("ins", 3)
        };
        mNext = new Button(APGame.assetManager.getSkin(Assets.UI_SKIN_JSON).getStyle(Button.ButtonStyle.class));
        mNext.setClickListener(new ClickListener() {
            @Override
            public void click(Actor actor, float x, float y)
            {
                // No upper check here; updatePage treats page 4 as the signal to close.
                mPage++;
                updatePage();
            }
        });
        mNext.x = 400.0f * ResolutionConfig.scaleWidth;
        mNext.y = 50.0f * ResolutionConfig.scaleHeight;
        addActor(mNext);
        mLabel = new Label("", APGame.assetManager.getSkin(Assets.UI_SKIN_JSON).getStyle("size-18-label", Label.LabelStyle.class));
        mLabel.x = 50.0f * ResolutionConfig.scaleWidth;
        mLabel.y = 170.0f * ResolutionConfig.scaleHeight;
        mLabel.width = 400.0f * ResolutionConfig.scaleWidth;
        // centered
        mLabel.setAlignment(1);
        mLabel.setWrap(true);
        addActor(mLabel);
        mBack = new Button(APGame.assetManager.getSkin(Assets.UI_SKIN_JSON).getStyle("flipped", Button.ButtonStyle.class));
        mBack.setClickListener(new ClickListener() {
            @Override
            public void click(Actor actor, float x, float y)
            {
                // Back is hidden on page 1, so clicks cannot take mPage below 1.
                mPage--;
                updatePage();
            }
        });
        mBack.x = 50.0f * ResolutionConfig.scaleWidth;
        mBack.y = 50.0f * ResolutionConfig.scaleHeight;
        addActor(mBack);
        // Must follow creation of mBack and mLabel, since updatePage reads both; it fills page 1
        // and hides Back before the first draw.
        updatePage();
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha)
    {
        // The image is drawn after the popup, so it appears on top, at 135 by 200 scaled units
        // from the popup's origin.
        super.draw(batch, parentAlpha);
        if(mInsImage != null) {
            mInsImage.setX(x + (135.0f * ResolutionConfig.scaleWidth));
            mInsImage.setY(y + (200.0f * ResolutionConfig.scaleHeight));
            mInsImage.draw(batch);
        }
    }

    private void updatePage() {
        if(mPage == 1) {
            mBack.visible = false;
        } else {
            mBack.visible = true;
        }
        // On page 4 the text and image keep page 3 content while the popup slides out.
        if(mPage == 4) {
            // Next takes no more touches, so a press while the popup slides out turns no page.
            mNext.touchable = false;
            transitionOut(new TweenCallback()
            {
                @Override
                public void onEvent(int type, BaseTween<?> source)
                {
                    APGame.eventManager.sendEvent(Event.obtain("startNewGame", this));
                    markToRemove(true);
                }
            });
        } else {
            mLabel.setText(mInsText[mPage - 1]);
            // A new sprite is made per page from the stored region; draw positions it each frame.
            mInsImage = new TextureAtlas.AtlasSprite(mInsImages[mPage - 1]);
        }
    }
}
