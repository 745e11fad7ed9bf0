/*
 * Converts epoch-millisecond timestamps to and from text in several patterns. It also gives
 * Chinese weekday and morning/afternoon labels and formats durations. Almost every method builds a
 * new SimpleDateFormat per call, with the default time zone and, where passed, the default locale.
 * msFormat is the only shared instance and is fixed to UTC so that durations format as elapsed
 * minutes:seconds. Parsers either return 0 on failure (dateToTimestamp, dayToTimestamp) or throw
 * (TimeToStamp, DateToStamp). The constants hold the pattern strings the methods use.
 */
package com.sollerio.basemodule.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimeUtil {


    /**
     * A duration is formatted as if it were a UTC time after the epoch, so 65000 ms gives "01:05".
     * A local zone with a half-hour offset would shift the minutes.
     */
    private val msFormat = SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }
    /**
     * 将时间戳转为 行程时间
     *
     * @param time
     * @return
     */
    fun tripTimeToString(time: Long): String {

        val mTripTimeFormat = FORMAT_TRIP_TIME
        val format = SimpleDateFormat(mTripTimeFormat, Locale.getDefault())

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        val amOrPm: String
        // Calendar and SimpleDateFormat both use the default zone, so the label agrees with the
        // 12-hour clock after it. At 13:05 the result ends in "  下午01:05", with two spaces before
        // the label.
        if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
            amOrPm = "上午"
        } else {
            amOrPm = "下午"
        }
        return format.format(Date(time)) + "  " + amOrPm + SimpleDateFormat("hh:mm", Locale.getDefault()).format(Date(time))
    }

    /**
     * 将时间戳转为 报告时间
     *
     * @param time
     * @return
     */
    fun healthDataTimeToString(time: Long): String {

        val mTripTimeFormat = FORMAT_CHINESE_TIME
        val format = SimpleDateFormat(mTripTimeFormat, Locale.getDefault())

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        val amOrPm: String
        // Same layout as tripTimeToString but with the year in the date part. Morning or afternoon
        // comes from the Calendar, and the time is in 12-hour hh:mm.
        if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
            amOrPm = "上午"
        } else {
            amOrPm = "下午"
        }
        return format.format(Date(time)) + "  " + amOrPm + SimpleDateFormat("hh:mm", Locale.getDefault()).format(Date(time))
    }

    /**
     * 将时间戳转为 星期
     *
     * @param time
     * @return
     */
    fun getWeek(time: Long): String {
        var week = ""
        val date = Date(time)
        val cal = Calendar.getInstance()
        cal.time = date
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). The else branch therefore
        // takes 7.
        when (cal.get(Calendar.DAY_OF_WEEK)) {
            1 ->
                //星期天
                week = "周日"
            2 ->
                week = "周一"
            3 ->
                week = "周二"
            4 ->
                week = "周三"
            5 ->
                week = "周四"
            6 ->
                week = "周五"
            else ->
                week = "周六"
        }
        return week
    }

    /**
     * 将时间毫秒值转换成 时分秒格式
     *
     * @param duration
     * @return String
     */
    fun timeParse(duration: Long): String {
        // Durations above 1000 ms go through msFormat. For example, 65000 gives "01:05".
        return if (duration > 1000) {
            timeParseMinute(duration)
        } else {
            val minute = duration / 60000
            // Short durations round to whole seconds and are padded. For example, 500 ms gives
            // minute 0 and seconds round(0.5) = 1, so "00:01".
            val seconds = Math.round((duration % 60000).toFloat() / 1000)
            (if (minute < 10) "0" else "") + "$minute:" + (if (seconds < 10) "0" else "") + seconds
        }
    }

    /**
     * 格式化时间：毫秒转分钟
     *
     * @param duration 毫秒
     * @return
     */
    fun timeParseMinute(duration: Long): String {
        var time: String
        try {
            // Any formatting error yields "0:00".
            time = msFormat.format(duration)
        } catch (e: Exception) {
            e.printStackTrace()
            time = "0:00"
        }

        return time
    }

    /**
     * 返回现有时间戳与输入时间戳的差，以秒为单位
     */
    fun dateDiffer(d: Long): Int {
        try {
            // The first ten digits of the 13-digit millisecond clock are whole seconds, so d is
            // expected in seconds. The absolute difference is returned, or -1 on error.
            val date = System.currentTimeMillis().toString().substring(0, 10).toLong()
            return Math.abs(date - d).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return -1
    }

    fun cdTime(sTime: Long, eTime: Long): String {
        val time = eTime - sTime
        // Integer division drops the fraction, so 2500 ms gives "2秒". Exactly 1000 stays in
        // milliseconds as "1000毫秒".
        return if (time > 1000) {
            "${time / 1000}秒"
        } else {
            "${time}毫秒"
        }
    }

    const val FORMAT_TIME = "yyyy-MM-dd HH:mm:ss"
    const val FORMAT_TIME_TO = "yyyy-MM-dd HH:mm"
    const val FORMAT_DATE = "yyyy-MM-dd"
    const val FORMAT_DAY_TIME = "HH:mm"
    const val FORMAT_TRIP_TIME = "MM月dd日"
    const val FORMAT_CHINESE_TIME = "yyyy年MM月dd日"

    const val FORMAT_COMMENT_DATE = "yyyy.MM.dd"

    /**
     * 时间转时间戳
     */
    fun dateToTimestamp(time: String): Long {
        val simpleDateFormat = SimpleDateFormat(FORMAT_TIME, Locale.getDefault())
        var date: Date? = null
        // Input must match FORMAT_TIME. Anything that fails to parse returns 0, so 0 cannot be
        // told apart from an actual epoch-zero time.
        return try {
            date = simpleDateFormat.parse(time)
            date!!.time
        } catch (e: Exception) {
            0
        }

    }

    /**
     * 日期转时间戳
     */
    fun dayToTimestamp(time: String): Long {
        val simpleDateFormat = SimpleDateFormat(FORMAT_DATE, Locale.getDefault())
        var date: Date? = null
        return try {
            date = simpleDateFormat.parse(time)
            date!!.time
        } catch (e: Exception) {
            0
        }

    }

    /**
     * 时间戳转时间
     *
     * @param time
     * @return
     */
    fun timestampToTime(time: Long): String {
        return SimpleDateFormat(FORMAT_TIME, Locale.getDefault()).format(Date(time))
    }

    fun timestampToDayTime(time: Long): String {
        return SimpleDateFormat(FORMAT_DAY_TIME, Locale.getDefault()).format(Date(time))
    }

    fun timestampToDay(time: Long): String {
        return SimpleDateFormat(FORMAT_DATE, Locale.getDefault()).format(Date(time))
    }

    /**
     * Compares local yyyy-MM-dd strings, so "today" means the same calendar day in the default
     * time zone.
     */
    fun isToday(time: Long): Boolean = timestampToDay(System.currentTimeMillis()) == timestampToDay(time)

    fun commentTimeToDay(time:Long):String = SimpleDateFormat(FORMAT_COMMENT_DATE, Locale.getDefault()).format(Date(time))
    /**
     * 根据指定的格式转时间
     *
     * @param time
     * @param format "yyyy-MM-dd HH:mm"
     * @return
     */
    fun timestampToString(time: Long, format: String): String {
        return SimpleDateFormat(format, Locale.getDefault()).format(Date(time))
    }

    fun formatTime(time: String): String {
        // Returns the input unchanged.
        return time
    }


    fun StampToTime(time: Long): String {
        // DateFormat.format accepts a Number as epoch milliseconds, which is why the Long can be
        // passed directly here and in the similar methods below.
        return SimpleDateFormat("yyyy-MM-dd").format(time)
    }


    fun dateToWeek(time: Long): String {
        val a = StampToTime(time)
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val weekDays = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")
        var cal: Calendar? = Calendar.getInstance()
        try {
            // Round-tripping through yyyy-MM-dd moves the time to local midnight of the same day.
            // If parsing fails, cal keeps the current time.
            val date = sdf.parse(a)
            cal!!.time = date!!
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // Shifts DAY_OF_WEEK 1 to 7 to the 0 to 6 index of weekDays, with Sunday first.
        var w = cal!!.get(Calendar.DAY_OF_WEEK) - 1

        if (w < 0)
            w = 0

        return weekDays[w]
    }

    fun StampToChineseDate(time: Long): String {
        return SimpleDateFormat(FORMAT_CHINESE_TIME).format(time)
    }

    fun StampToChineseRemainTime(time: Long): String {
        return SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(time)
    }

    fun TimestampToDate(timestamp: Long): String {
        return SimpleDateFormat("yyyy-MM-dd").format(timestamp)
    }

    fun TimestampToTime(timestamp: Long): String {
        return SimpleDateFormat("HH:mm").format(timestamp)
    }

    fun StampToChineseYear(timestamp: Long): String {
        return SimpleDateFormat("yyyy年").format(timestamp)
    }

    fun StampToYear(timestamp: Long): Long {
        // The four-digit year string is parsed back into a number.
        return SimpleDateFormat("yyyy").format(timestamp).toLong()
    }

    fun StampToChineseDateContain(timestamp: Long): String {
        return SimpleDateFormat("MM月dd日").format(timestamp)
    }

    fun StampToMonth(timestamp: Long): String {
        return SimpleDateFormat("MM.dd").format(timestamp)
    }


    @Throws(Exception::class)
    fun TimeToStamp(time: String): Long {
        // A 10-character string is treated as date-only yyyy-MM-dd. Anything else must match
        // yyyy-MM-dd HH:mm:ss, or parse throws ParseException to the caller.
        if (time.length == 10)
            return DateToStamp(time)

        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = simpleDateFormat.parse(time)
        return date!!.time
    }

    @Throws(Exception::class)
    fun DateToStamp(time: String): Long {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val date = simpleDateFormat.parse(time)
        return date!!.time
    }

    fun dateToString(date: Date): String {
        return SimpleDateFormat("yyyy.MM.dd").format(date)
    }
}
