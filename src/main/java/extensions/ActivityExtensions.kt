/*
 * Gives a RecyclerView a LinearLayoutManager bound to this activity, which lays items out
 * vertically by default, and attaches the given adapter.
 */
package extensions

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun Activity.configRecyclerView(
    recyclerView: RecyclerView,
    myAdapter: RecyclerView.Adapter<*>
){
    recyclerView.layoutManager = LinearLayoutManager(this)
    recyclerView.adapter = myAdapter
}
