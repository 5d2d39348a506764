/*
 * Builds the end-of-game popup showing the final score, a rank line and two buttons, with every
 * position given in design units multiplied by the ResolutionConfig scale factors. HIGHSCORES
 * sends a "showLeaderboard" event at once. NEW GAME first plays the popup's exit transition and,
 * only when it ends, sends "startNewGame" and marks the popup for removal. The rank shows a
 * placeholder until setRank is called.
 */
package com.dordalia.blockcrash.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.dordalia.apcore.events.Event;
import com.dordalia.apcore.libgdx.APGame;
import com.dordalia.apcore.libgdx.ResolutionConfig;
import com.dordalia.blockcrash.Assets;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class GameOverPopup extends Popup
{
    private Label mScoreLabel;
    private Label mRankLabel;
    private int mScore;
    private TextButton mHighscoresButton;
    private TextButton mNewButton;
    public GameOverPopup(int score) {
        super("GAME OVER");
        mScore = score;
        mHighscoresButton = new TextButton("HIGHSCORES", APGame.assetManager.getSkin(Assets.UI_SKIN_JSON).getStyle(TextButton.TextButtonStyle.class));
        mHighscoresButton.setClickListener(new ClickListener()
        {
            @Override
            public void click(Actor actor, float x, float y)
            {
                // this here is the anonymous ClickListener, so the listener, not the popup, is the
                // event's sender.
                APGame.eventManager.sendEvent(Event.obtain("showLeaderboard", this));
            }
        });
        // Both buttons are 220 by 65 units; with x at 20 and 250 they sit side by side with a 10
        // unit gap.
        mHighscoresButton.width = 220.0f * ResolutionConfig.scaleWidth;
        mHighscoresButton.height = 65.0f * ResolutionConfig.scaleHeight;
        mHighscoresButton.x = 20.0f * ResolutionConfig.scaleWidth;
        mHighscoresButton.y = 30.0f * ResolutionConfig.scaleHeight;
        addActor(mHighscoresButton);
        mNewButton = new TextButton("NEW GAME", APGame.assetManager.getSkin(Assets.UI_SKIN_JSON).getStyle(TextButton.TextButtonStyle.class));
        mNewButton.setClickListener(new ClickListener()
        {
            @Override
            public void click(Actor actor, float x, float y)
            {
                transitionOut(new TweenCallback()
                {
                    @Override
                    public void onEvent(int type, BaseTween<?> source)
                    {
                        APGame.eventManager.sendEvent(Event.obtain("startNewGame", this));
                        // Runs after the exit tween completes, so the popup stays on stage until
                        // the transition has played out.
                        markToRemove(true);
                    }
                });
            }
        });
        mNewButton.width = 220.0f * ResolutionConfig.scaleWidth;
        mNewButton.height = 65.0f * ResolutionConfig.scaleHeight;
        mNewButton.x = 250.0f * ResolutionConfig.scaleWidth;
        mNewButton.y = 30.0f * ResolutionConfig.scaleHeight;
        addActor(mNewButton);
        mScoreLabel = new Label("SCORE: " + mScore,
            APGame.assetManager.getSkin(Assets.UI_SKIN_JSON).getStyle("size-38-label", Label.LabelStyle.class)
        );
        mScoreLabel.x = 30.0f * ResolutionConfig.scaleWidth;
        // Score and rank labels sit 50 units apart, the score above, at y 280 and 230.
        mScoreLabel.y = 280.0f * ResolutionConfig.scaleHeight;
        addActor(mScoreLabel);
        mRankLabel = new Label("RANK:    ...",
            APGame.assetManager.getSkin(Assets.UI_SKIN_JSON).getStyle("size-38-label", Label.LabelStyle.class)
        );
        mRankLabel.x = 30.0f * ResolutionConfig.scaleWidth;
        mRankLabel.y = 230.0f * ResolutionConfig.scaleHeight;
        addActor(mRankLabel);
    }
    public void setRank(int rank) {
        // Replaces the placeholder text set in the constructor; the rank is shown as given.
        mRankLabel.setText("RANK:    " + rank);
    }
}
