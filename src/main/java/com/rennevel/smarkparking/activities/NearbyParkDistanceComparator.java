/*
 * Orders parking lots nearest first, measured from the activity's current latitude and longitude.
 * Each lot's GPS coordinates are converted with the Baidu CoordinateConverter before DistanceUtil
 * measures the distance. compare only casts its raw arguments to ParklotsInfo and delegates.
 */
package com.rennevel.smarkparking.activities;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.rennevel.sdk.datas.ParklotsInfoUtil.ParklotsInfo;

import java.util.Comparator;

class NearbyParkDistanceComparator implements Comparator{
        final NearbyParkActivity activity;

        NearbyParkDistanceComparator(NearbyParkActivity activity) {
            this.activity = activity;
        }

        /**
         * Distances are cut to int before comparing, so lots 120.2 and 120.9 away both become 120
         * and compare equal. A nearer first lot, for example 120 against 300, gives -1 and sorts
         * ahead.
         */
        public int compareDistance(final ParklotsInfo item1, final ParklotsInfo item2){
            final Double mParkAlat = item1.loc.coordinates.lat;
            final Double mParkAlng = item1.loc.coordinates.lon;
            int parka_distance = 0;
            // The user's position is used as is, without conversion, for both measurements.
            final LatLng latlng_park = new LatLng(activity.latitude,activity.longitude);
            CoordinateConverter mc = new CoordinateConverter();
            mc.from(CoordinateConverter.CoordType.GPS);
            mc.coord(new LatLng(mParkAlat,mParkAlng));
            LatLng desc_latlng = mc.convert();
            parka_distance = (int)DistanceUtil.getDistance(latlng_park,desc_latlng);

            final Double mParkBlat = item2.loc.coordinates.lat;
            final Double mParkBlng = item2.loc.coordinates.lon;
            int parkb_distance = 0;
            CoordinateConverter mc2 = new CoordinateConverter();
            mc2.from(CoordinateConverter.CoordType.GPS);
            mc2.coord(new LatLng(mParkBlat,mParkBlng));
            LatLng desc_latlng2 = mc2.convert();
            parkb_distance = (int)DistanceUtil.getDistance(latlng_park,desc_latlng2);

            return  (parkb_distance >parka_distance)?-1:(parkb_distance==parka_distance)?0:1;
        }

        @Override
        public int compare(Object lhs, Object rhs){
            // Anything that is not a ParklotsInfo fails here with a ClassCastException.
            final ParklotsInfo a1 = (ParklotsInfo)lhs;
            final ParklotsInfo a2 = (ParklotsInfo)rhs;
            return compareDistance(a1,a2);
        }

    }
