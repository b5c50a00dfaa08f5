/*
 * Treats longitude and latitude pairs as planar x and y to test whether a map point lies in a
 * polygon by ray casting. isPointInPolygon walks the edges and relies on isPointOnSegment and
 * segmentsIntersect, both built on the cross product.
 */
package com.rennevel.smarkparking.util;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;

public class GeoUtils {
    // 计算叉乘 |P0P1| × |P0P2|
    public static double crossProduct(double x1, double y1, double x2, double y2, double x, double y) {
        // This is the cross product of P1P2 and P1P. It is positive when P lies counterclockwise
        // of P1P2; for example, (0,0), (1,0), (0,1) gives 1.
        return (x2 - x1) * (y - y1) - (x - x1) * (y2 - y1);
    }

    // 判断线段 P1P2 和 P3P4 是否相交
    public static boolean segmentsIntersect(double x1, double y1, double x2, double y2,
                                             double x3, double y3, double x4, double y4) {
        double denominator = (x2 - x1) * (y4 - y3) - (y2 - y1) * (x4 - x3);
        if (denominator == 0) {
            // 如果分母为0 则平行或共线,不相交
            return false;
        }

        // ua and ub are positions along P1P2 and P3P4. (0,0)-(2,2) with (0,2)-(2,0) gives a
        // denominator of -8 and both values 0.5, so the segments meet at (1,1); touching endpoints
        // count.
        double ua = ((x3 - x1) * (y4 - y3) - (y3 - y1) * (x4 - x3)) / denominator;
        double ub = ((x3 - x1) * (y2 - y1) - (y3 - y1) * (x2 - x1)) / denominator;

        // 判断是否在两条线段上
        if (ua >= 0 && ua <= 1 && ub >= 0 && ub <= 1) {
            return true;
        }
        return false;
    }

    public static boolean isPointInPolygon(LatLng point, ArrayList<LatLng> points) {
        double x = point.longitude;
        double y = point.latitude;

        // The ray runs east along the point's latitude to longitude 180.
        double extendedX = 180F;
        double extendedY = y;
        int count = 0;

        // Only consecutive pairs are checked, so the list must repeat its first vertex at the end
        // to close the polygon. With fewer than two points nothing is counted and the result is
        // false.
        for (int i = 0; i < points.size() - 1; i++) {
            double x1 = points.get(i).longitude;
            double y1 = points.get(i).latitude;
            double x2 = points.get(i + 1).longitude;
            double y2 = points.get(i + 1).latitude;
            // 如果点在线段上，直接返回true
            if (isPointOnSegment(x, y, x1, y1, x2, y2)) {
                return true;
            }

            if (Math.abs(y2 - y1) < 1e-9) {
                continue;
            }

            // 判断多边形顶点是否在射线上
            if (isPointOnSegment(x1, y1, x, y, extendedX, extendedY)) {
                // A vertex on the ray counts only when it is the higher end of its edge. A ray
                // through a vertex shared by a rising and a falling edge is therefore counted
                // once.
                if (y1 > y2) {
                    count++;
                }
            } else if (isPointOnSegment(x2, y2, x, y, extendedX, extendedY)) {
                if (y2 > y1) {
                    count++;
                }
            } else if (segmentsIntersect(x1, y1, x2, y2, x, y, extendedX, extendedY)) {
                count++;
            }
        }

        // 奇数个交点表示在多边形内部
        return count % 2 == 1;
    }

    /**
     * The 1e-9 tolerance absorbs rounding, and the range check then rejects collinear points
     * beyond the endpoints.
     */
    public static boolean isPointOnSegment(double px, double py, double x1, double y1, double x2, double y2) {
        // 计算点到线段的叉乘
        double crossProduct = crossProduct(px, py, x1, y1, x2, y2);
        // 如果叉乘非常接近0，则点在直线上
        if (Math.abs(crossProduct) < 1e-9) {
            // 检查点的坐标是否在线段的范围内
            if ((px - x1) * (px - x2) <= 0 && (py - y1) * (py - y2) <= 0) {
               return true;
            }
        }

        return false;
    }
}
