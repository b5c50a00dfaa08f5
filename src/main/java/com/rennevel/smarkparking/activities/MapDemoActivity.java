/*
 * Builds a fixed picture of a parking level out of repeated inflated cells, numbers the stall
 * cells, and then asks BookManager for stall and indicator data. onCreate fills four stall rows
 * and two entrance stubs. Each numbered stall's ImageView goes into map under the number printed
 * on it. It then fills two indicator columns, whose marked cells go into map1 under keys 5 to 8.
 * Walls and pillars take a cell but get no number, so per-row counters subtract them from the loop
 * index; initdata runs last, and openRequestMap separately launches the indoor map screen.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.managers.BookManager;
import com.rennevel.smarkparking.components.PullRefreshView1.PullRefreshLayout;
import com.qualatra.indoor.indoor.IndoorMapActivity;
import com.qualatra.nimapapi.map.MapParam;
import com.ruilang.smarkparking.R;

import java.util.HashMap;

public class MapDemoActivity extends BaseActivity {
	/**
	 * Numbered stall ImageViews keyed by the stall number shown in their cell; filled only in
	 * onCreate.
	 */
	HashMap<Integer,View> map;
	/**
	 * Indicator TextViews under keys 5, 6, 7 and 8, each the cell at loop value 277 or 312 of one
	 * of the two indicator columns.
	 */
	HashMap<Integer,View> map1;
	PullRefreshLayout pr;
	ScrollView mScrollView;
	LinearLayout ll,ll2,ll3,ll7,ll8;
	/**
	 * Count of non-stall cells seen so far in a row; subtracting it from the loop index keeps
	 * stall numbers consecutive across walls and pillars.
	 */
	int wallSlotsA = 0;
	int wallSlotsB = 0;
	/**
	 * Offsets added to the loop index in rows B and D. Both are lowered by 2 after each stall, so
	 * the numbers in those rows count downward.
	 */
	int stallNumberA = 224;
	int stallNumberB = 187;
	private static final String TAG = "MapDemoActivity";
	int stallNumberC = 122;
	int wallSlotsC = 0;
	int stall;
	LinearLayout iv;
	LinearLayout iv1;
	View ll1;
	View ll4;

	/**
	 * Sends the stall status request and then the indicator request, each with a listener that
	 * holds this activity.
	 */
	final void initdata(){
		BookManager bookManager = new BookManager(getApplicationContext());
		bookManager.getStallMessage(new StallStatusListener(MapDemoActivity.this));



		bookManager.getIndicatorInfo(new IndicatorInfoListener(MapDemoActivity.this));

	}

	/*
	 * 请求室内图接口
	 * **/
	final void openRequestMap(String cityid, String indoorid, String mid,
			String name, String spacename, String type) {
		// Passes all six arguments to IndoorMapActivity as string extras.
		Intent intent = new Intent(this.getApplicationContext(),
				IndoorMapActivity.class);
		// CLEAR_TOP brings an already running map activity back to the top instead of stacking a
		// second copy.
		if (IndoorMapActivity.getMapInstance() != null)
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		intent.putExtra("reqCityId", cityid);
		intent.putExtra("reqIndoorId", indoorid);
		intent.putExtra("mid", mid);
		intent.putExtra("reqName", name);
		intent.putExtra("reqSpaceName", spacename);
		intent.putExtra("reqType", type);

		// If a map instance already exists, the launch waits until MapParam.Map_Destoryed is true.
		// Until then it only shows a short "please try again later" toast and starts nothing.
		if (IndoorMapActivity.getMapInstance() != null ) {
			if(MapParam.Map_Destoryed){
				this.startActivity(intent);
			}else{
				Toast.makeText(this.getApplicationContext(), "请稍后重试！", Toast.LENGTH_SHORT).show();
			}
		} else {
			this.startActivity(intent);
		}

	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_map_demo);
		//车位外层布局
		ll = (LinearLayout) findViewById(R.id.ll);
		//标记车位的图层
		ll1 = (View) findViewById(R.id.ll1);
		//第一行除入口处的列
		ll2 = (LinearLayout) findViewById(R.id.ll2);
		//第二行
		ll3 = (LinearLayout) findViewById(R.id.ll3);
		//第一行入口处列
		ll8 = (LinearLayout) findViewById(R.id.ll8);
		//第二行入口处列
		ll7 = (LinearLayout) findViewById(R.id.ll7);
		//车位表标记
		iv = (LinearLayout) findViewById(R.id.iv);
		//标记车位的图层
		ll4 = (View) findViewById(R.id.ll4);
		//车位表标记
		iv1 = (LinearLayout) findViewById(R.id.iv1);
		pr = (PullRefreshLayout) findViewById(R.id.pr);
		mScrollView = (ScrollView) findViewById(R.id.scrollView);
		pr.setPullRefreshEnable(false);//禁止下拉刷新
		pr.setColor(R.color.stall);
		findViewById(R.id.tvNav).setOnClickListener(new LocalMapClickListener(this));


		// These layout listeners are attached before any rows are inflated, so they also fire on
		// the layout passes caused by the rows added below.
		ll1.getViewTreeObserver()
				.addOnGlobalLayoutListener(new FirstImageHeightListener(this));
		ll4.getViewTreeObserver()
				.addOnGlobalLayoutListener(new SecondImageHeightListener(this));

		map = new HashMap<Integer, View>();
		map1 = new HashMap<Integer,View>();
		// Row A covers i = 277..325, 49 cells. Cells 277 and 297 are walls, and every other i with
		// i % 4 == 1 is a pillar; each one raises wallSlotsA. Stalls are numbered i - wallSlotsA +
		// 1: i = 278 gives 278, pillar 281 raises the count to 2, and i = 282 then gives 281.
		for (int i = 277; i < 326; i++) {


			View rowAView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_item_mapdemo, null);
			RelativeLayout rl = (RelativeLayout) rowAView.findViewById(R.id.rl);
			ImageView iv = (ImageView) rowAView.findViewById(R.id.img1);
			TextView tv = (TextView) rowAView.findViewById(R.id.tv);
			ll.addView(rowAView);
			if (i == 297 || i == 277) {
				rl.setBackgroundResource(0);
				wallSlotsA++;
				tv.setText("");
				iv.setBackgroundResource(0);
				iv.setImageResource(R.mipmap.wall);
			} else {
				if (i % 4 == 1 && i !=277 && i !=297) {
					rl.setBackgroundResource(0);
					wallSlotsA++;
					tv.setText("");
					iv.setBackgroundResource(0);
					iv.setImageResource(R.mipmap.pillar);


				} else {
					// The -3 top margin pulls each stall cell 3 px up onto the cell before it.
					ll.setPadding(10, 0, 10, 0);
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rowAView.getLayoutParams();
					lp.topMargin = -3;
					tv.setText("" + (i - wallSlotsA + 1));
					map.put((i - wallSlotsA + 1),iv);
					Logger.debug("qwer", "map = " + (i - wallSlotsA + 1));
				}
			}


		}
		// Row B covers i = 49..89, with walls at 49 and 69 and pillars at the other i % 4 == 1.
		// Because i rises by 1 while stallNumberA falls by 2, numbers count down: i = 50 gives 50
		// + 224 = 274, i = 51 gives 51 + 222 = 273, then pillar 53, and i = 54 gives 53 + 218 =
		// 271.
		for (int i = 49; i < 90; i++) {

			View rowBView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_item_mapdemo, null);
			RelativeLayout rl = (RelativeLayout) rowBView.findViewById(R.id.rl);
			ImageView iv = (ImageView) rowBView.findViewById(R.id.img1);
			TextView tv = (TextView) rowBView.findViewById(R.id.tv);
			ll2.addView(rowBView);
			if (i == 49 || i == 69) {
				rl.setBackgroundResource(0);
				wallSlotsB++;
				tv.setText("");
				iv.setBackgroundResource(0);
				iv.setImageResource(R.mipmap.wall1);
			} else {
				if (i % 4 == 1 && i!=49 && i!=69) {
					rl.setBackgroundResource(0);
					wallSlotsB++;
					tv.setText("");
					iv.setBackgroundResource(0);
					iv.setImageResource(R.mipmap.pillar1);

				} else {
					ll2.setPadding(10, 0, 0, 0);
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rowBView.getLayoutParams();
					lp.topMargin = -3;
					lp.rightMargin = -2;
					int a =(i - wallSlotsB + 1) +  stallNumberA;
					stallNumberA -=2;
					tv.setText("" + a);
					map.put(a,iv);
					Logger.debug("qwer", "map = " + a);
					rl.setBackgroundResource(R.mipmap.stall1);

				}
			}

		}
		// Entrance stub beside row B: an empty-stall graphic, a pillar, then two stalls numbered
		// 187 + 2 = 189 and 185 + 3 = 188.
		for (int i = 0; i < 4; i++) {


			View rowDView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_item_mapdemo, null);
			RelativeLayout rl = (RelativeLayout) rowDView.findViewById(R.id.rl);
			ImageView iv = (ImageView) rowDView.findViewById(R.id.img1);
			TextView tv = (TextView) rowDView.findViewById(R.id.tv);
			ll8.addView(rowDView);
			if (i == 0) {
				rl.setBackgroundResource(0);
				tv.setText("");
				iv.setBackgroundResource(R.mipmap.nonestall);
			} else if (i == 1) {
				rl.setBackgroundResource(0);
				tv.setText("");
				iv.setBackgroundResource(0);
				iv.setImageResource(R.mipmap.pillar1);
			} else {
				ll8.setPadding(10, 0, 0, 0);
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rowDView.getLayoutParams();
				lp.topMargin = -3;
				lp.rightMargin = -2;
				int a =  stallNumberB +  i;
				stallNumberB -=2;
				tv.setText("" + a);
				map.put(a,iv);
				Logger.debug("qwer", "map = " + a);
				rl.setBackgroundResource(R.mipmap.stall1);
			}


		}
		// Row C covers i = 94..134, with walls at 94 and 114 and pillars at the other i % 4 == 2.
		// i = 95 gives 122 + 95 - 1 + 1 = 217, and numbers rise from there.
		for (int i = 94; i < 135; i++) {


			View rowCView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_item_mapdemo, null);
			RelativeLayout rl = (RelativeLayout) rowCView.findViewById(R.id.rl);
			ImageView iv = (ImageView) rowCView.findViewById(R.id.img1);
			TextView tv = (TextView) rowCView.findViewById(R.id.tv);
			ll3.addView(rowCView);
			if (i == 94 || i == 114) {
				if (i == 114) {
					rl.setBackgroundResource(0);
					wallSlotsC++;
					tv.setText("");
					iv.setBackgroundResource(0);
					iv.setImageResource(R.mipmap.wall);
				} else {
					rl.setBackgroundResource(0);
					wallSlotsC++;
					tv.setText("");
					iv.setBackgroundResource(0);
					iv.setImageResource(R.mipmap.wall);
				}

			} else {
				if (i % 4 == 2 && i!=94 && i!=114) {
					rl.setBackgroundResource(0);
					wallSlotsC++;
					tv.setText("");
					iv.setBackgroundResource(0);
					iv.setImageResource(R.mipmap.pillar);

				} else {
					ll3.setPadding(0, 0, 10, 0);
					// Cells 115 and 116 show a house icon with no number and are counted like
					// walls. The numbering therefore carries straight on past them: i = 113 gives
					// 231 and i = 117 gives 232.
					if (i == 115 || i == 116 ) {
						LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rowCView.getLayoutParams();
						lp.topMargin = -3;
						rl.setBackgroundResource(R.mipmap.stall2);
						wallSlotsC++;
						tv.setText("");
						iv.setBackgroundResource(R.mipmap.hous);
					} else {
						LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rowCView.getLayoutParams();
						lp.topMargin = -3;
						lp.leftMargin = -2;
						int a = stallNumberC + i - wallSlotsC + 1 ;
						tv.setText("" + a);
						map.put(a,iv);
						Logger.debug("qwer", "map = " + a);
					}



				}
			}

		}
		// Entrance stub beside row C: an empty stall, a pillar, and one stall with the fixed
		// number 190.
		for (int i = 135; i < 138; i++) {


			View rowCView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_item_mapdemo, null);
			RelativeLayout rl = (RelativeLayout) rowCView.findViewById(R.id.rl);
			ImageView iv = (ImageView) rowCView.findViewById(R.id.img1);
			TextView tv = (TextView) rowCView.findViewById(R.id.tv);
			ll7.addView(rowCView);


			if (i == 135) {
				tv.setText("");
				rl.setBackgroundResource(0);
				iv.setBackgroundResource(R.mipmap.nonestall);
			} else if (i == 136) {
				tv.setText("");
				rl.setBackgroundResource(0);
				iv.setBackgroundResource(0);
				iv.setImageResource(R.mipmap.pillar);
			} else {
				ll7.setPadding(0, 0, 10, 0);
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rowCView.getLayoutParams();
				lp.topMargin = -3;
				lp.leftMargin = -2;
				tv.setText("190");
				map.put(190, iv);
				Logger.debug("qwer", "map = " + 190);

			}
		}
		// From here iv means the indicator column field, not the per-cell ImageView locals above.
		// Each column gets 49 cells to match row A, but only cells 277 and 312 get the sign
		// background and an entry in map1.
		for (int i = 277; i < 326; i++) {
			View rowAView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_item_mapdemo1, null);
			TextView tv = (TextView) rowAView.findViewById(R.id.tv1);

			iv.addView(rowAView);
			if(i == 277 || i == 312) {
				if (i == 277) {
					map1.put(7, tv);
					tv.setBackgroundResource(R.mipmap.zhishipai);
				} else {
					map1.put(6, tv);
					tv.setBackgroundResource(R.mipmap.zhishipai);
				}
			}


		}
		for (int i = 277; i < 326; i++) {
			View rowBView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_item_mapdemo1, null);
			RelativeLayout rl = (RelativeLayout) rowBView.findViewById(R.id.rl);
			TextView tv = (TextView) rowBView.findViewById(R.id.tv1);

			iv1.addView(rowBView);

			if(i == 277 || i == 312) {
				if (i == 277) {
					map1.put(5, tv);
					tv.setBackgroundResource(R.mipmap.zhishipai);
				} else {
					map1.put(8,tv);
					tv.setBackgroundResource(R.mipmap.zhishipai);
				}
			}


		}
		// The arrow bitmap is clamped horizontally and repeated vertically, so it tiles down the
		// full height of each indicator column. Both columns end up with the same LayoutParams
		// object, sized to twice the bitmap's intrinsic width.
		Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.arrows5);
		BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
		bitmapDrawable.setTileModeXY(Shader.TileMode.CLAMP,Shader.TileMode.REPEAT);
		ViewGroup.LayoutParams lp = iv.getLayoutParams();
		Logger.debug("zy","drawable width = " + bitmapDrawable.getIntrinsicWidth());
		lp.width = bitmapDrawable.getIntrinsicWidth() * 2;
		iv1.getLayoutParams().width = bitmapDrawable.getIntrinsicWidth() * 2;
		iv1.setLayoutParams(lp);
		iv1.setBackgroundDrawable(bitmapDrawable);
		iv.setLayoutParams(lp);
		iv.setBackgroundDrawable(bitmapDrawable);

		mScrollView.setOnTouchListener(new ScrollPullTouchListener(MapDemoActivity.this));
		// initdata runs only after map and map1 are fully populated.
		initdata();
		pr.setXListViewListener(new PullRefreshListener(MapDemoActivity.this));
	}

	@Override
	public void handleMessege(Message msg) {

	}

	@Override
	public EditText[] getHideInputEditTexts() {
		return new EditText[0];
	}



}
