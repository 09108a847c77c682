// Stand-in for the kotlinx.android.synthetic compiler plugin, which does not work with the Kotlin 2 compiler:
// each property looks its view up by id, as the plugin's generated code does.
package kotlinx.android.synthetic.main.bottom_comment_view.view

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.brameria.haiwainet.R

val View.iv_collect get() = findViewById<ImageView>(R.id.iv_collect)
val View.iv_favorite get() = findViewById<LottieAnimationView>(R.id.iv_favorite)
val View.iv_like get() = findViewById<ImageView>(R.id.iv_like)
val View.rl_favorite get() = findViewById<RelativeLayout>(R.id.rl_favorite)
val View.rl_flash get() = findViewById<RelativeLayout>(R.id.rl_flash)
val View.rv_flash_comment get() = findViewById<RecyclerView>(R.id.rv_flash_comment)
val View.tv_comment_num_bottom get() = findViewById<TextView>(R.id.tv_comment_num_bottom)
val View.tv_like_num get() = findViewById<TextView>(R.id.tv_like_num)
