/*
 * Holds shared integer command codes for the multiplayer room; only a heartbeat-start code is
 * defined.
 */
package com.miletro.zjh.game.mp;

public interface MpCommand
{
	public final static int MP_START_HEARBEAT_COMM=1;
	
}
