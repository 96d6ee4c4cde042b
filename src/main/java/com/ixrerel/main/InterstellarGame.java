/*
 * Acts as the root game object: the constructor publishes itself through the static instance,
 * onLoadFinish creates an InterstellarCover and makes it the current system, and each render pass
 * copies StageApplicationAdapter.renderTimes into gameRender or hudRender after the superclass
 * draws.
 */
package com.ixrerel.main;

import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.SimpleGame;
import com.brivavan.j2me.lcdui.Graphics;

public class InterstellarGame extends SimpleGame {

    public static InterstellarGame instance;
    public InterstellarCover cover;

    public int gameRender;
    public int hudRender;

    public InterstellarGame() {
        instance=this;
    }

    @Override
    public void onLoadFinish() {
        super.onLoadFinish();
        cover = new InterstellarCover(this);
        super.setCurrSys(cover, true, true);
    }

    @Override
    public void render(Graphics g) {
        super.render(g);
        gameRender = StageApplicationAdapter.renderTimes;
    }

    @Override
    public void renderHUD(Graphics g) {
        super.renderHUD(g);
        hudRender = StageApplicationAdapter.renderTimes;
    }
}
