package time

import app.time.ExpiringTimestamp

/** A point in time as the analytics tracker names it: [ExpiringTimestamp]. */
typealias Stamp = ExpiringTimestamp
