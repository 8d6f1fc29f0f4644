/*
 * Parses one user's profile and stats from a JSON object string into fields and exposes them
 * through getters and setters. Every scalar key falls back to a default when it is absent, and the
 * gift, prop and trans objects are replaced by empty ones when missing. When the parsed uid
 * matches the SelfInfo singleton, those same three objects and sex are handed to SelfInfo, so
 * later edits through addGiftNum show up there too. The coin, gem and accu getters clamp negative
 * values to zero.
 */
package com.miletro.zjh.entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserExtendInfo {

	protected int vip, vt;
	protected int charm, level;
	protected int coin, gem;
	protected int wins, medal, faileds, plays, infop;
	protected JSONObject rgifts,trans, props;
	protected int max_wins,sex;
	/**
	 * Starts at -1 and infoReset puts it back there, while parse defaults it to 1, so -1 marks an
	 * instance not parsed since the last reset.
	 */
	protected int result = -1;
	protected int inning;
	public int accu = 0;
	protected String remark = "", phone = "";
	protected String address = "";

	public UserExtendInfo() {
	}

	public void infoReset() {
		result = -1;
	}

	public JSONArray mcards;

	/**
	 * If data is not JSON object text, the JSONObject constructor throws before any field changes;
	 * plays is never set here and keeps its last value.
	 */
	public void parse(String data,int uid) throws JSONException {
		JSONObject json = new JSONObject(data);
		vip = json.optInt("vip", 0);
		vt = json.optInt("vt", 0);
		charm = json.optInt("charm", 0);
		level = json.optInt("level", 0);
		coin = json.optInt("coin", 0);
		gem = json.optInt("gem", 0);
		wins = json.optInt("wins", 0);
		inning = json.optInt("inning", 0);
		faileds = json.optInt("faileds", 0);
		rgifts = json.optJSONObject("rgifts");
		props = json.optJSONObject("props");
		trans = json.optJSONObject("trans");
		max_wins = json.optInt("max_wins", 0);
		// Defaults differ per key: result 1, sex 1 and infop 100, where the rest use 0 or an empty
		// string.
		result = json.optInt("result", 1);
		accu = json.optInt("accu", 0);
		sex = json.optInt("sex",1);
		remark = json.optString("userinfo","");
		phone = json.optString("contact","");
		address = json.optString("area","");
		infop = json.optInt("infop",100);
		medal = json.optInt("medal", 0);
		
		// Unlike the three objects below, mcards stays null when the key is absent.
		mcards = json.optJSONArray("mcards");

		// After parse these three are never null, so the getters and the gift helpers can use them
		// directly.
		if (rgifts == null) {
			rgifts = new JSONObject();
		} 
		
		if(trans == null){
			trans = new JSONObject();
		}
		if (props == null) {
			props = new JSONObject();
		}
		// References are shared, not copied, so SelfInfo.gifts and rgifts are one object from here
		// on.
		if (uid == SelfInfo.instance().getUID()) {
			SelfInfo.instance().trans = trans;
			SelfInfo.instance().tools = props;
			SelfInfo.instance().gifts = rgifts;
			SelfInfo.instance().sex = sex;
		}
	}

	public int getAccu() {
		// Only the returned value is clamped: with accu -5 this returns 0 while the field keeps
		// -5.
		return accu >= 0 ? accu : 0;
	}

	public void setAccu(int accu) {
		this.accu = accu;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public int getCoin() {
		return coin >= 0 ? coin : 0;
	}

	public int getSex() {
		return sex;
	}

	public void setCoin(int coin) {
		this.coin = coin;
	}

	public int getGem() {
		return gem >= 0 ? gem : 0;
	}

	public void setGem(int gem) {
		this.gem = gem;
	}

	public int getVip() {
		return vip;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	public int getWins() {
		return wins;
	}

	public void setWins(int wins) {
		this.wins = wins;
	}

	public int getFaileds() {
		return faileds;
	}

	public void setFaileds(int faileds) {
		this.faileds = faileds;
	}

	public int getPlays() {
		return plays;
	}

	public void setPlays(int plays) {
		this.plays = plays;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getCharm() {
		return charm;
	}

	public void setCharm(int charm) {
		this.charm = charm;
	}

	public JSONObject getRgifts() {
		return rgifts;
	}

	public void setRgifts(JSONObject rgifts) {
		this.rgifts = rgifts;
	}

	public JSONObject getProps() {
		return props;
	}
	public JSONObject getTrans() {
		return trans;
	}

	public void setProps(JSONObject props) {
		this.props = props;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getVt() {
		return vt;
	}

	public void setVt(int vt) {
		this.vt = vt;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getInfop() {
		return infop;
	}

	public void setInfop(int infop) {
		this.infop = infop;
	}

	public int getMedal() {
		return medal;
	}

	public void setMedal(int medal) {
		this.medal = medal;
	}
	
	
	/**
	 * The key is pid as a decimal string, so pid 12 reads "12"; a missing key, or no rgifts before
	 * parse, gives 0.
	 */
	public int getGiftNum(int pid){
		return rgifts!=null&&rgifts instanceof JSONObject?rgifts.optInt(pid+"", 0):0;
	}
	/**
	 * Read-modify-write on the string key: with 3 stored for pid 12, num 2 stores 5, and a
	 * negative num lowers the count with no floor.
	 */
	public void addGiftNum(int pid,int num){
		if(rgifts!=null&&rgifts instanceof JSONObject){
			int pre = rgifts.optInt(pid+"", 0);
			try {
				rgifts.put(pid+"", pre+num);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
