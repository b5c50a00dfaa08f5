package com.qualatra.nimapapi.geometry;

import java.util.ArrayList;
import java.util.List;

/**
 * 空间信息
 *
 */
public class SpaceResult {
	
	/** 空间ID */
	private int nSpaceID;
	/** 空间名 */
	private String spacename; 
	/** 空间编号信息*/
	private String spacecode;
	/** 空间类别 */
	private String spacetype;
	/** 空间中心点X坐标 */
	private double spaceCenterX;
	/** 空间中心点Y坐标 */
	private double spaceCenterY;
	/** 空间对应的link的ID */
	private List<Integer> linkIDList;
	
	/** 空间对应的点坐标 */
	private List<List<GeoPoint>> pointList;
	
	/** 所在楼层 */
	private float floorNumber;
	
	public SpaceResult(){
		nSpaceID=-1;
		spacename="";
		spacecode="";
		spacetype="";
		// -10000 marks an unset floor number. The id starts at -1, the text fields start empty,
		// and the center defaults to 0.0.
		floorNumber=-10000.0F;
	}
	
	/**
	 * 添加空间对应的link ID
	 * @param linkID
	 */
	public void addLinkID(int linkID){
		// The list is created on the first add. getLinkID and getLinksCount need a prior addLinkID
		// or setLinkList call.
		if (linkIDList == null)
			linkIDList = new ArrayList<Integer>();
		linkIDList.add(linkID);
	}
	
	/**返回空间中心点的X坐标
	 * @return 空间中心点的X坐标
	 */
	public double getCenterX() {
		return spaceCenterX;
	}

	/**返回空间中心点的Y坐标
	 * @return 空间中心点的Y坐标
	 */
	public double getCenterY() {
		return spaceCenterY;
	}
	
	/** 楼层号
	 * @return 楼层号
	 */
	public float getFloorNumber() {
		return floorNumber;
	}

	/**返回空间ID
	 * @return 空间ID
	 */
	public int getID(){
		return nSpaceID;
	}
	
	/**返回索引为index的link的ID
	 * @param index link索引值
	 * @return 当前点的linkID
	 */
	public int getLinkID(int index){
		return linkIDList.get(index);
	}
	
	/**获得空间link list
	 * @return 空间link list
	 */
	public List<Integer> getLinkList(){
		return linkIDList;
	}
	
	/**获取空间link数量
	 * @return 空间link数量
	 */
	public int getLinksCount(){
		return linkIDList.size();
	}
	
	/**获取空间名称
	 * @return 空间名称
	 */
	public String getName(){
    	return spacename;
    }
	
	/**
	 * Returns the stored list itself, which is null before setPointList is called.
	 */
	public List<List<GeoPoint>> getPointList(){
		return pointList;
	}
	
	/**获得空间编码信息**/
	public String getSpaceCode(){
		return spacecode;
	}
	
	/**获得空间类型**/
	public String getSpaceType(){
		return spacetype;
	}
	
	/**设置空间中心点的X坐标
	 * @param fCenterx
	 */
	public void setCenterX(double fCenterx) {
		spaceCenterX=fCenterx;
	}

	/**设置空间中心点的Y坐标
	 * @param fCentery
	 */
	public void setCenterY(double fCentery) {
		spaceCenterY=fCentery;
	}
	
	/**设置楼层号
	 * @param fFloorLayer
	 */
	public void setFloorNumber(float fFloorLayer) {
		this.floorNumber = fFloorLayer;
	}

	/**设置空间ID
	 * @param id 空间ID
	 */
	public void setID(int id) {
		this.nSpaceID=id;
	}
	
	/**
	 * Copies the entries into this object's own list. A null argument empties the list and leaves
	 * it non-null.
	 */
	public void setLinkList(List<Integer> linkIDList){
	    if(this.linkIDList == null)
	        this.linkIDList = new ArrayList<Integer>();
	    this.linkIDList.clear();
	    if(linkIDList!=null){
	        this.linkIDList.addAll(linkIDList);
	    }
	}

	/**设置空间名称
	 * @param name 空间名称
	 */
	public void setName(String name) {
		this.spacename=name;
	}
	
	/**
	 * Accepts any Object and stores it as a list of point lists, keeping the reference rather than
	 * a copy.
	 */
	public void setPointList(Object pointList){
		this.pointList=(List<List<GeoPoint>>) pointList;
	}
	
	/** 设置空间编码信息**/
	public void setSpaceCode(String spaceCode){
		this.spacecode=spaceCode;
	}
	
	/** 设置空间类型**/
	public void setSpaceType(String spaceType){
		this.spacetype=spaceType;
	}
}
