/*
 * Parses the reply to entering a card-table room. Seat, round, status and the seated players go
 * onto this object, while table settings such as all-in permission, fee and current chip go onto
 * the ActGameLand passed in. A zero result fills everything, hands the pinfo array to
 * setRoomConfig and ends with onEnterOK. Any other result, or an exception while parsing, calls
 * onEnterFail with msg as read so far. UserEnterInfo turns one player's JSON array into fields by
 * fixed position.
 */
package com.miletro.zjh.entity;

import com.miletro.zjh.ActGameLand;
import com.miletro.zjh.GameConfig;
import com.miletro.zjh.R;
import com.tortator.GameApp;
import com.tortator.util.LogUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 进入
 */
public class EnterRoomParse {

    public int result;
    public String msg;
    public int roomId;
    // 当前轮数
    public int round;
    // 当前梭哈的位置
    public int curAllinSeat;
    // 自己的位置.
    public int seat;
    public int status;
    public ArrayList<UserEnterInfo> users = new ArrayList<UserEnterInfo>();

    // 是否转桌 前端编号 0-4
    public int tranId;

    public EnterRoomParse ( ActGameLand room, String dataMsg )
    {
        try
        {
            JSONObject js = new JSONObject( dataMsg );
            // A missing result counts as a failure, because it defaults to 1.
            result = js.optInt( "result", 1 );
            msg = js.optString( "msg", GameApp.instance().currentAct.getResources().getString( R.string.tip_server_error ) );
            if ( result == 0 )
            {
                users.clear();
                status = js.optInt( "status", 0 );
                // 自己的座号
                seat = js.optInt( "seat", 1 ) - 1;
                round = js.optInt( "round", 1 );
                // Converts the server's tran number to a local index by subtracting
                // GameConfig.TRAN_INDEX.
                tranId = js.optInt( "tran", 0 ) - GameConfig.TRAN_INDEX;
                // 当前梭哈的位置.
                curAllinSeat = js.optInt( "cur_all_in", -1 );
                room.canAllIn = js.optInt( "all_in", 1 );
                room.can_look_round = js.optInt( "wlook", 0 );
                room.suprTime = js.optInt( "suprtime", 0 );
                int curr_chip = js.optInt( "cur_chip", -1 );
                int roomType = js.optInt( "pg", -1 );
                room.needMoney = js.optInt( "fee", 0 );
                // Only a non-negative cur_chip or a positive pg overwrites the room's value, so
                // the -1 defaults leave the current values in place.
                if ( curr_chip >= 0 )
                {
                    room.currMoney = curr_chip;
                }
                if ( roomType > 0 )
                {
                    // roomType is static on ActGameLand, so this sets it for every room.
                    ActGameLand.roomType = roomType;
                }
                JSONObject jsc = js.optJSONObject( "players" );
                String[] us = new String[]
                {
                        "1", "2", "3", "4", "5"
                };
                // Players are looked up under keys 1 to 5, and the index i (0 to 4) becomes the
                // server seat id. Seats with no array are skipped, so users holds only occupied
                // seats, in seat order. A missing players object throws here and ends in
                // onEnterFail.
                for ( int i = 0; i < us.length; i++ )
                {
                    JSONArray s = jsc.optJSONArray( us[ i ] );
                    // 服务器返回-1，表示无人 不为-1表示有人，template，uid，level，coin，user_img，avt
                    if ( !"-1".equals( s ) && s != null )
                    {
                        users.add( new UserEnterInfo( s, i ) );
                    }
                }
                room.setRoomConfig( js.optJSONArray( "pinfo" ) );
                roomId = js.optInt( "rid" );
                LogUtil.d( "actmain", dataMsg );
                room.onEnterOK();
            }
            else
            {
                room.onEnterFail( msg );
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            room.onEnterFail( msg );
        }
    }

    public static class UserEnterInfo {

        public int serverSeatId;// 服务器座位编号
        public int uid;
        public String name;
        public int level;
        public int balance;
        public String photo;
        public int is_vip;
        public int isready;
        public int is_giveup;
        public int is_look;
        public int havepour;
        // 性别.
        public int sex = 0;

        // 是否转桌 0-1
        public int tranId = 0;

        /**
         * Reads by position: 0 name, 1 uid, 2 level, 3 balance, 4 photo, 5 vip, 6 ready, 7 look, 8
         * give-up, 9 sex, 10 tran minus 1. An array of three or fewer entries leaves every field
         * at its default. A read past the end throws and is caught, which keeps the fields read so
         * far.
         */
        public UserEnterInfo ( JSONArray data, JSONObject uinfo, int serverSeatId )
        {
            if ( data.length() > 2 )
            {
                this.serverSeatId = serverSeatId;
                try
                {
                    name = data.getString( 0 );
                    uid = data.getInt( 1 );
                    level = data.getInt( 2 );
                    balance = data.getInt( 3 );
                    photo = data.getString( 4 );
                    is_vip = data.getInt( 5 );
                    isready = data.getInt( 6 );
                    is_look = data.getInt( 7 );
                    is_giveup = data.getInt( 8 );

                    sex = data.getInt( 9 );
                    // 传过来的是1-5 本地显示是0-4
                    tranId = data.getInt( 10 ) - 1;
                    if ( data.length() > 10 )
                    {
                        havepour = data.getInt( 11 );
                    }
                }
                catch ( Exception e )
                {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Same layout up to index 8. havepour, sex and tran are read only when the array is long
         * enough, so shorter arrays still parse. Here tran is shifted by GameConfig.TRAN_INDEX.
         */
        public UserEnterInfo ( JSONArray data, int serverSeatId )
        {
            if ( data.length() > 2 )
            {
                this.serverSeatId = serverSeatId;
                try
                {
                    name = data.getString( 0 );
                    uid = data.getInt( 1 );
                    level = data.getInt( 2 );
                    balance = data.getInt( 3 );
                    photo = data.getString( 4 );
                    is_vip = data.getInt( 5 );
                    isready = data.getInt( 6 );
                    is_look = data.getInt( 7 );
                    is_giveup = data.getInt( 8 );

                    if ( data.length() >= 10 )
                    {
                        havepour = data.getInt( 9 );
                    }
                    if ( data.length() >= 11 )
                    {
                        sex = data.getInt( 10 );
                    }
                    if ( data.length() >= 12 )
                    {
                        // 传过来的是1-5 本地显示是0--4
                        tranId = data.getInt( 11 ) - GameConfig.TRAN_INDEX;
                    }
                }
                catch ( Exception e )
                {
                    e.printStackTrace();
                }
            }

        }
    }

}
