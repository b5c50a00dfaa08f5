package com.qualatra.nimapapi.map;

/**
 * Carries compass HUD settings to and from setCompassInfo and getCompassInfo. A new instance is
 * hidden, has position 0 (LAYOUT_NONE) and zero margins.
 */
public class HUDElementInfo {
	/**
	 * These constants are the values accepted by setPosition. setPosition does no range check, so
	 * any other int is passed on to native as-is.
	 */
	public static final int LAYOUT_NONE = 0;   
	public static final int LAYOUT_LEFTTOP = 1;   
	public static final int LAYOUT_LEFTBOTTOM = 2;   
	public static final int LAYOUT_RIGHTTOP = 3;   
	public static final int LAYOUT_RIGHTBOTTOM = 4;   
	
	private boolean visible; 		  //用于开启或关闭元素. 如果为false,则隐藏.      
	private int pos; 		  		  //用于指示元素在HUD中的位置.    
	private float marginX;
	/**
	 * Margins are measured from the corner chosen by pos.
	 */
	private float marginY; 		  //用于指示元素在HUD中的横纵边距.   
	
	/// <summary>
	/// visible,用于开启或关闭元素. 如果为false,则隐藏。
	/// </summary>
	public boolean getVisible(){return visible;}
	
	/// <summary>
	/// visible,用于开启或关闭元素. 如果为false,则隐藏。
	/// </summary>
	public void setVisible(boolean value){visible = value;}
	
	/// <summary>
	/// pos,用于指示元素在HUD中的位置. 
	/// case 0:NONE层，不显示
	/// case 1:LeftTop左上角显示
	/// case 2:LeftBottom左下角显示
	/// case 3:RightTop右上角显示
	/// case 4:RightBottom右下角显示
	/// </summary>
	public int getPosition(){return pos;}
	
	/// <summary>
	/// pos,用于指示元素在HUD中的位置. 
	/// case 0:NONE层，不显示
	/// case 1:LeftTop左上角显示
	/// case 2:LeftBottom左下角显示
	/// case 3:RightTop右上角显示
	/// case 4:RightBottom右下角显示 
	/// </summary>
	public void setPosition(int value){pos = value;}
	
	/// <summary>
	/// marginX,用于指示元素在HUD中的横向边距
	/// </summary>
	public float getMarginX(){return marginX;}
	/// <summary>
	/// marginX,用于指示元素在HUD中的横向边距
	/// </summary>
	public void setMarginX(float value){marginX = value;}
	
	/// <summary>
	/// marginY,用于指示元素在HUD中的纵向边距
	/// </summary>
	public float getMarginY(){return marginY;}
	/// <summary>
	/// marginY,用于指示元素在HUD中的纵向边距
	/// </summary>
	public void setMarginY(float value){marginY = value;}
}
