package com.qualatra.nimapapi.geometry;

import java.util.ArrayList;
import java.util.List;

/**
 * 点选要素的结果信息集合
 * 
 * 
 */
public class PickModel {
	/**
	 * 拾取到的点的类型
	 */
	public static final int TYPE_NONE = 0;
	/**
	 * Values for type. Note that the default is TYPE_SPACE, not TYPE_NONE.
	 */
	public static final int TYPE_FLOOR = 1;
	public static final int TYPE_POI = 2;
	public static final int TYPE_SPACE = 3;
	public static final int TYPE_OVERLAY_MARK = 4;
	public static final int TYPE_OVERLAY_POLYLINE = 5;
	
	
	/**
	 * 要素名称
	 */
    public static final String NAME_FLOOR="FLOOR";  //楼层信息
    /**
     * Each name matches a TYPE_ constant of the same suffix, for example NAME_POI with TYPE_POI.
     */
    public static final String NAME_POI="POI";      //POI信息
    public static final String NAME_SPACE="SPACE";  //空间信息
    public static final String NAME_OVERLAY_MARK="OVERLAY_MARK"; //标记信息
    public static final String NAME_OVERLAY_POLYLINE="OVERLAY_POLYLINE"; //线信息
    
    /** 要素所在楼层下的唯一ID */
	private int ID = -1;
	/** 用户可见的要素名称 */
    private String name ="";
    /** 要素所在点在地图中的地理坐标系x */
	private double x;
	/** 要素所在点在地图中的地理坐标系y */
	private double y;
	/** 要素对应的强刷地图link链表 */
	private List<Integer> linkIDList;
    /** 被点选要素的类型 */
	private int type =TYPE_SPACE; 
	/** 该点所在的空间下空间信息，空间类别 */
    private String spaceType ="";
    /** 该点所在空间的空间编号信息 */
    private String spaceCode ="";  
    
    /** 标记类型 */
    private String markType ="";
    /**所在楼层号*/
    private float floorNumber=-9.999999E06F;
    
    private String strRelativeInfo="";
    
    /**
     * The list is created on the first add. getLinkID and getLinksCount need at least one call
     * first, and getLinkList returns null until then.
     */
    public void addLinkID(int linkID){
		if (linkIDList == null)
			linkIDList = new ArrayList<Integer>();
		linkIDList.add(linkID);
	}
    
    /**要素所在的楼层号*/
	public float getFloorNumber() {
		// -9.999999E06 marks an unset floor here. This differs from the -10000 used by
		// POIInfoResult and SpaceResult, so compare against the right sentinel for each class.
		return floorNumber;
	}
    
    /**返回被点选的要素ID
     * @return ID要素ID
     */
	public int getID() {
		return ID;
	}
	
	/**返回索引为index的link的ID
	 * @param index link索引值
	 * @return 当前点的linkID
	 */
	public int getLinkID(int index){
		return linkIDList.get(index);
	}
	
	/**获得链表中所有被选要素对应link的ID
	 * @return
	 */
	public List<Integer> getLinkList(){
		// Returns the internal list itself, not a copy.
		return linkIDList;
	}
	
	/**获得被选要素共对应link的数量
	 * @return
	 */
	public int getLinksCount(){
		return linkIDList.size();
	}
	
	/**
	 * 获取要素类型
	 * @return 
	 */
	public String getMarkType() {
		return markType;
	}
	
	/**返回被点选的要素名称
     * @return name要素名称
     */
	public String getName() {
		return name;
	}
	
	public String getRelativeInfo() {
		return strRelativeInfo;
	}
	/**返回被点选要素所在空间的空间编码信息
     * @return spaceCode要素所在空间的空间编号信息
     */
	public String getSpaceCode() {
		return spaceCode;
	}
	
	/**返回被点选要素所在空间的空间类别
	 * @return spaceType要素所在空间的空间类别
	 */
	public String getSpaceType() {
		return spaceType;
	}
    
    /**返回被点选要素的类型
     * @return type被点选要素的类型
     */
	public int getType() {
		return type;
	}
    
    /**返回该要素对应的点在地图中的x坐标
     * @return x该要素对应的点在地图中的x坐标
     */
	public double getX() {
		return x;
	}
    
    /**返回该要素对应的点在地图中的y坐标
     * @return y该要素对应的点在地图中的y坐标
     */
	public double getY() {
		return y;
	}
    
    /**
     * 设置该要素所在的楼层号
     * @param fFloorLayer
     */
    public void setFloorNumber(float fFloorLayer){
    	this.floorNumber=fFloorLayer;
    }
    
    /**用于设定被点选要素的ID
     * @param ID 要素ID
     */
	public void setID(int ID) {
		this.ID = ID;
	}
	
    /**设定要素类型
     * @param markType 要素类型
     */
	public void setMarkType(String markType) {
		this.markType = markType;
	}
    
    /**用于设定被点选要素的名称
     * @param name被点选要素的名称
     */
	public void setName(String name) {
		this.name = name;
	}
	
	public void setRelativeInfo(String strRelativeInfo) {
		this.strRelativeInfo = strRelativeInfo;
	}
    
    public void setSpaceCode(String spaceCode) {
		this.spaceCode = spaceCode;
	}
	/**用于设定被点选要素所在空间的空间类别
	 * @param spaceType 被点选要素所在空间的空间类别
	 */
	public void setSpaceType(String spaceType) {
		this.spaceType = spaceType;
	}
	
	/**用于设定被点选要素的类型，取值见TYPE_开头的常量
     * @param type被点选要素的类型
     */
	public void setType(int type) {
		// Stored without checking it against the TYPE_ constants.
		this.type = type;
	}
	
	/**用于设定该要素对应的点在地图中的x坐标
     * @param x该要素对应的点在地图中的x坐标
     */
	public void setX(double x) {
		this.x = x;
	}
	
	/**用于设定该要素对应的点在地图中的y坐标
     * @param y该要素对应的点在地图中的y坐标
     */
	public void setY(double y) {
		this.y = y;
	}
    
}
