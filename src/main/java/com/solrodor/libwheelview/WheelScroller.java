/*
 * Turns touch input into vertical scroll deltas for a ScrollListener. Drags are reported directly
 * from onTouchEvent. A fling or startScroll drives the Scroller, and the Handler polls it,
 * reporting the change in Y since the last poll through onScrollBy until the scroll ends. When a
 * code 0 poll ends, onScrollFinish is called and code 1 polling begins, and the end of code 1
 * polling calls onScrollEnd. The scrolling flag pairs each onScrollStart with at most one
 * onScrollEnd.
 */
package com.solrodor.libwheelview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class WheelScroller
{
  /**
   * Handler code 0 polls a scroll whose end calls finishScrolling, and code 1 polls one whose end
   * calls notifyScrollEnd; the code passes these values as literals.
   */
  private final int scrollMessage = 0;
  private final int justifyMessage = 1;
  private GestureDetector gestureDetector;
  private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener()
  {
    @Override
    public boolean onFling(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
    {
      WheelScroller.this.lastY = 0;
      // The fling starts from lastY 0 with the Y velocity negated, so the handler's lastY minus
      // currY deltas have the same sign as a drag in that direction; the very wide bounds leave
      // friction as the only limit on distance.
      WheelScroller.this.scroller.fling(0, WheelScroller.this.lastY, 0, (int)-paramFloat2, 0, 0, -2147483647, 2147483647);
      WheelScroller.this.scheduleMessage(0);
      return true;
    }

    @Override
    public boolean onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
    {
      // Returns true without moving anything, because drags are already applied in onTouchEvent.
      return true;
    }
  };
  private Handler handler = new Handler()
  {
    @Override
    public void handleMessage(Message paramMessage)
    {
      // Each pass reports lastY minus currY and then stores currY, so the deltas add up to the
      // scroller's total travel with its sign flipped; currY going 0, -30, -50 gives deltas of 30
      // and then 20.
      WheelScroller.this.scroller.computeScrollOffset();
      int i = WheelScroller.this.scroller.getCurrY();
      int j = WheelScroller.this.lastY - i;
      WheelScroller.this.lastY = i;
      if (j != 0)
        WheelScroller.this.listener.onScrollBy(j);
      // Positions are whole pixels, so this fires when currY equals finalY, and the scroll is then
      // forced to finish without waiting out its remaining duration.
      if (Math.abs(i - WheelScroller.this.scroller.getFinalY()) < 1)
      {
        WheelScroller.this.scroller.getFinalY();
        WheelScroller.this.scroller.forceFinished(true);
      }
      if (!WheelScroller.this.scroller.isFinished())
      {
        // Posting the same code again keeps polling going on each pass of the message queue while
        // the scroll runs.
        WheelScroller.this.handler.sendEmptyMessage(paramMessage.what);
        return;
      }
      if (paramMessage.what == 0)
      {
        WheelScroller.this.finishScrolling();
        return;
      }
      WheelScroller.this.notifyScrollEnd();
    }
  };
  private int lastY;
  private float lastTouchY;
  private boolean scrolling;
  private Scroller scroller;
  private ScrollListener listener;
  private Context context;

  public WheelScroller(Context paramContext, ScrollListener paramScrollListener)
  {
    this.gestureDetector = new GestureDetector(paramContext, this.gestureListener);
    this.gestureDetector.setIsLongpressEnabled(false);
    this.scroller = new Scroller(paramContext);
    this.listener = paramScrollListener;
    this.context = paramContext;
  }

  /**
   * Both codes are cancelled first, so at most one polling loop is pending.
   */
  private void scheduleMessage(int paramInt)
  {
    cancelMessages();
    this.handler.sendEmptyMessage(paramInt);
  }

  private void cancelMessages()
  {
    this.handler.removeMessages(0);
    this.handler.removeMessages(1);
  }

  /**
   * Posting code 1 after onScrollFinish lets the listener start a justifying scroll there.
   * scheduleMessage cancels that scroll's code 0, code 1 polls the scroll instead, and onScrollEnd
   * follows once it stops.
   */
  private void finishScrolling()
  {
    this.listener.onScrollFinish();
    scheduleMessage(1);
  }

  private void notifyScrollStart()
  {
    if (!this.scrolling)
    {
      this.scrolling = true;
      this.listener.onScrollStart();
    }
  }

  void notifyScrollEnd()
  {
    if (this.scrolling)
    {
      this.listener.onScrollEnd();
      this.scrolling = false;
    }
  }

  public void stopScrolling()
  {
    this.scroller.forceFinished(true);
  }

  /**
   * The distance is in pixels along Y and lastY is reset to 0, so the reported deltas sum to minus
   * the distance; 100 yields a total of -100. A time of 0 selects the 400 ms default.
   */
  public void startScroll(int paramInt1, int paramInt2)
  {
    this.scroller.forceFinished(true);
    this.lastY = 0;
    Scroller localScroller = this.scroller;
    int i = 400;
    if (paramInt2 != 0)
      i = paramInt2;
    localScroller.startScroll(0, 0, 0, paramInt1, i);
    scheduleMessage(0);
    notifyScrollStart();
  }

  /**
   * The running animation is stopped and the scroller replaced, so a fling in progress is dropped
   * and not carried over.
   */
  public void setInterpolator(Interpolator paramInterpolator)
  {
    this.scroller.forceFinished(true);
    this.scroller = new Scroller(this.context, paramInterpolator);
  }

  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    // Action 0 (down) stops any animation and records Y. Action 2 (move) reports the truncated
    // difference from the last Y and updates Y only when that difference is nonzero, so slow
    // sub-pixel moves build up until they reach a whole pixel.
    int action = paramMotionEvent.getAction();
    if (action == 0)
    {
      this.lastTouchY = paramMotionEvent.getY();
      this.scroller.forceFinished(true);
      cancelMessages();
    }
    else if (action == 2)
    {
      int i = (int)(paramMotionEvent.getY() - this.lastTouchY);
      if (i != 0)
      {
        notifyScrollStart();
        this.listener.onScrollBy(i);
        this.lastTouchY = paramMotionEvent.getY();
      }
    }
    // A release (action 1) that the detector did not handle, for example as a fling, runs
    // finishScrolling; a fling instead continues through the handler.
    if ((!this.gestureDetector.onTouchEvent(paramMotionEvent)) && (paramMotionEvent.getAction() == 1))
      finishScrolling();
    return true;
  }

  /**
   * onScrollStart and onScrollEnd bracket a gesture, onScrollBy receives pixel deltas, and
   * onScrollFinish marks the end of motion before code 1 polling.
   */
  public static abstract interface ScrollListener
  {
    public abstract void onScrollStart();

    public abstract void onScrollBy(int paramInt);

    public abstract void onScrollFinish();

    public abstract void onScrollEnd();
  }
}
