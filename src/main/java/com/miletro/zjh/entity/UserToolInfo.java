package com.miletro.zjh.entity;

/**
 * the entity of every propertie can be used in a game
 *
 */
public class UserToolInfo {
	
	public int usedChange=0;
	public boolean usedCMP6=false;
	public boolean usedCMPNO=false;
	public boolean useCMPNO=false;
	
	
	/**
	 * can use change card:only can use three times
	 */
	public boolean canUseChange(){
		// usedChange 0, 1 and 2 pass, so the change card works three times before reset().
		return usedChange<=2;
	}
	
	/**
	 * can the other use big6
	 */
	public boolean canBeCMP(){
		// This checks useCMPNO, while canUseCmp checks usedCMPNO; they are separate flags.
		return !useCMPNO;
	}
	
	/**
	 * can you use big6/big7 property
	 */
	public boolean canUseCmp(){
		return !usedCMPNO&&!usedCMP6;
	}
	
	
	public void reset(){
		usedChange=0;
		usedCMP6=false;
		usedCMPNO=false;
		useCMPNO=false;
	}

}
