package com.brivavan.user.client.interstellar;

import com.brivavan.engine.util.SerializableBean;

/**
 * One PVP battle report in the player's battle log: who attacked, when (milliseconds), how it
 * ended for the defender (0 and 2 allow revenge), whether revenge was already taken (0 for not
 * yet) and the report's text.
 */
public class BattleInfo extends SerializableBean {
	public long attack_user_id;
	public long time;
	public int defenders_win;
	public int revengeState;
	public CommonText text = new CommonText();
}
