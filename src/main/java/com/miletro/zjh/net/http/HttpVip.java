/*
 * Sends a VIP purchase for the current player to the wallet ADD_VIPS URL, with the uid and token
 * from SelfInfo and a "client" tag.
 */
package com.miletro.zjh.net.http;

import com.miletro.zjh.entity.SelfInfo;
import com.tortator.net.http.HttpSender;
import com.tortator.util.LogUtil;

import java.sql.Date;
import java.text.SimpleDateFormat;

import org.json.JSONObject;

public class HttpVip
{

    /**
     * 购买vip
     * vtype: vip类型
     * */
    
    public static String buyVip(int vtype)
    {
        String res = null;
        JSONObject js = new JSONObject();
        // One timestamp feeds both sn and the MMdd date, so both describe the same instant; a call
        // on March 5 gives a date of "0305".
        long sn = System.currentTimeMillis();
        SimpleDateFormat formatdate = new SimpleDateFormat("MMdd");
        try{
            js.put("uid",SelfInfo.instance().getUID());
            js.put("token",SelfInfo.instance().token);
            js.put("atype","client");
            Date date =new Date(sn);
            js.put("date", formatdate.format(date));
            js.put("vtype", vtype);
            js.put("sn", sn);
            StringBuffer urlBuffer = new StringBuffer(HttpConfig.WALLET_ADDR).append(HttpConfig.ADD_VIPS);
            LogUtil.d("vip", " uid:"+SelfInfo.instance().getUID() +
                    " date:" +date+" sn:"+sn);
            res = HttpSender.post(urlBuffer.toString(), null, js.toString());
        }catch(final Exception e){
            e.printStackTrace();
            LogUtil.e("vip", "购买vip时出错,HttpVip.buyVip");
        }
        // Null comes back if building the body, logging or posting throws, because the exception
        // is printed and logged but not rethrown.
        return res;
    };
    
}
