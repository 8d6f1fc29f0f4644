/*
 * Turns server replies about system and daily tasks into updates on the static state of the two
 * task activities. taskSysPase and taskDayPase read a status map whose keys "1" to "12" or "1" to
 * "8" flag finished tasks; they mark each flagged task and refresh status after every mark.
 * paseSysResult and paseDayResult handle a reward claim: they add the bounty to the SelfInfo coin
 * total and mark the task picked by a zero-based index. Each method returns an int code, and 1
 * means failure in all four.
 */
package com.miletro.zjh.entity;

import com.miletro.zjh.task.TaskEveryDayActivity;
import com.miletro.zjh.task.TaskSystemActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskParse {
	

	/**
	 * NO is the constant 1 returned on failure. YES, 0 by default, is both the success code and
	 * the value each reply's result field is compared against.
	 */
	public static final int NO  = 1;
	public static int YES = 0;
	
	/**
	 * Twelve keys are read, and a system task is marked only when its value is exactly 1; any
	 * other value, including the default 0 for a missing key, skips it. taskPut runs before each
	 * getTaskstatus call.
	 */
	public static int taskSysPase(String info){
		int message =0;
		JSONObject jsObj = null;
		try {
			jsObj = new JSONObject(info);
		} catch (Exception e) {
		}
	    
		try {
			int result = jsObj.optInt("result");
			if(result == YES){
				int system_1 = jsObj.optInt("1", 0);
				int system_2 = jsObj.optInt("2", 0);
				int system_3 = jsObj.optInt("3", 0);
				int system_4 = jsObj.optInt("4", 0);
				int system_5 = jsObj.optInt("5", 0);
				int system_6 = jsObj.optInt("6", 0);
				int system_7 = jsObj.optInt("7", 0);
				int system_8 = jsObj.optInt("8", 0);
				int system_9 = jsObj.optInt("9", 0);
				int system_10 = jsObj.optInt("10", 0);
				int system_11 = jsObj.optInt("11", 0);
				int system_12= jsObj.optInt("12", 0);
				
				if(system_1==1){
					TaskSystemActivity.taskPut("System_1", "system_1_1");
					TaskSystemActivity.getTaskstatus();
				}
				if (system_2==1) {
					TaskSystemActivity.taskPut("System_2", "system_2_1");
					TaskSystemActivity.getTaskstatus();
				}
				if (system_3 ==1) {
					TaskSystemActivity.taskPut("System_3", "system_3_1");
					TaskSystemActivity.getTaskstatus();
				}
				if (system_4==1) {
					TaskSystemActivity.taskPut("System_4", "system_4_1");
					TaskSystemActivity.getTaskstatus();
				}
				if (system_5 ==1) {
					TaskSystemActivity.taskPut("System_5", "system_5_1");
					TaskSystemActivity.getTaskstatus();
				}
				if (system_6==1) {
					TaskSystemActivity.taskPut("System_6", "system_6_1");
					TaskSystemActivity.getTaskstatus();
				}
				if (system_7==1) {
					TaskSystemActivity.taskPut("System_7", "system_7_1");
					TaskSystemActivity.getTaskstatus();
				}
				if (system_8==1) {
					TaskSystemActivity.taskPut("System_8", "system_8_1");
					TaskSystemActivity.getTaskstatus();
				}
				if (system_9==1) {
					TaskSystemActivity.taskPut("System_9", "system_9_1");
					TaskSystemActivity.getTaskstatus();
				}
				if (system_10 ==1) {
					TaskSystemActivity.taskPut("System_10", "system_10_1");
					TaskSystemActivity.getTaskstatus();
				}
				if (system_11==1) {
					TaskSystemActivity.taskPut("System_11", "system_11_1");
					TaskSystemActivity.getTaskstatus();
				}
				if (system_12==1) {
					TaskSystemActivity.taskPut("System_12", "system_12_1");
					TaskSystemActivity.getTaskstatus();
				}
				
			}
			message = YES;
		} catch (Exception e) {
			e.printStackTrace();
			message = 1;
		}
		return message;
	}
	
	/**
	 * Starts from the failure code 1 and returns it early when the text is not JSON; a missing
	 * result key also counts as 1. Only result 0 marks the daily tasks whose keys "1" to "8" hold
	 * exactly 1, each mark followed by a status refresh, and then returns YES.
	 */
	public static int taskDayPase(String info){
		int message = 1;
		JSONObject sysOj = null;
		try {
			sysOj = new JSONObject(info);
		} catch (Exception e) {
			e.printStackTrace();
			return message;
		}
		int result = sysOj.optInt("result",1);
		if (result == 0) {
			    int Day_1 = sysOj.optInt("1", 0);
				int Day_2 = sysOj.optInt("2", 0);
				int Day_3 = sysOj.optInt("3", 0);
				int Day_4 = sysOj.optInt("4", 0);
				int Day_5 = sysOj.optInt("5", 0);
				int Day_6 = sysOj.optInt("6", 0);
				int Day_7 = sysOj.optInt("7", 0);
				int Day_8 = sysOj.optInt("8", 0);
				
				if(Day_1 ==1){
					TaskEveryDayActivity.setDayOver1();
					TaskEveryDayActivity.getTaskstatus();
				}
				if(Day_2== 1){
					TaskEveryDayActivity.setDayOver2();
					TaskEveryDayActivity.getTaskstatus();
				}
				if(Day_3== 1){
					TaskEveryDayActivity.setDayOver3();
					TaskEveryDayActivity.getTaskstatus();
				}
				if(Day_4==1){
					TaskEveryDayActivity.setDayOver4();
					TaskEveryDayActivity.getTaskstatus();
				}
				if(Day_5 ==1){
					TaskEveryDayActivity.setDayOver5();
					TaskEveryDayActivity.getTaskstatus();
				}
				if(Day_6==1){
					TaskEveryDayActivity.setDayOver6();
					TaskEveryDayActivity.getTaskstatus();
				}
				if(Day_7==1){
					TaskEveryDayActivity.setDayOver7();
					TaskEveryDayActivity.getTaskstatus();
				}
				if (Day_8 ==1) {
					TaskEveryDayActivity.setDayOver8();
					TaskEveryDayActivity.getTaskstatus();
				}
			message = YES;
		}
		return message;
	}
	
	
	/**
	 * The bounty is credited to the SelfInfo coin total before the task is marked, and only when
	 * result equals YES. A missing result counts as -1, and a missing bounty adds 0. Unparseable
	 * text returns NO at once.
	 */
	public static  int paseSysResult(String result,int type) {
		int message = 0;
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(result);
		} catch (JSONException e) {
			e.printStackTrace();
			return NO;
		}
		
		int resInt = jsonObject.optInt("result",-1);
		int resbounty = jsonObject.optInt("bounty",0);
		if (resInt == YES) {
			
			SelfInfo.instance().coin = SelfInfo.instance().coin + resbounty;
			// type is zero-based: type 0 reaches case 1 and marks system task 1, and type 11 marks
			// task 12. Any other value only refreshes status. message stays 0 on this path.
			switch (type + 1) {
			case 1:
				TaskSystemActivity.setSystemOver1();
				break;
			case 2:
				TaskSystemActivity.setSystemOver2();
				break;
			case 3:
				TaskSystemActivity.setSystemOver3();
				break;
			case 4:
				TaskSystemActivity.setSystemOver4();
				break;
			case 5:
				TaskSystemActivity.setSystemOver5();
				break;
			case 6:
				TaskSystemActivity.setSystemOver6();
				break;
			case 7:
				TaskSystemActivity.setSystemOver7();
				break;
			case 8:
				TaskSystemActivity.setSystemOver8();
				break;
			case 9:
				TaskSystemActivity.setSystemOver9();
				break;
			case 10:
				TaskSystemActivity.setSystemOver10();
				break;

			case 11:
				TaskSystemActivity.setSystemOver11();
				break;

			case 12:
				TaskSystemActivity.setSystemOver12();
				break;
			default:
				TaskSystemActivity.getTaskstatus();
				break;
			}
		}else {
			message = NO;
		}
		
		return message;
	}
		
	/**
	 * Same flow for daily tasks. It returns 1 for unparseable text or for a result other than YES,
	 * and returns YES after crediting the bounty.
	 */
	public static  int paseDayResult(String result,int type) {
		int message = 0;
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(result);
		} catch (JSONException e) {
			e.printStackTrace();
			return 1;
		}
		int resInt = jsonObject.optInt("result",-1);
		int resbounty = jsonObject.optInt("bounty",0);
		if (resInt == YES) {
		  
		  SelfInfo.instance().coin = SelfInfo.instance().coin + resbounty;
		  // Zero-based like the system version, so type 7 marks daily task 8. Out-of-range types
		  // mark nothing and trigger no refresh, although the bounty has already been credited.
		  switch (type + 1) {
		  case 1:
			  TaskEveryDayActivity.setDayOver1();
			  break;
		  case 2:
			  TaskEveryDayActivity.setDayOver2();
			  break;
		  case 3:
			  TaskEveryDayActivity.setDayOver3();
			  break;
		  case 4:
			  TaskEveryDayActivity.setDayOver4();
			  break;
		  case 5:
			  TaskEveryDayActivity.setDayOver5();
			  break;
		  case 6:
			  TaskEveryDayActivity.setDayOver6();
			  break;
		  case 7:
			  TaskEveryDayActivity.setDayOver7();
			  break;
		  case 8:
			  TaskEveryDayActivity.setDayOver8();
			  break;
		 
		  default:
			  break;
		  }
		  message = YES;
		  
		}else{
			message = 1;
		}
		
		return message;
	}
}
