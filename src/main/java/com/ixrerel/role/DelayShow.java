package com.ixrerel.role;

/**
 * Work held back until an effect reaches its moment: a server reply to a world-battle building
 * use is attached to the building's Effect (Effect.delayShow), which calls show() when its
 * animation gets there (the shot lands, the range opens, the puppets appear). Subclasses put the
 * save and map update in show() and call super.show() first.
 */
public class DelayShow {

	/** Does nothing here; the subclass's update is the whole effect. */
	public void show() {
	}
}
