/*
 * Keeps the logged-in player's profile as a process-wide singleton. parse fills it from a login
 * JSON reply; later code reads and adjusts tool and gift counts held in JSONObjects keyed by the
 * id as text; destroy drops the instance, so the next instance() call starts from field defaults.
 * Static helpers turn coin amounts into short display strings with a unit suffix.
 */
package com.miletro.zjh.entity;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class SelfInfo {
	private static SelfInfo instance;
	
	private boolean inGame;
	private int uid;
	public byte[] tokenByte32;
	public String token;
	public int coin;
	public int bank;
	public int score;
	public int zuan;
	public int mlevel;
	public int glevel;
	public int sex;
	public int tophours;
	public int curhours;
	public int treecoin;
	public int tokenId = 0;
	public boolean isFast = true;
	public UserExtendInfo selfInfo;
	public int accu = 0;
	public String name;
	public String tlevel;
	public String icon;
	public String password;

	public int condays;
	public String luck_msg;
	public int dayReward;
	public int vipReward;
	public JSONObject tools;
	public JSONObject gifts;
	public JSONObject trans;
	public int free;
	public String msg;

	/**
	 * Created lazily on the first call; the same object is returned until destroy clears it.
	 */
	public static SelfInfo instance() {
		if (instance == null) {
			instance = new SelfInfo();
		}
		return instance;
	}

	public boolean ad1_dianle  = true;
	public boolean ad2_wanpu   = true;
	public boolean ad3_youmi   = true;
	
	public String ip = "203.0.113.10";
	public int port = 12700;
	public int vt;
	public int vip;
	public int first_recharge = 0;
	/**
	 * A missing result key counts as -1, so only an explicit 0 fills the profile and returns true.
	 * msg is stored whenever the text parses, so callers can show it after a refusal. Text that is
	 * not a JSON object is caught and returns false.
	 */
	public boolean parse(String info, boolean fast) {
		try {
			JSONObject res = new JSONObject(info);

			int result = res.optInt("result", -1);
			msg = res.optString("msg");
			if (result == 0) {
				isFast = fast;
				uid = res.optInt("uid", 0);
				coin = res.optInt("coin", 0);
				
				zuan = res.optInt("gem", 0);
				mlevel = res.optInt("mlevel", 0);
				glevel = res.optInt("glevel", 0);
				token = res.optString("token");
				sex = res.optInt("sex", 0);
				luck_msg = res.optString("luck_msg","");
				condays = res.optInt("condays", 0);
				dayReward = res.optInt("isget_login_bounty", 0);
				vipReward = res.optInt("isget_vip_bounty", 0);
				
				score = res.optInt("score", 0);
				name = res.optString("name");
				bank = res.optInt("bank", 0);
				icon = res.optString("photo");

				// Overwrites the default host and port with the reply's values; port becomes 0
				// when the key is absent.
				ip = res.optString("ip");
				port = res.optInt("port", 0);
				free = res.optInt("free", 0);
				tools = res.optJSONObject("props");
				gifts = res.optJSONObject("gifts");
				trans = res.optJSONObject("trans");
				// Each ad flag is enabled when its key is missing, because the fallback 1 compares
				// equal.
				ad1_dianle = (res.optInt("ad1",1)==1);
				ad2_wanpu   = (res.optInt("ad2",1)==1);
				ad3_youmi   = (res.optInt("ad3",1)==1);
				
				// Absent maps become empty objects, so later lookups return 0 and puts have a map
				// to write into.
				if(gifts==null)gifts = new JSONObject();
				if(tools==null)tools = new JSONObject();
				if(trans==null)trans = new JSONObject();
				
				vt 	= res.optInt("vt", 0);
				vip = res.optInt("vip", 0);
				accu = res.optInt("accu",0);
				
				first_recharge = res.optInt("first_recharge", 0);
				return true;
			} else {
				return false;
			}

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public int getUID() {
		return uid;
	}

	public String getIcon(){
		return icon;
	}
	private void test() {
		addToolNum(5, 9);
		addToolNum(3, 9);
		addToolNum(1, 9);
	}
	
	/**
	 * Keys are the decimal id as text, so tool 5 is stored under "5"; an unknown id or a null map
	 * gives 0.
	 */
	public int getToolNum(int pid) {
		if (tools != null && tools instanceof JSONObject) {
			return tools.optInt(pid + "", 0);
		}
		return 0;
	}

	/**
	 * Adds num to the stored count, starting from 0 for a new id. A negative num lowers the count
	 * with no floor: 2 plus -5 stores -3.
	 */
	public void addToolNum(int pid, int num) {
		if(tools==null){
			tools = new JSONObject();
		}
		if (tools != null && tools instanceof JSONObject) {
			int pre = tools.optInt(pid + "", 0);
			try {
				tools.put(pid + "", pre + num);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public int getGiftNum(int gid) {
		if (gifts != null && gifts instanceof JSONObject) {
			return gifts.optInt(gid + "", 0);
		}
		return 0;
	}
	
	public void addGiftNum(int pid,int num){
		
		if(gifts==null){
			gifts = new JSONObject();
		}
		if (gifts != null && gifts instanceof JSONObject) {
			int pre = gifts.optInt(pid + "", 0);
			try {
				gifts.put(pid + "", pre + num);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * Subtracts only when enough gifts are held. With 5 stored, reducing by 2 leaves 3, while
	 * reducing by 7 changes nothing. A null map stays null.
	 */
	public void reduceGiftNum(int pid, int num) {
		if(gifts!=null){
			int giftNum = gifts.optInt(pid + "", 0);
			if(gifts!=null && giftNum >=num ){
				try {
					gifts.put(pid + "", giftNum - num);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Amounts of one million or more show whole ten-thousands plus W, so 1,234,567 gives 123W.
	 * Smaller amounts print all digits, so 999,999 stays 999999.
	 */
	public static String money2Thround(int user_moneys){
		String mun = "-"; 
		if(user_moneys>=1000*1000){
			mun = (user_moneys / 10000)+"W";
		}else{
			mun = user_moneys+"";
		}
		return mun;
	}
	
	/**
	 * Same format with a threshold of 10,000: 25,000 gives 2W and 9,999 prints as is.
	 */
	public static String priMoney2Thround(int pri_moneys){
		String mun = "-"; 
		if(pri_moneys>=10000){
			mun = ( pri_moneys / 10000)+"W";
		}else{
			mun = pri_moneys+"";
		}
		return mun;
	}
	
	/**
	 * Three bands apply. From 100,000 up to below 10,000,000 the amount shows as ten-thousands
	 * with W, so 2,500,000 gives 250W. From 100,000,000 up it is divided by 100,000,000 and gets
	 * the 亿 suffix. Every other amount, such as 50,000 or 50,000,000, prints in full.
	 */
	public static String priRentMoney2Thround(int pri_moneys){
		String mun = "-"; 
		if(pri_moneys>=10*10000 && pri_moneys<1000*10000){
			mun = ( pri_moneys / 10000)+"W";
		}else if(pri_moneys>=10*1000*10000){
			mun = ( pri_moneys / (10000*10000 ))+"亿";
		}else{
			mun = pri_moneys+"";
		}
		return mun;
	}
	
	/**
	 * From 10,000 up to below 100,000,000 the amount shows as ten-thousands with W. From
	 * 100,000,000 up it is divided as a float and floored to one decimal, so 250,000,000 gives 2.5
	 * and the largest int, 2,147,483,647, gives 21.4. Smaller or negative amounts print in full.
	 */
	public static String RentMoney2Thround(int moneys){
		String str="-"; 
		if(moneys>=10000 && moneys < 10000*10000){
			str = ( moneys / 10000)+"W";
		}else if(moneys>=10000*10000){
			String rent = String.valueOf(moneys);
			Float rentFloat = Float.parseFloat(rent)/(10000f*10000f);
			DecimalFormat fnum = new DecimalFormat("##0.0");
			fnum.setMaximumFractionDigits(1);
			fnum.setGroupingSize(0);
			fnum.setRoundingMode(RoundingMode.FLOOR);
			
			String rets = fnum.format(rentFloat);
			str = rets+"亿";
		}else{
			str = moneys+"";
		}
		return str;
	}
	
	/**
	 * Drops the singleton so the next instance() builds a fresh profile; references taken earlier
	 * still point to the old object.
	 */
	public static void destroy() {
		if (instance != null) {
			instance = null;
		}
	}

	public boolean getInGameRoom() {
		return inGame;
	}

	public void setInGameRoom(boolean inGame) {
		this.inGame = inGame;
	}
}
