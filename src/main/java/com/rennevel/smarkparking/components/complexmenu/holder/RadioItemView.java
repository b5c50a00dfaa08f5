/*
 * Selectable row with a title and a check icon. After XML inflation it inflates its own layout
 * into itself, finds both children and listens for its own clicks. setSelected swaps the icon and
 * reports the new state and title to an optional StatusChangedListener.
 */
package com.rennevel.smarkparking.components.complexmenu.holder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ruilang.smarkparking.R;

public class RadioItemView extends RelativeLayout implements View.OnClickListener {

	private TextView titleView;

	private ImageView checkIcon;

	private Context context;

	private boolean selected=false;

	private StatusChangedListener statusListener=null;
	
	
	/**
	 * The context is kept because onFinishInflate needs it to inflate the child layout.
	 */
	public RadioItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public boolean getSelected(){return this.selected;}
	@Override
	public void onClick(View view) {
		// A click can only turn selection on; a selected item stays selected, so clearing it takes
		// setSelected(false).
		if (selected == false)
			selected = !selected;
		this.setSelected(selected);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// titleView and checkIcon exist only after this runs, so setTitleText and setSelected must
		// not be called earlier.
		inflate(context, R.layout.layout_radio_item,this);
		titleView = (TextView) findViewById(R.id.tv_title);

		checkIcon = (ImageView) findViewById(R.id.img_bx1);

		setOnClickListener(this);
	}
	
	public void setOnStatusChangedListener(StatusChangedListener listener){
		this.statusListener=listener;
	}

	@Override
	public void setSelected(boolean selected) {
		this.selected=selected;
		
		if(selected){
			checkIcon.setBackgroundResource(R.mipmap.ic_check);
		}else{
			checkIcon.setBackgroundResource(R.mipmap.ic_no_cheak);
		}
		
		//通知侦听器
		if(statusListener!=null){
			// The title text is passed so a single listener can tell which item changed.
			statusListener.onStatusChanged(this.selected,titleView.getText().toString());
		}
	}

	public void setTitleText(String title){
		titleView.setText(title);
	}
}
