/*
 * Builds the in-game menu popup: three equally sized buttons stacked down the middle, each scaled
 * by the ResolutionConfig factors. A click on a button sends an event named by one of the
 * constants below to the listener given to the constructor, with this popup passed in the event.
 * The buttons only report clicks; the listener decides what resuming, restarting or leaving does.
 * Slide-in, slide-out and input capture come from Popup.
 */
package com.dordalia.blockcrash.ui;

import com.dordalia.apcore.events.Event;
import com.dordalia.apcore.events.IEventListener;
import com.dordalia.apcore.libgdx.APGame;
import com.dordalia.apcore.libgdx.ResolutionConfig;
import com.dordalia.blockcrash.Assets;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class MenuPopup extends Popup {
    /**
     * These names are the only thing the listener receives to tell the three buttons apart, so
     * listeners must compare against these constants.
     */
    public static final String RESUME_GAME = "resumeGame";
    public static final String RESTART_GAME = "restartGame";
    public static final String MAIN_MENU = "mainMenu";

    /**
     * May be null, in which case every button click is ignored.
     */
    private IEventListener mListener;

    private TextButton mResumeButton;
    private TextButton mRestartGameButton;
    private TextButton mMainMenuButton;

    public MenuPopup(IEventListener listener) {
        super("MENU");

        mListener = listener;

        mResumeButton = new TextButton("RESUME", APGame.assetManager.getSkin(Assets.UI_SKIN_JSON).getStyle(TextButton.TextButtonStyle.class));
        mResumeButton.setClickListener(new ClickListener() {
            @Override
            public void click(Actor actor, float x, float y) {
                // Guards against a null listener so a click before a listener exists does nothing
                // instead of throwing.
                if (mListener != null) {
                    mListener.onEvent(Event.obtain(RESUME_GAME, MenuPopup.this));
                }
            }
        });
        // Width is 400 - 2 * 62.5 = 275 units, which with x = 115 spans 115..390 at scale 1; the
        // other two buttons use the same box.
        mResumeButton.width = ResolutionConfig.scaleWidth * (400 - (2 * 62.5f));
        mResumeButton.height = ResolutionConfig.scaleHeight * 65;
        mResumeButton.x = ResolutionConfig.scaleWidth * (115);
        // The buttons sit at y 250, 180 and 110, 70 units apart; with a height of 65 this leaves a
        // 5-unit gap between them.
        mResumeButton.y = 250 * ResolutionConfig.scaleHeight;
        addActor(mResumeButton);

        mRestartGameButton = new TextButton("RESTART GAME", APGame.assetManager.getSkin(Assets.UI_SKIN_JSON).getStyle(TextButton.TextButtonStyle.class));
        mRestartGameButton.setClickListener(new ClickListener() {
            @Override
            public void click(Actor actor, float x, float y) {
                if (mListener != null) {
                    mListener.onEvent(Event.obtain(RESTART_GAME, MenuPopup.this));
                }
            }
        });
        mRestartGameButton.width = ResolutionConfig.scaleWidth * (400 - (2 * 62.5f));
        mRestartGameButton.height = ResolutionConfig.scaleHeight * 65;
        mRestartGameButton.x = ResolutionConfig.scaleWidth * (115);
        mRestartGameButton.y = 180 * ResolutionConfig.scaleHeight;
        addActor(mRestartGameButton);

        mMainMenuButton = new TextButton("MAIN MENU", APGame.assetManager.getSkin(Assets.UI_SKIN_JSON).getStyle(TextButton.TextButtonStyle.class));
        mMainMenuButton.setClickListener(new ClickListener() {
            @Override
            public void click(Actor actor, float x, float y) {
                if (mListener != null) {
                    mListener.onEvent(Event.obtain(MAIN_MENU, MenuPopup.this));
                }
            }
        });
        mMainMenuButton.width = ResolutionConfig.scaleWidth * (400 - (2 * 62.5f));
        mMainMenuButton.height = ResolutionConfig.scaleHeight * 65;
        mMainMenuButton.x = ResolutionConfig.scaleWidth * (115);
        mMainMenuButton.y = 110 * ResolutionConfig.scaleHeight;
        addActor(mMainMenuButton);
    }

    /**
     * Adds nothing to Popup's drawing, so the underlay, background, title and buttons are all
     * drawn by Popup.draw.
     */
    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}
