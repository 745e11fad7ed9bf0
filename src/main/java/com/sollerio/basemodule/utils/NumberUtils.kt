/*
 * Stateless helpers that validate phone numbers and passwords, round money to two decimals half-up
 * as plain strings, and map a number's leading digit to a Chinese numeral.
 */
package com.sollerio.basemodule.utils

import java.math.BigDecimal

class NumberUtils {
    companion object {

        /**
         * A 1, a two-digit prefix from the alternation, then eight more digits, so only 11-digit
         * strings can match.
         */
        private val phoneReg = Regex("^1([3456789]\\d|5[0-35-9]|7[3678])\\d{8}$")

        /**
         * Rejects all-letter, all-digit or all-symbol input, and requires a length of 6 to 15.
         */
        private val passwordReg =
            "^(?![a-zA-Z]+\$)^(?![0-9]+\$)^(?![^a-zA-Z0-9]+\$)[\\x1f-~]{6,15}\$".toRegex()

        fun checkPhoneReg(phoneNumber: String): Boolean {
            return if (phoneNumber.length == 11) phoneReg.matches(phoneNumber) else false
        }

        fun checkPassword(passwd: String): Boolean {
            return passwordReg.matches(passwd)
        }

        /**
         * title：校验密码长度为6-15位
         */
        fun passwordFormat(passwd: String): Boolean {
            return passwd.length > 5 && passwd.length < 16
        }


        fun getMoneyNumber(number: Double): String {
            // valueOf goes through the double's decimal text, so 2.005 becomes "2.005" and rounds
            // half-up to "2.01".
            return BigDecimal.valueOf(number).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
        }

        fun moneymultiply(money: Double, times: Int): String {
            return BigDecimal.valueOf(money).multiply(BigDecimal(times)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
        }

        fun moneymultiply(money: String, times: Int): String {
            return BigDecimal(money).multiply(BigDecimal(times)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
        }

        // 取数字首位对应的中文数字
        fun num2Text(num: Int): String {
            val intArrayOf = arrayListOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九")
            // Only the first character of the decimal text is used, so 305 gives '3', index 3,
            // "三".
            return intArrayOf[num.toString()[0] - '0']
        }
    }
}
