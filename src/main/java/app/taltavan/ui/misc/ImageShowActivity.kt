package app.taltavan.ui.misc

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView

/** One picture full screen, zoomable: the url in the "pics" extra. */
class ImageShowActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val photo = PhotoView(this, null)
        setContentView(photo)
        Glide.with(this).load(intent.getStringExtra("pics")).into(photo)
    }
}
