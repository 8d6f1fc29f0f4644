/*
 * Reads task status and claims task rewards through two TASK_ADDR endpoints, /task/get_status and
 * /task/get_bounty. The system variants send tasktype 1 and the daily variants send tasktype 2.
 * Each sends the uid and token from SelfInfo and returns the response text, or null when an
 * exception is caught.
 */
package com.miletro.zjh.net.http;

import com.miletro.zjh.entity.SelfInfo;
import com.tortator.net.http.HttpSender;

import org.json.JSONObject;

public class HttpTask extends HttpConfig {

	// 系统任务状态
	public static String getTaskSystemState() {
		String result = null;
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("uid", SelfInfo.instance().getUID());
			jobj.put("token", SelfInfo.instance().token);
			// The status request carries no task id; tasktype alone selects the system list.
			jobj.put("tasktype", 1);
			StringBuilder tmpUrl = new StringBuilder(String.valueOf(TASK_ADDR)).append("/task/get_status");
			result = HttpSender.post(tmpUrl.toString(), null, jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// 每日任务状态
	public static String getTaskDayState() {
		String result = null;
		JSONObject jobj = new JSONObject();
		try {

			jobj.put("uid", SelfInfo.instance().getUID());
			jobj.put("token", SelfInfo.instance().token);
			jobj.put("tasktype", 2);
			StringBuilder tmpUrl = new StringBuilder(String.valueOf(TASK_ADDR)).append("/task/get_status");
			result = HttpSender.post(tmpUrl.toString(), null, jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// 系统任务奖励
	public static String getTaskSystemReward(int taskid) {
		String result = null;
		JSONObject jobj = new JSONObject();
		try {

			jobj.put("uid", SelfInfo.instance().getUID());
			jobj.put("token", SelfInfo.instance().token);
			jobj.put("tasktype", 1);
			// The server receives taskid plus one, so getTaskSystemReward(0) sends taskid 1. A
			// caller holding the id the server uses must pass one less.
			jobj.put("taskid", taskid + 1);
			StringBuilder tmpUrl = new StringBuilder(String.valueOf(TASK_ADDR)).append("/task/get_bounty");
			result = HttpSender.post(tmpUrl.toString(), null, jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// 每日任务奖励
	public static String getTaskDayReward(int taskid) {
		String result = null;
		JSONObject jobj = new JSONObject();
		try {

			jobj.put("uid", SelfInfo.instance().getUID());
			jobj.put("token", SelfInfo.instance().token);
			jobj.put("tasktype", 2);
			// The same offset applies as for system rewards: getTaskDayReward(2) sends taskid 3
			// with tasktype 2.
			jobj.put("taskid", taskid + 1);
			StringBuilder tmpUrl = new StringBuilder(String.valueOf(TASK_ADDR)).append("/task/get_bounty");
			result = HttpSender.post(tmpUrl.toString(), null, jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
