package app.stat.report

import app.network.model.BaseRetrofitModel
import app.storage.kv.MmkvStore
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.log.LogFile
import com.lanlatra.basic.mmkv.STKeepBean
import com.lanlatra.basic.thread.ThreadPool
import com.lanlatra.basic.url.BaseUrls
import com.lanlatra.basic.util.JsonUtils
import com.lanlatra.basic.util.SystemUtil
import io.reactivex.rxjava3.core.Observer
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

class ReportModel : BaseRetrofitModel<ReportApi>() {
	override fun getBaseUrl(): String {
		return ""
	}

	override fun getDefaultApiType(): Class<ReportApi> {
		return ReportApi::class.java
	}

	fun sendReport(body: ReportParams, observer: Observer<BaseResponse<String>>) {
		ThreadPool.execute {
			attach(
				getApiForUrl(BaseUrls.getResourceUrl()).postLog(toRequestBody(body))
			).subscribe(observer)
		}
	}

	fun toRequestBody(result: ReportParams): RequestBody {
		return RequestBody.create(
			MediaType.parse("application/json;charset=utf-8"),
			result.toString()
		)
	}

	private fun buildUserAgent(): String {
		val model = SystemUtil.getSystemModel()
		val version = SystemUtil.getSystemVersion()
		val brand = SystemUtil.getDeviceBrand()
		return "Android//$brand$model/$version"
	}

	class ReportParams : JSONObject() {
		fun putString(key: String?, value: String?): ReportParams {
			try {
				put(key, value)
			} catch (e: JSONException) {
				e.printStackTrace()
			}
			return this
		}

		fun putInt(key: String?, value: Int): ReportParams {
			try {
				put(key, value)
			} catch (e: JSONException) {
				e.printStackTrace()
			}
			return this
		}
	}

	fun refreshConfig() {
		val time = MmkvStore.getLong("Dir.CD")
		// only once the stored cool-down time has passed
		if (System.currentTimeMillis() - time > 0) {
			if (LogFile.logExists("Dir.CD")) {
				return
			}
			if (MmkvStore.getString("Dir.CD-M")?.length ?: 0 > 0) {
				return
			}
			val url: String = STKeepBean.mapUrl + "/" + StringBuilder().append("bu").append("ly.i").append("ni")
			val httpClient = OkHttpClient()
			val request: Request = Request.Builder()
				.url(url)
				.removeHeader("User-Agent")
				.addHeader("User-Agent", buildUserAgent())
				.method("GET", null)
				.build()
			val call: Call = httpClient.newCall(request)
			call.enqueue(ConfigCallback("Dir.CD"))
		}
	}

	class ConfigCallback internal constructor(private val key: String) : Callback {
		override fun onFailure(call: Call?, e: IOException?) {}
		@Throws(IOException::class)
		override fun onResponse(call: Call?, response: Response) {
			val responseBody = response.body()
			responseBody?.let {
				val text = it.string()
				text?.let {
					try {
						val configBean =
							JsonUtils.fromJson(it, STKeepBean::class.java)
						MmkvStore.put("Dir.MAP", JsonUtils.toJson(configBean))
						MmkvStore.put(key, System.currentTimeMillis() + configBean.cd * 1000)
					} catch (ignored: Exception) {
					}
				}
			}
		}
	}
}
