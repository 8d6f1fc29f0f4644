/*
 * Parses the hall login reply into one shared object. setContent returns this when result is 0 and
 * null for any other result. A missing result reads as 0 and counts as success. After a parse
 * error succFlag is false, but this is still returned. online defaults to 1000.
 */
package com.miletro.zjh.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class HallLoginParse {
	private static HallLoginParse instance;
	
	public int result;	
	/**	当前在线人数			*/
	public int online;
	/** 是否获取信息成功		*/
	public boolean succFlag = false;
	
	public static HallLoginParse instance(){
		if(instance==null){
			instance = new HallLoginParse();
		}
		return instance;
	}

	public HallLoginParse setContent(String dataMsg) {
		try {
			JSONObject js = new JSONObject(dataMsg);
			result = js.optInt("result", 0);
			online = js.optInt("online", 1000);
			
			if (result != 0) {
				succFlag = false;
				return null;
			} else {
				succFlag = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			succFlag = false;
		}catch(Exception e){
			e.printStackTrace();
			succFlag = false;
		}
		return this;
	}
}
