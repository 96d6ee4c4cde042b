/*
 * Box2D contact listener that plays a collision sound chosen by the bodyType of the two roles
 * stored as body user data. Two type-3 bodies play SOUND_战舰碰撞战舰重. A type-3 and a type-2 body play
 * SOUND_战舰碰撞陨石. Two type-2 bodies play SOUND_陨石碰撞陨石. Other pairs stay silent. Only the start of a
 * contact is handled.
 */
package com.ixrerel.role;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.brivavan.user.interstellar.Statics.GameState;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.ixrerel.ui.AllUI;
import com.ixrerel.utils.GameMath;

public class MyContactListener implements ContactListener {
    public void beginContact(Contact contact) {
	// User data is cast to AllRole. A body without user data gives null, and that contact plays
	// nothing.
	AllRole role1 = (AllRole) contact.getFixtureA().getBody().getUserData();
	AllRole role2 = (AllRole) contact.getFixtureB().getBody().getUserData();
	if (role1 != null && role2 != null) {
	    if (role1.bodyType == 3 && role2.bodyType == 3)
		StaticsVariables.sound.playSound(GameState.SOUND_战舰碰撞战舰重, 0, GameMath.GetDistance(role1.x, role1.y, AllUI.CameraX, AllUI.CameraY));
	    else if (role1.bodyType == 3 && role2.bodyType == 2 || role1.bodyType == 2
		    && role2.bodyType == 3)
		StaticsVariables.sound.playSound(GameState.SOUND_战舰碰撞陨石, 0, GameMath.GetDistance(role1.x, role1.y, AllUI.CameraX, AllUI.CameraY));
	    else if (role1.bodyType == 2 && role2.bodyType == 2)
		StaticsVariables.sound.playSound(GameState.SOUND_陨石碰撞陨石, 0, GameMath.GetDistance(role1.x, role1.y, AllUI.CameraX, AllUI.CameraY));
	}
    }

    public void endContact(Contact contact) {
    }

    public void preSolve(Contact contact, Manifold oldManifold) {
    }

    public void postSolve(Contact contact, ContactImpulse impulse) {
    }
}
