/*
 * Shows a Baidu map inside a fragment, draws parking lots as markers coloured by their share of
 * free stalls, and opens a slide-up detail panel for the lot that is selected. Location fixes go
 * to locationListener and map moves go to mapStatusListener. Both are helper objects built with
 * this fragment. performLoadParklots asks ParkinglotsManager for lots inside the visible rectangle
 * and hands the reply to MapParklotsListener. EventBus delivers LatLng and ParklotsInfoBrief
 * events to the onEventMainThread methods. searchArea, markerOptList, selectedMarker, stopSearch
 * and the static currentLocation are the state these paths share, and onCreateView must have run
 * before any of them is used.
 */
package com.rennevel.smarkparking.activities.fragments;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.rennevel.sdk.Logger;
import com.rennevel.sdk.SdkInstance;
import com.rennevel.sdk.datas.ParklotsInfoBrief;
import com.rennevel.sdk.managers.ParkinglotsManager;
import com.rennevel.sdk.managers.ParkinglotsManager.Coord;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.rennevel.smarkparking.navi.NaviHelper;
import com.rennevel.smarkparking.util.DeviceUtils;
import com.rennevel.smarkparking.util.GeoUtils;
import com.ruilang.smarkparking.R;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FragmentMap extends Fragment {

    /**
     * Corners of the last searched viewport, in the order left-top, left-bottom, right-bottom,
     * right-top, so that they trace the rectangle's outline as a polygon.
     */
    List<LatLng> searchArea;
    RelativeLayout container;
    ImageButton locSelfButton;
    BaiduMap baiduMap;
    LatLng lastLocation;
    BitmapDescriptor markerIcon;
    /**
     * The marker drawn with a large icon and described in the bottom panel; null when no lot is
     * selected.
     */
    Marker selectedMarker;
    String city;
    LocationClient locationClient;
    boolean loaded;
    boolean firstLocate = true;
    View bottomView;
    GeoCoder geoCoder;
    NaviHelper naviHelper;
    TextView addressText;
    MapView mapView;
    private Context hostContext;
    /**
     * Static, so it is shared by every instance of this fragment; onCreateView sets it back to
     * null.
     */
    static LatLng currentLocation;


    public MapLocationListener locationListener = new MapLocationListener(this);
    private MyLocationConfiguration.LocationMode locationMode;
    boolean autoSearch = false;
    /**
     * Once set, performLoadParklots returns at once on each call; nothing in this class sets it
     * back to false.
     */
    boolean stopSearch = false;
    boolean markerClicked;


    Dialog progressDialog;
    /**
     * Overlays of the lots on the map. Each entry is cast to Marker and must carry "id" and "rank"
     * in its extra info, and replaceMarker depends on the index of each entry staying stable.
     */
    ArrayList<Overlay> markerOptList;
    final BitmapDescriptor greenIcon = BitmapDescriptorFactory.fromResource(R.mipmap.green_docks);
    final BitmapDescriptor redIcon = BitmapDescriptorFactory.fromResource(R.mipmap.red_docks);
    final BitmapDescriptor yellowIcon = BitmapDescriptorFactory.fromResource(R.mipmap.yellow_docks);
    final BitmapDescriptor grayIcon = BitmapDescriptorFactory.fromResource(R.mipmap.gray_docks);
    final BitmapDescriptor grayIconLarge=BitmapDescriptorFactory.fromResource(R.mipmap.gray_docks_l);
    final BitmapDescriptor redIconLarge=BitmapDescriptorFactory.fromResource(R.mipmap.red_docks_l);
    final BitmapDescriptor yellowIconLarge=BitmapDescriptorFactory.fromResource(R.mipmap.yellow_docks_l);
    final BitmapDescriptor greenIconLarge=BitmapDescriptorFactory.fromResource(R.mipmap.green_docks_l);

    /**
     * Picks the icon from the free ratio rest/total: above 0.2 is green, above 0.1 up to 0.2 is
     * yellow, and anything lower is red; a negative rest, such as -1 for an unknown count, gives
     * gray. For example, total 50 and rest 8 gives 0.16, which is yellow. With total 0 and rest 0
     * the ratio is NaN, every comparison is false, and the result is red.
     */
    final BitmapDescriptor mapIcon(double total,double rest){
        return rest>=0?(rest/total>0.2?greenIcon:
                (rest/total>0.1&&rest/total<=0.2?yellowIcon:redIcon))
                :grayIcon;
    };

    BaiduMap.OnMapStatusChangeListener mapStatusListener = new MapStatusListener(this);
    OnGetGeoCoderResultListener geoCoderListener = new GeoCoderResultListener(this);

    /**
     * according to map status to search nearby parklots
     */
    final void performLoadParklots(MapStatus arg0){
        Logger.debug("MainMapFragment", "backSearch zoom = " + arg0.zoom + " isStopSearch = " + stopSearch);
        // Loads nothing below zoom 14 or before the map has a projection, so zoomed-out views
        // never send a request.
        if(!stopSearch&& arg0.zoom >= 14 && baiduMap.getProjection() != null){
            int left = mapView.getLeft();
            int right = mapView.getRight();
            int top = mapView.getTop();
            int bottom = mapView.getBottom();
            // The mapView edges are converted to map coordinates, so the four corners describe
            // what the user currently sees.
            LatLng ltll = baiduMap.getProjection().fromScreenLocation(new Point(left, top));
            LatLng lbll = baiduMap.getProjection().fromScreenLocation(new Point(left, bottom));
            LatLng rtll = baiduMap.getProjection().fromScreenLocation(new Point(right, top));
            LatLng rbll = baiduMap.getProjection().fromScreenLocation(new Point(right, bottom));

            // On the first call the area starts as the current viewport, so the containment test
            // below passes and no request is made until the view moves.
            if(searchArea==null){
                searchArea=new ArrayList<LatLng>();
                searchArea.add(0,ltll);
                searchArea.add(1,lbll);
                searchArea.add(2,rbll);
                searchArea.add(3,rtll);
            }
            // Skips the request while all four corners still fall inside the last searched
            // area.
            if(GeoUtils.isPointInPolygon(ltll,(ArrayList<LatLng>)searchArea)&&
                    GeoUtils.isPointInPolygon(lbll,(ArrayList<LatLng>)searchArea)&&
                    GeoUtils.isPointInPolygon(rtll,(ArrayList<LatLng>)searchArea)&&
                    GeoUtils.isPointInPolygon(rbll,(ArrayList<LatLng>)searchArea)){
                return;
            }
            // The new viewport becomes the reference area, and the flag set next blocks any
            // further calls.
            searchArea.clear();
            searchArea.add(0,ltll);
            searchArea.add(1,lbll);
            searchArea.add(2,rbll);
            searchArea.add(3,rtll);
            stopSearch=true;

            Logger.debug("MainMapFragment",
                    "left = " + left + " right = " + right + " top = " + top + " bottom = " + bottom +
                            " mBaiduMap = " + baiduMap + " Projection = " + baiduMap.getProjection());

            // The result names do not match their corners: dl comes from the left-top corner, dr
            // from left-bottom, tl from right-top and tr from right-bottom.
            double[] dl = DeviceUtils.gcj02ToWgs84(ltll.latitude, ltll.longitude);
            double[] dr = DeviceUtils.gcj02ToWgs84(lbll.latitude, lbll.longitude);
            double[] tl = DeviceUtils.gcj02ToWgs84(rtll.latitude, rtll.longitude);
            double[] tr = DeviceUtils.gcj02ToWgs84(rbll.latitude, rbll.longitude);

            // After conversion the corners are sent in the order left-bottom, right-bottom,
            // right-top, left-top.
            List<Coord> coords = new ArrayList<Coord>();
            coords.add(0,new Coord(dr[0], dr[1]));
            coords.add(1,new Coord(tr[0], tr[1]));
            coords.add(2,new Coord(tl[0], tl[1]));
            coords.add(3,new Coord(dl[0], dl[1]));

            if(markerOptList==null){
                markerOptList=new ArrayList<Overlay>();
            }
            // With more than 200 overlays the whole map is cleared to limit their number. Only the
            // selected marker is drawn again, and only while the bottom panel is showing.
            if(markerOptList.size()>200){
                baiduMap.clear();
                markerOptList=new ArrayList<Overlay>();
                markerOptList.clear();
                Marker mk=null;
                if(selectedMarker!=null&&bottomView.isShown()){
                    baiduMap.clear();
                    MarkerOptions openOptions = new MarkerOptions()
                            .position(selectedMarker.getPosition())
                            .animateType(MarkerOptions.MarkerAnimateType.none)
                            .icon(selectedMarker.getIcon())
                            .anchor(0.5f,0.5f)
                            .extraInfo(selectedMarker.getExtraInfo());
                    mk = (Marker)baiduMap.addOverlay(openOptions);
                    markerOptList.add(markerOptList.size(),mk);
                    selectedMarker=mk;
                }
            }

            // Ids of the markers already known go to the server with the request; the ids of
            // markers removed below are still added here.
            List<String>alreadyExist=new ArrayList<String>();
            if(markerOptList!=null&&markerOptList.size()>0 ){
                // Every marker is taken off the map, and then only some are drawn again at the
                // same index. The selected marker is always redrawn, and so is any marker with
                // rank 4 or more. Rank 3 is redrawn only when 16 < zoom <= 18 and it lies inside
                // the area, and rank 3 or less only when zoom > 18 and it lies inside the area.
                // For example, at zoom 17 a rank-3 marker inside the area comes back and a rank-2
                // one does not. Markers not redrawn keep their slot in the list.
                for(int x=0;x<markerOptList.size();x++){
                    Marker existOpt=(Marker)markerOptList.get(x);
                    Logger.debug("MainMapFragment", "rank = " + existOpt.getExtraInfo().getInt("rank"));
                    alreadyExist.add(existOpt.getExtraInfo().getString("id"));
                    existOpt.remove();
                    if (existOpt == selectedMarker) {
                        replaceMarker(existOpt, x);
                        // replaceMarker put a new Marker object at this index, so selectedMarker
                        // must point at it rather than at the removed one.
                        selectedMarker = (Marker) markerOptList.get(x);
                        continue;
                    }
                    if (existOpt.getExtraInfo().getInt("rank") >=4) {
                        replaceMarker(existOpt, x);
                    } else if (arg0.zoom <= 18 && arg0.zoom > 16&&
                            existOpt.getExtraInfo().getInt("rank")==3&&
                            GeoUtils.isPointInPolygon(existOpt.getPosition(), (ArrayList<LatLng>)searchArea)) {
                        replaceMarker(existOpt,x);
                    } else if (arg0.zoom > 18 && existOpt.getExtraInfo().getInt("rank") <= 3&&
                            GeoUtils.isPointInPolygon(existOpt.getPosition(),(ArrayList<LatLng>)searchArea)) {
                        replaceMarker(existOpt,x);
                    }

               }
            }
            // Keeps the selected marker drawn above the markers added later.
            if(selectedMarker!=null){
                selectedMarker.setToTop();
            }

            ParkinglotsManager plm = new ParkinglotsManager(getActivity().getApplicationContext());
            // MapParklotsListener gets the map status that started the request along with the
            // fragment.
            plm.getParkinglotsBriefInSquare(coords,alreadyExist,new MapParklotsListener(this,arg0));
        }
    }

    /**
     * re-adds the marker as a new overlay and stores it at the given index
     * @param exist
     * @param index
     */
    private void replaceMarker(Marker exist,int index){

        // The new overlay copies the position, icon and extra info of the old marker, with no
        // animation. Storing it at the same index keeps the list aligned with its loop position.
        Marker mk = (Marker) baiduMap.addOverlay(new MarkerOptions().position(exist.getPosition())
                .icon(exist.getIcon()).anchor(0.5f,0.5f)
                .animateType(MarkerOptions.MarkerAnimateType.none)
                .extraInfo(exist.getExtraInfo()));
        markerOptList.set(index, mk);
    }

    /**
     * animates the map to the location; parklots use zoom 14, otherwise the current zoom is kept
     */
    final void updateMapState(LatLng latLng,boolean isParklot) {
        // For example, a parklot is shown at zoom 14, while any other point keeps the zoom the map
        // has now.
        MapStatusUpdate u = MapStatusUpdateFactory
                .newLatLngZoom(latLng,isParklot?
                                14f:baiduMap.getMapStatus().zoom
                );
        baiduMap.animateMapStatus(u);
    }

    /**
     * Replaces everything on the map with one marker for the given lot, selects it and opens its
     * detail panel. The progress dialog is shown and hidden within this single call.
     */
    private void showParklot(ParklotsInfoBrief parklot) {
        progressDialog.show();
        CoordinateConverter converter = new CoordinateConverter();

        Logger.debug("MainMapFragment", "parklots size = " + markerOptList.size());

        // A new list, together with clearing the map, drops every earlier marker, so the next
        // performLoadParklots starts from this single lot.
        markerOptList = new ArrayList<Overlay>();
        baiduMap.clear();

        Logger.debug("MainMapFragment", "lat = " + parklot.latitude);
        Logger.debug("MainMapFragment", "lon = " + parklot.longtitude);
        converter.coord(new LatLng(parklot.latitude, parklot.longtitude));
        LatLng desLatLng = converter.convert();
        // The extra info stores the fields that showParkInfo and the onEventMainThread(LatLng)
        // handler read back. The stored lat and lon are the converted values, not the raw ones
        // from the parklot.
        MarkerOptions markerOptions = new MarkerOptions()
                .position(desLatLng)
                .icon(mapIcon(parklot.ndock,parklot.rdock))
                .anchor(0.5f, 0.5f)
                .animateType(MarkerOptions.MarkerAnimateType.grow)
                .extraInfo(new Bundle());
        markerOptions.animateType(MarkerOptions.MarkerAnimateType.grow);
        markerOptions.getExtraInfo().putString("name", parklot.name);
        markerOptions.getExtraInfo().putString("addr", parklot.addr);
        markerOptions.getExtraInfo().putDouble("lat",
                desLatLng.latitude);
        markerOptions.getExtraInfo().putDouble("lon",
                desLatLng.longitude);
        markerOptions.getExtraInfo().putString("id",parklot.id);
        markerOptions.getExtraInfo().putInt("ndock",parklot.ndock);
        markerOptions.getExtraInfo().putInt("uudock",parklot.uudock);
        markerOptions.getExtraInfo().putInt("cdock",parklot.cdock);
        markerOptions.getExtraInfo().putString("charge",parklot.chargeDes);

        Marker mk = (Marker) baiduMap.addOverlay(markerOptions);
        markerOptList.add(markerOptList.size(),mk);
        // Zoom 15 centres closer than the zoom-14 level that loading requires.
        MapStatusUpdate u = MapStatusUpdateFactory
                .newLatLngZoom(mk.getPosition(),
                        15f);
        // The earlier selection gets a small icon, worked out from this lot's counts. Then the new
        // marker gets the large icon from selectedIcon.
        if(selectedMarker!=null){
            selectedMarker.setIcon(mapIcon(parklot.ndock, parklot.rdock));
        }
        mk.setIcon(selectedIcon(parklot.ndock, parklot.rdock));
        selectedMarker = mk;
        selectedMarker.setToTop();
        showParkInfo();
        baiduMap.animateMapStatus(u);
        progressDialog.hide();
    }

    /**
     * Same thresholds as mapIcon, returning the large icons used for the selected marker.
     */
    final BitmapDescriptor selectedIcon(double total,double rest){
        return rest >= 0 ? (rest / total > 0.2 ? greenIconLarge :
                (rest / total > 0.1 && rest / total <= 0.2 ? yellowIconLarge : redIconLarge))
                : grayIconLarge;
    }

    final void initParkLots(){
        Logger.debug("MainMapFragment","initParklots");

        SdkInstance.getInstance(getActivity().getApplicationContext());

        // currentLocation is static and onCreateView resets it to null, so this must run only after a
        // location fix has set it.
        double[] loc = DeviceUtils.gcj02ToWgs84(
                currentLocation.latitude,
                currentLocation.longitude);
        ParkinglotsManager plm = new ParkinglotsManager(getActivity().getApplicationContext());
        // Asks for lots within a 2.0 radius around the converted current location. The second
        // element of the conversion result is passed first.
        plm.getParkinglotsBriefInRadius(loc[1], loc[0], 2.0,
                new ParklotsLoadListener(this));
    }

    final void hideBottomView() {
        // Cancelling first stops a show animation still running from fighting the hide.
        com.nineoldandroids.view.ViewPropertyAnimator.animate(bottomView).cancel();
        // Slides the panel down by its own height over 300 ms, and the location button goes back
        // to its resting offset of 0.
        com.nineoldandroids.view.ViewPropertyAnimator.animate(bottomView)
                .translationY((float) bottomView.getHeight())
                .setDuration(300L)
                .setListener(new HideViewOnAnimListener(this))
                .setInterpolator(new DecelerateInterpolator()).start();

        com.nineoldandroids.view.ViewPropertyAnimator.animate(locSelfButton)
                .translationY(0f)
                .setDuration(300L)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }
    private void showBottomView(){
        // The panel is made visible before it slides, because onCreateView leaves it INVISIBLE.
        bottomView.setVisibility(View.VISIBLE);
        com.nineoldandroids.animation.ObjectAnimator alpha = com.nineoldandroids.animation.ObjectAnimator.ofFloat(bottomView, "translationY", new float[]{bottomView.getHeight(), 0.0f}).setDuration(300L);
        alpha.setInterpolator(new AccelerateInterpolator());
        alpha.start();
        // Moves the location button up by the panel height so it stays above the panel once the
        // panel is open.
        com.nineoldandroids.animation.ObjectAnimator locButtonAlpha = com.nineoldandroids.animation.ObjectAnimator.ofFloat(locSelfButton, "translationY", new float[]{0.0f, -bottomView.getHeight()}).setDuration(300L);
        locButtonAlpha.setInterpolator(new AccelerateInterpolator());
        alpha.addListener(new HideCenterPointOnAnimListener(this));
        locButtonAlpha.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only resultCode 1 is handled, and it posts an ActivityResultEvent; requestCode is
        // ignored.
        switch (resultCode) {
            case 1:
                EventBus.getDefault().post(new ActivityResultEvent());
                break;
            default:
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with unregister in onDestroy. The onEventMainThread methods receive posted LatLng
        // and ParklotsInfoBrief events. A view made again before onDestroy keeps the one registration.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_main_map,container,false);
        BaiduMapOptions options = new BaiduMapOptions();
        Logger.debug("MainMapFragment", "MainMapFragmentcrate");
        options.scaleControlEnabled(false);
        options.zoomControlsEnabled(false);
        options.compassEnabled(true);

        options.mapType(BaiduMap.MAP_TYPE_NORMAL);

        // Zoom 14 is the lowest level at which performLoadParklots searches, so the first view can
        // load lots at once.
        options.mapStatus(new MapStatus.Builder().zoom(14).build());


        hostContext =  getActivity();
        mapView = new MapView(inflater.getContext(),options);
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);

        this.container = (RelativeLayout)view.findViewById(R.id.mapView);

        // -1 and -1 are MATCH_PARENT, so the map fills its container.
        this.container.addView(mapView, -1, -1);

        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        // Clearing the static location makes every instance wait for a new fix before initParkLots
        // or showParkInfo can use it.
        currentLocation = null;
        lastLocation = null;

        baiduMap.setMyLocationEnabled(true);
        markerIcon = null;


        naviHelper = new NaviHelper(getActivity());

        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true, null));

        locationClient = new LocationClient(inflater.getContext());
        locationClient.registerLocationListener(locationListener);

        LocationClientOption locationClientOption = new LocationClientOption();
        locationClientOption.setOpenGps(true);
        // "bd09ll" asks for fixes in Baidu latitude and longitude, and a scan span of 10000 ms
        // asks for a fix every 10 seconds.
        locationClientOption.setCoorType("bd09ll");
        locationClientOption.setScanSpan(10000);

        locationClient.setLocOption(locationClientOption);
        // Started here and also in onResume, and stopped in onPause.
        locationClient.start();


        progressDialog = ProgressDialogs.showProgress(getActivity(), "");

        //initialize bottom view, show at the bottom of map
        this.container = (RelativeLayout)view.findViewById(R.id.fragmentMapRl1);


        // The panel, the location button and the nav button are looked up in the activity layout,
        // not in this fragment's view. The activity's content must already hold them when this
        // method runs.
        bottomView=getActivity().findViewById(R.id.bottomview);
        locSelfButton=(ImageButton) getActivity().findViewById(R.id.btnLocSelf);
        addressText=(TextView) view.findViewById(R.id.tvCenterLoc);

        bottomView.setVisibility(View.INVISIBLE);
        view.findViewById(R.id.llAddress).setOnClickListener(new SearchStallClickListener(this));
        getActivity().findViewById(R.id.tvNav).setOnClickListener(new BaiduNaviClickListener(this));
        locSelfButton.setOnClickListener(new MapLocateClickListener(this));

        loaded = false;

        return view;
    }

    @Override
    public void onDestroy() {
        // Removes the EventBus registration made in onCreateView. The location client was already
        // stopped in onPause, so here the reference is only dropped.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        baiduMap.setMyLocationEnabled(false);
        geoCoder.destroy();
        progressDialog.dismiss();
        mapView.onDestroy();
        naviHelper.destroy();
        locationClient = null;
        mapView = null;
    }


    /**
     * Handles a plain location event: it closes the panel and gives the selected marker its small
     * icon again. Then it clears the selection and centres the map at zoom 15.
     */
    public void onEventMainThread(LatLng latLng){

        if (bottomView.getVisibility() == View.VISIBLE)
            hideBottomView();

        if( selectedMarker != null){
            // The icon comes from the ndock and rdock values in the marker's extra info. A missing
            // int key makes Bundle.getInt return 0.
            selectedMarker.setIcon(mapIcon(selectedMarker.getExtraInfo().getInt("ndock"), selectedMarker.getExtraInfo().getInt("rdock")));
        }

        selectedMarker = null;

        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(latLng, 15);
        baiduMap.animateMapStatus(u);
        progressDialog.hide();
    }

    /**
     * Handles a selected lot: it hides any open panel first, and showParklot then draws the lot
     * and opens the panel for it.
     */
    public void onEventMainThread(ParklotsInfoBrief briefInfo){
        if(bottomView.isShown())
            hideBottomView();

        showParklot(briefInfo);
    }

    /**
     * Fills the bottom panel from the selected marker's extra info. selectedMarker and
     * currentLocation must both be non-null here.
     */
    final void showParkInfo() {
        if(!bottomView.isShown()){
            showBottomView();
        }

        ParklotsInfoBrief pb = new ParklotsInfoBrief();
        pb.addr=this.selectedMarker.getExtraInfo().getString("addr");
        pb.name=this.selectedMarker.getExtraInfo().getString("name");
        pb.id = this.selectedMarker.getExtraInfo().getString("id");
        pb.latitude = this.selectedMarker.getExtraInfo().getDouble("lat");
        pb.longtitude = this.selectedMarker.getExtraInfo().getDouble("lon");
        pb.ndock = this.selectedMarker.getExtraInfo().getInt("ndock");
        pb.uudock = this.selectedMarker.getExtraInfo().getInt("uudock");
        pb.cdock = this.selectedMarker.getExtraInfo().getInt("cdock");
        pb.rdock = this.selectedMarker.getExtraInfo().getInt("rdock");
        pb.chargeDes = this.selectedMarker.getExtraInfo().getString("charge");
        Logger.debug("MainMapFragment", "chargeDes = " + pb.chargeDes);

        ((TextView)getActivity().findViewById(R.id.tvPname)).setText(pb.name);
        ((TextView)getActivity().findViewById(R.id.tvAddr)).setText(pb.addr);

        ((TextView) getActivity().findViewById(R.id.tvDest)).setText((
                Math.round(DistanceUtil.getDistance(currentLocation, new LatLng(pb.latitude,pb.longtitude))/1000*10)/10.0) + getString(R.string.kilometer));
        ((TextView) getActivity().findViewById(R.id.tvNdock)).setText(getString(R.string.total_stall)+(pb.ndock==-1?"未知":pb.ndock));

        TextView  surplus  = (TextView)getActivity().findViewById(R.id.tvRestDock);
        // A count of -1 is shown as a fixed placeholder text instead of a number, here and for the
        // total stall count above.
        if(pb.rdock!=-1){
            surplus.setText(getString(R.string.surplus_stall)+pb.rdock);
        }else{
            surplus.setText(getString(R.string.surplus_stall)+"未知");
        }

        ListView lv = (ListView)getActivity().findViewById(R.id.listCharge);



        List<String[]> ass = new ArrayList<String[]>();

        // Charge text is split into entries on either an ASCII or a full-width semicolon, and each
        // entry into fields on either kind of comma. For example, "day,5;night,2" becomes
        // {{"day","5"},{"night","2"}}. Input made only of separators, such as ";;", splits into an
        // empty array and adds nothing.
        if(!TextUtils.isEmpty(pb.chargeDes)){
            pb.chargeDes = pb.chargeDes.replaceAll("[\\；\\;]", ";");
            String[] cds = pb.chargeDes.split(";");
            if(cds.length > 0){
                for(String cd : cds){
                    cd = cd.replaceAll("[\\，\\,]",",");
                    String[] ds = cd.split(",");
                    if(ds.length>0){
                        ass.add(ds);
                    }
                }
            }
        }

        Logger.debug("MainMapFragment", "ass size = " + ass.size());
        // With no parsed entries the adapter gets null, and the heading shows the no-charge text.
        if(ass.size() > 0){
            ((TextView) getActivity().findViewById(R.id.tvChargeDes)).setText(R.string.charge_standard);
            String[][] descs = ass.toArray(new String[ass.size()][]);
            lv.setAdapter(new ChargeDescAdapter(this, descs));
        }else{
            ((TextView) getActivity().findViewById(R.id.tvChargeDes)).setText(R.string.no_charge_standard);
            lv.setAdapter(new ChargeDescAdapter(this, null));
        }

        // Fades the panel's content in from transparent to opaque over one second.
        com.nineoldandroids.animation.ObjectAnimator alpha = com.nineoldandroids.animation.ObjectAnimator.ofFloat(getActivity().findViewById(R.id.rl11), "alpha", new float[]{0.0f, 1.0f}).setDuration(1000L);
        alpha.start();
    }

    @Override
    public void onPause() {
        Logger.debug("MainMapFragment", "onPause()---->");
        super.onPause();
        // MapView needs its lifecycle calls forwarded by the host. Stopping the location client
        // here ends the 10-second fixes while the fragment is paused.
        this.locationClient.stop();
        this.mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.locationClient.start();
        this.mapView.onResume();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }




}
