// Stand-in for the kotlinx.android.synthetic compiler plugin, which does not work with the Kotlin 2 compiler:
// each property looks its view up by id, as the plugin's generated code does.
// On a Fragment the lookup goes through its view and gives null once the view is gone, as the plugin's does.
package kotlinx.android.synthetic.main.dialog_huati

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brameria.haiwainet.R
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout

val Fragment.et_search get() = EditText::class.java.cast(view?.findViewById(R.id.et_search))
val Fragment.iv_clear get() = ImageView::class.java.cast(view?.findViewById(R.id.iv_clear))
val Fragment.iv_close get() = ImageView::class.java.cast(view?.findViewById(R.id.iv_close))
val Fragment.lv_huati get() = RecyclerView::class.java.cast(view?.findViewById(R.id.lv_huati))
val Fragment.samrt_refresh get() = CustomSmartRefreshLayout::class.java.cast(view?.findViewById(R.id.samrt_refresh))
val Fragment.tv_title get() = TextView::class.java.cast(view?.findViewById(R.id.tv_title))
