/*
 * Contract a wheel view relies on: it asks for the item count and for item views, with a
 * convertView it can reuse, and it registers data-set observers so it can react when the data
 * changes.
 */
package com.miletro.zjh.game.slotmachine;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter 
{
	/**
	 *\brief 获取视图（项）的个数
	 */
    public int getItemsCount();
    
    /**
     *\brief 获取当前项的视图
     */
    public View getItem(int index, View convertView, ViewGroup parent);
    
    /**
     *\brief 获取循环视图
     */ 
    public View getEmptyItem(View convertView, ViewGroup parent);
    
    /**
     *\brief 注册数据集观察
     */
    public void registerDataSetObserver(DataSetObserver observer);

    /**
     *\brief 注销数据集观察
     */    
    public void unregisterDataSetObserver(DataSetObserver observer);
}
