package app.webbrowser

import com.lanlatra.basic.loading.Module
import com.tencent.smtt.sdk.QbSdk

class WebBrowserInit : Module() {

    override fun init() {
        super.init()
        val map: HashMap<String, Any> = HashMap()
        map["use_speedy_classloader"] = true
        map["use_dexloader_service"] = true
        QbSdk.initTbsSettings(map)
    }

    override fun getName(): String {
        return "webbrowser"
    }
}
