package com.brivavan.engine.animation.avatar;

/**
 * A player of an avatar group. TActionGroup only keeps its players in its players array; nothing
 * in the game plays avatar files, so the player has no state of its own.
 */
public class TPlayerr {
}
