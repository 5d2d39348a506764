/*
 * Shows a floating label with the points a selected cube group is worth, following the primary
 * pointer. A "cubeGroupSelected" event sets the text from the group size and shows it. Touch down
 * and move on pointer 0 reposition it, and touch up or "cubeGroupDeselected" hides it. The five
 * listeners registered in the constructor stay registered until dispose is called.
 */
package com.dordalia.blockcrash.ui;

import com.dordalia.apcore.events.Event;
import com.dordalia.apcore.events.IEventListener;
import com.dordalia.apcore.libgdx.APGame;
import com.dordalia.apcore.libgdx.APStage;
import com.dordalia.blockcrash.Assets;
import com.dordalia.blockcrash.Cube;
import com.dordalia.blockcrash.GameConstants;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Disposable;

import java.util.List;

public class GroupScoreText extends Label implements Disposable, IEventListener
{
    public GroupScoreText()
    {
        super("", APGame.assetManager.getSkin(Assets.UI_SKIN_JSON).getStyle("size-38-label", Label.LabelStyle.class));
        // centered
        this.setAlignment(1);
        APGame.eventManager.registerEventListener("stageTouchMove", this);
        APGame.eventManager.registerEventListener("stageTouchUp", this);
        APGame.eventManager.registerEventListener("stageTouchDown", this);
        APGame.eventManager.registerEventListener("cubeGroupSelected", this);
        APGame.eventManager.registerEventListener("cubeGroupDeselected", this);
    }
    public void setPosition(float x, float y) {
        // Keeps the label inside the left edge and above the finger, capped at the top; e.g. a 40
        // wide text touched at x 10 sits at x 20, and a touch at y 100 puts it at y 180 unless
        // that passes GAME_HEIGHT minus half the text height.
        this.x = Math.max(this.getTextBounds().width / 2.0f, x);
        this.y = Math.min(GameConstants.GAME_HEIGHT - (this.getTextBounds().height / 2.0f), 80.0f + y);
    }
    @Override
    public void onEvent(Event event)
    {
        if(event.eventType.equals("stageTouchMove")) {
            APStage.StageEvent e = (APStage.StageEvent)event;
            // Only the first pointer moves the label; other fingers are ignored.
            if(e.pointer == 0)
            	setPosition(e.x, e.y);
        }
        else if(event.eventType.equals("stageTouchUp")) {
            APStage.StageEvent e = (APStage.StageEvent)event;
            // Hiding leaves the last value in the text; it is replaced on the next selection.
            if(e.pointer != 0) return;
            this.visible = false;
        } else if(event.eventType.equals("cubeGroupSelected")) {
        	assert(event.data instanceof List<?>);
            List<Cube> selectedCubes = (List<Cube>)event.data;
            if(selectedCubes != null) {
                // The displayed value comes from ScoreManager.getGroupValue for the group's size,
                // not from the cubes themselves.
                this.setText(String.valueOf(ScoreManager.getGroupValue(selectedCubes.size())));
                this.visible = true;
            }
        }
        else if(event.eventType.equals("stageTouchDown")) {
            APStage.StageEvent e = (APStage.StageEvent)event;
            if(e.pointer != 0) return;
            setPosition(e.x, e.y);
        } else if(event.eventType.equals("cubeGroupDeselected")) {
            this.visible = false;
        }
    }

    @Override
    public void dispose()
    {
        // Must be called when the label is discarded, or the event manager keeps sending it
        // events.
        APGame.eventManager.removeEventListener("stageTouchMove", this);
        APGame.eventManager.removeEventListener("stageTouchUp", this);
        APGame.eventManager.removeEventListener("stageTouchDown", this);
        APGame.eventManager.removeEventListener("cubeGroupSelected", this);
        APGame.eventManager.removeEventListener("cubeGroupDeselected", this);
    }
}
