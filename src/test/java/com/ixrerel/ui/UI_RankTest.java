package com.ixrerel.ui;

import static org.junit.Assert.assertEquals;

import com.brivavan.interstellar.net.CommonUserClient.ResultBodyType;
import com.brivavan.legion.C_AddGuild;
import com.brivavan.user.client.interstellar.C_SendPvpRepairTime;
import com.brivavan.user.client.interstellar.RankInfo;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.def.Rank_Def;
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
			// The legion is made under the session of the last player entered, Orion, so only one
			// legion row appears and Orion heads its member list.
			StaticsVariables.client.addGuild(StaticsVariables.sessionView.getSessionId(), vega);
			StaticsVariables.gameStatus = 47;
			InterstellarCover.setST((byte) 75);
			// The rank lists are asserted only after pump(), since the screen's requests fill
			// them.
			world.pump();
			UI_Rank rank = InterstellarCover.charts;
			assertEquals(2, StaticsVariables.rankData.pvpRanking.size());
			assertEquals(2, StaticsVariables.rankData.waveRanking.size());
			assertEquals("Vega", StaticsVariables.rankData.guildRanking.get(0).guildName);
			assertEquals("Orion", StaticsVariables.rankData.guildMemberRanking.get(0).nickName);
			// Each list's row count matches its rank data: one legion with one member, and two
			// players on the ladder and in the endless ranking.
			assertEquals(1, rank.legionRankkList.getListItems().size());
			assertEquals(1, rank.legionHonorList.getListItems().size());
			assertEquals(2, rank.ladderList.getListItems().size());
			assertEquals(2, rank.endlessList.getListItems().size());
		} finally {
			world.close();
		}
	}

	/** The ladder in rank order, as LadderRankList marks the player's row at his rank; a row's info has his caps and fights. */
	@Test
	public void ladderListIsInRankOrderWithEachPlayersInfo() throws Exception {
		StandInPlayers world = new StandInPlayers();
		try {
			world.enter("ladder1", "Lyra");
			// Lyra's id is kept because the later result request names her as the opponent.
			long lyra = StaticsVariables.savedata[0].userData.getUser_id();
			StaticsVariables.client.getUsersByPvprank(StaticsVariables.sessionView.getSessionId()); // rank 1
			world.enter("ladder2", "Mira");
			String session = StaticsVariables.sessionView.getSessionId();
			StaticsVariables.client.getUsersByPvprank(session); // rank 2
			StaticsVariables.client.sendAndReader(ResultBodyType.NONE, 10010141, session); // a challenge, lost: rank 2 with more experience
			StaticsVariables.client.sendAndReader(ResultBodyType.S_PVP_RESULT_VIEW, 10010087, session, false, lyra, new C_SendPvpRepairTime());
			StaticsVariables.gameStatus = 47;
			InterstellarCover.setST((byte) 75);
			world.pump();
			// Index 1 is Mira's row, because the ranks were taken in entry order.
			RankInfo mira = StaticsVariables.rankData.pvpRanking.get(1);
			assertEquals("Mira", mira.user_nick);
			assertEquals(1, mira.num_挑战);
			// A row's captain and ship caps come from the Rank_Def entry at that row's rankLv.
			assertEquals(Rank_Def.datas[mira.rankLv].Lead, mira.maxCaptain);
			assertEquals(Rank_Def.datas[mira.rankLv].Maxmum, mira.maxShipNum);
		} finally {
			world.close();
		}
	}
}
