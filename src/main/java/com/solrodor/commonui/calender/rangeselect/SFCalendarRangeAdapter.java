/*
 * Pages a calendar across 1000 months, with page 500 as the current month, and tracks a single day
 * or a start-to-end range chosen by taps. Four CalendarMonthView objects are reused, and page n
 * uses view n % 4. Each page's CalendarMonth is built once by buildPage and cached in monthCache;
 * later bindings only recompute its selection states through refreshPageStates. A tap goes through
 * onDayClick to selectDay, which updates singleMode, selectionStart and selectionEnd. The page at
 * basePageIndex and both its neighbours are then refreshed and rebound, so those three pages must
 * already be cached.
 */
package com.solrodor.commonui.calender.rangeselect;

import android.content.Context;
import android.util.MonthDisplayHelper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.solrodor.commonui.toast.ToastHelper;
import com.solrodor.commonui.calender.DayType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 日历范围选择的分页适配器
 */
public class SFCalendarRangeAdapter extends PagerAdapter implements CalendarMonthView.OnDayClickListener {

	/**
	 * The page the tap handler treats as the visible one. It starts at 500, the current month, and
	 * setBasePage moves it.
	 */
	private int basePageIndex = 500;
    /**
     * Epoch-millisecond bounds compared against each day's local midnight in isSelectable; -1
     * means there is no bound on that side.
     */
    private long minDate = -1, maxDate = -1;
	SFCalendarRangeView calendarView;
	private List<CalendarMonthView> pages;
	/**
	 * Month data keyed by page index. It is never evicted in this class, so day states survive
	 * page destruction.
	 */
	private SparseArray<CalendarMonth> monthCache;

	/**
	 * True when only selectionStart counts. False when selectionStart through selectionEnd form a
	 * range, with the start never after the end.
	 */
	private boolean singleMode = true;
	private int maxRangeDays = 30;
    private CalendarDay selectionStart, selectionEnd;
    Context context;
    /**
     * Today's date, read when the first page is built and reused afterwards; zero means it has not
     * been read yet.
     */
    private int todayYear = 0, todayMonth = 0, todayDay = 0;

    public SFCalendarRangeAdapter(Context context, SFCalendarRangeView calendarView) {
		this.context = context;
		this.calendarView = calendarView;
		pages = new ArrayList<>(4);
        monthCache = new SparseArray<>();
		// Page n uses view n % 4, so no two of any four consecutive pages share a view.
		for (int i = 0; i < 4; i++) {
			CalendarMonthView pv = new CalendarMonthView(context);
			pv.addDayClickListener(this);
			pages.add(pv);
		}
	}

	private void advanceMonths(int months, MonthDisplayHelper helper) {
		for (int i = 0; i < months; i++) {
			helper.nextMonth();
		}
	}

    private boolean isInSelectedRange(int year, int month, int day) {
        // Single mode has no range, so no day lies inside one.
        if (singleMode) return false;
        else {
            // Dates are packed as year*10000 + month*100 + day, so integer order matches calendar
            // order: month 5 day 7 adds 507, and month 12 day 1 adds 1201. Both ends are excluded
            // because they get HEAD and TAIL.
            int thatDay = year * 10000 + month * 100 + day;
            int start = selectionStart.year * 10000 + selectionStart.month * 100 + selectionStart.day;
            int end =  selectionEnd.year * 10000 + selectionEnd.month * 100 + selectionEnd.day;
            return thatDay > start && thatDay < end;
        }
    }

	private void retreatMonths(int months, MonthDisplayHelper helper) {
		for (int i = 0; i < months; i++) {
			helper.previousMonth();
		}
	}

