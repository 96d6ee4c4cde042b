/*
 * Runs a tabbed screen, titled with curLan.journal, drawn over the big-mission scene. Labels 0 to
 * 3 each show a scrolling list inside HUD area 4: tasks, battle log, mail and activities. init
 * loads the sprite and areas, then selects tab 0 through setDailyTask_Label, which sends that
 * tab's server request and rebuilds or rewinds its list. Task rows come from savedata[0] through
 * initOnceTaskKind and initTaskList, ordered by the reward states that isCanGetDailyReward and
 * isCanGetOnceReward return. paintHUD redraws the tabs with unread badges every frame, and the HUD
 * pointer handlers use the shared listPressed flag to send a touch either to the active list or to
 * tab switching.
 */
package com.ixrerel.ui;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.interstellar.net.ClientFunctions;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.FrontEvent;
import com.brivavan.interstellar.net.Message;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.interstellar.ui.list.impl.ActivityList;
import com.brivavan.interstellar.ui.list.impl.BattleInfoList;
import com.brivavan.interstellar.ui.list.impl.MailList;
import com.brivavan.interstellar.ui.list.impl.TaskItem;
import com.brivavan.interstellar.ui.list.impl.TaskList;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.user.client.interstellar.S_GetTaskInfo;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.biz.TaskBiz;
import com.brivavan.user.interstellar.biz.UserBiz;
import com.brivavan.user.interstellar.data.SaveData;
import com.brivavan.user.interstellar.def.TaskLogDayly_Def;
import com.brivavan.user.interstellar.def.TaskLogOnce_Def;
import com.ixrerel.main.InterstellarCover;

import java.util.ArrayList;

public class UI_Tasks extends AllUI {
    public final int DAILYTASK_LABEL_任务提示 = 0;
    public final int DAILYTASK_LABEL_战斗日志 = 1;
    public final int DAILYTASK_LABEL_系统邮件 = 2;
    public final int DAILYTASK_LABEL_活动信息 = 3;
    /**
     * Currently shown tab, one of the four label constants; -1 means none, so the first
     * setDailyTask_Label call always sees a change.
     */
    public int dailyTask_Label = -1;

    public TaskList taskList;
    public BattleInfoList battleInfoList;
    public MailList mailList;
    public ActivityList activityList;
    public final int itemHeight = 90;
    public int startTitleX = 110;
    /**
     * Cleared to -1 whenever the tab changes.
     */
    public int getBtnIndex = -1;
    public int selOnceID = -1;
    /**
     * One slot per once-task TaskType, holding the row index in TaskLogOnce_Def.datas of the next
     * unrewarded task of that type, or -1; with a fixed length of 20, every TaskType must be below
     * 20.
     */
    public int[] onceTaskKind = new int[20];
    public int taskTipNum = 0;
    /**
     * Pool of TaskItem rows handed to taskList; initTaskList refills it with 300 entries, and
     * setTaskStatus claims the first one not in use.
     */
    public ArrayList<TaskItem> taskItems = new ArrayList<TaskItem>();

    @Override
    public void init() {
        super.init();
        curImgHUD = new Playerr(Sys.spriteRoot + "UI_mailrenwu", true, true, false);
        // Areas are placed relative to the HUD centre: 0 to 3 are the tabs, 4 is the list viewport
        // and 5 is the area whose release switches to ST_BIGMISSION.
        curHUDArea = curImgHUD.getAction(0).getFrame(0).getReformedCollisionAreas(Global.halfHUDW, Global.halfHUDH);
        // Forcing -1 makes the next call see a change, so the task tab's request and list rebuild
        // run on every init, even if tab 0 was left selected.
        dailyTask_Label = -1;
        setDailyTask_Label(DAILYTASK_LABEL_任务提示);
        // Mail and activity lists are built only when there is data; the paint and input paths
        // null-check them, so an empty tab simply shows nothing.
        if (mail.serverMails.size() > 0) {
            initMailList();
        }
        if (mail.affiches2.size() > 0) {
            initActivityList();
        }
    }

