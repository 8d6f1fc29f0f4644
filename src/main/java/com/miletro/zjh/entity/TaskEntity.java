/*
 * Holds one task record, filled field by field from a JSON object by parse.
 */
package com.miletro.zjh.entity;

import org.json.JSONObject;

public class TaskEntity {

	public int taskId;
	public int taskDesc;
	public int taskReward;
	public int taskState;
	public String taskIcon;
	public String taskName;
	public int taskType;
	
	/**
	 * optInt yields 0 for a missing key or non-numeric text, so a tdesc sent as words leaves
	 * taskDesc at 0.
	 */
	public void parse(JSONObject obj){
		taskId 			= obj.optInt("tid");
		taskType	    = obj.optInt("ttype");
		
		taskName    	= obj.optString("tname");
		taskIcon    	= obj.optString("ticon");
		taskDesc    	= obj.optInt("tdesc");
		taskReward    	= obj.optInt("treward");
		taskState   	= obj.optInt("tstate");
	}
	
}
