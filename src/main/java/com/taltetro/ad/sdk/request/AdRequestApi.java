/*
 * Builds and sends the SDK's ad-serving and reporting HTTP calls, and keeps small per-code-id
 * values in SharedPreferences. Each request method fills an AdRequest with device fields, either
 * as query params or as a JSON string handed to setContentType. It then goes through sendGet,
 * sendPost or sendGetWithFlag into executeRequest, which builds an HttpRequest, attaches the
 * listener and executes it. Typed results come from ParsingCallback subclasses that override
 * parseResponse, while fire-and-forget reports restart their HttpRequest from onFailure while
 * getRequestCount is below 3. Stored values tie calls together: getTime feeds the duration field
 * of loadAdWithParams, reportAdResult counts shows through recordShowTime, and getCachedAd reads
 * what uploadDeviceReport saved.
 */
package com.taltetro.ad.sdk.request;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.taltetro.ad.sdk.SdkConfig;
import com.taltetro.ad.sdk.config.AdConfig;
import com.taltetro.ad.sdk.net.http.HttpRequest;
import com.taltetro.ad.sdk.net.http.ResponseListener;
import com.taltetro.ad.sdk.request.model.AdRequest;
import com.taltetro.ad.sdk.request.model.AdResponse;
import com.taltetro.ad.sdk.request.model.BaseResponse2;
import com.taltetro.ad.sdk.request.model.EmptyResponse;
import com.taltetro.ad.sdk.request.model.StatusResponse;
import com.taltetro.ad.sdk.request.model.ad.AdInfo;
import com.taltetro.ad.sdk.request.model.ad.AdInfoResponse;
import com.taltetro.ad.sdk.request.model.ad.AdReportInfo;
import com.taltetro.ad.sdk.request.model.adlist.AdListResponse;
import com.taltetro.ad.sdk.request.model.bid.BidResponse;
import com.taltetro.ad.sdk.bootstrap.CrashLogReporter;
import com.taltetro.ad.sdk.bootstrap.SdkInit;
import com.taltetro.ad.sdk.util.DeviceInfo;
import com.taltetro.ad.sdk.util.DeviceJson;
import com.taltetro.ad.sdk.util.Encryptor;
import com.taltetro.ad.sdk.util.ForegroundMonitor;
import com.taltetro.ad.sdk.util.JsonKeys;
import com.taltetro.ad.sdk.util.JsonUtils;
import com.taltetro.ad.sdk.util.ListUtils;
import com.taltetro.ad.sdk.util.MacroReplacer;
import com.taltetro.ad.sdk.util.Md5Util;
import com.taltetro.ad.sdk.util.MemoryInfo;
import com.taltetro.ad.sdk.util.RequestIdGenerator;
import com.taltetro.ad.sdk.util.TaskScheduler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdRequestApi {

	/**
	 * Gate read only by reportIfEnabled; as a static boolean it starts false, so error reports are
	 * dropped until something sets it to true.
	 */
	public static boolean errorReportEnabled;

	/**
	 * Passes no channel map and z=false, so loadAdWithParams also applies AdConfig.getContentType
	 * for this code id before the JSON body.
	 */
	public static HttpRequest loadAd(Context context, int i, String str, ApiCallback<AdInfoResponse> callback) {
		return loadAdWithParams(context, i, str, null, false, callback);
	}

	/**
	 * Sends a GET to the channel-ads URL with device data as query params and hands the parsed
	 * BidResponse to the caller's callback.
	 */
	public static HttpRequest loadChannelAds(Context context, int adId, String codeId, ApiCallback<BidResponse> callback) {
		AdRequest adRequest = new AdRequest(context);
		adRequest.setCodeId(codeId);
		adRequest.putParam("adsupid", Integer.valueOf(adId));
		adRequest.putParam("vendor", (Object) DeviceInfo.getVendor());
		adRequest.putParam("model", (Object) DeviceInfo.getModel());
		String imei = DeviceInfo.getImei(context);
		if (!TextUtils.isEmpty(imei)) {
			// Identifiers are upper-cased before MD5 so values differing only in letter case hash
			// alike; empty identifiers are omitted rather than hashed.
			adRequest.putParam("imei_up_md5", (Object) Md5Util.md5(imei.toUpperCase()));
		}
		String oaid = DeviceInfo.getOaid(context);
		if (!TextUtils.isEmpty(oaid)) {
			adRequest.putParam("oaid_up_md5", (Object) Md5Util.md5(oaid.toUpperCase()));
		}
		adRequest.putParam("mac", (Object) DeviceInfo.getMac(context));
		adRequest.putParam("raminfo", (Object) MemoryInfo.formatMemory(MemoryInfo.getMemoryInfo(context), false));
		adRequest.putParam("cpuinfo", (Object) DeviceInfo.getCpuInfo());
		// The raw ParsingCallback only needs parseResponse; it delegates to BidResponse.parse so
		// the callback receives a BidResponse.
		return sendGet(ApiUrls.Endpoints.getChannelAdsUrl(), adRequest, new ApiCallback.ParsingCallback(callback) {
			@Override
			protected BaseResponse2 parseResponse(JSONObject jSONObject) {
				return toBidResponse(jSONObject);
			}

			protected BidResponse toBidResponse(JSONObject jSONObject) {
				return BidResponse.parse(jSONObject);
			}
		});
	}

	/**
	 * Sends the same request as loadChannelAds, but the result never reaches a caller: a
	 * successful raw response is stored for getCachedAd to read on a later call.
	 */
	private static void uploadDeviceReport(final Context context, final int adId, final String codeId) {
		AdRequest adRequest = new AdRequest(context);
		adRequest.setCodeId(codeId);
		adRequest.putParam("adsupid", Integer.valueOf(adId));
		adRequest.putParam("vendor", (Object) DeviceInfo.getVendor());
		adRequest.putParam("model", (Object) DeviceInfo.getModel());
		String imei = DeviceInfo.getImei(context);
		if (!TextUtils.isEmpty(imei)) {
			adRequest.putParam("imei_up_md5", (Object) Md5Util.md5(imei.toUpperCase()));
		}
		String oaid = DeviceInfo.getOaid(context);
		if (!TextUtils.isEmpty(oaid)) {
			adRequest.putParam("oaid_up_md5", (Object) Md5Util.md5(oaid.toUpperCase()));
		}
		adRequest.putParam("mac", (Object) DeviceInfo.getMac(context));
		adRequest.putParam("raminfo", (Object) MemoryInfo.formatMemory(MemoryInfo.getMemoryInfo(context), false));
		adRequest.putParam("cpuinfo", (Object) DeviceInfo.getCpuInfo());
		sendGet(ApiUrls.Endpoints.getChannelAdsUrl(), adRequest, new ApiCallback.ParsingCallback<BaseResponse2>(new ApiCallback<BaseResponse2>() {
			@Override
			public void onSuccess(String str, BaseResponse2 baseResponse2) {
				// Keeps the base ApiCallback success handling, then saves the unparsed response
				// text under the key codeId followed by adId, e.g. "abc" and 7 give "abc7".
				super.onSuccess(str, baseResponse2);
				// Cache the raw response under code id + ad id for the next call
				AdRequestApi.saveThirdCodeId(context, codeId + adId, str);
			}

			// Failures are ignored with no retry, so the previously cached response stays in
			// place.
			@Override
			public void onError(int i, String str) {
			}

			@Override
			public void onData(BaseResponse2 baseResponse2) {
			}
		}) {
			@Override
			protected BaseResponse2 parseResponse(JSONObject jSONObject) {
				return toBidResponse(jSONObject);
			}

			protected BidResponse toBidResponse(JSONObject jSONObject) {
				return BidResponse.parse(jSONObject);
			}
		});
	}

	/**
	 * Returns the response stored by an earlier call and starts a fresh upload to refresh that
	 * entry, so the first call for a key returns null and later calls return the previous fetch.
	 * The read happens before the upload starts, so this call never sees the response of the
	 * request it starts.
	 */
	public static BidResponse getCachedAd(Context context, int adId, String codeId) {
		try {
			String strThirdCodeId = getThirdCodeId(context, codeId + adId);
			uploadDeviceReport(context, adId, codeId);
			// Missing entries give null from getThirdCodeId; malformed JSON is caught below and
			// also yields null.
			if (TextUtils.isEmpty(strThirdCodeId)) {
				return null;
			}
			return BidResponse.parse(new JSONObject(strThirdCodeId));
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * Posts a JSON report of an ad list with device fields and a request id to the third-SDK URL,
	 * parsing the reply as AdListResponse.
	 */
	public static HttpRequest reportAdList(Context context, String codeId, int adSupplierId, String channelCodeId, JSONArray adList, ApiCallback<AdListResponse> callback) {
		AdRequest adRequest = new AdRequest(context);
		adRequest.setCodeId(codeId);
		adRequest.setChannelCodeId(channelCodeId);
		adRequest.setJsonContentType();
		JSONObject jSONObject = new JSONObject();
		JsonUtils.put(jSONObject, "reqid", RequestIdGenerator.getInstance().generate(context, codeId));
		JsonUtils.put(jSONObject, "logtime", Long.valueOf(System.currentTimeMillis()));
		DeviceJson.putImei(jSONObject, DeviceInfo.getImei(context));
		DeviceJson.putOaid(jSONObject, DeviceInfo.getOaid(context));
		JsonUtils.put(jSONObject, "android_id", DeviceInfo.getAndroidId(context));
		JsonUtils.put(jSONObject, "mac", DeviceInfo.getMac(context));
		JsonUtils.put(jSONObject, "vendor", DeviceInfo.getVendor());
		// Device type is 2 for a tablet and 1 otherwise; os is fixed at 1.
		JsonUtils.put(jSONObject, "device", Integer.valueOf(DeviceInfo.isTablet(context) ? 2 : 1));
		JsonUtils.put(jSONObject, "os", Integer.valueOf(1));
		JsonUtils.put(jSONObject, "os_ver", DeviceInfo.getOsVersion());
		// Index 0 of the returned array goes to sw and index 1 to sh.
		int[] screenSize = DeviceInfo.getScreenSize(context);
		JsonUtils.put(jSONObject, "sw", Integer.valueOf(screenSize[0]));
		JsonUtils.put(jSONObject, "sh", Integer.valueOf(screenSize[1]));
		JsonUtils.put(jSONObject, "adsupid", Integer.valueOf(adSupplierId));
		JsonUtils.put(jSONObject, "adList", adList);
		// The serialized JSON travels through setContentType; setJsonContentType above marks the
		// request as JSON.
		adRequest.setContentType(jSONObject.toString());
		return sendPost(ApiUrls.Endpoints.getThirdSdkUrl(), adRequest, new ApiCallback.ParsingCallback(callback) {
			@Override
			protected BaseResponse2 parseResponse(JSONObject jSONObject) {
				return toAdListResponse(jSONObject);
			}

			protected AdListResponse toAdListResponse(JSONObject jSONObject) {
				return AdListResponse.parse(jSONObject);
			}
		});
	}

	public static String getThirdCodeId(Context context, String key) {
		// Mode 0 opens the private preference file; a missing key returns null.
		return context.getSharedPreferences("pref_thirdCodeId", 0).getString(key, null);
	}

	public static boolean saveThirdCodeId(Context context, String key, String thirdCodeId) {
		// Uses commit, which writes synchronously and returns whether it succeeded, unlike the
		// apply calls in the other setters.
		return context.getSharedPreferences("pref_thirdCodeId", 0).edit().putString(key, thirdCodeId).commit();
	}

	public static Long getTime(Context context, String str) {
		// Returns 0 when nothing was saved, which makes the duration in loadAdWithParams equal the
		// current epoch time.
		return Long.valueOf(context.getSharedPreferences("pref_time", 0).getLong(str, 0L));
	}

	public static void saveTime(Context context, String codeId, long j) {
		context.getSharedPreferences("pref_time", 0).edit().putLong(codeId, j).apply();
	}

	public static Long getShowTime(Context context, String str) {
		return Long.valueOf(context.getSharedPreferences("pref_name_show_time", 0).getLong(str, 0L));
	}

	public static void saveShowTime(Context context, String str, long j) {
		context.getSharedPreferences("pref_name_show_time", 0).edit().putLong(str, j).apply();
	}

	public static int getSingleDayLimitNum(Context context, String str) {
		// A code id never shown reads as 0.
		return context.getSharedPreferences("pref_name_single_day_limit_num", 0).getInt(str, 0);
	}

	public static void saveSingleDayLimitNum(Context context, String codeId, int i) {
		context.getSharedPreferences("pref_name_single_day_limit_num", 0).edit().putInt(codeId, i).apply();
	}

	/**
	 * Stores the show time and raises the stored count by one, e.g. a count of 2 becomes 3.
	 */
	public static void recordShowTime(Context context, String str, long j) {
		saveShowTime(context, str, j);
		saveSingleDayLimitNum(context, str, getSingleDayLimitNum(context, str) + 1);
	}

	public static String getAdSetting(Context context, String str) {
		// A null context or a missing key both yield an empty string, never null.
		if (context == null) {
			return "";
		}
		return context.getSharedPreferences("csh_pref_adsetting", 0).getString(str, "");
	}

	public static void saveAdSetting(Context context, String codeId, String json) {
		if (context == null) {
			return;
		}
		context.getSharedPreferences("csh_pref_adsetting", 0).edit().putString(codeId, json).apply();
	}

	public static void saveAdCacheTimeExpire(Context context, String str, int i) {
		context.getSharedPreferences("pref_name_ad_cache_time_expire", 0).edit().putInt(str, i).apply();
	}

	public static AdResponse getAdStrategy(Context context, String str) {
		// Null code ids map to "", so null and "" share one entry; a missing entry passes null to
		// AdResponse.parse.
		String key = str == null ? "" : str;
		return AdResponse.parse(context.getSharedPreferences("pref_adstrategy", 0).getString(key, null));
	}

	public static void saveAdStrategy(Context context, String str, String json) {
		String key = str == null ? "" : str;
		context.getSharedPreferences("pref_adstrategy", 0).edit().putString(key, json).apply();
	}

	/**
	 * Posts the ad request with device and screen data; z=true skips the AdConfig content type and
	 * is used by reportAdResult, while z=false is used by loadAd.
	 */
	public static HttpRequest loadAdWithParams(Context context, int i, String str, Map<String, Object> map, boolean z, ApiCallback<AdInfoResponse> callback) {
		AdRequest adRequest = new AdRequest(context);
		adRequest.setCodeId(str);
		if (!z) {
			adRequest.setContentType(AdConfig.getContentType(str));
		}
		JSONObject jSONObject = new JSONObject();
		// Milliseconds since the time saved for this code id, e.g. saved 1000 and now 6000 give
		// 5000.
		JsonUtils.put(jSONObject, "duration", Long.valueOf(System.currentTimeMillis() - getTime(context, str).longValue()));
		JsonUtils.put(jSONObject, "adsupid", Integer.valueOf(i));
		JsonUtils.put(jSONObject, "vendor", DeviceInfo.getVendor());
		JsonUtils.put(jSONObject, "model", DeviceInfo.getModel());
		JsonUtils.put(jSONObject, "osversion", DeviceInfo.getOsVersion());
		// The os type is fixed at 1, as in the other reports.
		JsonUtils.put(jSONObject, "ostype", (Object) 1);
		DeviceJson.putImei(jSONObject, DeviceInfo.getImei(context));
		DeviceJson.putOaid(jSONObject, DeviceInfo.getOaid(context));
		JsonUtils.put(jSONObject, "mac", DeviceInfo.getMac(context));
		JsonUtils.put(jSONObject, "devicetype", Integer.valueOf(DeviceInfo.isTablet(context) ? 2 : 1));
		JsonUtils.put(jSONObject, "osid", DeviceInfo.getAndroidId(context));
		JsonUtils.put(jSONObject, "pxratio", Float.valueOf(DeviceInfo.getPixelRatio(context)));
		JsonUtils.put(jSONObject, "ppi", Integer.valueOf(DeviceInfo.getPpi(context)));
		JsonUtils.put(jSONObject, "bl", Integer.valueOf(DeviceInfo.getBrightness(context)));
		int[] screenSize = DeviceInfo.getScreenSize(context);
		JsonUtils.put(jSONObject, "sw", Integer.valueOf(screenSize[0]));
		JsonUtils.put(jSONObject, "sh", Integer.valueOf(screenSize[1]));
		JsonUtils.put(jSONObject, "ot", Integer.valueOf(DeviceInfo.getOrientation(context)));
		JsonUtils.put(jSONObject, "ct", Integer.valueOf(DeviceInfo.getNetworkType(context)));
		JsonUtils.put(jSONObject, "reqid", RequestIdGenerator.getInstance().generate(context, str));
		// The channel results are nested as a JSON object only when the map has entries; null or
		// empty maps leave the key out.
		if (map != null && map.size() > 0) {
			JsonUtils.put(jSONObject, "channelResultMap", new JSONObject(map));
		}
		adRequest.setContentType(jSONObject.toString());
		// The reply is parsed into AdInfoResponse before reaching the caller's callback.
		return sendPost(ApiUrls.Endpoints.getAdsUrl(), adRequest, new ApiCallback.ParsingCallback(callback) {
			@Override
			protected BaseResponse2 parseResponse(JSONObject jSONObject2) {
				return toAdInfoResponse(jSONObject2);
			}

			protected AdInfoResponse toAdInfoResponse(JSONObject jSONObject2) {
				return AdInfoResponse.parse(jSONObject2);
			}
		});
	}

	/**
	 * Sends a GET report for one channel request to the URL chosen by urlType, with parameter
	 * encoding turned on.
	 */
	public static HttpRequest reportChannelRequest(Context context, String codeId, String channelCodeId, int urlType, int src, String imgUrl, int index) {
		AdRequest adRequest = new AdRequest(context);
		adRequest.setCodeId(codeId);
		// A non-negative index is appended to the generated request id, e.g. id "R" and index 2
		// give "R_2"; a negative index sends the plain id.
		adRequest.putParam("reqid", index >= 0 ? (Object) (RequestIdGenerator.getInstance().generate(context, codeId) + "_" + index) : (Object) RequestIdGenerator.getInstance().generate(context, codeId));
		adRequest.putParam("reqtime", Long.valueOf(System.currentTimeMillis()));
		adRequest.putParam("src", Integer.valueOf(src));
		adRequest.putParam("appid", (Object) String.valueOf(SdkConfig.INSTANCE.getAppId()));
		adRequest.putParam("device_type", Integer.valueOf(DeviceInfo.isTablet(context) ? 2 : 1));
		adRequest.putParam("code_id", (Object) codeId);
		adRequest.putParam("mac", (Object) DeviceInfo.getMac(context));
		// idfa is always sent empty; os_type is fixed at 1.
		adRequest.putParam("idfa", (Object) "");
		adRequest.putParam("os_type", Integer.valueOf(1));
		DeviceJson.putImeiParam(adRequest, DeviceInfo.getImei(context));
		DeviceJson.putOaidParam(adRequest, DeviceInfo.getOaid(context));
		adRequest.putParam("android_id", (Object) DeviceInfo.getAndroidId(context));
		adRequest.putParam("bl", Integer.valueOf(DeviceInfo.getBrightness(context)));
		if (!TextUtils.isEmpty(imgUrl)) {
			try {
				// The image URL is percent-encoded as UTF-8 before being added; UTF-8 is always
				// supported, so the catch does not run in practice.
				adRequest.putParam("imgurl", (Object) URLEncoder.encode(imgUrl, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		// channelCodeId is added only when non-empty.
		if (!TextUtils.isEmpty(channelCodeId)) {
			adRequest.putParam("channelCodeId", (Object) channelCodeId);
		}
		return sendGetWithFlag(ApiUrls.Endpoints.getReportUrl(urlType), adRequest, true, new ApiCallback.ParsingCallback(new ApiCallback() {
			@Override
			public void onFailure(int i, String str, HttpRequest httpRequest, boolean z) {
				// Restarts the same request while getRequestCount() reports fewer than 3; at 3 or
				// more the failure is dropped silently.
				if (httpRequest != null && httpRequest.getRequestCount() < 3) {
					httpRequest.start();
				}
			}

			@Override
			public void onError(int i, String str) {
			}

			@Override
			public void onData(BaseResponse2 baseResponse2) {
			}
		}) {
			@Override
			protected BaseResponse2 parseResponse(JSONObject json) {
				return toStatusResponse(json);
			}

			protected StatusResponse toStatusResponse(JSONObject json) {
				return StatusResponse.parse(json);
			}
		});
	}

	/**
	 * Null context or an empty str returns at once; any exception inside is caught and printed so
	 * callers are never interrupted.
	 */
	public static void scheduleWarmUp(final Context context, String str) {
		try {
			if (context == null) {
				return;
			}
			if (TextUtils.isEmpty(str)) {
				return;
			}
			// Runs only for an Activity context or in the process whose name equals the package
			// name, Android's default main process, so secondary processes skip the warm-up.
			if ((context instanceof Activity) || TextUtils.equals(DeviceInfo.getProcessName(context), DeviceInfo.getPackageName(context))) {
				ForegroundMonitor.getInstance().register(context);
				// After 2000 ms the scheduler runs SdkInit.init and then CrashLogReporter.report,
				// in that order, with the same context.
				TaskScheduler.getInstance().schedule(new Runnable() {
					@Override
					public void run() {
						SdkInit.init(context);
						CrashLogReporter.report(context);
					}
				}, 2000L);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Plain GET with parameter encoding off.
	 */
	public static HttpRequest sendGet(String str, AdRequest adRequest, ResponseListener responseListener) {
		return executeRequest(str, "GET", adRequest, false, responseListener);
	}

	/**
	 * Plain POST with parameter encoding off.
	 */
	public static HttpRequest sendPost(String str, AdRequest adRequest, ResponseListener responseListener) {
		return executeRequest(str, "POST", adRequest, false, responseListener);
	}

	/**
	 * GET whose caller picks whether params are encoded; reportChannelRequest passes true.
	 */
	public static HttpRequest sendGetWithFlag(String url, AdRequest adRequest, boolean encodeParams, ResponseListener responseListener) {
		return executeRequest(url, "GET", adRequest, encodeParams, responseListener);
	}

	/**
	 * Copies headers, params, file, body and timeout from the AdRequest into a builder, then runs
	 * the request.
	 */
	public static HttpRequest executeRequest(String url, String method, AdRequest adRequest, boolean encodeParams, ResponseListener responseListener) {
		HttpRequest.Builder builder = new HttpRequest.Builder(url);
		builder.setMethod(method);
		builder.setHeaders(adRequest.getHeaders());
		builder.setParams(adRequest.getParams());
		builder.setEncodeParams(encodeParams);
		builder.setFile(adRequest.getFile());
		builder.setBody(adRequest.getBody());
		builder.setTimeout(adRequest.getTimeout());
		
		HttpRequest httpRequest = builder.build();
		// The listener is attached before execute so its callbacks are in place when the request
		// runs; the request is returned so callers or callbacks can restart it.
		httpRequest.setListener(responseListener);
		httpRequest.execute();
		return httpRequest;
	}

	/**
	 * Same report with no channel result map.
	 */
	public static void reportResult(Context context, String codeId, int code) {
		reportAdResult(context, codeId, code, null);
	}

	/**
	 * Records a show for every code except -99 and -1, then resends through loadAdWithParams with
	 * z=true, where the code lands in the adsupid field.
	 */
	public static void reportAdResult(Context context, String str, int i, Map<String, Object> map) {
		if (i != -99 && i != -1) {
			recordShowTime(context, str, System.currentTimeMillis());
		}
		loadAdWithParams(context, i, str, map, true, new ApiCallback<AdInfoResponse>() {
			@Override
			public void onFailure(int i2, String str2, HttpRequest httpRequest, boolean z) {
				super.onFailure(i2, str2, httpRequest, z);
				// Keeps the base failure handling, then retries the same request while its count
				// is below 3.
				if (httpRequest != null && httpRequest.getRequestCount() < 3) {
					httpRequest.start();
				}
			}

			@Override
			public void onError(int i2, String str2) {
			}

			@Override
			public void onData(AdInfoResponse adInfoResponse) {
			}
		});
	}

	/**
	 * Sends an encrypted type and source report with device fields to the data URL; results and
	 * errors are ignored.
	 */
	public static void reportSimple(Context context, int i, String str, String str2) {
		AdRequest adRequest = new AdRequest(context);
		adRequest.setCodeId(str);
		adRequest.putParam("k", (Object) "k5");
		JSONObject jSONObject = new JSONObject();
		JsonUtils.put(jSONObject, JsonKeys.KEY_TYPE, Integer.valueOf(i));
		JsonUtils.put(jSONObject, JsonKeys.KEY_SOURCE, str2);
		DeviceJson.putReportImei(jSONObject, DeviceInfo.getImei(context));
		DeviceJson.putReportOaid(jSONObject, DeviceInfo.getOaid(context));
		JsonUtils.put(jSONObject, JsonKeys.KEY_MAC, DeviceInfo.getMac(context));
		JsonUtils.put(jSONObject, JsonKeys.KEY_NETWORK_TYPE, Integer.valueOf(DeviceInfo.getNetworkType(context)));
		// The JSON is encrypted into the p param, with k set to k5 on the same request.
		adRequest.putParam("p", (Object) Encryptor.encrypt(jSONObject.toString()));
		requestConfig(adRequest, new ApiCallback<StatusResponse>() {
			@Override
			public void onError(int i2, String str3) {
			}

			@Override
			public void onData(StatusResponse statusResponse) {
			}
		});
	}

	/**
	 * Builds an event record without sending it; from is fixed at 1 and duration is the elapsed
	 * time since startTime.
	 */
	public static JSONObject buildEventJson(int channelId, String codeId, int result, String channelCodeId, long startTime, int rtb) {
		JSONObject jSONObject = new JSONObject();
		JsonUtils.put(jSONObject, "channelId", Integer.valueOf(channelId));
		JsonUtils.put(jSONObject, "ts", Long.valueOf(System.currentTimeMillis()));
		JsonUtils.put(jSONObject, "code", codeId);
		JsonUtils.put(jSONObject, "result", Integer.valueOf(result));
		JsonUtils.put(jSONObject, "channelCodeId", channelCodeId);
		JsonUtils.put(jSONObject, "from", Integer.valueOf(1));
		// A second clock read, so ts and duration can differ by a millisecond or so.
		JsonUtils.put(jSONObject, "duration", Long.valueOf(System.currentTimeMillis() - startTime));
		JsonUtils.put(jSONObject, "rtb", Integer.valueOf(rtb));
		return jSONObject;
	}

	/**
	 * Does nothing until errorReportEnabled is set.
	 */
	public static void reportIfEnabled(Context context, String codeId, int errorCode, String desc, int src) {
		if (!errorReportEnabled) {
			return;
		}
		reportAdError(context, codeId, errorCode, desc, src);
	}

	/**
	 * Posts an error record as JSON to the log URL with no listener, so the outcome is not
	 * observed; the code id goes only in the JSON, not on the AdRequest.
	 */
	public static HttpRequest reportAdError(Context context, String codeId, int errorCode, String desc, int src) {
		AdRequest adRequest = new AdRequest(context);
		JSONObject jSONObject = new JSONObject();
		DeviceJson.putImei(jSONObject, DeviceInfo.getImei(context));
		DeviceJson.putOaid(jSONObject, DeviceInfo.getOaid(context));
		JsonUtils.put(jSONObject, "codeid", codeId);
		JsonUtils.put(jSONObject, "appid", String.valueOf(SdkConfig.INSTANCE.getAppId()));
		JsonUtils.put(jSONObject, "msg", desc);
		JsonUtils.put(jSONObject, "src", Integer.valueOf(src));
		JsonUtils.put(jSONObject, "errcode", Integer.valueOf(errorCode));
		JsonUtils.put(jSONObject, "reqid", RequestIdGenerator.getInstance().generate(context, codeId));
		JsonUtils.put(jSONObject, "osid", DeviceInfo.getAndroidId(context));
		adRequest.setContentType(jSONObject.toString());
		return sendPost(ApiUrls.Endpoints.getLogUrl(), adRequest, null);
	}

	/**
	 * Sends an encrypted record of one ad source's outcome, price and algorithm version through
	 * requestConfig, ignoring the reply.
	 */
	public static void reportDetail(Context context, int sdkType, String codeId, String adSource, int src, int stateCode, int returnCode, int price, int algVersion, String reqId) {
		AdRequest adRequest = new AdRequest(context);
		adRequest.setCodeId(codeId);
		adRequest.putParam("k", (Object) "k5");
		JSONObject jSONObject = new JSONObject();
		JsonUtils.put(jSONObject, JsonKeys.KEY_TYPE, Integer.valueOf(sdkType));
		JsonUtils.put(jSONObject, JsonKeys.KEY_SOURCE, adSource);
		JsonUtils.put(jSONObject, JsonKeys.KEY_SRC, Integer.valueOf(src));
		JsonUtils.put(jSONObject, JsonKeys.KEY_STATE_CODE, Integer.valueOf(stateCode));
		JsonUtils.put(jSONObject, JsonKeys.KEY_RETURN_CODE, Integer.valueOf(returnCode));
		JsonUtils.put(jSONObject, JsonKeys.KEY_PRICE, Integer.valueOf(price));
		JsonUtils.put(jSONObject, JsonKeys.KEY_ALG_VERSION, Integer.valueOf(algVersion));
		JsonUtils.put(jSONObject, JsonKeys.KEY_DETAIL_REQ_ID, reqId);
		adRequest.putParam("p", (Object) Encryptor.encrypt(jSONObject.toString()));
		requestConfig(adRequest, new ApiCallback<StatusResponse>() {
			@Override
			public void onError(int i, String str) {
			}

			@Override
			public void onData(StatusResponse statusResponse) {
			}
		});
	}

	/**
	 * Sends an encrypted ad event report; everything is inside try, so a null adInfo or any
	 * failure while building it is printed and swallowed.
	 */
	public static void reportEvent(Context context, AdInfo adInfo, int sdkType, String codeId, boolean isAdReturnData) {

		try {
			AdRequest adRequest = new AdRequest(context);
			adRequest.setCodeId(codeId);
			adRequest.putParam("k", (Object) "k5");
			JSONObject jSONObject = new JSONObject();
			JsonUtils.put(jSONObject, JsonKeys.KEY_TYPE, Integer.valueOf(JsonKeys.TYPE_AD_EVENT));
			DeviceJson.putReportImei(jSONObject, DeviceInfo.getImei(context));
			DeviceJson.putReportOaid(jSONObject, DeviceInfo.getOaid(context));
			JsonUtils.put(jSONObject, JsonKeys.KEY_MAC, DeviceInfo.getMac(context));
			JsonUtils.put(jSONObject, JsonKeys.KEY_SOURCE, adInfo.getSource());
			JsonUtils.put(jSONObject, JsonKeys.KEY_SDK_TYPE, Integer.valueOf(sdkType));
			// Only the part before the first question mark of the ad URL is sent.
			JsonUtils.put(jSONObject, JsonKeys.KEY_URL, stripQuery(adInfo.getUrl()));
			JsonUtils.put(jSONObject, JsonKeys.KEY_HAS_DATA, Integer.valueOf(isAdReturnData ? 1 : 0));
			JsonUtils.put(jSONObject, JsonKeys.KEY_AD_DATA, adInfo.getAdData());
			JsonUtils.put(jSONObject, JsonKeys.KEY_REQ_ID, RequestIdGenerator.getInstance().generate(context, codeId));

			adRequest.putParam("p", (Object) Encryptor.encrypt(jSONObject.toString()));
			requestConfig(adRequest, new ApiCallback<StatusResponse>() {
				@Override
				public void onError(int i, String str) {
				}

				@Override
				public void onData(StatusResponse statusResponse) {
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static String stripQuery(String s) {
		if (TextUtils.isEmpty(s)) return "";
		if (s.contains("?")) return s.split("\\?")[0];
		return s;
	}

	/**
	 * Fires tracking URLs with no report info, zero click coordinates and duration, posting
	 * through the given view.
	 */
	public static void trackViewUrls(Context context, List<String> urls, View view) {
		trackUrlsWithMacros(context, urls, null, 0, 0, 0L, view);
	}

	/**
	 * Fires tracking URLs at once on the calling thread, since no view is given.
	 */
	public static void trackUrls(Context context, List<String> urls) {
		trackUrlsWithMacros(context, urls, null, 0, 0, 0L, null);
	}

	public static void trackUrlsWithMacros(Context context, List<String> urls, AdReportInfo reportInfo, int clickX, int clickY, long viewDuration, View view) {
		trackUrlsDelayed(context, urls, reportInfo, clickX, clickY, viewDuration, view, false);
	}

	/**
	 * An empty or null list does nothing. With a view the sends are posted on the view after 500
	 * ms when delay is set or 10 ms otherwise; without one they are sent at once.
	 */
	public static void trackUrlsDelayed(final Context context, final List<String> urls, final AdReportInfo reportInfo, final int clickX, final int clickY, final long viewDuration, final View view, boolean delay) {
		try {
			if (ListUtils.isEmpty(urls)) {
				return;
			}
			if (view != null) {
				int delayMs = delay ? 500 : 10;
				// Exceptions inside the posted runnable are caught there, because the outer try
				// does not cover code that runs later.
				view.postDelayed(new Runnable() {
					@Override
					public void run() {
						try {
							sendTrackingUrls(context, urls, reportInfo, clickX, clickY, viewDuration, view);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, delayMs);
			} else {
				sendTrackingUrls(context, urls, reportInfo, clickX, clickY, viewDuration, view);
			}
		} catch (Exception e3) {
			e3.printStackTrace();
		}
	}

	private static void sendTrackingUrls(Context context, List<String> urls, AdReportInfo reportInfo, int clickX, int clickY, long viewDuration, View view) {
		// Each template gets its macros replaced first, then __VD__ becomes the view duration,
		// e.g. 1500 gives "1500"; each URL is a separate GET.
		for (String urlTemplate : urls) {
			String url = MacroReplacer.replaceMacros(urlTemplate, reportInfo, view, context);
			url = url.replace("__VD__", String.valueOf(viewDuration));
			requestWithCallback(context, url, new ModelCallback<EmptyResponse>() {
				@Override
				public void onFailure(int code, String msg, HttpRequest request) {
					// Each tracking request is restarted independently while its count stays below
					// 3.
					if (request != null && request.getRequestCount() < 3) {
						request.start();
					}
				}

				@Override
				public void onData(EmptyResponse emptyResponse) {
				}
			});
		}
	}

	/**
	 * Sends a GET to the given URL with a default AdRequest and no added params.
	 */
	public static void requestWithCallback(Context context, String url, ModelCallback<EmptyResponse> callback) {
		AdRequest adRequest = new AdRequest(context);
		ModelCallback.StatusCallback<EmptyResponse> statusCallback = new ModelCallback.StatusCallback<EmptyResponse>(callback, true) {
			@Override
			protected EmptyResponse parseResponse(JSONObject json) {
				// Returns null because tracking replies carry no content the SDK uses.
				return null;
			}
		};
		sendGet(url, adRequest, statusCallback);
	}

	/**
	 * Posts the request to the data URL and parses the reply into a StatusResponse; every
	 * encrypted report in this class goes through here.
	 */
	public static HttpRequest requestConfig(AdRequest request, ApiCallback<StatusResponse> callback) {
		ApiCallback.ParsingCallback parsingCallback = new ApiCallback.ParsingCallback(callback) {

			@Override
			protected BaseResponse2 parseResponse(JSONObject json) {
				return toStatusResponse(json);
			}

			protected StatusResponse toStatusResponse(JSONObject json) {
				return StatusResponse.parse(json);
			}

		};
		return sendPost(ApiUrls.Endpoints.getDataUrl(), request, parsingCallback);
	}

}
