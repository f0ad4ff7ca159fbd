/*
 * Receives game actions as JSON and routes each one by its "eventcode" string to a GucciApi mode,
 * a GucciPay purchase or a UMGameAgent analytics event. init() creates the shared instance and
 * registers it with AndroidNDKHelper as its receiver. The String entry point parses the text and
 * hands it to the JSONObject overload, which runs the if-else chain. The static TO_GROUP keeps the
 * last "to_group" value across messages and is copied to GucciPay just before a buyGoods purchase.
 */
package com.zentaro;

import com.ads.utils.LogUtil;
import com.easyndk.classes.AndroidNDKHelper;
import com.umeng.analytics.game.UMGameAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class NDKUtil {

    /**
     * Log tag for the LogUtil.d calls in the banner map, pause and play branches.
     */
    public static final String TAG = "GucciApi";

    /**
     * Created on the first call to instance() and reused after that.
     */
    private static NDKUtil _instance = null;
    static String[] array;
    /**
     * Changes only when a message carries a non-null "to_group"; a message without one leaves the
     * value from an earlier message in place.
     */
    static String TO_GROUP = "";

    /**
     * Uses instance(), so repeated calls register the same object.
     */
    public static void init() {
        AndroidNDKHelper.SetNDKReciever(instance());
    }

    public static NDKUtil instance() {
        if (_instance == null) {
            _instance = new NDKUtil();
        }
        return _instance;
    }

    public NDKUtil() {
    }

    /**
     * Each constant is compared with the message's "eventcode" using equals, so a match must be
     * exact and case-sensitive.
     */
    public final String starShowCode = "ShowStar";
    public final String ratingCode = "Rating";
    public final String moreCode = "More";
    public final String moreGoogleCode = "GoogleMore";
    public final String exitCode = "showExit";

    public final String admobBCode = "showAdmobB";
    public final String hideAdmobBCode = "hideAdmobB";
    public final String hideAdmobICode = "hideAdmobI";
    public final String otherNifCode = "otherNifCode";
    public final String showMBCode = "showMBanner";
    public final String hideMBCode = "hideMBanner";
    public final String admobICode = "showAdmobI";

    public final String leaderCode = "GoogleJia";
    public final String sbLeaderCode = "GoogleSbLeader";
    public final String sbLevel = "sbLevel";
    public final String buyCode = "buyGoods";
    public final String buyCodeWin = "buyGoodsWin";

    /**
     * All thirteen Facebook codes are recognised by userActions but lead to no action.
     */
    public final String fbLoginCode = "fb_login";
    public final String fbLogoutCode = "fb_logout";
    public final String fbSendAllCode = "fb_send_all";
    public final String fbSendFB = "fb_send_fb";
    public final String fbGetState = "fb_getState";
    public final String fbAskMLives = "fb_askLives";
    public final String fbInit = "fb_init";
    public final String fbPostScore = "fb_postScore";
    public final String fbGetScore = "fb_getScore";
    public final String fbGetMsgInfo = "fb_getMsgInfo";
    public final String fbSendSheart = "fb_sendSheart";
    public final String FB_INVITEFB = "fb_inviteFb";
    public final String FB_DELMSG = "fb_delMsg";

    /**
     * For these three codes, "info" is passed straight to UMGameAgent as the level name.
     */
    public final String um_starlvel = "um_starlvel";
    public final String um_faillevel = "um_faillevel";
    public final String um_finishlevel = "um_finishlevel";

    public final String showMBPCode = "showAdmobBP";
    public final String hideMBPCode = "hideAdmobBP";
    public final String admobIPCode = "showAdmobIPAUSE";
    public final String admobISCode = "showAdmobIWIN";
    public final String admobIFCode = "showAdmobIFAIL";

    public final String showMBMCode = "showAdmobBM";
    public final String hideMBMCode = "hideAdmobBM";
    public final String admobIMCode = "showAdmobIMAP";

    public final String showMBYCode = "showAdmobBY";
    public final String hideMBYCode = "hideAdmobBY";
    public final String admobIYCode = "showAdmobIPLAY";

    public String version = "1.0";

    /**
     * For these codes, "info" names the item, and only the listed item names are recorded.
     */
    public final String itemCode = "useitem";
    public final String itemBuyCode = "buyitem";
    public final String itemBonusCode = "bonusitem";

    /**
     * A null argument is only logged. Text that is not valid JSON is caught below and logged with
     * its exception.
     */
    public void userActions(String objStr) {
        if (objStr != null) {
            try {
                GucciApi.showLog(objStr, null);
                // Any exception thrown while dispatching is also caught here, because the call is
                // inside the try. For example, NumberFormatException from buyGoods with a
                // non-numeric "info" is caught and logged.
                userActions(new JSONObject(objStr));
            } catch (Exception e) {
                GucciApi.showLog("userActions obj is error..",e);
            }
        } else {
            GucciApi.showLog("userActions obj is null..",null);
        }
    }

    /**
     * Reads "eventcode", "to_group" and "info", then runs one branch of the chain. A code that
     * matches no branch only produces the log lines.
     */
    public void userActions(JSONObject action_cord) {
        GucciApi.showLog("<<<<<<<<<<<<<< >>>>>>>>>>>>>>>> ", null);
        GucciApi.showLog("data >> " + action_cord.toString(), null);
        String eventcode = null;
        String info = null;
        try {
            // If "eventcode" is missing, getString throws and control jumps to the catch.
            // eventcode stays null, "to_group" and "info" are not read, and no branch matches.
            eventcode = action_cord.getString("eventcode");
            action_cord.isNull("to_be_called");

            // isNull is true both for a missing key and for an explicit JSON null, so neither one
            // overwrites TO_GROUP.
            if (!action_cord.isNull("to_group")) {
                TO_GROUP = action_cord.getString("to_group");
            }

            // info stays null when absent; later branches either check for that or pass the null
            // on.
            if (!action_cord.isNull("info")) {
                info = action_cord.getString("info");
                GucciApi.showLog(" userActions info : " + info, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GucciApi.showLog("userActions eventcode : " + eventcode, null);
        // Listing these codes stops them from being treated as unknown; the branch body is empty.
        if (fbLoginCode.equals(eventcode) || fbLogoutCode.equals(eventcode) || fbSendAllCode.equals(eventcode) || fbSendFB.equals(eventcode) || fbGetState.equals(eventcode) ||
                FB_DELMSG.equals(eventcode) || fbAskMLives.equals(eventcode) || fbInit.equals(eventcode) || fbPostScore.equals(eventcode) || fbGetScore.equals(eventcode) || fbGetMsgInfo.equals(eventcode)
                || FB_INVITEFB.equals(eventcode) || fbSendSheart.equals(eventcode)) {
        } else if (starShowCode.equals(eventcode)) {
            // nothing to do
        } else if (ratingCode.equals(eventcode)) {
            GucciApi.onApi(GucciApi.Gucci_Enum.MODE_IMAGINECN_RATE);
        } else if (moreCode.equals(eventcode)) {
            GucciApi.onApi(GucciApi.Gucci_Enum.MODE_IMAGINECN_MORE);
        } else if (moreGoogleCode.equals(eventcode)) {
            // GoogleMore opens the same mode as More.
            GucciApi.onApi(GucciApi.Gucci_Enum.MODE_IMAGINECN_MORE);
        } else if (exitCode.equals(eventcode)) {
            GucciApi.onApi(GucciApi.Gucci_Enum.MODE_IMAGINECN_EXIT);
        } else if (admobBCode.equals(eventcode)) { //admob Banner
            GucciApi.onApi(GucciApi.Gucci_Enum.MODE_ADMOB_BANNER_SHOW);
        } else if (hideAdmobBCode.equals(eventcode)) {
            GucciApi.onApi(GucciApi.Gucci_Enum.MODE_ADMOB_BANNER_HIDE);
        } else if (showMBMCode.equals(eventcode)) {
            LogUtil.d(TAG, "$$$$$Admob Banner:Map");
            GucciApi.onApi(GucciApi.Gucci_Enum.MODE_ADMOB_BANNER_MAP_SHOW);
        } else if (hideMBMCode.equals(eventcode)) {
            LogUtil.d(TAG, "$$$$$hide Admob Banner:Map");
            GucciApi.onApi(GucciApi.Gucci_Enum.MODE_ADMOB_BANNER_MAP_HIDE);
        } else if (showMBPCode.equals(eventcode)) {
            LogUtil.d(TAG, "$$$$$Admob Banner:pause");
            GucciApi.onApi(GucciApi.Gucci_Enum.MODE_ADMOB_BANNER_PAUSE_SHOW);
        } else if (hideMBPCode.equals(eventcode)) {
            LogUtil.d(TAG, "$$$$$hide Admob Banner:pause");
            GucciApi.onApi(GucciApi.Gucci_Enum.MODE_ADMOB_BANNER_PAUSE_HIDE);
        } else if (showMBYCode.equals(eventcode)) {
            LogUtil.d(TAG, "$$$$$Admob Banner:play");
            GucciApi.onApi(GucciApi.Gucci_Enum.MODE_ADMOB_BANNER_PLAY_SHOW);
        } else if (hideMBYCode.equals(eventcode)) {
            LogUtil.d(TAG, "$$$$$hide Admob Banner:play");
            GucciApi.onApi(GucciApi.Gucci_Enum.MODE_ADMOB_BANNER_PLAY_HIDE);
        } else if (otherNifCode.equals(eventcode) || hideMBCode.equals(eventcode)) {
            // nothing to do
        } else if (admobICode.equals(eventcode)) {
            //ADMOB插屏
            GucciApi.onApi(GucciApi.Gucci_Enum.MODE_ADMOB_INTERSTITIAL);
        } else if (admobIFCode.equals(eventcode)) {
            GucciApi.onApi(GucciApi.Gucci_Enum.MODE_ADMOB_FAIL_INTERSTITIAL);
        } else if (admobIPCode.equals(eventcode)) {
            GucciApi.onApi(GucciApi.Gucci_Enum.MODE_ADMOB_PAUSE_INTERSTITIAL);
        } else if (admobISCode.equals(eventcode)) {
            GucciApi.onApi(GucciApi.Gucci_Enum.MODE_ADMOB_SUCCESS_INTERSTITIAL);
        } else if (leaderCode.equals(eventcode)) {
            GucciApi.onApi(GucciApi.Gucci_Enum.MODE_GAME_CENTER_LEADERBIADRD_SHOW_ALL);
        } else if (sbLeaderCode.equals(eventcode)) {
            // The leaderboard score comes from "info": for info "42", the value 42 is submitted to
            // the leaderboard GameConfig.GOOGLEGAME_LEADERBIADRD_ID_LEVEL.
            GucciApi.showLog("eventcode : " + eventcode + " info : " + info, null);
            if (info != null) {
                try {
                    // Empty info is skipped. Non-numeric text such as "12a" makes Integer.valueOf
                    // throw, which is caught below, so no score is submitted.
                    if (!(info.equals(""))) {
                        GucciApi.onApi(GucciApi.Gucci_Enum.MODE_GAME_CENTER_LEADERBIADRD_SUBMIT, GameConfig.GOOGLEGAME_LEADERBIADRD_ID_LEVEL, Integer.valueOf(info));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (sbLevel.equals(eventcode)) {
            // nothing to do
        } else if (buyCode.equals(eventcode)) {
            // Purchases run only when GameConfig.OPEN_PAY_MODE is true. A null or non-numeric info
            // throws NumberFormatException here. It is not caught in this method and reaches the
            // String overload's catch.
            if (GameConfig.OPEN_PAY_MODE) {
                int sku_id = Integer.valueOf(info);
                // Copied before Purchase so GucciPay sees the most recent "to_group", which may
                // come from an earlier message.
                GucciPay.TO_GROUP = TO_GROUP;
                GucciPay.Purchase(sku_id);
            }
        } else if (buyCodeWin.equals(eventcode)) {
            if (GameConfig.OPEN_PAY_MODE) {
                // This branch only records a payment with UMGameAgent and starts no purchase. The
                // arguments are amount, coins and source; for example, sku 3 records 9.99 for
                // 30000 coins. Ids outside 1 to 4 record nothing.
                int sku_id = Integer.valueOf(info);
                switch (sku_id) {
                    case 1:
                        UMGameAgent.pay(1.99, 5000, 1);
                        break;
                    case 2:
                        UMGameAgent.pay(3.99, 10000, 1);
                        break;
                    case 3:
                        UMGameAgent.pay(9.99, 30000, 1);
                        break;
                    case 4:
                        UMGameAgent.pay(34.99, 150000, 1);
                        break;
                    default:
                        break;
                }
            }
        } else if (um_starlvel.equals(eventcode))//友盟关卡统计
        {
            GucciApi.showLog("eventcode : " + eventcode + " info : " + info, null);
            // A message without "info" passes null as the level name.
            UMGameAgent.startLevel(info);
        } else if (um_faillevel.equals(eventcode)) {
            GucciApi.showLog("eventcode : " + eventcode + " info : " + info, null);
            UMGameAgent.failLevel(info);
        } else if (um_finishlevel.equals(eventcode)) {
            GucciApi.showLog("eventcode : " + eventcode + " info : " + info, null);
            UMGameAgent.finishLevel(info);
        } else if (itemCode.equals(eventcode)) {
            GucciApi.showLog("eventcode : " + eventcode + " info : " + info, null);
            // Prints to standard output as well as writing through GucciApi.showLog.
            System.out.println(" ************info : " + info);
            // Arguments are item name, count 1 and price. Only eff_cc, eff_ln and eff_fb are
            // recorded, priced 1500, 2000 and 3000.
            if ("eff_cc".equals(info)) {
                UMGameAgent.use(info, 1, 1500);
            } else if ("eff_ln".equals(info)) {
                UMGameAgent.use(info, 1, 2000);
            } else if ("eff_fb".equals(info)) {
                UMGameAgent.use(info, 1, 3000);
            }
        } else if (itemBuyCode.equals(eventcode)) {
            GucciApi.showLog("eventcode : " + eventcode + " info : " + info, null);
            if ("eff_cc".equals(info)) {
                // Uses the same items and prices as useitem, but records a purchase instead of a
                // use.
                UMGameAgent.buy(info, 1, 1500);
            } else if ("eff_ln".equals(info)) {
                UMGameAgent.buy(info, 1, 2000);
            } else if ("eff_fb".equals(info)) {
                UMGameAgent.buy(info, 1, 3000);
            }
        } else if (itemBonusCode.equals(eventcode)) {
            /** 花金币赠送道具. */
            GucciApi.showLog("eventcode : " + eventcode + " info : " + info, null);
            // Arguments are item, count, price and 2 as the last argument. Some info values map to
            // a different item name: "eff_cc3" records item "eff_cc" with count 3 and price 4500,
            // while "eff_ln3" keeps the name "eff_ln3" with price 6000. Coin packs "1000" and
            // "5000" record the amount as both the item name and the price.
            if ("eff_cc2".equals(info)) {
                /** 花金币赠送道具 2 */
                UMGameAgent.bonus("eff_cc", 2, 1500, 2);
            } else if ("eff_cc3".equals(info)) {
                /** 花金币赠送道具 3 */
                UMGameAgent.bonus("eff_cc", 3, 4500, 2);
            } else if ("eff_ln".equals(info)) {
                /** 花金币赠送道具 1 */
                UMGameAgent.bonus("eff_ln", 1, 2000, 2);
            } else if ("eff_ln3".equals(info)) {
                /** 花金币赠送道具 3 */
                UMGameAgent.bonus("eff_ln3", 3, 6000, 2);
            } else if ("eff_fb2".equals(info)) {
                /** 花金币赠送道具 2 */
                UMGameAgent.bonus("eff_fb", 2, 3000, 2);
            } else if ("eff_fb".equals(info)) {
                /** 花金币赠送道具 1 */
                UMGameAgent.bonus("eff_fb", 1, 3000, 2);
            }
            /** 花金币购买金币. */
            else if ("1000".equals(info)) {
                /** 花金币购买 1000  */
                UMGameAgent.bonus("1000", 1, 1000, 2);
            } else if ("5000".equals(info)) {
                /** 花金币购买 5000  */
                UMGameAgent.bonus("5000", 1, 5000, 2);
            }
        }

        // Runs after every branch, including for an unmatched or null eventcode.
        GucciApi.showLog("eventcode : " + eventcode, null);

    }

}