    /**
     * Rebuilds the task rows in four passes so claimable entries (state 3) come first, daily
     * before once, followed by the rest (state 2 unfinished or 4 claimed) in the same order. num
     * is both the display index and the final row count. Because the reward checks only return 2,
     * 3 or 4, each daily task with a valid ID and each filled once-task slot lands in exactly one
     * pass.
     */
    public void initTaskList() {
        // The pool caps stored rows at 300, since setTaskStatus only fills items that are not in
        // use.
        taskItems.clear();
        for (int i = 0; i < 300; i++) {
            taskItems.add(new TaskItem());
        }
        int num = 0;
        //日常任务-作为日常任务时候，判断可不可领
        for (int i = 0; i < savedata[0].taskData.dailyTasks.length; i++) {
            // Entries whose stored value yields a negative table ID are skipped.
            int ID = TaskLogDayly_Def.getID(savedata[0].taskData.dailyTasks[i]);
            if (ID < 0) continue;
            switch (isCanGetDailyReward(savedata[0], i)) {
                case 3:
                    // Daily rows pass the index into dailyTasks as the server ID and the table ID
                    // separately.
                    setTaskStatus((byte) 0, i, ID, num, isCanGetDailyReward(savedata[0], i));
                    num++;
                    break;
                default:
                    break;
            }
        }
        //日常任务-作为1次性任务时候，判断可不可领
        initOnceTaskKind();
        for (int i = 0; i < onceTaskKind.length; i++) {
            if (onceTaskKind[i] < 0) continue;
            switch (isCanGetOnceReward(savedata[0], onceTaskKind[i])) {
                case 3:
                    // Once-task rows use the table row index for both IDs.
                    setTaskStatus((byte) 1, onceTaskKind[i], onceTaskKind[i], num, isCanGetOnceReward(savedata[0], onceTaskKind[i]));
                    num++;
                    break;
                default:
                    break;
            }
        }
        //日常任务-作为日常任务时候，判断未完成或已经领取的
        for (int i = 0; i < savedata[0].taskData.dailyTasks.length; i++) {
            int ID = TaskLogDayly_Def.getID(savedata[0].taskData.dailyTasks[i]);
            if (ID < 0) continue;
            switch (isCanGetDailyReward(savedata[0], i)) {
                case 2:
                case 4:
                    setTaskStatus((byte) 0, i, ID, num, isCanGetDailyReward(savedata[0], i));
                    num++;
                    break;
                default:
                    break;
            }
        }
        //日常任务-作为1次性任务时候，判断未完成或已经领取的
        for (int i = 0; i < onceTaskKind.length; i++) {
            if (onceTaskKind[i] < 0) continue;
            switch (isCanGetOnceReward(savedata[0], onceTaskKind[i])) {
                case 2:
                case 4:
                    setTaskStatus((byte) 1, onceTaskKind[i], onceTaskKind[i], num, isCanGetOnceReward(savedata[0], onceTaskKind[i]));
                    num++;
                    break;
                default:
                    break;
            }
        }
        // The list object is created once and reused; later calls only replace its items and
        // itemSum.
        if (taskList == null) {
            taskList = new TaskList(curHUDArea[4]);
        }
        taskList.setListItems(taskItems, itemHeight, true);
        // itemSum is set to the number of rows filled, num, rather than to the pool size of 300.
        taskList.itemSum = num;
    }

    /**
     * Each of these three methods builds a new list over area 4 and loads its data.
     */
    public void initFightInfoList() {
        battleInfoList = new BattleInfoList(curHUDArea[4]);
        battleInfoList.initData();
    }

    public void initMailList() {
        mailList = new MailList(curHUDArea[4]);
        mailList.initData();
    }

    public void initActivityList() {
        activityList = new ActivityList(curHUDArea[4]);
        activityList.initData();
    }

    /**
     * Claims the first TaskItem not yet in use and fills it; if all pooled items are in use, the
     * call does nothing.
     */
    public void setTaskStatus(byte taskTYPE, int serverTASKID, int tableTASKID, int showINDEX, byte taskSTATUS) {
        for (int i = 0; i < taskItems.size(); i++) {
            if (!taskItems.get(i).isInUse) {
                taskItems.get(i).setUse(taskTYPE, serverTASKID, tableTASKID, showINDEX, taskSTATUS);
                break;
            }
        }
    }

