/*
 * Splits guild resource stock among members by shares and lets each player collect their pending
 * share. Payout and collection are separate steps: fafangjunxiang only moves stock into each
 * member's four pending counters, and lingquJunxiang later moves one member's counters into that
 * player's save and zeroes them.
 */
package com.brivavan.user.interstellar.biz;

import com.brivavan.legion.C_Fafangjunxiang;
import com.brivavan.legion.Guild;
import com.brivavan.legion.GuildMember;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.data.SaveData;

public class LegionBiz {

	public static boolean fafangjunxiang(Guild guild, C_Fafangjunxiang fafang) {
		if (guild == null || fafang == null)
			return false;
		// Negative per-share amounts are refused, since the deduction below would otherwise add
		// stock to the guild.
		if (fafang.perNum_晶体 < 0 || fafang.perNum_金币 < 0 || fafang.perNum_金属 < 0 || fafang.perNum_能源 < 0)
			return false;
		// Total shares come from the per-type table; for example, members whose types give 3, 1
		// and 1 make 5 shares, so a per-share amount of 100 costs the guild 500 and the first
		// member gains 300.
		int totalFenshu = 0;
		for (int i = 0; i < guild.memers.size(); i++) {
			GuildMember gm = guild.memers.get(i);
			totalFenshu += StaticsVariables.fenshu_发放军饷[gm.type];
		}

		// All four stocks are checked before any is deducted, so a shortfall in one leaves the
		// guild unchanged; the long cast keeps the product from overflowing int.
		if ((long) fafang.perNum_晶体 * totalFenshu > guild.num_军团晶体)
			return false;
		if ((long) fafang.perNum_金币 * totalFenshu > guild.num_军团金币)
			return false;
		if ((long) fafang.perNum_金属 * totalFenshu > guild.num_军团金属)
			return false;
		if ((long) fafang.perNum_能源 * totalFenshu > guild.num_军团能源)
			return false;
		guild.num_军团晶体 -= (long) fafang.perNum_晶体 * totalFenshu;
		guild.num_军团金币 -= (long) fafang.perNum_金币 * totalFenshu;
		guild.num_军团金属 -= (long) fafang.perNum_金属 * totalFenshu;
		guild.num_军团能源 -= (long) fafang.perNum_能源 * totalFenshu;
		for (int i = 0; i < guild.memers.size(); i++) {
			GuildMember gm = guild.memers.get(i);
			gm.num_未领取的晶体 += StaticsVariables.fenshu_发放军饷[gm.type] * fafang.perNum_晶体;
			gm.num_未领取的金币 += StaticsVariables.fenshu_发放军饷[gm.type] * fafang.perNum_金币;
			gm.num_未领取的金属 += StaticsVariables.fenshu_发放军饷[gm.type] * fafang.perNum_金属;
			gm.num_未领取的能源 += StaticsVariables.fenshu_发放军饷[gm.type] * fafang.perNum_能源;
		}
		return true;
	}

	public static void lingquJunxiang(SaveData sd, Guild guild) {
		if (guild == null)
			return;
		for (int i = 0; i < guild.memers.size(); i++) {
			GuildMember gm = guild.memers.get(i);
			if (gm.playerId == sd.userData.getUser_id()) {
				UserBiz.addCrystal(sd, gm.num_未领取的晶体);
				UserBiz.addCoin(sd, gm.num_未领取的金币);
				// Metal and energy are added directly and clamped at zero, while crystal and coin
				// go through UserBiz.
				sd.userData.commonUser.metal += gm.num_未领取的金属;
				if (sd.userData.commonUser.metal <= 0)
					sd.userData.commonUser.metal = 0;
				sd.userData.commonUser.energy += gm.num_未领取的能源;
				if (sd.userData.commonUser.energy <= 0)
					sd.userData.commonUser.energy = 0;
				gm.num_未领取的晶体 = 0;
				gm.num_未领取的金币 = 0;
				gm.num_未领取的金属 = 0;
				gm.num_未领取的能源 = 0;
				break;
			}
		}

	}

}
