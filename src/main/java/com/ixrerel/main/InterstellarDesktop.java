/*
 * Launches the desktop build and serves as the platform handler: main starts the libGDX game in an
 * LWJGL window and passes this object to InterstellarMain as the handler the shared game code
 * calls for platform services. On the desktop a Swing dialog then picks the server host the client
 * uses and whether test mode is on. Most handler hooks are empty or return fixed values, so store,
 * ad, analytics and social calls have no effect here. The input method opens a text dialog whose
 * listener checks the typed text by handler number and writes it into StaticsVariables fields,
 * sending some values to the server. Its listener clears StaticsVariables.isInputing when the
 * dialog is submitted or cancelled.
 */
package com.ixrerel.main;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.brivavan.engine.util.CatCallback;
import com.brivavan.interstellar.net.ClientMessage;
import com.brivavan.interstellar.net.CommonUserClient;
import com.brivavan.interstellar.net.FrontEvent;
import com.brivavan.interstellar.net.Message;
import com.brivavan.interstellar.net.MessageManager;
import com.brivavan.interstellar.utils.DataCallBack;
import com.brivavan.user.interstellar.Statics.StaticsFunction;
import com.brivavan.user.interstellar.Statics.StaticsVariables;
import com.brivavan.user.interstellar.biz.UserBiz;
import com.ixrerel.facebook.FacebookAction;
import com.ixrerel.facebook.FacebookUser;
import com.ixrerel.handler.BrivaVanHandler;
import com.ixrerel.utils.FCStatics;

import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

public class InterstellarDesktop implements BrivaVanHandler, FacebookAction {

