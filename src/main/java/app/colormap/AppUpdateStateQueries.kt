package app.colormap

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending

// The color DAO's calls, kept beside the Java class that holds its database and insert adapter.

/** Writes [colors] in one transaction; a row with the same colorName is replaced. */
suspend fun AppUpdateState.insertBffColorV2(vararg colors: BffColorV2) {
    performSuspending(database, false, true) { connection -> buffer.insert(connection, colors) }
}

/** Every stored color. */
suspend fun AppUpdateState.getAllColors(): List<BffColorV2> =
    performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT * FROM bffcolor_v2").use { statement ->
            val colorName = getColumnIndexOrThrow(statement, "colorName")
            val lightHex = getColumnIndexOrThrow(statement, "lightHex")
            val darkHex = getColumnIndexOrThrow(statement, "darkHex")
            val colors = mutableListOf<BffColorV2>()
            while (statement.step()) {
                colors.add(
                    BffColorV2(
                        statement.getText(colorName),
                        statement.getText(lightHex),
                        statement.getText(darkHex),
                    )
                )
            }
            colors
        }
    }
