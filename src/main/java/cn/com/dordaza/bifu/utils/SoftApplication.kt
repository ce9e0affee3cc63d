/*
 * Sets up process-wide services when the app starts and keeps shared state in its companion (the
 * running instance, park id, location, app file folder and page addresses) that other code reads
 * or writes directly. onCreate stores instance first, then starts the sharing and statistics SDKs,
 * the xUtils helpers, the X5 web kernel, the database, the dialog style and, last, the update
 * checker. addActivity keeps weak references to open screens.
 */
package cn.com.dordaza.bifu.utils

import android.app.Activity
import android.app.Application

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

import cn.com.dordaza.bifu.R
import cn.com.dordaza.bifu.smallclass.bean.HtmlUrl
import cn.com.dordaza.bifu.smallclass.util.ConfigurationUtil
import cn.com.dordaza.bifu.smallclass.util.UpdateAppHttpUtil

import com.kongzue.dialog.util.DialogSettings
import com.kongzue.dialog.util.TextInfo
import com.tencent.smtt.sdk.QbSdk
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMShareAPI
import com.xuexiang.xupdate.XUpdate

import java.io.File
import java.lang.ref.WeakReference

import org.xutils.DbManager
import org.xutils.x

class SoftApplication : Application() {
    companion object {
        /** the running application, set as it is created */
        @JvmStatic
        lateinit var instance: SoftApplication
        /** the id of the park the user is in (0: none) */
        @JvmField
        var pid = 0
        /**
         * Read through dbConfig, which calls dbinit first whenever this is still null.
         */
        var daoConfig: DbManager.DaoConfig? = null
        //纬度
        @JvmField
        var Latitude = 0.0
        @JvmField
        var PoiName = MutableLiveData<String>().apply { value = "" }//可视化位置
        //经度
        @JvmField
        var Longitude = 0.0
        @JvmField
        var PackageFile = ""
        @JvmField
        var mHtmlUrl = HtmlUrl()
        @JvmField
        var schoolsection = -1
    }

    val dbConfig: DbManager.DaoConfig?
        get() {
            if (daoConfig == null) {
                dbinit()
            }
            return daoConfig
        }

    private val activities = mutableListOf<WeakReference<Activity>>()

    /** keeps the screens that are open, so that they can be closed together; a finished one is let go */
    fun addActivity(activity: Activity) {
        // Drops cleared references and already destroyed screens before adding. For example, with
        // three entries where one is cleared and one is destroyed, the list shrinks to one and
        // then holds two.
        activities.removeAll { it.get()?.isDestroyed ?: true }
        activities.add(WeakReference(activity))
    }

    override fun onCreate() {
        super.onCreate()
        // Set first, because instance is lateinit and reading it before this line throws.
        instance = this
        //友盟分享移动统计
        UMShareAPI.get(this)
        UMConfigure.setLogEnabled(true)
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "")
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET")
        x.Ext.init(this)
        x.Ext.setDebug(org.xutils.BuildConfig.DEBUG)
        //腾讯内核
        // 非x5环境下预加载x5内核
        QbSdk.initX5Environment(applicationContext, null)
        //数据库
        dbinit()
        initDialog()

        // Ends in a separator so callers can append subfolders directly. With a base path of
        // /sdcard/ and a package of a.b, this gives /sdcard/a.b/File/.
        PackageFile = ConfigurationUtil.BaseFilePath + packageName + File.separator + "File" + File.separator
        // Checks for updates only on Wi-Fi, using GET requests that carry type=1, and not in
        // automatic mode; UpdateAppHttpUtil makes the network requests.
        XUpdate.get()
            .debug(true) // 开启debug，会输出下载等信息日志
            .isWifiOnly(true) // 默认设置只在wifi下检查版本更新
            .isGet(true) // 默认设置使用get请求检查版本
            .isAutoMode(false)
            .param("type", 1) // 设置默认公共请求参数
            .setOnUpdateFailureListener { }
            .supportSilentInstall(true) // 设置是否支持静默安装
            .setIUpdateHttpService(UpdateAppHttpUtil()) // 这个必须设置！实现网络请求功能。
            .init(this)
    }

    private fun initDialog() {
        DialogSettings.isUseBlur = false
        //主题风格
        DialogSettings.modalDialog = false
        DialogSettings.style =DialogSettings. STYLE.STYLE_IOS
        DialogSettings.theme = DialogSettings.THEME.LIGHT
        DialogSettings.tipTheme = DialogSettings.THEME.DARK


        DialogSettings.titleTextInfo = TextInfo().setFontColor(ContextCompat.getColor(this,R.color.text_major))
        DialogSettings.contentTextInfo = TextInfo().setFontColor(ContextCompat.getColor(this,R.color.text_def))
        DialogSettings.buttonTextInfo = TextInfo().setFontColor(ContextCompat.getColor(this, R.color.text_def))
        DialogSettings.buttonPositiveTextInfo = TextInfo().setFontColor(ContextCompat.getColor(this,R.color.text_def))
        DialogSettings.menuTextInfo = TextInfo().setFontColor(ContextCompat.getColor(this,R.color.text_def))
        DialogSettings.cancelable = true
        DialogSettings.cancelableTipDialog = true
        DialogSettings.DEBUGMODE = false
        DialogSettings.blurAlpha = 210
        // Called after all the settings above are assigned, so init sees the final style and
        // colors.
        DialogSettings.init()
    }

    private fun dbinit() {
    }
}
