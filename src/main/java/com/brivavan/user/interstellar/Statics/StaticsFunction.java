/*
 * Static helpers that sort item type IDs into kinds, read card levels from saved data, check typed
 * user input, and fill numbered text templates for broadcasts, battle logs and mail.
 * Classification starts in getKind, whose result getLabel, is攻击模块 and is辅助模块 fold into coarser
 * groups. The template methods fetch a text by ID and substitute #0, #1 and later placeholders
 * from an argument list, using the backward cascade that getBroadcastText explains. Most methods
 * read static fields reached through StaticsVariables, such as savedata, mail, curMission,
 * fightMails, broadCastMessages and sessionView, and depend on those being set.
 */
package com.brivavan.user.interstellar.Statics;

import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.user.client.interstellar.Affiche;
import com.brivavan.user.client.interstellar.BattleInfo;
import com.brivavan.user.client.interstellar.C_SendBroadcast;
import com.brivavan.user.entity.Mail;
import com.brivavan.user.interstellar.data.StorageCard_Data;
import com.brivavan.user.interstellar.def.BroadcastText_Def;
import com.brivavan.user.interstellar.def.MailInfo_Def;
import com.brivavan.user.serverMessage.Broadcast;

import java.util.ArrayList;
import java.util.regex.Matcher;

public class StaticsFunction extends StaticsVariables {

    /****************************
     * 全局静态方法
     *************************/
    public static byte getKind(final int TYPE) {
        // The ranges are tested in order and the first match wins, so 8100 gives 1, 4250 gives 10
        // and 1025000 gives 12. A TYPE that falls in no range, such as 3000, 8600 or 9450, also
        // gives 0, the same as 1000 to 2999. A result of 0 therefore does not prove the TYPE lies
        // in that range.
        int kind = 0;
        if (TYPE >= 1000 && TYPE < 3000) {
            kind = 0;
        } else if ((TYPE >= 8010) && (TYPE < 8510)) {
            kind = 1;
        } else if ((TYPE >= 9000) && (TYPE < 9100)) {
            kind = 2;
        } else if ((TYPE >= 9100) && (TYPE < 9200)) {
            kind = 3;
        } else if ((TYPE >= 9200) && (TYPE < 9300)) {
            kind = 4;
        } else if ((TYPE >= 9300) && (TYPE < 9400)) {
            kind = 5;
        } else if ((TYPE >= 9500) && (TYPE < 9600)) {
            kind = 6;
        } else if ((TYPE >= 4300) && (TYPE < 4400)) {
            kind = 7;
        } else if ((TYPE >= 4100) && (TYPE < 4200)) {
            kind = 8;
        } else if ((TYPE >= 4000) && (TYPE < 4100)) {
            kind = 9;
        } else if ((TYPE >= 4200) && (TYPE < 4300)) {
            kind = 10;
        } else if ((TYPE >= 4400) && (TYPE < 4500)) {
            kind = 11;
        } else if ((TYPE >= 1020000) && (TYPE < 1030000)) {
            kind = 12;
        }

        return (byte) kind;
    }

    /**
     * The bounds differ between ranges: the three 10300xx ranges include their upper end, while
     * 1020999 and 1010900 are excluded. Any other ID gives -1. The returned codes 101 to 110 skip
     * 107 and all fit in a signed byte.
     */
    public static byte getItemKind(final int wangruiID) {
        if ((wangruiID >= 1030000) && (wangruiID <= 1030004)) {
            return 102;
        } else if ((wangruiID >= 1030005) && (wangruiID <= 1030016)) {
            return 101;
        } else if ((wangruiID >= 1030017) && (wangruiID <= 1030020)) {
            return 103;
        } else if ((wangruiID >= 1020000) && (wangruiID < 1020999)) {
            return 108;
        } else if ((wangruiID >= 1010000) && (wangruiID < 1010900)) {
            return 104;
        } else if (wangruiID == 1040000) {
            return 105;
        } else if (wangruiID == 1040001) {
            return 106;
        } else if (wangruiID == 1040011) {
            return 109;
        } else if (wangruiID == 1040012) {
            return 110;
        } else {
            return -1;
        }
    }

    /**
     * Folds getKind's result into labels: 1 becomes 0, 2 to 6 become 1, 7 to 10 become 2, and 11
     * becomes 3. Kinds 0 and 12 fall through to 4. For example, TYPE 9150 has kind 3 and so label
     * 1.
     */
    public static byte getLabel(final int TYPE) {
        int label = 4;
        switch (StaticsFunction.getKind(TYPE)) {
            case 1:
                label = 0;
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                label = 1;
                break;
            case 7:
            case 8:
            case 9:
            case 10:
                label = 2;
                break;
            case 11:
                label = 3;
                break;
            default:
                break;
        }

        return (byte) label;
    }

