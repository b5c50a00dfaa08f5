package com.qualatra.nimapapi.geometry;

/**
 * 路段信息(用于获取路径规划结果)
 *
 */
public class LinkInfo {
	
	/** Link的ID */
	private int nLinkID;
	/** Link的开始点X坐标 **/
	private double startX;
	/** Link的开始点Y坐标 **/
	private double startY;
	/** Link的结束点X坐标 **/
	private double endX;
	/** Link的结束点Y坐标 **/
	private double endY;
	/** Link的起始点所属楼层 **/
	private float startFloor;
	/** Link的结束点所属楼层 **/
	private float endFloor;
	
	/**
	 * -1 for the link id and both floors means not yet set. The four coordinates keep Java's
	 * default of 0.0, so a zero coordinate cannot be told apart from an unset one.
	 */
	public LinkInfo(){
		nLinkID=-1;
		startFloor=-1.0F;
        endFloor=-1.0F;
	}
	
	public float getEndFloor() {
		return endFloor;
	}

	public double getEndX() {
		return endX;
	}

	public double getEndY() {
		return endY;
	}

	/**
	 * 返回LinkID
	 * @return
	 */
	public int getID(){
		return nLinkID;
	}

	/**
	 * 返回起始点所属楼层
	 * @return 楼层号
	 */
	public float getStartFloor() {
		return startFloor;
	}

	/**返回Start的X坐标
	 * @return Start的X坐标
	 */
	public double getStartX() {
		return startX;
	}

	/**返回Start的Y坐标
	 * @return Start的Y坐标
	 */
	public double getStartY() {
		return startY;
	}

	/** 设置结束点对应的楼层
	 * @param endFloor
	 */
	public void setEndFloor(float endFloor) {
		this.endFloor = endFloor;
	}

	/** 设置结束点的X坐标
	 * @param endX 结束点的X坐标
	 */
	public void setEndX(double endX) {
		this.endX = endX;
	}

	/** 设置结束点的Y坐标
	 * @param endY 结束点的Y坐标
	 */
	public void setEndY(double endY) {
		this.endY = endY;
	}

	/**设置LinkID
	 * @param mID
	 */
	public void setID(int mID) {
		this.nLinkID = mID;
	}
	
	
	/**
	 * 设置起始点对应的楼层
	 * @param startFloor
	 */
	public void setStartFloor(float startFloor) {
		this.startFloor = startFloor;
	}
	
	/** 设置起始点的X坐标
	 * @param startX 起始点的X坐标
	 */
	public void setStartX(double startX) {
		this.startX = startX;
	}
	
	/** 设置起始点的Y坐标
	 * @param startY 起始点的Y坐标
	 */
	public void setStartY(double startY) {
		this.startY = startY;
	}

}
