/*
 * Tests MyDate as a plain value without Robolectric: parsing and formatting, ordering through
 * compaire, and getPreviousDates, which starts at today and counts back.
 */
package in.veltafen.hangman.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Calendar;

import org.junit.Test;

public class MyDateTest {

	@Test
	public void parsesAndWritesPaddedDatesAndFileNames() {
		MyDate date = new MyDate("2026-03-07");
		assertEquals(2026, date.getYear());
		assertEquals(3, date.getMonth());
		assertEquals(7, date.getDay());
		assertEquals("2026-03-07", date.getDateAsSimpleString());
		assertEquals("20260307", date.getDateAsFileName());
		// Unpadded input parses to an equal date, so equality depends on the fields rather than
		// the source text.
		assertEquals(date, new MyDate("2026-3-7"));
	}

	@Test
	public void comparesByYearThenMonthThenDay() {
		MyDate date = new MyDate("2026-03-07");
		// compaire returns 1, -1 or 0, and the year decides first even when the other date's month
		// and day are larger.
		assertEquals(1, date.compaire(new MyDate("2025-12-31")));
		assertEquals(-1, date.compaire(new MyDate("2026-04-01")));
		assertEquals(-1, date.compaire(new MyDate("2026-03-08")));
		assertEquals(0, date.compaire(new MyDate("2026-03-07")));
	}

	@Test
	public void previousDatesStartTodayAndStepBackOneDayEach() {
		// Asking for zero dates gives an empty array.
		assertEquals(0, MyDate.getPreviousDates(0).size);
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DATE, -1);
		MyDate one = MyDate.getPreviousDates(2).get(1);
		assertEquals(MyDate.getCurrentDate(), MyDate.getPreviousDates(2).get(0));
		assertEquals(yesterday.get(Calendar.DATE), one.getDay());
		// Calendar numbers months from 0, hence the +1 to compare with MyDate's month.
		assertEquals(yesterday.get(Calendar.MONTH) + 1, one.getMonth());
		assertNotEquals(MyDate.getCurrentDate(), one);
	}
}
