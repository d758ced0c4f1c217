package com.app.dttireland.data.model

/** Timeline point: elapsed time in milliseconds and TTC in seconds. */
data class TtcTimelinePoint(val elapsedMs: Long, val ttcSeconds: Float)
