/*
 * Runnable that carries a public, mutable delay value set at construction; subclasses supply
 * run().
 */
package com.tortator.overide;

/**
 * 延时任务：time 秒后由持有者调用 run()
 */
public abstract class TimerRunnable implements Runnable {
	public float time;

	public TimerRunnable(float time) {
		this.time = time;
	}
}
