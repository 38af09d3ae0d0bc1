package com.fenrenex.core.util

import java.text.ParseException

/**
 * A [ParseException] raised for dates.
 *
 * @param s the detail message of [ParseException]
 * @param errorOffset the position of [ParseException]
 */
class DateParseException(s: String, errorOffset: Int) : ParseException(s, errorOffset)
