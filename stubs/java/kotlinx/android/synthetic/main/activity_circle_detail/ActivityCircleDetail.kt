// Stand-in for the kotlinx.android.synthetic compiler plugin, which does not work with the Kotlin 2 compiler:
// each property looks its view up by id, as the plugin's generated code does.
package kotlinx.android.synthetic.main.activity_circle_detail

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.brameria.haiwainet.R
import com.flyco.tablayout.ImgSlidingTabLayout
import com.google.android.material.appbar.AppBarLayout
import com.youth.banner.Banner

/**
 * Each read calls findViewById again. The plugin's generated code instead keeps found views in a
 * per-activity cache map, so there a repeated read costs no new lookup.
 */
val Activity.appbar get() = findViewById<AppBarLayout>(R.id.appbar)
val Activity.banner get() = findViewById<Banner>(R.id.banner)
val Activity.iv_avatar get() = findViewById<ImageView>(R.id.iv_avatar)
val Activity.iv_bg get() = findViewById<ImageView>(R.id.iv_bg)
val Activity.iv_is_like get() = findViewById<ImageView>(R.id.iv_is_like)
val Activity.iv_vip get() = findViewById<ImageView>(R.id.iv_vip)
val Activity.lin_injoin get() = findViewById<LinearLayout>(R.id.lin_injoin)
val Activity.lin_like get() = findViewById<LinearLayout>(R.id.lin_like)
val Activity.lin_notice get() = findViewById<LinearLayout>(R.id.lin_notice)
val Activity.progress_circle get() = findViewById<ProgressBar>(R.id.progress_circle)
val Activity.publish_cover get() = findViewById<ImageView>(R.id.publish_cover)
val Activity.publish_lottie get() = findViewById<LottieAnimationView>(R.id.publish_lottie)
val Activity.rl_bg get() = findViewById<RelativeLayout>(R.id.rl_bg)
val Activity.rl_progress get() = findViewById<RelativeLayout>(R.id.rl_progress)
val Activity.slid_tab get() = findViewById<ImgSlidingTabLayout>(R.id.slid_tab)
val Activity.toolbar get() = findViewById<RelativeLayout>(R.id.toolbar)
val Activity.tv_content get() = findViewById<TextView>(R.id.tv_content)
val Activity.tv_count get() = findViewById<TextView>(R.id.tv_count)
val Activity.tv_like_count get() = findViewById<TextView>(R.id.tv_like_count)
val Activity.tv_name get() = findViewById<TextView>(R.id.tv_name)
val Activity.tv_name_top get() = findViewById<TextView>(R.id.tv_name_top)
val Activity.tv_nickname get() = findViewById<TextView>(R.id.tv_nickname)
val Activity.tv_notice get() = findViewById<TextView>(R.id.tv_notice)
val Activity.tv_publish_state get() = findViewById<TextView>(R.id.tv_publish_state)
val Activity.viewpage get() = findViewById<ViewPager>(R.id.viewpage)