    /**
     * Fills each TaskType slot with the first row of TaskLogOnce_Def.datas of that type whose
     * WangRuiID is not in onceTaskRewarded, so the rows of one type act as a chain. Example: rows
     * 0, 1 and 2 all of type 2 with only row 0 rewarded give onceTaskKind[2] = 1; if all three are
     * rewarded, the slot stays -1.
     */
    public void initOnceTaskKind() {
        for (int i = 0; i < onceTaskKind.length; i++) {
            onceTaskKind[i] = -1;
        }
        for (int i = 0; i < TaskLogOnce_Def.datas.length; i++) {
            // A slot that is already set keeps the earliest unrewarded row.
            if (onceTaskKind[TaskLogOnce_Def.datas[i].TaskType] > -1) continue;
            boolean isContinue = false;
            // Linear scan of the rewarded list for this row's WangRuiID.
            for (int j = 0; j < savedata[0].taskData.onceTaskRewarded.size(); j++) {
                int wangruiID = savedata[0].taskData.onceTaskRewarded.get(j);
                if (TaskLogOnce_Def.datas[i].WangRuiID == wangruiID) {
                    isContinue = true;
                    break;
                }
            }
            if (isContinue) continue;
            onceTaskKind[TaskLogOnce_Def.datas[i].TaskType] = i;
        }
    }

    /**
     * Counts claimed pool items; after initTaskList this matches the rows added, up to the pool
     * size of 300.
     */
    public int getAllTaskNum() {
        int num = 0;
        for (int i = 0; i < taskItems.size(); i++) {
            if (taskItems.get(i).isInUse) {
                num++;
            }
        }
        return num;
    }

