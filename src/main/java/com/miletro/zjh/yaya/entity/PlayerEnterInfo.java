/*
 * Plain holder for a player's data broadcast on entering the room. ActFamle reads uid, name,
 * coins, gems and iconUrl from it, both for this player and for the banker. The banker and
 * real-name flags start false and cardStyle starts at 0. toString prints every field.
 */
package com.miletro.zjh.yaya.entity;

/**
 * 玩家进入广播数据
 */
public class PlayerEnterInfo {
	public int uid;
	public byte sex;
	public String sexStr;
	public String name;
	public byte userlevel;
	public byte userStatus;
	public String iconUrl;
	public byte vipLevel;
	public byte vipCardsType;
	public int coins;
	public int gems;
	public byte carID;
	public boolean isBanker = false; // 默认不是
	public byte cardStyle; // 默认 0
	public boolean authentication = false; // 是否实名认证 false 未实名

	@Override
	public String toString() {
		return "PlayerEnterInfo [uid=" + uid + ", sex=" + sex + ", sexStr="
				+ sexStr + ", name=" + name + ", userlevel=" + userlevel
				+ ", userStatus=" + userStatus + ", iconUrl=" + iconUrl
				+ ", vipLevel=" + vipLevel + ", vipCardsType=" + vipCardsType
				+ ", coins=" + coins + ", gems=" + gems + ", carID=" + carID
				+ ", isBanker=" + isBanker + ", cardStyle=" + cardStyle
				+ ", authentication=" + authentication + "]";
	}

}
