package com.qualatra.indoor.support;

/** radiometa.json: fingerprint survey pixels to map coordinates; coordType "1" means lon/lat. */
public class Mxy {
	public double pixelLeftTopX, pixelLeftTopY, widthPerPixel, heightPerPixel;
	public String coordType;
}
