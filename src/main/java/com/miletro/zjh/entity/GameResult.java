/*
 * Parses a hand's comparison result and applies it while parsing. It adds the reward points and
 * one prop to the SelfInfo singleton, and refreshes the tool counter when the room uses tools. For
 * each listed seat it builds a UserGameResult and updates the matching User's money. selfPlayFlag
 * records whether the local player was in the hand, and getWinnerSid later scans the parsed list
 * for the winner.
 */
package com.miletro.zjh.entity;

import com.miletro.zjh.ActGameLand;
import com.miletro.zjh.game.SeatMgr;
import com.miletro.zjh.game.widget.BaseCard;
import com.miletro.zjh.game.widget.User;
import com.tortator.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 比牌结果
 */
public class GameResult {

    public int over;
    // 结果类型
    private int type;
    public int wseate;
    public int accu;
    public int propid;

    public boolean selfPlayFlag;
    public ArrayList<UserGameResult> list;
    public int happy;
    public int cardType;

    public GameResult ( String dataMsg, SeatMgr sm )
    {
        try
        {
            JSONObject js = new JSONObject( dataMsg );
            list = new ArrayList<UserGameResult>();
            over = js.optInt( "over", 0 );
            type = js.optInt( "type", 1 );
            wseate = js.optInt( "wseat", -1 );
            accu = js.optInt( "accu", 0 );
            propid = js.optInt( "propid", 0 );
            happy = js.optInt( "happy", 0 );
            // These run once for every reply parsed, so parsing the same reply twice adds the
            // reward twice.
            SelfInfo.instance().accu += accu;
            SelfInfo.instance().addToolNum( propid, 1 );
            if ( sm.getRoom().isTool() )
            {
                sm.getRoom().manager.table.tools.setToolNumber();
            }
            String[] us = new String[]
            {
                    "1", "2", "3", "4", "5"
            };

            for ( int i = 0; i < us.length; i++ )
            {
                // Seats absent from the reply read as "-1" and are skipped. The index i (0 to 4)
                // becomes the server seat id for keys 1 to 5.
                String s = js.optString( us[ i ], "-1" );
                // "-1" 否则不处理
                if ( !"-1".equals( s ) )
                {
                    JSONArray jsa = js.optJSONArray( us[ i ] );
                    UserGameResult ugr = new UserGameResult( jsa, i );
                    list.add( ugr );
                    User u = sm.getUserByServerId( ugr.serverSid );
                    if ( u != null )
                    {
                        ActGameLand room = sm.getRoom();
                        // In match rooms every listed player's money is updated; otherwise only
                        // players still in the game are updated.
                        if ( room.isMatch() )
                        {
                            u.setUserMoney( ugr.money );
                        }
                        else
                        {
                            if ( u.inGame )
                            {
                                u.setUserMoney( ugr.money );
                            }
                        }

                        if ( u.isSelf() )
                        {
                            selfPlayFlag = u.inGame;
                        }
                    }
                }
            }
        }
        catch ( JSONException e )
        {
            e.printStackTrace();
        }
    }

    public int getWinnerSid ()
    {
        // Returns the first seat in list order whose winType is 1, or -1 when no seat is marked as
        // the winner.
        for ( int i = 0; i < list.size(); i++ )
        {
            if ( list.get( i ).winType == 1 )
            {
                return list.get( i ).serverSid;
            }
        }
        return -1;
    }

    public ArrayList<UserGameResult> getResultList ()
    {
        return list;
    }

    public class UserGameResult {

        // 最终赢的钱
        public int winMoney;
        // 输赢类型, 1为赢家
        public int winType;
        public int[] cards;
        // 用户的账户余额
        public int money;
        public int serverSid = -1;

        public UserGameResult ( JSONArray array, int serverSid )
        {
            this.serverSid = serverSid;
            // Position layout: 0 win amount, 1 win type, 2 the three cards, 3 balance. Missing
            // entries read as 0.
            winMoney = array.optInt( 0, 0 );
            winType = array.optInt( 1, 0 );
            // 当前未进行游戏的牌面为null
            cards = new int[3];
            JSONArray cards = array.optJSONArray( 2 );
            // A seat that did not play has no card array, so its cards stay 0. cardType belongs to
            // the enclosing GameResult, so after the loop it holds the type of the last seat that
            // had cards.
            if ( cards != null )
            {
                this.cards[ 0 ] = cards.optInt( 0, 0 );
                this.cards[ 1 ] = cards.optInt( 1, 0 );
                this.cards[ 2 ] = cards.optInt( 2, 0 );
                cardType = BaseCard.getCardType( this.cards );
            }
            money = array.optInt( 3, 0 );
            LogUtil.d( "UserGameResult", toString() );
        }

        @Override
        public String toString ()
        {
            return "UserGameResult [winMoney=" + winMoney + ", winType=" + winType + ", cards=" + Arrays.toString( cards ) + ", money=" + money + ", serverSid=" + serverSid + "]";
        }

    }
}
