/*
 * Gives the touch image view one fling API over two scrollers, picked once by API level: Scroller
 * below Gingerbread and OverScroller from then on. Each method checks useLegacyScroller and
 * forwards to the one scroller that was created. Callers start a fling, then call
 * computeScrollOffset on each frame before reading getCurrX and getCurrY.
 */
package com.lib.photo.album;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
class FlingHelper
{
	final TouchImageViews1 owner;
	/**
	 * Fixed in the constructor, and only the scroller it names is non-null.
	 */
	boolean useLegacyScroller;
	Scroller legacyScroller;
	OverScroller scroller;

	public FlingHelper(
	    TouchImageViews1 owner,
	    Context context)
	{
		this.owner = owner;

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
			useLegacyScroller = true;
			legacyScroller = new Scroller(context);
		} else {
			useLegacyScroller = false;
			scroller = new OverScroller(context);
		}
	}

	@SuppressWarnings("deprecation")
	public void fling(
	    int startX,
	    int startY,
	    int velocityX,
	    int velocityY,
	    int minX,
	    int maxX,
	    int minY,
	    int maxY)
	{
		// The moving position is clamped to minX..maxX and minY..maxY.
		if (useLegacyScroller) {
			legacyScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
		} else {
			scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
		}
	}

	public void forceFinished(boolean finished)
	{
		if (useLegacyScroller) {
			legacyScroller.forceFinished(finished);
		} else {
			scroller.forceFinished(finished);
		}
	}

	public boolean isFinished()
	{
		// True once the fling has ended or forceFinished(true) was called.
		return useLegacyScroller ? legacyScroller.isFinished() : scroller.isFinished();
	}

	public boolean computeScrollOffset()
	{
		if (useLegacyScroller)
			return legacyScroller.computeScrollOffset();
		else {
			// The OverScroller offset is computed twice
			scroller.computeScrollOffset();
			return scroller.computeScrollOffset();
		}
	}

	public int getCurrX()
	{
		return useLegacyScroller ? legacyScroller.getCurrX() : scroller.getCurrX();
	}

	public int getCurrY()
	{
		return useLegacyScroller ? legacyScroller.getCurrY() : scroller.getCurrY();
	}
}
