/*
 * Callback that receives each decoded inbound message object; MinaSocket implements it.
 */
package com.tortator.net.socket;

interface IoNotify {
	void msgReceive(Object message);
}
