/*
 * Formats dates as short text built by hand from a GregorianCalendar in the default time zone,
 * using fixed English day and month abbreviations rather than locale names. Hours use a 24-hour
 * clock, and minutes and seconds are padded to two digits. formatIsoDateTime reuses formatTime for
 * its time part. formatNumber is the one locale-dependent method, using the default NumberFormat.
 */
package poker.client;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateFormatter {
    /**
     * Indexed directly by Calendar.MONTH, which counts from 0 for January.
     */
    private static final String[] MONTH_NAMES = {
        "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug",
        "Sep", "Oct", "Nov", "Dec"
    };

    /**
     * Returns hour and minute as HH:mm, e.g. hour 9 and minute 5 give "09:05".
     */
    public static String formatTime(Date date) {
        DateFormat dateformat = DateFormat.getInstance();
        Calendar calendar = new GregorianCalendar();

        calendar.setTime(date);

	int hour = calendar.get(Calendar.HOUR_OF_DAY);
	int minute = calendar.get(Calendar.MINUTE);

        String result = "";
		
	if (hour < 10) {
	    result += "0";
	}

	result += hour + ":";
		
	if (minute < 10) {
	    result += "0";
	}
		
	result += minute;
		
	return result;
    }
    
    /**
     * Like formatTime but adds seconds through padTwo, e.g. 9, 5 and 7 give "09:05:07".
     */
    public static String formatTimeSeconds(Date date) {
        String result;

        DateFormat dateformat = DateFormat.getInstance();

        Calendar calendar = new GregorianCalendar();

        calendar.setTime(date);

	int hour = calendar.get(Calendar.HOUR_OF_DAY);
	int minute = calendar.get(Calendar.MINUTE);
	int second = calendar.get(Calendar.SECOND);

	result = padTwo(hour) + ":" + padTwo(minute) + ":" + padTwo(second);

	return result;
    }

    /**
     * Builds the pattern Ddd d Mmm HH:mm: day abbreviation, unpadded day of month, month
     * abbreviation, then padded time; seconds are read but not shown.
     */
    public static String formatDayTime(Date date) {        
	String result;

        DateFormat dateformat = DateFormat.getInstance();
        Calendar calendar = new GregorianCalendar();

        calendar.setTime(date);

	int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
	int month = calendar.get(Calendar.MONTH);
	int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
	int hour = calendar.get(Calendar.HOUR_OF_DAY);
	int minute = calendar.get(Calendar.MINUTE);
	int second = calendar.get(Calendar.SECOND);

	result = dayName(dayOfWeek) + " " + dayOfMonth + " " + MONTH_NAMES[month] + " ";

		
	if (hour < 10) {
	    result += "0";
	}
		
	result += hour;
	result += ":";
		
	if (minute < 10) {
	    result += "0";
	}
		
	result += minute;
		
	return result;
    }

    /**
     * Same as formatDayTime with the year inserted after the month, giving Ddd d Mmm yyyy HH:mm.
     */
    public static String formatFullDayTime(Date date) {        
        String result;
        DateFormat dateformat = DateFormat.getInstance();

        Calendar calendar = new GregorianCalendar();

        calendar.setTime(date);

	int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
	int year = calendar.get(Calendar.YEAR);
	int month = calendar.get(Calendar.MONTH);
	int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
	int hour = calendar.get(Calendar.HOUR_OF_DAY);
	int minute = calendar.get(Calendar.MINUTE);
	int second = calendar.get(Calendar.SECOND);

	result = dayName(dayOfWeek) + " " + dayOfMonth + " " + MONTH_NAMES[month] + " " + year + " ";

	if (hour < 10) {
	    result += "0";
	}
		
	result += hour;
	result += ":";
		
	if (minute < 10) {
	    result += "0";
	}
		
	result += minute;
		
	return result;
    }

    public static String formatIsoDateTime(Date date) {        
        String result;

        java.text.DateFormat dateformat = java.text.DateFormat.getInstance();
        Calendar calendar = new GregorianCalendar();

        calendar.setTime(date);

	int year = calendar.get(Calendar.YEAR);
	int month = calendar.get(Calendar.MONTH);
	int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

	// Calendar.MONTH is 0-based, so 1 is added before padding; the result has the form yyyy-MM-dd
	// HH:mm.
	result = year + "-" + padTwo(month + 1) + "-" + padTwo(dayOfMonth) + " " + formatTime(date);

	return result;
    }

	public static String formatNumber(int number) {
		// Uses the default locale's grouping, so 1234567 becomes "1,234,567" under an English
		// locale.
		java.text.NumberFormat format = java.text.NumberFormat.getInstance();
		return format.format(number);
	}

    /**
     * Maps Calendar.DAY_OF_WEEK constants to three-letter names; any other value yields no name.
     */
    private static String dayName(int day) {
	String result = "";

        switch (day) {
        case Calendar.SUNDAY:
            result = "Sun";
            break;
        case Calendar.MONDAY:
            result = "Mon";
            break;
        case Calendar.TUESDAY:
            result = "Tue";
            break;
        case Calendar.WEDNESDAY:
            result = "Wed";
            break;
        case Calendar.THURSDAY:
            result = "Thu";
            break;
	case Calendar.FRIDAY:
	    result = "Fri";
	    break;
	case Calendar.SATURDAY:
	    result = "Sat";
	    break;
	}
	
	return result;
    }

    public static String padTwo(int number) {
	String result;

	// Only 0 to 9 gain a leading zero, so 7 becomes "07" while 10 and 123 are returned unchanged.
	if (number < 10) {
	    result = new StringBuffer("0").append(number).toString();
	} else {
	    result = String.valueOf(number);
	}

	return result;
    }	
}