    private boolean isBeyondMaxRange(int year, int month, int day) {
        Date d1 = new GregorianCalendar(year, month - 1, day).getTime();
        Date d2 = new GregorianCalendar(selectionStart.year, selectionStart.month - 1, selectionStart.day).getTime();
        long diff = Math.abs(d1.getTime() - d2.getTime());
        // Days are counted inclusively. With the start on day 1, tapping day 30 of the same month
        // gives 29 days of difference plus one, which is 30 and still allowed at the default limit
        // of 30; day 31 gives 31 and is refused. Rounding absorbs the hour that a daylight-saving
        // change adds or removes.
        long days = Math.round(diff / (1000.0 * 60 * 60 * 24)) + 1;
        return days > maxRangeDays;
    }

    private boolean isSelectable(CalendarDay newSelection) {
        if (newSelection == null) {
            return true;
        } else {
            // Cells from a neighbouring month are never selectable, while a null day counts as
            // selectable.
            if (newSelection.type != DayType.currentMonth) {
                return false;
            }
            // The day's local midnight in milliseconds; a day equal to a bound is allowed.
            long time = new GregorianCalendar(newSelection.year, newSelection.month - 1, newSelection.day).getTime().getTime();
            if (minDate != -1 && time < minDate) {
                return false;
            }
            if (maxDate != -1 && time > maxDate) {
                return false;
            }
            return true;
        }
    }

    private int pageIndexOf(int year, int month, int day) {
        // Starts from the current month at page 500 and steps one month at a time toward the
        // target, counting pages. For example, two months ahead returns 502. The loops stop only
        // when the year and the 1-based month match, so month must be between 1 and 12.
        MonthDisplayHelper helper = new MonthDisplayHelper(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH));
        int tYear = helper.getYear();
        int tMonth = helper.getMonth() + 1;

        int tIndex = 500;
        if (year > tYear) {
            while (true) {
                if (year == helper.getYear()) {
                    if (month == helper.getMonth() + 1) {
                        break;
                    }
                }
                helper.nextMonth();
                tIndex++;
            }
        } else if (year < tYear) {
            while (true) {
                if (year == helper.getYear()) {
                    if (month == helper.getMonth() + 1) {
                        break;
                    }
                }
                helper.previousMonth();
                tIndex--;
            }
        } else {
            if (month > tMonth) {
                while (true) {
                    if (month == helper.getMonth() + 1) {
                        break;
                    }
                    helper.nextMonth();
                    tIndex++;
                }
            } else if (month < tMonth) {
                while (true) {
                    if (month == helper.getMonth() + 1) {
                        break;
                    }
                    helper.previousMonth();
                    tIndex--;
                }
            }
        }