    /**
     * Acts only when the label changes, so tapping the current tab neither resends its request nor
     * rewinds its list.
     */
    public void setDailyTask_Label(int nextDailyTask_Label) {
        if (dailyTask_Label != nextDailyTask_Label) {
            dailyTask_Label = nextDailyTask_Label;
            getBtnIndex = -1;
            switch (dailyTask_Label) {
                case DAILYTASK_LABEL_任务提示:
                    // Queues a task-info request with the session ID. On success only
                    // dailyMapInTime is copied into savedata[0]; failure is ignored.
                    ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.S_GetTaskInfo, 10080023, new Object[]{StaticsVariables.sessionView.getSessionId()}, new FrontEvent() {

                        @Override
                        public void handlerSucess(Object[] agls, Message message) {
                            StaticsVariables.savedata[0].userData.dailyMapInTime = ((S_GetTaskInfo) message.getBody()).dailyMapInTime;
                        }

                        @Override
                        public void handlerFail(Object[] agls, Message message) {
                        }
                    });
                    MessageManager.putClientMessage(cm);
                    // Rows are rebuilt from the local save data immediately after queuing the
                    // request.
                    initOnceTaskKind();
                    initTaskList();
                    int onceNum = 0;
                    for (int i = 0; i < onceTaskKind.length; i++) {
                        if (onceTaskKind[i] >= 0) {
                            onceNum++;
                        }
                    }
                    if (taskList != null) {
                        taskList.toBegin();
                    }
                    break;
                case DAILYTASK_LABEL_战斗日志:

                    if (battleInfoList != null) {
                        battleInfoList.toBegin();
                    }
                    // Battle info is requested only when newBattleFieldNum is not negative, and
                    // that request has no callback.
                    if (newBattleFieldNum >= 0) {
                        cm = new ClientMessage(CommonUserClient.ResultBodyType.BATTLEINFO_ARRAYLIST, 10020021, new Object[]{sessionView.getSessionId()}, null);
                        MessageManager.putClientMessage(cm);
                    }
                    break;
                case DAILYTASK_LABEL_系统邮件:

                    if (mailList != null) {
                        mailList.toBegin();
                    }
                    // Every switch to the mail tab sends this request; on success the reply goes
                    // to ClientFunctions.updateMailStatus.
                    cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10060003, new Object[]{sessionView.getSessionId()}, new FrontEvent() {

                        @Override
                        public void handlerSucess(Object[] agls, Message message) {
                            ClientFunctions.updateMailStatus(agls, message);
                        }

                        @Override
                        public void handlerFail(Object[] agls, Message message) {
                        }
                    });
                    MessageManager.putClientMessage(cm);
                    break;
                // The activity tab only rewinds its list and sends no request; the case falls into
                // default, which just breaks.
                case DAILYTASK_LABEL_活动信息:
                    if (activityList != null) {
                        activityList.toBegin();
                    }
                default:
                    break;
            }
        }
    }

    /**
     * 判断这个日常任务的领奖情况
     *
     * @param sd
     * @param taskIndex （任务索引）
     * @return 2任务未完成， 3可领奖， 4已领奖
     */
    public byte isCanGetDailyReward(SaveData sd, int taskIndex) {
        // Starts as 2 (unfinished). State 1 becomes 3 only if the VIP level meets VIPOnly and
        // otherwise stays 2; state 2 becomes 4. Example: state 1, VIP level 1 and VIPOnly 2 give
        // 2.
        byte result = 2;
        // The task ID and state are read from savedata[0]; only the VIP level comes from sd.
        int ID = TaskLogDayly_Def.getID(savedata[0].taskData.dailyTasks[taskIndex]);
        switch (savedata[0].taskData.dailyTaskState[taskIndex]) {
            case 1:
                if (sd.userData.getVipLv() >= TaskLogDayly_Def.datas[ID].VIPOnly) {
                    result = 3;
                }
                break;
            case 2:
                result = 4;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 判断这个1次性任务的领奖情况
     *
     * @param sd
     * @param ID
     * @return 2任务未完成， 3可领奖， 4已领奖
     */
    public byte isCanGetOnceReward(SaveData sd, int ID) {
        byte result = 2;
        // Same mapping as the daily check, but the state comes from TaskBiz for the row's
        // WangRuiID, and ID is a row index into TaskLogOnce_Def.datas.
        switch (TaskBiz.getOnceTaskState(sd, TaskLogOnce_Def.datas[ID].WangRuiID)) {
            case 1:
                if (sd.userData.getVipLv() >= TaskLogOnce_Def.datas[ID].VIPOnly) {
                    result = 3;
                }
                break;
            case 2:
                result = 4;
                break;
            default:
                break;
        }
        return result;
    }

    public boolean isCanGetLetterReward(SaveData sd, int letterIndex) {
        // True only for an in-range mail that carries items and has status 2; out-of-range indexes
        // return false.
        if (letterIndex >= 0 && letterIndex < mail.serverMails.size() && mail.serverMails.get(letterIndex).items.size() > 0) {
            if (mail.serverMails.get(letterIndex).status == 2) {//已收取并已读
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * @param sd
     * @param letterIndex
     * @return 是否可以删除邮件
     */
    public boolean isCanDelLetter(SaveData sd, int letterIndex) {
        // A mail is deletable when its index is in range and it carries no items, whatever its
        // status.
        if (letterIndex >= 0 && letterIndex < mail.serverMails.size() && mail.serverMails.get(letterIndex).items.size() <= 0) {//邮件列表不为空并邮件中无物品
            return true;
        }
        return false;
    }

    public int getUnReadNum(int Label) {
        int num = 0;
        // Badge count per tab label; an unknown label gives 0.
        switch (Label) {
            case DAILYTASK_LABEL_任务提示:
                num = getUnReadTaskNum();
                break;
            case DAILYTASK_LABEL_战斗日志:
                num = getUnReadBattleNum();
                break;
            case DAILYTASK_LABEL_系统邮件:
                num = getUnReadLetterNum();
                break;
            case DAILYTASK_LABEL_活动信息:
                num = getUnReadActiveNum();
                break;
            default:
                break;
        }
        return num;
    }

    /**
     * Counts claimable daily tasks plus claimable once tasks. paintHUD calls this every frame, so
     * the once-task slots are rebuilt only when AllTime is a multiple of 10 and otherwise reuse
     * the last result.
     */
    public int getUnReadTaskNum() {
        int num = 0;
        for (int i = 0; i < savedata[0].taskData.dailyTasks.length; i++) {
            if (isCanGetDailyReward(savedata[0], i) == 3) {
                num++;
            }
        }
        if (AllTime % 10 == 0) {
            initOnceTaskKind();
        }
        for (int i = 0; i < onceTaskKind.length; i++) {
            if (onceTaskKind[i] >= 0 && isCanGetOnceReward(savedata[0], onceTaskKind[i]) == 3) {
                num++;
            }
        }
        return num;
    }

    public int getUnReadBattleNum() {
        int num = 0;
        // The battle badge shows newBattleFieldNum as it is.
        num = newBattleFieldNum;
        return num;
    }

    public int getUnReadLetterNum() {
        int num = 0;
        for (int i = 0; i < mail.serverMails.size(); i++) {
            // A mail counts once if it is claimable or has status 0, even when both hold.
            if (isCanGetLetterReward(savedata[0], i) || mail.serverMails.get(i).status == 0) {//可领奖或未读
                num++;
            }
        }
        return num;
    }

    public int getUnReadActiveNum() {
        int num = 0;

        return num;
    }

    @Override
    public void run() {
        super.run();
    }

    @Override
    public void paint(Graphics g) {
        // The big-mission scene stays drawn underneath this screen.
        InterstellarCover.bigmission.paint(g);
    }

    @Override
    public void paintHUD(Graphics g) {
        // Draws the big-mission HUD and dims it, then draws this panel with its title 265 pixels
        // above the centre.
        InterstellarCover.bigmission.paintHUD(g);

        drawMengban(g);
        curImgHUD.getAction(0).getFrameId(0).paintFrame(g, Global.halfHUDW, Global.halfHUDH, 0, false, 1, 1);
        font.drawString(g, curLan.journal, Global.halfHUDW, Global.halfHUDH - 265, 3, 0xFF03CBEA, 0xff00ffff, 28);
        // For each of tabs 0 to 3: a background frame, a highlight frame for the selected tab, the
        // label text, and, when getUnReadNum is above 0, a count badge offset 75 right and 15 up.
        for (int i = 0; i < 4; i++) {
            curImgHUD.getAction(2).getFrameId(1).paintFrame(g, curHUDArea[i].centerX(), curHUDArea[i].centerY(), 0, false, 1, 1);
            if (i == dailyTask_Label) {
                curImgHUD.getAction(2).getFrameId(0).paintFrame(g, curHUDArea[dailyTask_Label].centerX(), curHUDArea[dailyTask_Label].centerY(), 0, false, 1, 1);
            }
            font.drawString(g, curLan.dailyTask[i], curHUDArea[i].centerX(), curHUDArea[i].centerY(), 3, 0XFFffffff, 15);
            int UnReadNum = getUnReadNum(i);
            if (UnReadNum > 0) {
                curImgHUD.getAction(12).getFrameId(0).paintFrame(g, curHUDArea[i].centerX() + 75, curHUDArea[i].centerY() - 15, 0, true, 1, 1);
                font.drawString(g, UnReadNum + " ", curHUDArea[i].centerX() + 78, curHUDArea[i].centerY() - 15, 3, 0XFFffffff, 16);
            }
        }

        // The list border is a nine-patch whose corners are a third of the source frame's size,
        // stretched to area 4 plus 46 by 44 pixels.
        int widthCornerLR = curImgHUD.getAction(13).getFrameId(1).getRectangle().getIntWidth() / 3;
        int heightCornerTB = curImgHUD.getAction(13).getFrameId(1).getRectangle().getIntHeight() / 3;
        float barWidth = curHUDArea[4].getWidth() + 46;
        float barHeight = curHUDArea[4].getHeight() + 44;
        curImgHUD.getAction(13).getFrameId(1).paintNinePatch(g, curHUDArea[4].centerX(),
                curHUDArea[4].centerY(), barWidth, barHeight, widthCornerLR, heightCornerTB);
        // Clips to area 4 so the scrolled list draws only inside its viewport; the clip is reset
        // after the list is painted.
        clipF(g, curHUDArea[4].x, curHUDArea[4].y, curHUDArea[4].getWidth(), curHUDArea[4].getHeight());
        switch (dailyTask_Label) {
            case DAILYTASK_LABEL_任务提示:
                if (taskList != null) {
                    taskList.paint(g, 0, 0);
                }
                break;
            case DAILYTASK_LABEL_战斗日志:
                if (battleInfoList != null) {
                    battleInfoList.paint(g, 0, 0);
                }
                break;
            case DAILYTASK_LABEL_系统邮件:
                if (mailList != null) {
                    mailList.paint(g, 0, 0);
                }
                break;
            case DAILYTASK_LABEL_活动信息:
                if (activityList != null) {
                    activityList.paint(g, 0, 0);
                }
                break;
            default:
                break;
        }
        g.resetClip();
    }

    /**
     * Draws a reward item at x, y with a scale and offset chosen by UserBiz.getTableIndex: table 0
     * adds a weaponAnim backing frame and draws the item at 0.4, table 2 draws it at 0.6 moved up
     * 11, and the others draw it at 0.8.
     */
    public void drawRewardIcon(Graphics g, int itemWangruiID, float x, float y) {
        float iconScale = 0.8f;
        float yPianyi = 0;
        switch (UserBiz.getTableIndex(itemWangruiID)) {
            case 0:
                iconScale = 0.4f;
                StaticsVariables.weaponAnim.getAction(6).getFrameId(0).paintFrame(g, x, y, 0, true, 0.8f, 0.8f);
                break;
            case 1:
                iconScale = 0.8f;
                break;
            case 2:
                iconScale = 0.6f;
                yPianyi = -11;
                break;
            case 3:
                iconScale = 0.8f;
                break;
        }
        ItemPainter.drawItem(g, itemWangruiID, x, y + yPianyi, iconScale, iconScale);
    }

    /**
     * Set when a press starts inside list area 4. While it is set, moves and the release go to the
     * active list instead of tab switching, and every release clears it.
     */
    public boolean listPressed;

    @Override
    public void Pressed(float x, float y, int pointer) {

    }

    @Override
    public void Released(float x, float y, int pointer) {

    }

    @Override
    public void Move(float x, float y, int pointer) {

    }

    @Override
    public void PressedHUD(float x, float y, int pointer) {
        // Presses outside area 4 do nothing here; tabs act on release.
        if (curHUDArea[4].contains(x, y)) {
            listPressed = true;
            switch (dailyTask_Label) {
                case DAILYTASK_LABEL_任务提示:
                    if (taskList != null) {
                        taskList.pointerPressed(x, y);
                    }
                    break;
                case DAILYTASK_LABEL_战斗日志:
                    if (battleInfoList != null) {
                        battleInfoList.pointerPressed(x, y);
                    }
                    break;
                case DAILYTASK_LABEL_系统邮件:
                    if (mailList != null) {
                        mailList.pointerPressed(x, y);
                    }
                    break;
                case DAILYTASK_LABEL_活动信息:
                    if (activityList != null) {
                        activityList.pointerPressed(x, y);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void ReleasedHUD(float x, float y, int pointer) {
        if (listPressed) {
            switch (dailyTask_Label) {
                case DAILYTASK_LABEL_任务提示:
                    if (taskList != null) {
                        taskList.pointerReleased(x, y);
                    }
                    break;
                case DAILYTASK_LABEL_战斗日志:
                    if (battleInfoList != null) {
                        battleInfoList.pointerReleased(x, y);
                    }
                    break;
                case DAILYTASK_LABEL_系统邮件:
                    if (mailList != null) {
                        mailList.pointerReleased(x, y);
                    }
                    break;
                case DAILYTASK_LABEL_活动信息:
                    if (activityList != null) {
                        activityList.pointerReleased(x, y);
                    }
                    break;
                default:
                    break;
            }
        } else {
            // Without a list press, the release picks a tab from areas 0 to 3 or switches to
            // ST_BIGMISSION through area 5, so a drag begun in the list never switches tabs on
            // release.
            if (curHUDArea[0].contains(x, y)) {
                setDailyTask_Label(DAILYTASK_LABEL_任务提示);
            } else if (curHUDArea[1].contains(x, y)) {
                setDailyTask_Label(DAILYTASK_LABEL_战斗日志);
            } else if (curHUDArea[2].contains(x, y)) {
                setDailyTask_Label(DAILYTASK_LABEL_系统邮件);
            } else if (curHUDArea[3].contains(x, y)) {
                setDailyTask_Label(DAILYTASK_LABEL_活动信息);
            } else if (curHUDArea[5].contains(x, y)) {
                InterstellarCover.setST(ST_BIGMISSION);
            }
        }
        listPressed = false;
    }

    @Override
    public void MoveHUD(float x, float y, int pointer) {
        if (listPressed) {
            switch (dailyTask_Label) {
                case DAILYTASK_LABEL_任务提示:
                    if (taskList != null) {
                        taskList.pointerDragged(x, y);
                    }
                    break;
                case DAILYTASK_LABEL_战斗日志:
                    if (battleInfoList != null) {
                        battleInfoList.pointerDragged(x, y);
                    }
                    break;
                case DAILYTASK_LABEL_系统邮件:
                    if (mailList != null) {
                        mailList.pointerDragged(x, y);
                    }
                    break;
                case DAILYTASK_LABEL_活动信息:
                    if (activityList != null) {
                        activityList.pointerDragged(x, y);
                    }
                    break;
                default:
                    break;
            }
        }
    }


}
