package app.database

import Vb.n_2
import app.util.o_2
import s4.a_2

object TableRebuilder {
    // Recreates the table with the given columns and primary key; columns whose value is
    // non-null are filled from that expression over the old table.
    @JvmStatic
    fun rebuildTable(
        db: a_2,
        table: String,
        columns: Map<String, String?>,
        primaryKeys: List<String>,
    ) {
        // CREATE has no IF NOT EXISTS, so a leftover table named with the _temp suffix makes this
        // fail.
        val createSql = "CREATE TABLE $table" + "_temp (" +
            o_2.L(columns.keys, null, null, null, null, 63) +
            ", PRIMARY KEY(" +
            o_2.L(primaryKeys, null, null, null, null, 63) +
            "))"
        db.r(createSql)

        // A column with a null expression is created but never copied, so it is NULL in every row.
        val nonNullColumns =
            columns.entries
                .filter { it.value != null }
                .associate { (k, v) -> k to v }

        val copySql = "INSERT INTO ${table}_temp (" +
            o_2.L(nonNullColumns.keys.map { n_2.Y(' ', it) }, null, null, null, null, 63) +
            ") SELECT " +
            o_2.L(nonNullColumns.values, null, null, null, null, 63) +
            " FROM $table"
        // Old rows that share values in the new primary key columns make this insert fail.
        db.r(copySql)

        // The drop must come after the copy, or the rows are lost.
        db.r("DROP TABLE $table")
        db.r("ALTER TABLE ${table}_temp RENAME TO $table")
    }

    @JvmStatic
    fun wrapTable(table: String) = oa.l(table, n_2.Y(' ', table))
}
