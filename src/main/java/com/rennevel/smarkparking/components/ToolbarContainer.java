/*
 * Builds a full-size FrameLayout that holds an inflated content layout with a toolbar layered over
 * it. The constructor's order matters. The frame must exist before the content is added to it. The
 * toolbar is inflated last, so it becomes a later child and the FrameLayout draws it on top. The
 * content gets a top margin equal to the theme's action bar size unless the theme's
 * windowActionBarOverlay is true.
 */
package com.rennevel.smarkparking.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ruilang.smarkparking.R;

public class ToolbarContainer {

	private FrameLayout contentFrame;
	private Toolbar toolbar;
	private View contentView;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The index of each attribute here must match the getBoolean(0) and getDimension(1) lookups in
	 * inflateContent.
	 */
	private static int[] actionBarAttrs = new int[] {
			R.attr.windowActionBarOverlay, R.attr.actionBarSize };
	

	public ToolbarContainer(Context context, int layout) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		createContainer();
		inflateContent(layout);
		bindToolbar();
		
	}

	private void inflateContent(int layout) {
		contentView  = inflater.inflate(layout,null);
		FrameLayout.LayoutParams fl_p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		TypedArray a = this.context.getTheme().obtainStyledAttributes(
				actionBarAttrs);
		// True when the theme says the action bar overlays the content.
		boolean enableTransitions = a.getBoolean(0, false);
		// 计算content view的marginTop，使其不被工具栏遮挡
		int actionbarSize = (int) a.getDimension(
				1,
				(int) this.context.getResources().getDimension(
						R.dimen.abc_action_bar_default_height_material));
		// The TypedArray is recycled only after both values have been read.
		a.recycle();
		fl_p.topMargin = (!enableTransitions ? actionbarSize : 0);
		contentFrame.addView(contentView, fl_p);
	}

	private void createContainer() {
		contentFrame = new FrameLayout(context);
		ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentFrame.setLayoutParams(p);
	}
	
	private void bindToolbar()
	{		
		// Inflating with contentFrame as root attaches the toolbar layout to it and returns
		// contentFrame itself, so findViewById searches the whole frame.
		View tool_bar_parent = inflater.inflate(R.layout.toolbar, contentFrame); 
		toolbar = (Toolbar) tool_bar_parent.findViewById(R.id.id_tool_bar);
		
	}
	
	public FrameLayout getContainer()
	{
		return contentFrame;
	}
	
	public Toolbar getToolbar()
	{
		return toolbar;
	}
}