    public static void main(String[] argv) {

        InterstellarDesktop desktop = new InterstellarDesktop();

        // The LwjglApplication constructor sets Gdx.app, which the type check below relies on; the
        // window opens at 1280 by 720.
        new LwjglApplication(new InterstellarMain(desktop) , "Intersteller", 1280, 720);

        if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
            // postRunnable defers the dialog to the libGDX loop, where the modal showMessageDialog
            // holds that thread until the user closes it, so the host is chosen before the game
            // loop moves on.
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    // let the developer pick which server to connect to
                    JComboBox<String> box = new JComboBox<String>();
                    // The loop length comes from SERVER_HOST_LIST but the labels come from
                    // SERVER_HOST_NAME, so both arrays are read by the same index, and the
                    // selected index maps a label back to its host.
                    for(int i=0;i<FCStatics.SERVER_HOST_LIST.length;i++){
                        box.addItem(FCStatics.SERVER_HOST_NAME[i]);
                    }
                    // Index 2 is preselected, so the lists need at least three entries or Swing
                    // throws IllegalArgumentException; closing the dialog without a change keeps
                    // index 2.
                    box.setSelectedIndex(2);
                    JOptionPane.showMessageDialog(null, box);
                    FCStatics.SERVER_HOST = FCStatics.SERVER_HOST_LIST[box.getSelectedIndex()];
                    // Only index 1 turns test mode off; for example, choosing index 0 or keeping
                    // the default 2 sets FCStatics.isTest to true.
                    if (box.getSelectedIndex() == 1) {
                        FCStatics.isTest = false;
                    }else {
                        FCStatics.isTest = true;
                    }
                }
            });
        }
    }

    @Override
    public String getApkSign() {
        return "ch6QvdTcp9YuJzDJ0+ftBQ==";
    }

    /**
     * This and the following empty overrides turn purchase, level, analytics and ad hooks into
     * no-ops on desktop, so shared game code can call them without any effect.
     */
    @Override
    public void buy(String item, int number, double price) {

    }

    @Override
    public void failLevel(String level) {

    }

    @Override
    public void finishLevel(String level) {

    }

    @Override
    public void pay(double money, double coin, int source) {

    }

    @Override
    public void pay(double money, String item, int number, double price, int source) {

    }

    @Override
    public void setPlayerLevel(String level) {

    }

    @Override
    public void startLevel(String level) {

    }

    @Override
    public void use(String item, int number, double price) {

    }

    @Override
    public void bonus(double coin, int trigger) {

    }

    @Override
    public void bonus(String item, int num, double price, int trigger) {

    }

    @Override
    public void countEvents(String params) {

    }

    @Override
    public void countEvents(String params, String s1, int value1) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void setBillHandler(int billhandlerNum) {

    }

    @Override
    public void hideSplash() {

    }

    @Override
    public int getVersionCode() {
        return 999999999;
    }

    public boolean isGooglePlayUser() {
        return true;
    }

    @Override
    public void setEnableAdRequest(boolean enable, int location) {

    }

    @Override
    public void showInterstitialAd() {

    }

    @Override
    public void showDetails(String url) {

    }

    @Override
    public void enterTapJoyOffers() {
        System.out.println("IEpicDefenseHandlerAdapter.enterTapJoyOffers()");
    }

    @Override
    public void shareGame() {
        System.out.println("IEpicDefenseHandlerAdapter.shareGame()");
    }

    @Override
    public void init() {

    }

    @Override
    public void setEnableAdRequest(boolean enable) {

    }

    @Override
    public void showToast(int index) {

    }

    @Override
    public void showConfirmDialog(int index) {

    }

    @Override
    public int getSystemLanguage() {
        return 2;
    }

    public String getIMEI() {
        return "123123123123123";
    }

    public String[] getInstalledPackages() {
        return new String[] {"com.brivavan.littlesoldiers"};
    }

    public String getPackageName() {
        return "com.dreamstudio.epicdefense";
    }

    public void addRewardPoints(int coins) {

    }

    public void prepareFeedbackReward() {

    }

    @Override
    public boolean isAdEnabled() {
        return false;
    }

    @Override
    public void submitScore(int score, int level) {

    }

    /**
     * Reports no login, and getUser and getFriends below return null, so any caller here must cope
     * with a null user and a null friend list.
     */
    @Override
    public boolean isLogined() {
        return false;
    }

    @Override
    public void inviteFriends() {

    }

    @Override
    public void postLoginReward(int day, CatCallback catCallback) {


    }

    @Override
    public void postMedal(int id, int rewardSum, CatCallback callback, boolean reward) {

    }

    @Override
    public void postShare() {

    }

    @Override
    public void signInWithFacebook(CatCallback catCallback) {

    }

    @Override
    public void logout() {

    }

    @Override
    public FacebookUser getUser() {
        return null;
    }

    @Override
    public ArrayList<FacebookUser> getFriends() {
        return null;
    }

    public void exitGame() {

    }

    /**
     * Holds the listener from the most recent input call; each call replaces it.
     */
    public Input.TextInputListener textInputListener;

    /**
     * Marks input as active, builds a listener bound to handlerNum, then opens the text dialog
     * with a title and initial text chosen by the same number; the listener runs later, when the
     * user submits or cancels.
     */
    @Override
    public void input(final int handlerNum) {
        // Set before the dialog opens and cleared in both input and canceled, so the flag stays
        // true for as long as the dialog is waiting.
        StaticsVariables.isInputing=true;
        textInputListener = new Input.TextInputListener() {
            @Override
            public void input(String text) {
                // handlerNum is captured as final, so the submitted text goes to the field that
                // was requested when the dialog opened.
                switch(handlerNum){
                    case 1020://登陆账号
                        StaticsVariables.text_登陆账号=text;break;
                    case 1030://登陆密码
                        // Account and password fields are checked in order, first
                        // isFixInputAccountAndPasswordCondition (dialog 89), then a limit of 16
                        // through isOutLength (dialog 92); either failure breaks out before the
                        // field is written, so it keeps its old value.
                        if(!StaticsFunction.isFixInputAccountAndPasswordCondition(text)){//不满足输入条件
                            StaticsVariables.setDialog((byte) 89);
                            break;
                        }
                        if(StaticsFunction.isOutLength(text, 16)){
                            StaticsVariables.setDialog((byte) 92);
                            break;
                        }
                        StaticsVariables.text_登陆密码=text;break;
                    case 1040://注册账号
                        if(!StaticsFunction.isFixInputAccountAndPasswordCondition(text)){//不满足输入条件
                            StaticsVariables.setDialog((byte) 89);
                            break;
                        }
                        if(StaticsFunction.isOutLength(text, 16)){
                            StaticsVariables.setDialog((byte) 92);
                            break;
                        }
                        StaticsVariables.text_注册账号=text;break;
                    case 1050://注册密码
                        if(!StaticsFunction.isFixInputAccountAndPasswordCondition(text)){//不满足输入条件
                            StaticsVariables.setDialog((byte) 89);
                            break;
                        }
                        if(StaticsFunction.isOutLength(text, 16)){
                            StaticsVariables.setDialog((byte) 92);
                            break;
                        }
                        StaticsVariables.text_注册密码=text;break;
                    case 1060://角色名称
                        // Role and ship names use the space check (dialog 90) instead of the
                        // account rule, then the same limit of 16.
                        if(StaticsFunction.isInputNameHaveSpace(text)){
                            StaticsVariables.setDialog((byte) 90);
                            break;
                        }
                        if(StaticsFunction.isOutLength(text, 16)){
                            StaticsVariables.setDialog((byte) 92);
                            break;
                        }
                        StaticsVariables.text_角色名称=text;break;
                    case 1070: {//战舰名称
                        if(StaticsFunction.isInputNameHaveSpace(text)){
                            StaticsVariables.setDialog((byte) 90);
                            break;
                        }
                        if(StaticsFunction.isOutLength(text, 16)){
                            StaticsVariables.setDialog((byte) 92);
                            break;
                        }
                        // The ship name field is written before the server replies and is not
                        // reset if the request fails.
                        StaticsVariables.text_战舰名称=text;
                        // Looks up the store-card index of the ship in the current slot of
                        // savedata[0]; a negative index sends no request, though the name field is
                        // already set.
                        final int arraylistID = StaticsVariables.savedata[0].shipSlotData[StaticsVariables.savedata[0].userData.getCurSlot()].getShipArraylistID(StaticsVariables.savedata[0]);
                        if(arraylistID >= 0){
                            // Captured before the request so the success callback can compare
                            // against the name the ship had before this rename.
                            final String lastShipName = StaticsVariables.savedata[0].storeCardsData.get(arraylistID).getShipName();
                            // The request body is the session id, the card index and the new name.
                            ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10010089,new Object[]{StaticsVariables.sessionView.getSessionId(),arraylistID,StaticsVariables.text_战舰名称},
                                    new FrontEvent(){
                                        // The broadcast needs three things: no earlier name (null
                                        // or empty), a non-empty stored name once renameShip has
                                        // applied it, and quality of at least 5.
                                        public void handlerSucess(Object[] agls,Message message){
                                            // agls[1] and agls[2] are cast to Integer and String,
                                            // the same positions the request array uses for the
                                            // index and the name.
                                            UserBiz.renameShip(StaticsVariables.savedata[0], (Integer)agls[1], (String)agls[2]);
                                            // broadcast the first naming of a high-quality ship
                                            if((lastShipName == null || lastShipName.equals(""))
                                                    && !StaticsVariables.savedata[0].storeCardsData.get(arraylistID).getShipName().equals("")
                                                    && StaticsVariables.savedata[0].storeCardsData.get(arraylistID).getQuality() >= 5){
                                                // Example: a ship of quality 5 with an empty
                                                // previous name, renamed to a non-empty name, calls
                                                // sendBroadcast with 0 and the list of user nick,
                                                // card name and ship name, in that order.
                                                String s1 = StaticsVariables.savedata[0].userData.getUser_nick();
                                                String s2 = StaticsVariables.savedata[0].storeCardsData.get(arraylistID).getName();
                                                String s3 = StaticsVariables.savedata[0].storeCardsData.get(arraylistID).getShipName();
                                                ArrayList<String> args = new ArrayList<String>();
                                                args.add(s1);
                                                args.add(s2);
                                                args.add(s3);
                                                StaticsFunction.sendBroadcast(0, args);
                                            }
                                            // Dialog 43 and the event count follow every
                                            // successful rename, whether or not a broadcast was
                                            // sent.
                                            StaticsVariables.setDialog((byte) 43);
                                            InterstellarMain.handler.countEvents("crystalRenameShip");
                                        }
                                        // A failed rename shows nothing; only text_战舰名称 has
                                        // changed locally.
                                        public void handlerFail(Object[] agls,Message message){}});
                            MessageManager.putClientMessage(cm);
                        }
                        break;
                    }
                    // The code for 1080 is stored as typed, with no checks.
                    case 1080://兑换码
                        StaticsVariables.text_兑换码=text;break;
                    case 1090: {//更改账号
                        if(!StaticsFunction.isFixInputAccountAndPasswordCondition(text)){//不满足输入条件
                            StaticsVariables.setDialog((byte) 89);
                            break;
                        }
                        if(StaticsFunction.isOutLength(text, 16)){
                            StaticsVariables.setDialog((byte) 92);
                            break;
                        }
                        StaticsVariables.text_更改账号=text;
                        break;
                    }
                    case 1100://更改密码
                        if(!StaticsFunction.isFixInputAccountAndPasswordCondition(text)){//不满足输入条件
                            StaticsVariables.setDialog((byte) 89);
                            break;
                        }
                        if(StaticsFunction.isOutLength(text, 16)){
                            StaticsVariables.setDialog((byte) 92);
                            break;
                        }
                        StaticsVariables.text_更改密码=text;break;
                    // Chat text is stored unchecked; the title switch below reopens the dialog
                    // with this stored text.
                    case 1110://聊天内容
                        StaticsVariables.text_聊天内容=text;break;
                    case 1130: {//军团命名
                        if (StaticsFunction.isInputNameHaveSpace(text)) {
                            StaticsVariables.setDialog((byte) 90);
                            break;
                        }
                        if (StaticsFunction.isOutLength(text, 16)) {
                            StaticsVariables.setDialog((byte) 92);
                            break;
                        }
                        // Null or empty text sends nothing, and text_军团命名 is written only once the
                        // server accepts the name; a rejection shows dialog 105.
                        if (text != null && !text.equals("")) {
                            ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10140005, new Object[]{StaticsVariables.sessionView.getSessionId(), text}, new FrontEvent() {
                                public void handlerSucess(Object[] agls, Message message) {
                                    StaticsVariables.text_军团命名 = text;
                                }
                                public void handlerFail(Object[] agls, Message message) {
                                    StaticsVariables.setDialog((byte) 105);
                                }
                            });
                            MessageManager.putClientMessage(cm);
                        }
                        break;
                    }
                    case 1120://军团搜索
                        // 1120 gets a dialog title below, but its submitted text is discarded
                        // here.
                        break;
                    case 1140: {//军团公告
                        // The notice passes a limit of 224 to isOutLength and the recruit notice
                        // below passes 32; neither checks for empty text, so an empty notice is
                        // still sent.
                        if (StaticsFunction.isOutLength(text, 224)) {
                            StaticsVariables.setDialog((byte) 92);
                            break;
                        }
                        ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10140037, new Object[]{StaticsVariables.sessionView.getSessionId(), text}, new FrontEvent() {
                            public void handlerSucess(Object[] agls, Message message) {
                                // Both the input field and mylegion are updated only on success; a
                                // failure is silent and leaves both as they were.
                                StaticsVariables.text_军团公告 = text;
                                StaticsVariables.mylegion.notice_军团公告 = text;
                            }

                            public void handlerFail(Object[] agls, Message message) {
                            }
                        });
                        MessageManager.putClientMessage(cm);
                        break;
                    }
                    case 1150: {//招募公告
                        if (StaticsFunction.isOutLength(text, 32)) {
                            StaticsVariables.setDialog((byte) 92);
                            break;
                        }
                        ClientMessage cm = new ClientMessage(CommonUserClient.ResultBodyType.NONE, 10140039, new Object[]{StaticsVariables.sessionView.getSessionId(), text}, new FrontEvent() {
                            public void handlerSucess(Object[] agls, Message message) {
                                StaticsVariables.text_招募公告 = text;
                                StaticsVariables.mylegion.notice_招募公告 = text;
                            }

                            public void handlerFail(Object[] agls, Message message) {
                            }
                        });
                        MessageManager.putClientMessage(cm);
                        break;
                    }
                }
                // Reached after every case, including the early breaks, because break only leaves
                // the switch.
                StaticsVariables.isInputing=false;
            }

            @Override
            public void canceled() {
                // Cancelling stores nothing and only clears the flag.
                StaticsVariables.isInputing=false;
            }
        };
        String tips = "";
        String textIn = "";
        // Chooses the dialog title and initial text; 1090 and 1100 reuse the titles of 1020 and
        // 1030, and 1110, 1140 and 1150 open prefilled with the stored value so it can be edited.
        // An unknown number gives an empty title, and the listener ignores its text.
        switch(handlerNum){
            case 1020:tips = "登陆账号";break;//登陆账号
            case 1030:tips = "登陆密码";break;//登陆密码
            case 1040:tips = "注册账号";break;//注册账号
            case 1050:tips = "注册密码";break;//注册密码
            case 1060:tips = "角色名称";break;//角色名称
            case 1070:tips = "战舰名称";break;//战舰名称
            case 1080:tips = "兑换码";break;//兑换码
            case 1090:tips = "登陆账号";break;//更改账号
            case 1100:tips = "登陆密码";break;//更改密码
            case 1110:tips = "聊天";textIn = StaticsVariables.text_聊天内容;break;//聊天内容
            case 1130:tips = "军团命名";break;//军团命名
            case 1120:tips = "军团搜索";break;//军团搜索
            case 1140:tips = "军团公告";textIn = StaticsVariables.text_军团公告;break;//军团公告
            case 1150:tips = "招募公告";textIn = StaticsVariables.text_招募公告;break;//招募公告
        }
        // The last argument is the hint, left empty.
        Gdx.input.getTextInput(textInputListener, tips, textIn, "");
    }

    @Override
    public boolean isCanLinkToServer() {
        return false;
    }

    @Override
    public void update(String url) {
    }

    @Override
    public void feedBack(String url) {

    }

    @Override
    public void loginWithFacebook(DataCallBack callback) {

    }

    @Override
    public void joinQQGroup() {
        System.out.println("加群成功!");
    }

    @Override
    public String getVersionName() {
        return "1.0.0";
    }

    @Override
    public boolean isShowAdmob() {
        return false;
    }

    @Override
    public void setHandler(int handlerNum) {
        // Only logs the number and takes no other action.
        System.out.println("InterstellarDesktop.setHandler()" + handlerNum);
    }
}
