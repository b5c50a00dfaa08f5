package com.qualatra.nimapapi.geometry;

/**
 * <strong>点标记的封装类，包含一个点标记的所有信息，并且点标记会随着楼层的变化而变化。</strong>
 * 
 * 
 */
public class Mark extends GeoPoint {
	/** 图片名称 */
	private String strImageName = "";

	/** 点类型 */
	private String strMarkType = "";

	/**
	 * Both sizes are 0 until set, and the unit is pixels.
	 */
	private int nIconWidth = 0;
	private int nIconHeight = 0;
	/**
	 * 点名称
	 */
	private String strMarkName = "";

	/**
	 * 点的附加信息
	 */
	private String strRelativeInfo = "";

	/**
	 * 所在楼层名称
	 */
	private String strFloorName = "";

	/**
	 * 点所在空间id
	 */
	private int nSpaceID = -1;

	/**
	 * 点图标的位置标记，0：中心点，1：底部,2:顶部（默认：底部）
	 */
	private int nAlignType = AlignType.BOTTOM.ordinal();

	/**
	 * Stored as given with no normalisation, so 370 and 10 stay distinct values.
	 */
	private double angle = 0;

	/**
	 * 获取mark图标对其方式
	 * @return
	 */
	public int getAlignType() {
		return nAlignType;
	}

	/**
	 * 获取Mark图标的角度（逆时针）。即：角度越大，图标越往左
	 * @return 
	 */
	public double getAngle() {
		return angle;
	}

	/**
	 * 获取Mark标记所在楼层名，如：室外是A楼层，一楼是B楼层，二楼是b2楼层。
	 * @return
	 */
	public String getFloorName() {
		return strFloorName;
	}

	/**
	 * 获取图标的高度（即，长），单位：像素
	 * @return 
	 */
	public int getIconHeight() {
		return nIconHeight;
	}

	/**
	 * 获取图标的宽度（即，宽），单位：像素
	 * @return 
	 */
	public int getIconWidth() {
		return nIconWidth;
	}

	/**
	 * 获取图片名称
	 * @return
	 */
	public String getImageName() {
		return strImageName;
	}

	/**
	 * 获取点标记名称
	 * @return
	 */
	public String getMarkName() {
		return strMarkName;
	}

	/**
	 * 获得点类型（特殊字段）：
	 * 默认：NULL
	 * POI：POI
	 * 用户添加路段类型编码：LINK+:+编码
	 * 用户添加楼层类型：FLOOR+:+编码
	 * 显示点类型：SHOW+:+ID值
	 * 高亮显示点类型（路径规划 周边搜索结果）：HIGHLIGHT+:+ID值
	 * @return
	 */
	public String getMarkType() {
		return strMarkType;
	}

	/**
	 * 获取Mark标记的额外附加信息
	 * @return 返回点标记相关信息
	 */
	public String getRelativeInfo() {
		return strRelativeInfo;
	}

	/**
	 * 获取点所在空间的ID
	 * @return 点所在空间的ID
	 */
	public int getSpaceID() {
		return nSpaceID;
	}

	/**
	 * Overrides GeoPoint so that a Mark reports type 1 (Mark) rather than 0 (Point).
	 */
	@Override
	public int getType() {
		return Geometry.Mark;
	}

	/**
	 * 设置图标对齐方式
	 * @param nAlignType
	 */
	public void setAlignType(int nAlignType) {
		// Takes an AlignType ordinal: 0 CENTER, 1 BOTTOM, 2 TOP. Any other int is stored without a
		// check.
		this.nAlignType = nAlignType;
	}

	/**
	 * 设置图标旋转角度
	 * @param angle
	 */
	public void setAngle(double angle) {
		this.angle = angle;
	}

	/**
	 * 设置点所在楼层名称（如：A for室外，B for 1楼，b2 for 2楼）
	 * @param strFloorName 楼层名称
	 */
	public void setFloorName(String strFloorName) {
		this.strFloorName = strFloorName;
	}

	/**
	 * 设置图标高度（像素）
	 * @param nIconHeight
	 */
	public void setIconHeight(int nIconHeight) {
		this.nIconHeight = nIconHeight;
	}

	/**
	 * 设置图标宽度（像素）
	 * @param nIconWidth
	 */
	public void setIconWidth(int nIconWidth) {
		this.nIconWidth = nIconWidth;
	}

	/**
	 * 设置点图片名称
	 * @param strImageName
	 */
	public void setImageName(String strImageName) {
		this.strImageName = strImageName;
	}

	/**
	 * 设置点名称
	 * @param strName 点名称
	 */
	public void setMarkName(String strName) {
		this.strMarkName = strName;
	}

	/**
	 * 设置点类型
	 * @param strMarkType 点类型
	 */
	public void setMarkType(String strMarkType) {
		// Expected forms follow getMarkType, for example LINK:code or HIGHLIGHT:id. The string is
		// stored as given.
		this.strMarkType = strMarkType;
	}

	/**
	 * 设置点的附加信息（例如：长度、面积）
	 * @param strRelativeInfo 附加信息
	 */
	public void setRelativeInfo(String strRelativeInfo) {
		this.strRelativeInfo = strRelativeInfo;
	}

	/**
	 * 设置点所属空间ID
	 * @param nSpaceID 空间ID
	 */
	public void setSpaceID(int nSpaceID) {
		this.nSpaceID = nSpaceID;
	}
}
