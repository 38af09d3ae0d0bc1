/*
 * Holds a SQL string and optional positional arguments, which bind hands to ArgumentBinder to map
 * each value onto a typed SqlStatement bind call.
 */
package app.database2

class BoundQuery(
    private val query: String,
    private val args: Array<Any?>?,
) : BindableQuery {

    /**
     * Query without arguments, so bind leaves the statement unchanged.
     */
    constructor(query: String) : this(query, null)

    companion object ArgumentBinder {

        // Float, Int, Short and Byte are widened to the double or long calls, Boolean becomes 1 or
        // 0, and any other type throws IllegalArgumentException.
        private fun bindValue(statement: SqlStatement, i: Int, o: Any?) {
            when (o) {
                null -> statement.bindNull(i)
                is ByteArray -> statement.bindBlob(i, o)
                is Float -> statement.bindDouble(i, o.toDouble())
                is Double -> statement.bindDouble(i, o)
                is Long -> statement.bindLong(i, o)
                is Int -> statement.bindLong(i, o.toLong())
                is Short -> statement.bindLong(i, o.toLong())
                is Byte -> statement.bindLong(i, o.toLong())
                is String -> statement.bindString(i, o)
                is Boolean -> statement.bindLong(i, if (o) 1L else 0L)
                else -> throw IllegalArgumentException(
                    "Cannot bind $o at index $i"
                            + " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String"
                )
            }
        }

        // A null array binds nothing; with two arguments, element 0 goes to parameter 1 and
        // element 1 to parameter 2.
        fun bindAll(statement: SqlStatement, objects: Array<Any?>?) {
            if (objects == null) return
            // Statement parameter indices start at 1
            objects.forEachIndexed { index, o -> bindValue(statement, index + 1, o) }
        }
    }

    override fun getQuery() = query

    override fun bind(statement: SqlStatement) {
        ArgumentBinder.bindAll(statement, args)
    }
}
