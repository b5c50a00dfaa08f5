package com.qualatra.nimapapi.geometry;

import java.util.ArrayList;
import java.util.List;

/**
 * 点信息
 *
 */
public class POIInfoResult {
	
	/** POI点名 */
	private String poiname; 
	/** POI点的ID */
	private int nPoiID;
	/** POI点中心点X坐标 **/
	private double poiCenterX;
	/** POI点中心点Y坐标 **/
	private double poiCenterY;
	/** POI的link的ID */
	private List<Integer> linkIDList;
	/** POI点的点类型 */
	private String poitype;
	/** POI点所在的楼 **/
	private float floorNumber;
	
	public POIInfoResult(){
		poiname="";
		poitype="";
		nPoiID=-1;
		// -10000 marks an unset floor number. The name and type start empty, and the id starts at
		// -1.
		floorNumber=-10000.0F;
	}
	
	/**添加POI点的linkID
	 * @param linkID
	 */
	public void addLinkID(int linkID){
		// The list is created on the first add. getLinkID and getLinksCount need a prior addLinkID
		// or setLinkList call, and getLinkList returns null until then.
		if (linkIDList == null)
			linkIDList = new ArrayList<Integer>();
		linkIDList.add(linkID);
	}
	
	/**返回POI中心点的X坐标
	 * @return poiCenterX POI中心点的X坐标
	 */
	public double getCenterX() {
		return poiCenterX;
	}

	/**返回POI中心点的Y坐标
	 * @return poiCenterY POI中心点的Y坐标
	 */
	public double getCenterY() {
		return poiCenterY;
	}
	
	/** 楼层号
	 * @return 楼层号
	 */
	public float getFloorNumber() {
		return floorNumber;
	}

	/**返回POI点ID
	 * @return nPoiID POI点ID
	 */
	public int getID(){
		return nPoiID;
	}
	
	/**返回索引为index的link的ID
	 * @param index link索引值
	 * @return 当前点的linkID
	 */
	public int getLinkID(int index){
		return linkIDList.get(index);
	}
	
	/**获得POI对应的link
	 * @return
	 */
	public List<Integer> getLinkList(){
		// Returns the internal list, so callers can change it in place.
		return linkIDList;
	}
	
	/**获取POI对应的link数量
	 * @return
	 */
	public int getLinksCount(){
		return linkIDList.size();
	}
	
	/**获取POI点名称
	 * @return poiname POI点名称
	 */
	public String getName(){
    	return poiname;
    }
	
	/**获取POI点类型
	 * @return 
	 */
	public String getPOIType(){
		return poitype;
	}
	
	/**设置POI中心点的X坐标
	 * @param fCenterx
	 */
	public void setCenterX(double fCenterx) {
		poiCenterX=fCenterx;
	}

	/**设置POI中心点的Y坐标
	 * @param fCentery
	 */
	public void setCenterY(double fCentery) {
		poiCenterY=fCentery;
	}
	
	/**设置楼层号
	 * @param fFloorLayer
	 */
	public void setFloorNumber(float fFloorLayer) {
		this.floorNumber = fFloorLayer;
	}

	/**设置POI点ID
	 * @param id POI点ID
	 */
	public void setID(int id) {
		this.nPoiID=id;
	}
	/**设置POI点对应的link链表
	 * @param linkIDList
	 */
	public void setLinkList(List<Integer> linkIDList){
	    // Copies the entries into this object's own list, so later changes to the argument are not
	    // seen. A null argument just empties the list.
	    if(this.linkIDList == null)
	        this.linkIDList = new ArrayList<Integer>();
	    this.linkIDList.clear();
	    if(linkIDList!=null){
	        this.linkIDList.addAll(linkIDList);
	    }
	}

	/**设置POI点名称
	 * @param name POI点名称
	 */
	public void setName(String name) {
		this.poiname=name;
	}
	/**设置POI点类型
	 * @param poiType POI点类型
	 */
	public void setPOIType(String poiType){
		this.poitype=poiType;
	}
}
