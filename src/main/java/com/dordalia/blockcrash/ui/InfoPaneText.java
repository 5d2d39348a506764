/*
 * A non-transforming group that pairs a caption label with a value label placed 40 units right and
 * 25 units below it, both in the 18 size style. Subclasses change the value through mValue. hit
 * always returns null, so the pane never takes touches.
 */
package com.dordalia.blockcrash.ui;

import com.dordalia.apcore.libgdx.APGame;
import com.dordalia.apcore.libgdx.ResolutionConfig;
import com.dordalia.blockcrash.Assets;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class InfoPaneText extends Group
{
    protected Label mLabel;

    protected Label mValue;

    public InfoPaneText(String label, String initialValue)
    {
        this.transform = false;
        mLabel = new Label(label, APGame.assetManager.getSkin(Assets.UI_SKIN_JSON).getStyle("size-18-label", Label.LabelStyle.class));
        mLabel.x = this.x;
        mLabel.y = this.y;
        addActor(mLabel);
        mValue = new Label(initialValue, APGame.assetManager.getSkin(Assets.UI_SKIN_JSON).getStyle("size-18-label", Label.LabelStyle.class));
        // The offsets use the group's x and y as they are at construction time.
        mValue.x = this.x + (40.0f * ResolutionConfig.scaleWidth);
        mValue.y = this.y - (25.0f * ResolutionConfig.scaleHeight);
        addActor(mValue);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha)
    {
        super.draw(batch, parentAlpha);
    }

    @Override
    public Actor hit(float x, float y)
    {
        return null;
    }
}
