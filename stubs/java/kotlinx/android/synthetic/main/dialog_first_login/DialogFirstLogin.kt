// Stand-in for the kotlinx.android.synthetic compiler plugin, which does not work with the Kotlin 2 compiler:
// each property looks its view up by id, as the plugin's generated code does.
package kotlinx.android.synthetic.main.dialog_first_login

import android.app.Dialog
import android.widget.ImageView
import android.widget.TextView
import com.brameria.haiwainet.R

val Dialog.iv_avatar get() = findViewById<ImageView>(R.id.iv_avatar)
val Dialog.tv_nickname get() = findViewById<TextView>(R.id.tv_nickname)
val Dialog.tv_privacy get() = findViewById<TextView>(R.id.tv_privacy)
val Dialog.tv_protocol get() = findViewById<TextView>(R.id.tv_protocol)