        return tIndex;
    }

    private void selectDay(CalendarDay day) {
        boolean h1 = false;
        if (singleMode) {
            /* 第一次连续单击 */
            /* 点击了第一次选中的日期 */
            h1 = day.year == selectionStart.year && day.month == selectionStart.month && day.day == selectionStart.day;
            // Tapping the day that is already selected keeps the single selection unchanged.
            if (h1) return;
            // Length is measured from selectionStart, so a range that is too long shows a toast
            // and leaves the selection as it was.
            if (isBeyondMaxRange(day.year, day.month, day.day)) {
                ToastHelper.getInstance().showToast("最多支持选择" + maxRangeDays + "天范围的长度哦~");
                return;
            }
            singleMode = false;
            // True when the tapped day comes before selectionStart: an earlier year, the same year
            // with an earlier month, or the same month with an earlier day (equal days have
            // already returned). The earlier date becomes the start, so the start never follows
            // the end.
            h1 = day.year <= selectionStart.year
                    && (day.year != selectionStart.year || day.month <= selectionStart.month)
                    && (day.year != selectionStart.year || day.month != selectionStart.month || day.day <= selectionStart.day);
            if (h1) {
                selectionEnd = selectionStart;
                selectionStart = day;
            } else {
                selectionEnd = day;
            }
        } else {
            /* 第二次连续单击 */
            singleMode = true;
            // When a range is already shown, any tap starts a new single selection at the tapped
            // day.
            selectionStart = day;
            selectionEnd = null;
        }
    }

    private void refreshPageStates(int basePageIndex) {
        // Recomputes selectable, checked and state in place for every day of a cached page, using
        // the same rules as buildPage. A page therefore shows selection changes without being
        // rebuilt, but it must already be in monthCache.
        CalendarMonth mPageData = monthCache.get(basePageIndex);
        if (todayYear == 0 || todayMonth == 0 || todayDay == 0) {
            Calendar calendar = Calendar.getInstance();
            todayYear = calendar.get(Calendar.YEAR);
            todayMonth = calendar.get(Calendar.MONTH) + 1;
            todayDay = calendar.get(Calendar.DAY_OF_MONTH);
        }
        for (CalendarDay day : mPageData.days) {
            day.selectable = isSelectable(day);
            if (day.year == todayYear && day.month == todayMonth &&
                    day.day == todayDay && day.type == DayType.currentMonth) {
                day.checked = true;
            } else {
                day.checked = false;
            }
            // Before any selection exists, today's cell becomes the single selection, which is how
            // the calendar opens with today chosen.
            if (selectionStart == null) {
                if (day.checked) {
                    singleMode = true;
                    day.state = CalendarDay.DayState.SINGLE;
                    selectionStart = new CalendarDay();
                    selectionStart.year = day.year;
                    selectionStart.month = day.month;
                    selectionStart.day = day.day;
                    selectionStart.type = day.type;
                }
            } else {
                if (singleMode) {
                    // Only cells of the shown month can match, so the same date in a neighbouring
                    // month's padding cells stays NOT.
                    boolean h3 = day.year == selectionStart.year && day.month == selectionStart.month && day.day == selectionStart.day && day.type == DayType.currentMonth;
                    day.state = h3 ? CalendarDay.DayState.SINGLE : CalendarDay.DayState.NOT;
                } else {
                    boolean h3 = day.year == selectionStart.year && day.month == selectionStart.month && day.day == selectionStart.day && day.type == DayType.currentMonth;
                    // In range mode, selectionStart gets HEAD, selectionEnd gets TAIL, days
                    // strictly between them get IN, and every other day gets NOT.
                    if (h3) {
                        day.state = CalendarDay.DayState.HEAD;
                    } else {
                        h3 = day.year == selectionEnd.year && day.month == selectionEnd.month && day.day == selectionEnd.day && day.type == DayType.currentMonth;
                        if (h3) {
                            day.state = CalendarDay.DayState.TAIL;
                        } else {
                            if (isInSelectedRange(day.year, day.month, day.day) && day.type == DayType.currentMonth) {
                                day.state = CalendarDay.DayState.IN;
                            } else {
                                day.state = CalendarDay.DayState.NOT;
                            }
                        }
                    }
                }
            }
        }
    }

	/**
	 * 根据页码生成对应月份的日期数据
	 */
	private CalendarMonth buildPage(int basePageIndex) {
		List<CalendarDay> allDays = new ArrayList<>();
		// Starts at the current month and moves basePageIndex - 500 months from it; page 498, for
		// example, is two months back.
		MonthDisplayHelper helper = new MonthDisplayHelper(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH));
		if (basePageIndex > 500) {
			advanceMonths(basePageIndex - 500, helper);
		} else {
			retreatMonths(500 - basePageIndex, helper);
		}
		int y = helper.getYear();
		int m = helper.getMonth() + 1;
		// Neighbour month numbers wrap around: month 1 has 12 on its left, and month 12 has 1 on
		// its right.
		int l = m - 1;
		int r = m + 1;
		if (l < 1) {
			l = 12;
		}
		if (r > 12) {
			r = 1;
		}

		// Six rows of seven cells cover any month. Cells outside the month keep the shown month's
		// year and month, and only type tells them apart.
		for (int i = 0; i < 6; ++i) {
			int[] days = helper.getDigitsForRow(i);
			if (days == null || days.length <= 0) {
				continue;
			}
			for (int j = 0; j < days.length; ++j) {
				CalendarDay day = new CalendarDay();
				day.year = helper.getYear();
				day.month = helper.getMonth() + 1;
				day.day = days[j];
				// A cell outside the month in the first row belongs to the previous month; one in
				// any later row belongs to the next month.
				day.type = helper.isWithinCurrentMonth(i, j) ? DayType.currentMonth : i == 0 ? DayType.prevMonth : DayType.nextMonth;
                day.selectable = isSelectable(day);
                if (todayYear == 0 || todayMonth == 0 || todayDay == 0) {
                    Calendar calendar = Calendar.getInstance();
                    todayYear = calendar.get(Calendar.YEAR);
                    todayMonth = calendar.get(Calendar.MONTH) + 1;
                    todayDay = calendar.get(Calendar.DAY_OF_MONTH);
                }
                if (day.year == todayYear && day.month == todayMonth &&
                        day.day == todayDay && day.type == DayType.currentMonth) {
                    day.checked = true;
                } else {
                    day.checked = false;
                }
                // The same state rules as refreshPageStates, applied as each cell is created.
                if (selectionStart == null) {
                    if (day.checked) {
                        singleMode = true;
                        day.state = CalendarDay.DayState.SINGLE;
                        selectionStart = new CalendarDay();
                        selectionStart.year = day.year;
                        selectionStart.month = day.month;
                        selectionStart.day = day.day;
                        selectionStart.type = day.type;
                    }
                } else {
                    if (singleMode) {
                        boolean h3 = day.year == selectionStart.year && day.month == selectionStart.month && day.day == selectionStart.day && day.type == DayType.currentMonth;
                        day.state = h3 ? CalendarDay.DayState.SINGLE : CalendarDay.DayState.NOT;
                    } else {
                        boolean h3 = day.year == selectionStart.year && day.month == selectionStart.month && day.day == selectionStart.day && day.type == DayType.currentMonth;
                        if (h3) {
                            day.state = CalendarDay.DayState.HEAD;
                        } else {
                            h3 = day.year == selectionEnd.year && day.month == selectionEnd.month && day.day == selectionEnd.day && day.type == DayType.currentMonth;
                            if (h3) {
                                day.state = CalendarDay.DayState.TAIL;
                            } else {
                                if (isInSelectedRange(day.year, day.month, day.day) && day.type == DayType.currentMonth) {
                                    day.state = CalendarDay.DayState.IN;
                                } else {
                                    day.state = CalendarDay.DayState.NOT;
                                }
                            }
                        }
                    }
                }
				allDays.add(day);
			}
		}
		CalendarMonth cm = new CalendarMonth();
		cm.year = y;
		cm.month = m;
		cm.leftMonth = l;
		cm.rightMonth = r;
		cm.days = allDays;
		return cm;
	}

    /**
     * 设置最大可选日期范围长度
     */
    public void setMaxRangeDays(int maxRangeDays) {
        // Read by isBeyondMaxRange only when a tap turns a single day into a range; ranges passed
        // to setSelection are not checked against it.
        this.maxRangeDays = maxRangeDays;
    }

    public void setStyle(int headTailBg, int inBg) {
        // Applied to all four pooled views, so every page shares one style.
        for (CalendarMonthView pv : pages) {
            pv.setBackgrounds(headTailBg, inBg);
        }
    }

    /**
     * 设置选择的日期
     * @param startYear 开始日期的年份
     * @param startMonth 开始日期的月份
     * @param startDay 开始日期的日期
     * @param endYear 结束日期的年份（单选时传0）
     * @param endMonth 结束日期的月份 （单选时传0）
     * @param endDay 结束日期的日期 （单选时传0）
     */
	public void setSelection(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
        // All-zero end values mean a single selection; in that mode the state rules never read
        // selectionEnd.
        if (endYear == 0 && endMonth == 0 && endDay == 0) {
            singleMode = true;
        } else {
            singleMode = false;
            selectionEnd = new CalendarDay();
            selectionEnd.year = endYear;
            selectionEnd.month = endMonth;
            selectionEnd.day = endDay;
        }
        // Finds the page of the start month, so the end of a range does not affect which page is
        // shown.
        int pageIndex = pageIndexOf(startYear, startMonth, startDay);
        selectionStart = new CalendarDay();
        selectionStart.year = startYear;
        selectionStart.month = startMonth;
        selectionStart.day = startDay;
        selectionStart.type = DayType.currentMonth;
        calendarView.setCurrentPage(pageIndex);
        // Covers the page before, the start page and the page after, refreshing cached pages or
        // building missing ones, and binds each to its pooled view.
        pageIndex--;
        for (int i = 0; i < 3; i++) {
            CalendarMonth mPageData;
            if (monthCache.get(pageIndex + i) != null) {
                refreshPageStates(pageIndex + i);
                mPageData = monthCache.get(pageIndex + i);
            } else {
                mPageData = buildPage(pageIndex + i);
                monthCache.put(pageIndex + i, mPageData);
            }
            pages.get((pageIndex + i) % 4).setData(mPageData);
        }
	}

    public void setDateLimits(long min, long max) {
        // Takes effect on the next build or refresh, because selectable is stored on each day.
        minDate = min;
        maxDate = max;
    }

    @Override
	public void onDayClick(CalendarDay day) {
        // Uses basePageIndex, not the page of the tapped view, as the visible page.
        int mPageIndex = basePageIndex;
        // The selection has to change before states are recomputed. Refreshing both neighbours as
        // well keeps padding cells and any range crossing a month edge consistent.
        selectDay(day);
        refreshPageStates(mPageIndex);
        CalendarMonthView pv = pages.get(mPageIndex % 4);
        pv.setData(monthCache.get(mPageIndex));
        refreshPageStates(mPageIndex - 1);
        pv = pages.get((mPageIndex - 1) % 4);
        pv.setData(monthCache.get(mPageIndex - 1));
        refreshPageStates(mPageIndex + 1);
        pv = pages.get((mPageIndex + 1) % 4);
        pv.setData(monthCache.get(mPageIndex + 1));
    }

    public boolean isSingleMode() {
        return singleMode;
    }

    public CalendarDay getSelectionStart() {
        return selectionStart;
    }

    public void setBasePage(int page) {
        basePageIndex = page;
    }

    public CalendarDay getSelectionEnd() {
        return selectionEnd;
    }

    public CalendarMonth getPageData(int basePageIndex) {
        // Builds and caches the page on first request; later calls return the cached object
        // without refreshing its states.
        if (monthCache.get(basePageIndex) == null) {
            CalendarMonth mPageData = buildPage(basePageIndex);
            monthCache.put(basePageIndex, mPageData);
            return mPageData;
        } else {
            return monthCache.get(basePageIndex);
        }
    }

    @Override
	public void destroyItem(ViewGroup container, int position, Object object) {
        // The view's days are cleared before removal because the same view object serves every
        // page with the same remainder mod 4.
        CalendarMonthView pv = pages.get(position % 4);
        pv.clearDays();
        container.removeView(pv);
	}

    @Override
	public int getCount() {
		// With 1000 pages and page 500 as the current month, about 41 years can be browsed in each
		// direction.
		return 1000;
	}

    @Override
	public Object instantiateItem(ViewGroup container, int position) {
		CalendarMonthView pv = pages.get(position % 4);
        CalendarMonth mPageData;
        if (monthCache.get(position) == null) {
            mPageData = buildPage(position);
            monthCache.put(position, mPageData);
        } else {
            // A cached page is refreshed first, so selection changes made while it was off screen
            // appear.
            refreshPageStates(position);
            mPageData = monthCache.get(position);
        }
        pv.setData(mPageData);
		container.addView(pv);
		return pv;
	}

    @Override
	public boolean isViewFromObject(View view, Object arg1) {
		// Each page's key object is its view itself, as returned by instantiateItem.
		return view == arg1;
	}
}
