package app.stat.report

import com.lanlatra.basic.bean.BaseResponse
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface ReportApi {

	@POST("logreport")
	fun postLog(@Body body: RequestBody): Observable<BaseResponse<String>>
}
