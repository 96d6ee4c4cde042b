package com.brivavan.worldbattle;

import com.brivavan.engine.util.SerializableBean;

/**
 * 提前回城
 */
public class S_RecallCombatTeam extends SerializableBean{
}
