package app.network.model

import app.network.NetworkClient
import com.lanlatra.basic.mvp.BaseMvpModel
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 基础[BaseMvpModel]，提供[NetworkClient]基本网络请求能力
 */
abstract class BaseRetrofitModel<API> : BaseMvpModel() {

	private var api: API? = null
	private var retrofit: Retrofit? = null
	private var cache: HashMap<String, Any>? = null

	/**默认的Api类型，通过泛型提取*/
	private var defaultApiType: Class<API>? = null

	protected abstract fun getBaseUrl(): String

	protected fun getApiForUrl(url: String): API {
		return getCachedApi(url, getDefaultApiType())
	}

	protected open fun createRetrofit(url: String?): Retrofit {
		return if (url != null) {
			NetworkClient.getOrCreate(url)
		} else {
			NetworkClient.getOrCreate(getBaseUrl())
		}
	}

	protected fun getApi(): API {
		if (api == null) {
			api = getRetrofit().create(getDefaultApiType())
		}
		return api!!
	}

	@Suppress("UNCHECKED_CAST")
	protected open fun getDefaultApiType(): Class<API> {
		defaultApiType?.let {
			return it
		}
		var genericSuperclass: Type? = javaClass.genericSuperclass
		while (genericSuperclass != null) {
			if (genericSuperclass is ParameterizedType) {
				val apiType =
					genericSuperclass.actualTypeArguments[0]
				return (apiType as Class<API>).also {
					defaultApiType = it
				}
			}
			if (genericSuperclass is Class<*>) {
				genericSuperclass = (genericSuperclass as Class<*>).genericSuperclass
			}
		}
		throw RuntimeException("请重写BaseRetrofitModel.defaultApiType")
	}

	protected fun getRetrofit(): Retrofit {
		return retrofit ?: createRetrofit(null).also {
			retrofit = it
		}
	}

	@Suppress("UNCHECKED_CAST")
	protected fun <T> getCachedApi(url: String, type: Class<T>): T {
		val key = "$url-${type.name}"
		val map = cache ?: HashMap()
		map[key]?.let {
			return (it as T)
		}
		return (createRetrofit(url).create(type) as Any).also {
			map[key] = it
		} as T
	}

}
