package com.android.xinlijiankang.data.reponse

/**
 * One clock event (class start or end) of a training session: the same record as [Record].
 */
typealias ClockInBean = Record
