/*
 * Provides a test launch screen that maps each button in activity_main to one feature screen. Most
 * buttons start an activity directly with an explicit Intent, while the network and boost buttons
 * build routes through ArouterNavigator with decoded keys and extras. The app manager and
 * permission buttons go through permission helpers first. The activity keeps no state of its own
 * between clicks, so each tap is handled independently.
 */
package com.lorvaria.cleaner.launch

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lorvaria.cleaner.app.R
import com.lorvaria.cleaner.module.home.appmanager.AppManageActivity
import com.lorvaria.cleaner.module.home.duplicate.activity.DuplicatePhotoActivity
import com.lorvaria.cleaner.module.home.newfunction.funcion.newantivirus.NewAntivirusActivity
import com.lorvaria.cleaner.module.home.newfunction.funcion.newcpucooler.NewCpuCoolerActivity
import com.lorvaria.cleaner.module.home.shortvideo.ShortVideoCleanActivity
import com.lorvaria.cleaner.module.home.weixin.WechatCleanActivity
import com.lorvaria.cleaner.utils.PermissionUtils
import unnamed.ArouterNavigator
import unnamed.PermissionManager
import unnamed.StringDecoder

class TestMainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<TextView>(R.id.tvAppManager).setOnClickListener {
            // AppManageActivity is started inside the callback given to requestPermission, so it
            // opens only when PermissionUtils invokes that callback.
            PermissionUtils.getInstance().requestPermission(this) {
                val i = Intent(this, AppManageActivity::class.java)
                startActivity(i)
            }
        }
        // Direct launches like this one skip any permission step, unlike the app manager button
        // above.
        findViewById<TextView>(R.id.tvPhotoAlbum).setOnClickListener {
            startActivity(Intent(this,DuplicatePhotoActivity::class.java))
        }
        findViewById<TextView>(R.id.tvVirus).setOnClickListener {
            startActivity(Intent(this,NewAntivirusActivity::class.java))
        }
        findViewById<TextView>(R.id.tvPermission).setOnClickListener {
            // The empty callback means nothing follows the request; this button only calls
            // requestAllPermissions.
            PermissionManager.requestAllPermissions(this) {}
        }
        findViewById<TextView>(R.id.tvWeChat).setOnClickListener {
            startActivity(Intent(this,WechatCleanActivity::class.java))
        }
        findViewById<TextView>(R.id.tvShortVideo).setOnClickListener {
            startActivity(Intent(this,ShortVideoCleanActivity::class.java))
        }
        findViewById<TextView>(R.id.tvNetwork).setOnClickListener {
            // Builds one route with four boolean extras (true, false, true, true) and two string
            // extras, with every key decoded at runtime, then navigates.
            ArouterNavigator.getInstance()
                .build(StringDecoder.decode(""))
                .withBoolean(StringDecoder.decode(""),true)
                .withBoolean(StringDecoder.decode(""),false)
                .withBoolean(StringDecoder.decode(""),true)
                .withBoolean(StringDecoder.decode(""),true)
                .withString(StringDecoder.decode(""),StringDecoder.decode(""))
                .withString(StringDecoder.decode(""),StringDecoder.decode(""))
                .navigation()
        }
        // Power saving and cool down both open NewCpuCoolerActivity, so the two buttons land on
        // the same screen.
        findViewById<TextView>(R.id.tvPowerSaving).setOnClickListener {
            startActivity(Intent(this,NewCpuCoolerActivity::class.java))
        }
        findViewById<TextView>(R.id.tvCoolDown).setOnClickListener {
            startActivity(Intent(this,NewCpuCoolerActivity::class.java))
        }
        findViewById<TextView>(R.id.tvBoost).setOnClickListener {
            // Adds one int extra of 1 and five string extras to the decoded route before
            // navigating.
            ArouterNavigator.getInstance()
                .build(StringDecoder.decode(""))
                .withInt(StringDecoder.decode(""),1)
                .withString(StringDecoder.decode(""),StringDecoder.decode(""))
                .withString(StringDecoder.decode(""),StringDecoder.decode(""))
                .withString(StringDecoder.decode(""),StringDecoder.decode(""))
                .withString(StringDecoder.decode(""),StringDecoder.decode(""))
                .withString(StringDecoder.decode(""),StringDecoder.decode(""))
                .navigation()
        }
    }
}
