/*
 * Represents a polyline as an ordered list of GeoPoints with drawing style: a packed ARGB colour,
 * a width in pixels, a line type code and a floor name. Points are appended, replaced or removed
 * by index. The list is created lazily by the first addPoint, so getPointsCount reports 0 until
 * then. Colour channels are read back through Android's Color helpers.
 */
package com.qualatra.nimapapi.geometry;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * <strong>线图层是由一组2-D的坐标点构成的直线多边形，同时具有大小，颜色等属性。</strong>
 *
 */
public class LineString extends Geometry {

    /**
     * Null until the first addPoint; getPoint, getPointX, getPointY, setPoint and RemovePoint
     * throw NullPointerException before that.
     */
    private List<GeoPoint> line;
    /**
     * Packed ARGB int; left at 0, the red, green and blue getters all return 0.
     */
    private int lineColor;
    private int lineWidth = 1;
    private int lineType = 1;
    private String strFloorName=""; //所在楼层名
    
    /**
     * 删除线图层中索引为index的点
     * @param index
     */
    public void RemovePoint(int index) {
        // Later points shift down one index; an index outside 0..size-1 throws
        // IndexOutOfBoundsException.
        line.remove(index);
    }

    /**
     * 向线图层中加入一个点，该点的坐标为(x,y)
     * @param x
     * @param y
     */
    public void addPoint(double x, double y){
        GeoPoint point = new GeoPoint();
        point.setX(x);
        point.setY(y);
        if(line == null)
            line = new ArrayList<GeoPoint>();
        line.add(point);
    }

    /**
     * 向线图层中加入一个点
     * @param point
     */
    public void addPoint(GeoPoint point){
    	// The caller's GeoPoint object itself is stored, so changing it later moves this vertex
    	// too.
    	if(line == null)
            line = new ArrayList<GeoPoint>();
        line.add(point);
    }

    /**
     * 获得该线对象所在的楼层
     * @return 所在的楼层
     */
    public String getFloorName(){
        return strFloorName;
    }

    /**
     * 获取线对象的颜色
     * @return 线对象的颜色
     */
    public int getLineColor(){
        return lineColor;
    }
    
    /**
     * 返回线图层颜色B成员的值
     * @return 线图层颜色B成员的值
     */
    public int getLineColorBlue() {
        // Color.blue takes the low 8 bits of the packed colour, e.g. 0xFF102030 gives 0x30, which
        // is 48.
        return Color.blue(lineColor);
    }

    /**
     * 返回线图层颜色G成员的值
     * @return 线图层颜色G成员的值
     */
    public int getLineColorGreen(){
        return Color.green(lineColor);
    }

    /**
     * 返回线图层颜色R成员的值
     * @return 线图层颜色R成员的值
     */
    public int getLineColorRed() {
        return Color.red(lineColor);
    }

    /**
     * 获取线图层的线型
     * @return 线型
     */
    public int getLineType(){
        return lineType;
    }

    /**
     * 获取绘制线宽度,单位：像素。
     * @return 线宽
     */
    public int getLineWidth() {
        return lineWidth;
    }

    public GeoPoint getPoint(int index) {
        return line.get(index);
    }

    public double getPointX(int index) {
        return line.get(index).getX();
    }

    public double getPointY(int index) {
        return line.get(index).getY();
    }

    /**
     * 获得该线对象所有点的数量
     * @return 点共有的数量
     */
    public int getPointsCount() {
        if (line == null)
            return 0;
        return line.size();
    }

    @Override
    public int getType() {
        return Geometry.LineString;
    }

    /**
     * 设置该线对象所在的楼层
     * @param strFloorName 楼层名称
     */
    public void setFloorName(String strFloorName){
        this.strFloorName=strFloorName;
    }

    /**
     * 设置线对象的颜色
     * @param lineColor
     */
    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setLineColor(int r,int g,int b){
        // Color.rgb forces alpha to 255, so (255, 0, 0) stores 0xFFFF0000.
        this.lineColor = Color.rgb(r, g, b);
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    /**
     * 设置绘制线宽，单位：像素。
     * @param lineWidth 线的宽度
     */
    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setPoint(int index, GeoPoint point) {
        line.set(index, point);
    }
}
