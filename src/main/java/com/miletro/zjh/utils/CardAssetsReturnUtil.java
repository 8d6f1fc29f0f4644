/*
 * Maps a CardEntity to the relative path of its card image. setCardRes picks a suit table by
 * cardType (-128, 16, 32 or 64), and the table then picks the rank image by cardNum. Ranks 1 and
 * 14 both give the ace image, so either numbering of the ace works. Paths follow
 * "room/card/card_<suit>_<rank>.png", with a, j, q and k for the letter ranks. An unknown suit or
 * rank is logged under TAG and gives null, so callers must check for null before they load an
 * image.
 */
package com.miletro.zjh.utils;

import com.miletro.zjh.yaya.entity.CardEntity;
import com.tortator.util.LogUtil;

/**
 * 牌型获取
 *
 */
public class CardAssetsReturnUtil {

    /**
     * Log tag shared by every failed match in this class.
     */
    public static final String TAG = "room";  //玩家自己手动调试看日志时候用

    public static String setCardRes(CardEntity card) {
        String cardNumSource = null;
        // Switches directly on card.cardType, so a null card throws before any lookup happens.
        switch (card.cardType) {
            case -128:
                // 黑桃
                cardNumSource = getCardAssesSPADE(card.cardNum);
                break;

            case 16:
                // 方片
                cardNumSource = getCardAssesDIAM(card.cardNum);
                break;

            case 32:
                // 梅花
                cardNumSource = getCardAssesCLUBS(card.cardNum);
                break;

            case 64:
                // 红心
                cardNumSource = getCardAssesHeart(card.cardNum);
                break;
            // An unknown suit returns null at once and never reaches a rank table.
            default:
                LogUtil.d(TAG, " 匹配牌型失败");
                return null;
        }
        return cardNumSource;

    }

    /**
     * Spade table: cardNum 1 to 14 map to paths, and any other value leaves resStr null.
     */
    private static String getCardAssesSPADE(int cardNum) {
        String resStr = null;
        switch (cardNum) {
            // Rank 1 is the ace.
            case 1:
                resStr = "room/card/card_spades_a.png";
                break;
            case 2:
                resStr = "room/card/card_spades_2.png";
                break;
            case 3:
                resStr = "room/card/card_spades_3.png";
                break;
            case 4:
                resStr = "room/card/card_spades_4.png";
                break;
            case 5:
                resStr = "room/card/card_spades_5.png";
                break;
            case 6:
                resStr = "room/card/card_spades_6.png";
                break;
            case 7:
                resStr = "room/card/card_spades_7.png";
                break;
            case 8:
                resStr = "room/card/card_spades_8.png";
                break;
            case 9:
                resStr = "room/card/card_spades_9.png";
                break;
            case 10:
                resStr = "room/card/card_spades_10.png";
                break;
            case 11:
                resStr = "room/card/card_spades_j.png";
                break;
            case 12:
                resStr = "room/card/card_spades_q.png";
                break;
            case 13:
                resStr = "room/card/card_spades_k.png";
                break;
            // Rank 14 gives the same ace image as rank 1.
            case 14:
                resStr = "room/card/card_spades_a.png";
                break;
            // An unmatched rank logs the value and falls through to return null.
            default:
                LogUtil.d(TAG, " 匹配牌值失败  +" + cardNum);
                break;
        }
        return resStr;
    }

