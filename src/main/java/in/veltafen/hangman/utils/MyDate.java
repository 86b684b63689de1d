/*
 * Holds a calendar date as day, month (1 to 12) and year. It can be built from a number of days
 * before today or from a hyphen-separated year-month-day string, and it can be formatted, compared
 * and turned into day counts. Every instance shares one static Calendar, which each constructor
 * and conversion sets before reading, so the value read always comes from the fields just set.
 */
package in.veltafen.hangman.utils;

import com.badlogic.gdx.utils.Array;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyDate implements Serializable {

	private static final long serialVersionUID = -9100936732505509382L;
	private int day;
	private int month;
	private int year;
	/**
	 * This calendar is shared by all instances; its state is overwritten by each constructor,
	 * toString and getNumDaysPassed.
	 */
	private static Calendar calendar = Calendar.getInstance();
	private int dayOfWeek;

	/**
	 * A daysBefore of 0 gives today and 1 gives yesterday.
	 */
	public MyDate(int daysBefore) {
		calendar.setTime(new Date());
		calendar.add(Calendar.DATE, -daysBefore);
		day = calendar.get(Calendar.DATE);
		// One is added because Calendar months are zero-based; toString and getNumDaysPassed
		// subtract it again.
		month = calendar.get(Calendar.MONTH) + 1;
		year = calendar.get(Calendar.YEAR);
		dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

	}

	public MyDate(String time) {
		System.out.println("MyDate.MyDate()----" + time);
		// The string must hold at least three hyphen-separated numeric fields. Fewer fields throw
		// ArrayIndexOutOfBoundsException, and non-numeric fields throw NumberFormatException.
		String[] datefields = time.split("-");
		year = Integer.parseInt(datefields[0]);
		month = Integer.parseInt(datefields[1]);
		day = Integer.parseInt(datefields[2]);
		calendar.set(year, month - 1, day);
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	@Override
	public String toString() {
		calendar.set(year, month - 1, day, 0, 0, 0);
		SimpleDateFormat format = new SimpleDateFormat("MMMMM dd , EEEEEE");
		return format.format(new Date(calendar.getTimeInMillis()));
	}

	public String getDateAsSimpleString() {
		// Month and day are padded to two digits; for example, month 3 and day 7 give "-03-07".
		return "" + year + "-" + (month < 10 ? "0" + month : month) + "-"
				+ (day < 10 ? "0" + day : day);
	}

	@Override
	public boolean equals(Object o) {
		// Two MyDates are equal when their year, month and day match, whatever their dayOfWeek.
		return (o instanceof MyDate) ? ((MyDate) o).getDateAsSimpleString()
				.equals(this.getDateAsSimpleString()) : super.equals(o);
	}

	@Override
	public int hashCode() {
		// A constant hash stays consistent with equals, because equal dates always share it.
		return 0;
	}

	// date1.compaire(date2) returns 1 if date2<date1, -1 if date2>date1, 0 if equal
	public int compaire(MyDate d2) {
		if (d2.year > year)
			return -1;
		else if (d2.year < year)
			return 1;
		else if (d2.month > month)
			return -1;
		else if (d2.month < month)
			return 1;
		else if (d2.day > day)
			return -1;
		else if (d2.day < day)
			return 1;
		return 0;
	}

	public static Array<MyDate> getPreviousDates(int count) {
		Array<MyDate> array = new Array<MyDate>();
		// Index 0 holds today, and each later index holds one day earlier.
		for (int j = 0; j < count; j++) {
			array.add(new MyDate(j));
		}

		return array;
	}

	public static MyDate getCurrentDate() {
		return new MyDate(0);
	}

	public int getDayOfWeek() {
		return dayOfWeek;
	}

	/**
	 * Gives the same padded digits as getDateAsSimpleString, but without hyphens.
	 */
	public String getDateAsFileName() {
		return "" + year + (month < 10 ? "0" + month : month)
				+ (day < 10 ? "0" + day : day);
	}

	/**
	 * Whole days since the epoch of noon on this instance's date, taken from the shared
	 * calendar; e.g. 86,400,000 ms gives 1.
	 */
	public long getNumDaysPassed() {
		calendar.set(year, month - 1, day, 12, 0, 0);
		long secs = calendar.getTimeInMillis() / 1000;
		long mins = secs / 60;
		long days = (mins / 60) / 24;
		return days;
	}

}
