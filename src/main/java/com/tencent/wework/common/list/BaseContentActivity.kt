/*
 * An activity whose whole content is one fragment named by its intent; the "oritation_to_user"
 * extra lets the user's rotation setting choose the orientation.
 */
package com.tencent.wework.common.list

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Hosts the fragment whose class the "fragment_class" extra names. */
class BaseContentActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getBooleanExtra("oritation_to_user", false)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        }
        // Only on a first start: after recreation the fragment manager restores the fragment
        // itself, and adding another would show two.
        if (savedInstanceState == null) {
            // A missing "fragment_class" extra throws here.
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, intent.getStringExtra("fragment_class")!!)
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
        }
    }
}
