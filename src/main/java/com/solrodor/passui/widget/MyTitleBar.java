/*
 * Title bar with a left button, a title and a right button, inflated from widget_title_bar into
 * this RelativeLayout. When the bar is built from XML, readAttributes first reads the title_text
 * attribute into titleContent. initView then inflates the layout and applies that text through
 * initTitle, so this order is needed. The public setters change the text, color, background and
 * click listeners of the inflated views afterward.
 */
package com.solrodor.passui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrodor.passui.R;

/**
 * 标题栏widget
 *
 */

public class MyTitleBar extends RelativeLayout {

  private TextView titleText;
  private TextView leftButton;
  private TextView rightButton;
  private RelativeLayout contentLayout;
  private String titleContent;

  /**
   * This constructor skips readAttributes, so titleContent stays null and the title starts empty
   * until setTitleContent is called.
   */
  public MyTitleBar(Context context) {
    super(context);
    initView(context);
  }

  public MyTitleBar(Context context,
      AttributeSet attrs) {
    super(context, attrs);
    readAttributes(context, attrs);
    initView(context);
  }

  /**
   * 标题栏内容初始化
   */
  private void initTitle() {
    titleText = (TextView) this.findViewById(R.id.title);
    titleText.setText(titleContent);
  }

  /**
   * 初始化控件
   *
   * @param context
   */
  private void initView(Context context) {
    // 返回、Title以及右按钮，layout
    inflate(context, R.layout.widget_title_bar, this);
    leftButton = (TextView) this.findViewById(R.id.btn_left);
    rightButton = (TextView) this.findViewById(R.id.btn_right);
    contentLayout = (RelativeLayout) this.findViewById(R.id.content);
    initTitle();
  }

  /**
   * 获取attrs的value
   *
   * @param context
   * @param attrs
   */
  private void readAttributes(Context context,
      AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs,
        R.styleable.MyTitleBar);
    String s = a.getString(R.styleable.MyTitleBar_title_text);
    // The TypedArray is recycled right after the single read. The string has already been taken
    // out of it.
    a.recycle();
    titleContent = s;
  }

  /**
   * 设置右侧按钮的文字和颜色
   *
   * @param s       字符串
   * @param color   颜色
   */
  public void setRightButton(String s, int color) {
    rightButton.setText(s);
    rightButton.setTextColor(color);
  }

  /**
   * 设置左侧按钮的样式
   *
   * @param id  左侧按钮的样式id
   */
  public void setLeftDrawable(int id) {
    // Replaces the background of the left view with the given resource id; it does not set a
    // compound drawable.
    leftButton.setBackgroundResource(id);
  }

  /**
   * 为左侧按钮绑定监听器
   *
   * @param l  listener
   */
  public void setLeftOnClickListener(View.OnClickListener l) {
    leftButton.setOnClickListener(l);
  }

  /**
   * 为右侧按钮绑定监听器
   *
   * @param l  listener
   */
  public void setOnRightClickListener(View.OnClickListener l) {
    rightButton.setOnClickListener(l);
  }

  /**
   * Title内容样式修改
   *
   * @param str 标题内容
   */
  public void setTitleContent(String str) {
    titleText.setText(str);
  }

}