    /**
     * Expects a kind from getKind, not a raw TYPE. It returns true for exactly the kinds that
     * getLabel maps to label 1.
     */
    public static boolean is攻击模块(final int kind) {
        switch (kind) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return true;
            default:
                return false;
        }
    }

    /**
     * Also expects a kind from getKind. It returns true for exactly the kinds that getLabel maps
     * to label 2.
     */
    public static boolean is辅助模块(final int kind) {
        switch (kind) {
            case 7:
            case 8:
            case 9:
            case 10:
                return true;
            default:
                return false;
        }
    }

    /**
     * Scans savedata[saveDataIndex].storeCardsData in list order and returns getLevel of the first
     * card that matches. It returns 0 when no card matches or the list is empty.
     */
    public static int getLevel(final int saveDataIndex, final int TYPE,
                               final byte slotIndex) {
        int level = 0;
        // For kind 0, a card must also share its ranID with the ship slot at slotIndex, so two
        // cards of the same type are told apart by slot. Other kinds take the first card of that
        // type. Because TYPEs outside every range also get kind 0, they go through the slot check
        // too.
        if (StaticsFunction.getKind(TYPE) == 0) {
            for (int i = 0; i < savedata[saveDataIndex].storeCardsData.size(); i++) {
                final StorageCard_Data scd = savedata[saveDataIndex].storeCardsData
                        .get(i);
                if ((scd.getType() == TYPE)
                        && (savedata[saveDataIndex].shipSlotData[slotIndex]
                        .getRanID() == scd.getRanID())) {
                    return scd.getLevel(savedata[saveDataIndex]);
                }
            }
        } else {
            for (int i = 0; i < savedata[saveDataIndex].storeCardsData.size(); i++) {
                final StorageCard_Data scd = savedata[saveDataIndex].storeCardsData
                        .get(i);
                if (scd.getType() == TYPE) {
                    return scd.getLevel(savedata[saveDataIndex]);
                }
            }
        }

        return level;
    }

    /**
     * 用作平台登录时的账号和密码固定检查<br>
     * 只能是字母和数字
     *
     * @param input
     * @return
     */
    public static boolean isFixInputAccountAndPasswordCondition(String input) {
        // String.matches needs the whole input to match, so a single symbol or space anywhere
        // returns false. The * lets the empty string match, and the character classes are ASCII
        // only, so accented letters and full-width digits fail. The input must not be null.
        String regEx = "[A-Za-z0-9]*";
        return input.matches(regEx);
    }

    public static boolean isInputNameHaveSpace(String input) {
        // Only the ASCII space character counts here. Tabs and other whitespace return false.
        return input.contains(" ");
    }

    /**
     * 判断输入的字符串长度是否超过限制
     *
     * @param maxLength 长度
     * @return
     */
    public static boolean isOutLength(String input, int maxLength) {
        // Each char for which isChinese is true weighs 1.5 and every other char weighs 1. "ab"
        // plus one such char weighs 3.5, so maxLength 3 returns true and 4 returns false. A weight
        // exactly equal to maxLength still counts as within the limit.
        float length = 0f;
        for (int i = 0; i < input.length(); i++) {
            if (isChinese(input.charAt(i))) {
                length += 1.5f;
            } else {
                length += 1f;
            }
        }
        return length > maxLength ? true : false;
    }

    public static boolean isChinese(char ch) {
        int code = (int) ch - 0;
        if (code >= 0x4e00 && code <= 0x29fa5) {// 汉字范围
            return true;
        }
        return false;
    }

    /**
     * Produces one '*' for each char of the input, so "abc" gives "***" and "" gives "". Each step
     * of the loop builds a new String.
     */
    public static String getMiZiFu(String input) {
        int len = input.length();
        String mi = "";
        for (int i = 0; i < len; i++) {
            mi += '*';
        }

        return mi;
    }

    public static int getRemainRefreshTime() 
    {
        return 0;
    }

    public static int getDay(long date) {
        // dayMillis is 86,400,000, which fits in an int. The division truncates toward zero, so
        // 90,000,000 gives 1 and -1 gives 0.
        int dayMillis = 24 * 60 * 60 * 1000;
        return (int) (date / dayMillis);
    }

    public static boolean isDoubleDropRate() {
        // Returns true at the first affiche in mail.affiches2 whose type is 4, and false when none
        // matches or the list is empty.
        for (int i = 0; i < mail.affiches2.size(); i++) {
            final Affiche affiche = mail.affiches2.get(i);
            // 掉落翻倍公告
            if (affiche.type == 4) {
                return true;
            }
        }
        return false;
    }

    public static boolean isCurMissionDoubleDropRate() {
        // Like isDoubleDropRate, but the affiche must have type 5 and a value equal to curMission,
        // so a boost for a different mission is ignored.
        for (int i = 0; i < mail.affiches2.size(); i++) {
            final Affiche affiche = mail.affiches2.get(i);
            // 关卡掉落翻倍公告
            if (affiche.type == 5
                    && curMission == affiche.value) {
                return true;
            }
        }
        return false;
    }

    /**
     * 发送广播ID
     *
     * @param ID
     * @param arg
     */
    public static void sendBroadcast(int ID, ArrayList<String> arg) {
        // Nothing is returned to the caller. The request is handed to MessageManager with message
        // code 10040005 and ResultBodyType.NONE, and its body carries the current session ID
        // followed by the broadcast. The arg list is assigned by reference, not copied.
        final C_SendBroadcast broadcast = new C_SendBroadcast();
        broadcast.ID = ID;
        broadcast.args = arg;
        final ClientMessage cm = new ClientMessage(
                CommonUserClient.ResultBodyType.NONE, 10040005,
                new Object[]{StaticsVariables.sessionView.getSessionId(),
                        broadcast}, null);
        MessageManager.putClientMessage(cm);
    }

    public static String getBroadcastText(int broadcastID) {

        // tableID stays -1 unless broadcastID indexes an existing entry of
        // broadCastMessages.broadCasts. The guard below then returns "" in that case, and also
        // when the entry's messageID is negative.
        int tableID = -1;
        if (broadcastID >= 0 && StaticsVariables.broadCastMessages != null
                && StaticsVariables.broadCastMessages.broadCasts != null
                && broadcastID < StaticsVariables.broadCastMessages.broadCasts.size()) {
            tableID = StaticsVariables.broadCastMessages.broadCasts.get(
                    broadcastID).messageID;
        }
        String[] tempBroadcastText = null;
        String text = "";

        if (broadcastID < 0 || tableID < 0
                || StaticsVariables.broadCastMessages == null
                || StaticsVariables.broadCastMessages.broadCasts == null
                || StaticsVariables.broadCastMessages.broadCasts.size() <= 0) {
            return "";
        }
        // Each of the five slots starts as a full copy of the template, and the substitution loop
        // below writes into them.
        tempBroadcastText = new String[5];
        for (int i = 0; i < tempBroadcastText.length; i++) {
            tempBroadcastText[i] = BroadcastText_Def.getText(tableID);
        }

        // With an empty messageArgs list the loop is skipped, so this unfilled template is
        // returned as is.
        text = BroadcastText_Def.getText(tableID);
        final Broadcast bc = StaticsVariables.broadCastMessages.broadCasts
                .get(broadcastID);
        // Each copy starts as the template. Going from the last argument down, slot j has #j
        // replaced and is stored into slot j-1, so slot 0 gathers every replacement and #0 is done
        // last. For example, "#0 beat #1" with args (A, B) becomes "#0 beat B" and then "A beat
        // B". More than five arguments index past the buffer. Arguments are quoted before
        // replaceAll, so a $ or \ in one is kept as written.
        for (int j = bc.messageArgs.size() - 1; j >= 0; j--) {
            String arg = Matcher.quoteReplacement(bc.messageArgs.get(j));
            if (j == 0) {
                text = tempBroadcastText[j].replaceAll("#" + j, arg);
            } else {
                tempBroadcastText[j - 1] = tempBroadcastText[j].replaceAll(
                        "#" + j, arg);
            }
        }

        return text;

    }

    /**
     * Returns "" when fightMails is null, when the index lies outside it, or when the entry has no
     * text, no arguments list, or a negative text id. Otherwise it fills MailInfo_Def.getText1
     * with the same backward cascade as getBroadcastText.
     */
    public static String getBattleLogTitle(int BattleLogID) {
        String text = "";
        String[] tempBattleLogTitle = null;

        if (fightMails == null || fightMails.size() <= BattleLogID
                || BattleLogID < 0) {
            return "";
        }
        final BattleInfo bi = fightMails.get(BattleLogID);
        if (bi.text == null || bi.text.arguments == null || bi.text.id < 0) {
            return "";
        }

        tempBattleLogTitle = new String[5];
        for (int i = 0; i < tempBattleLogTitle.length; i++) {
            tempBattleLogTitle[i] = MailInfo_Def.getText1(bi.text.id);
        }

        text = MailInfo_Def.getText1(bi.text.id);
        // With a single argument X, the loop runs only for i == 0, so "#0 won" becomes "X won" in
        // one step. An empty list returns the template unchanged.
        for (int i = bi.text.arguments.size() - 1; i >= 0; i--) {
            String arg = Matcher.quoteReplacement(bi.text.arguments.get(i));
            if (i == 0) {
                text = tempBattleLogTitle[i].replaceAll("#" + i, arg);
            } else {
                tempBattleLogTitle[i - 1] = tempBattleLogTitle[i].replaceAll(
                        "#" + i, arg);
            }
        }
        return text;
    }

    /**
     * Uses the same checks and substitution as getBattleLogTitle, but on MailInfo_Def.getText2, so
     * a log's title and body can both come from one BattleInfo index.
     */
    public static String getBattleLogText(int BattleLogID) 
    {
        String text = "";
        String[] tempBattleLogText = null;

        if (fightMails == null || fightMails.size() <= BattleLogID
                || BattleLogID < 0) {
            return "";
        }
        final BattleInfo bi = fightMails.get(BattleLogID);
        if (bi.text == null || bi.text.arguments == null || bi.text.id < 0) {
            return "";
        }

        tempBattleLogText = new String[5];
        for (int i = 0; i < tempBattleLogText.length; i++) {
            tempBattleLogText[i] = MailInfo_Def.getText2(bi.text.id);
        }

        text = MailInfo_Def.getText2(bi.text.id);
        for (int i = bi.text.arguments.size() - 1; i >= 0; i--) {
            String arg = Matcher.quoteReplacement(bi.text.arguments.get(i));
            if (i == 0) {
                text = tempBattleLogText[i].replaceAll("#" + i, arg);
            } else {
                tempBattleLogText[i - 1] = tempBattleLogText[i].replaceAll(
                        "#" + i, arg);
            }
        }

        return text;
    }

    /**
     * The mail itself must not be null. A mail with no text or a negative text id falls back to
     * its stored getTitle().
     */
    public static String getMailTitle(Mail mail) 
    {
        String text = "";
        String[] tempMailTitle = null;

        if (mail.text == null || mail.text.arguments == null
                || mail.text.id < 0) {
            // A valid id with a null arguments list lands here as well. Because mail.text is
            // non-null and the id is not negative, the ternary picks "" rather than the stored
            // title.
            return mail.text == null || mail.text.id < 0 ? mail.getTitle() : "";
        }

        tempMailTitle = new String[5];
        for (int i = 0; i < tempMailTitle.length; i++) {
            tempMailTitle[i] = MailInfo_Def.getText1(mail.text.id);
        }
        text = MailInfo_Def.getText1(mail.text.id);
        // A placeholder with no matching argument is left in the result as written. For example,
        // #2 survives when only two arguments are given, since the loop starts at index 1.
        for (int i = mail.text.arguments.size() - 1; i >= 0; i--) {
            String arg = Matcher.quoteReplacement(mail.text.arguments.get(i));
            if (i == 0) {
                text = tempMailTitle[i].replaceAll("#" + i, arg);
            } else {
                tempMailTitle[i - 1] = tempMailTitle[i].replaceAll("#" + i, arg);
            }
        }

        return text;
    }

    /**
     * Mirrors getMailTitle, but uses MailInfo_Def.getText2 as the template and getContent() as the
     * fallback when there is no text or the id is negative.
     */
    public static String getMailText(Mail mail) 
    {
        String text = "";
        String[] tempMailText = null;

        if (mail.text == null || mail.text.arguments == null
                || mail.text.id < 0) {
            return mail.text == null || mail.text.id < 0 ? mail.getContent() : "";
        }

        tempMailText = new String[5];
        for (int i = 0; i < tempMailText.length; i++) {
            tempMailText[i] = MailInfo_Def.getText2(mail.text.id);
        }
        text = MailInfo_Def.getText2(mail.text.id);
        for (int i = mail.text.arguments.size() - 1; i >= 0; i--) {
            String arg = Matcher.quoteReplacement(mail.text.arguments.get(i));
            if (i == 0) {
                text = tempMailText[i].replaceAll("#" + i, arg);
            } else {
                tempMailText[i - 1] = tempMailText[i].replaceAll("#" + i, arg);
            }
        }
        return text;
    }
}