    /**
     * Club table, with the same rank rules as the spade table: 1 and 14 are the ace, 11 to 13 are
     * j, q and k.
     */
    private static String getCardAssesCLUBS(int cardNum) {
        String resStr = null;
        switch (cardNum) {
            case 1:
                resStr = "room/card/card_clubs_a.png";
                break;
            case 2:
                resStr = "room/card/card_clubs_2.png";
                break;
            case 3:
                resStr = "room/card/card_clubs_3.png";
                break;
            case 4:
                resStr = "room/card/card_clubs_4.png";
                break;
            case 5:
                resStr = "room/card/card_clubs_5.png";
                break;
            case 6:
                resStr = "room/card/card_clubs_6.png";
                break;
            case 7:
                resStr = "room/card/card_clubs_7.png";
                break;
            case 8:
                resStr = "room/card/card_clubs_8.png";
                break;
            case 9:
                resStr = "room/card/card_clubs_9.png";
                break;
            case 10:
                resStr = "room/card/card_clubs_10.png";
                break;
            case 11:
                resStr = "room/card/card_clubs_j.png";
                break;
            case 12:
                resStr = "room/card/card_clubs_q.png";
                break;
            case 13:
                resStr = "room/card/card_clubs_k.png";
                break;
            // High ace, the same path as case 1.
            case 14:
                resStr = "room/card/card_clubs_a.png";
                break;
            // An out-of-range rank gives null after logging.
            default:
                LogUtil.d(TAG, " 匹配牌值失败  +" + cardNum);
                break;
        }
        return resStr;
    }

    /**
     * Diamond table, chosen when cardType is 16; it uses the same rank layout as the other suits.
     */
    private static String getCardAssesDIAM(int cardNum) {
        String resStr = null;
        switch (cardNum) {
            case 1:
                resStr = "room/card/card_diamonds_a.png";
                break;
            case 2:
                resStr = "room/card/card_diamonds_2.png";
                break;
            case 3:
                resStr = "room/card/card_diamonds_3.png";
                break;
            case 4:
                resStr = "room/card/card_diamonds_4.png";
                break;
            case 5:
                resStr = "room/card/card_diamonds_5.png";
                break;
            case 6:
                resStr = "room/card/card_diamonds_6.png";
                break;
            case 7:
                resStr = "room/card/card_diamonds_7.png";
                break;
            case 8:
                resStr = "room/card/card_diamonds_8.png";
                break;
            case 9:
                resStr = "room/card/card_diamonds_9.png";
                break;
            case 10:
                resStr = "room/card/card_diamonds_10.png";
                break;
            case 11:
                resStr = "room/card/card_diamonds_j.png";
                break;
            case 12:
                resStr = "room/card/card_diamonds_q.png";
                break;
            case 13:
                resStr = "room/card/card_diamonds_k.png";
                break;
            // High ace for diamonds, the same image as rank 1.
            case 14:
                resStr = "room/card/card_diamonds_a.png";
                break;
            // Logs the rank that did not match; the caller gets null.
            default:
                LogUtil.d(TAG, " 匹配牌值失败  +" + cardNum);
                break;
        }
        return resStr;
    }

    /**
     * Heart table, chosen when cardType is 64.
     */
    private static String getCardAssesHeart(int cardNum) {
        String resStr = null;
        switch (cardNum) {
            case 1:
                resStr = "room/card/card_hearts_a.png";
                break;
            case 2:
                resStr = "room/card/card_hearts_2.png";
                break;
            case 3:
                resStr = "room/card/card_hearts_3.png";
                break;
            case 4:
                resStr = "room/card/card_hearts_4.png";
                break;
            case 5:
                resStr = "room/card/card_hearts_5.png";
                break;
            case 6:
                resStr = "room/card/card_hearts_6.png";
                break;
            case 7:
                resStr = "room/card/card_hearts_7.png";
                break;
            case 8:
                resStr = "room/card/card_hearts_8.png";
                break;
            case 9:
                resStr = "room/card/card_hearts_9.png";
                break;
            case 10:
                resStr = "room/card/card_hearts_10.png";
                break;
            case 11:
                resStr = "room/card/card_hearts_j.png";
                break;
            case 12:
                resStr = "room/card/card_hearts_q.png";
                break;
            case 13:
                resStr = "room/card/card_hearts_k.png";
                break;
            // Rank 14 again maps to the ace image.
            case 14:
                resStr = "room/card/card_hearts_a.png";
                break;
            // Any value outside 1 to 14 logs and returns null.
            default:
                LogUtil.d(TAG, " 匹配牌值失败  +" + cardNum);
                break;
        }
        return resStr;
    }

}
