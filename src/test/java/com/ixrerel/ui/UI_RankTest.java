package com.ixrerel.ui;

import static org.junit.Assert.assertEquals;

import com.brivavan.legion.C_AddGuild;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.ixrerel.main.InterstellarCover;

import org.junit.Test;

/** Job 13: the rank screen's four lists (legions, legion honour, ladder, endless) from the stand-in. */
public class UI_RankTest {

	@Test
	public void rankScreenListsEveryPlayerAndLegion() throws Exception {
		StandInPlayers world = new StandInPlayers();
		try {
			world.enter("rank1", "Nova");
			world.enter("rank2", "Orion");
			C_AddGuild vega = new C_AddGuild();
			vega.name = "Vega";
			StaticsVariables.client.addGuild(StaticsVariables.sessionView.getSessionId(), vega);
			StaticsVariables.gameStatus = 47;
			InterstellarCover.setST((byte) 75);
			world.pump();
			UI_Rank rank = InterstellarCover.charts;
			assertEquals(2, StaticsVariables.rankData.pvpRanking.size());
			assertEquals(2, StaticsVariables.rankData.waveRanking.size());
			assertEquals("Vega", StaticsVariables.rankData.guildRanking.get(0).guildName);
			assertEquals("Orion", StaticsVariables.rankData.guildMemberRanking.get(0).nickName);
			assertEquals(1, rank.legionRankkList.getListItems().size());
			assertEquals(1, rank.legionHonorList.getListItems().size());
			assertEquals(2, rank.ladderList.getListItems().size());
			assertEquals(2, rank.endlessList.getListItems().size());
		} finally {
			world.close();
		}
	}
}
