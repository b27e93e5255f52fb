package common

import android.content.Context
import android.widget.ArrayAdapter

object SpinnerAdapters {

    /** A spinner adapter showing the entries as plain text. */
    @JvmStatic
    fun create(context: Context, entries: ArrayList<String>) =
        ArrayAdapter(context, android.R.layout.simple_spinner_item, entries).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
}
