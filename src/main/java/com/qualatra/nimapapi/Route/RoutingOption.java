/*
 * Holds route-planning options in plain fields: a float link discount and a link-filter string
 * with getters and setters, plus a Vector of link IDs that addLinkFilter fills.
 */
package com.qualatra.nimapapi.Route;

import java.util.Vector;

/**
 * 存储路径规划的规划类型，规划条件，过滤条件
 *
 */
public class RoutingOption {
    private float linkDiscount; //link时间
    private String strLinkFilter;//过滤link信息
    
    private Vector<Integer> LinkFilterList = new Vector<Integer>();
    
    public void addLinkFilter(int linkID){
    	// Duplicates are kept, in insertion order.
    	LinkFilterList.add(linkID);
    }

	public float getLinkDiscount() {
		return linkDiscount;
	}

	public String getStrLinkFilter() {
		return strLinkFilter;
	}

	public void setLinkDiscount(float linkDiscount) {
		this.linkDiscount = linkDiscount;
	}

	public void setStrLinkFilter(String strLinkFilter) {
		this.strLinkFilter = strLinkFilter;
	}
}
