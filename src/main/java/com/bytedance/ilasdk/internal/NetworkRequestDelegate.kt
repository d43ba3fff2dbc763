/*
 * Bridges the native SDK's network callbacks to HTTP: NetworkRequestDelegate overrides
 * NetworkDelegate so native code can ask for GPS points to be resolved into administrative
 * locations, and for text to be turned into keywords and tags. Every request takes the same path.
 * The url is split into a host and a path while query parameters are gathered, then the request's
 * own params, headers and a body are added, a GET or POST call is chosen from httpType_, and the
 * reply body is decoded with Gson into the SWIG response object the entry point created. The three
 * public overrides catch every throwable and turn it into an error code on that response, so
 * callers get a response object back rather than an exception. Only the location lookup checks the
 * IlaConfig switch before sending.
 */
package com.bytedance.ilasdk.internal

import com.bytedance.ilasdk.IlaConfig
import com.bytedance.ilasdk.jni.AOIItem
import com.bytedance.ilasdk.jni.C300TagsResponse
import com.bytedance.ilasdk.jni.C300TagsResponseVector
import com.bytedance.ilasdk.jni.HTTPType
import com.bytedance.ilasdk.jni.Item
import com.bytedance.ilasdk.jni.Location
import com.bytedance.ilasdk.jni.LocationResponse
import com.bytedance.ilasdk.jni.LocationVector
import com.bytedance.ilasdk.jni.LogSeverity
import com.bytedance.ilasdk.jni.NetworkDelegate
import com.bytedance.ilasdk.jni.ParseLocationRequest
import com.bytedance.ilasdk.jni.RequestAction
import com.bytedance.ilasdk.jni.SplitTextItem
import com.bytedance.ilasdk.jni.SplitTextItemVector
import com.bytedance.ilasdk.jni.SplitTextRequest
import com.bytedance.ilasdk.jni.SplitTextRequestV2
import com.bytedance.ilasdk.jni.SplitTextResponse
import com.bytedance.ilasdk.jni.SplitTextResponseV2
import com.bytedance.ilasdk.jni.StringVector
import com.bytedance.ilasdk.jni.StringVectorVector
import com.bytedance.ttnet.utils.RetrofitUtils
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject

/**
 * Keeps only config between calls, and reads it only for the switch in RequestParseLocation; each
 * request builds its own api object, client config, headers and body.
 */
class NetworkRequestDelegate internal constructor(
    private val config: IlaConfig
) : NetworkDelegate() {
    companion object {
        /**
         * 15 * 1000 = 15000; each send path copies this one value into all three fields c, d and e
         * of its own client config.
         */
        private const val TIME_OUT = 15 * 1000L // http 请求超时时间
    }

    /**
     * Always returns the LocationResponse it creates. The error code is -1401 when the switch is
     * off, and -1400 with the throwable's message when anything inside runCatching throws (a null
     * pair, a failing call, or a reply that cannot be mapped). It is 0, with data filled in, when
     * handleLocationResponse completes; request_action_ is assigned only on that success path.
     */
    override fun RequestParseLocation(requestParams: ParseLocationRequest): LocationResponse {
        // switch
        val shouldRequest = config.configValueReader?.getBooleanValue(
            configName = "ila_enable_network_request_android",
            defaultValue = true
        ) ?: true
        ILASDKImpl.getLogger()?.Log(LogSeverity.kLogInfo.swigValue(), "ILA-Network", "RequestParseLocation switch: $shouldRequest")
        val response = LocationResponse()
        // Returning here skips runCatching entirely, so no url is parsed and the final response
        // log below is not written.
        if (shouldRequest.not()) {
            response.error_msg_ = "未开启地址解析网络能力"
            response.error_code_ = -1401
            return response
        }
        runCatching {
            ILASDKImpl.getLogger()?.Log(LogSeverity.kLogInfo.swigValue(), "ILA-Network", requestParams.toString())
            // 组装 url
            val paramMap = mutableMapOf<String, String>()
            // params_map_ is copied into paramMap only after this call, so for any key already
            // present in paramMap at that point, the value from params_map_ wins.
            val pair = com.bytedance.frameworks.baselib.network.http.f.l.a(requestParams.url_, paramMap)
            for ((key, value) in requestParams.params_map_) {
                paramMap[key] = value
            }

            // A null pair is raised as an exception so that onFailure below records -1400 with
            // this text as error_msg_.
            if (pair == null) {
                throw IllegalArgumentException("parse url occur exception")
            }
            val hostUrl = pair.first
            val pathUrl = pair.second
            ILASDKImpl.getLogger()?.Log(LogSeverity.kLogInfo.swigValue(), "ILA-Network", "request url = $hostUrl$pathUrl")

            // 获取 host 对应的 api
            val api = RetrofitUtils.a(hostUrl, NetWorkApi::class.java)
            // 配置 http 客户端
            val config = com.bytedance.ttnet.c.d_2().apply {
                c = TIME_OUT
                d = TIME_OUT
                e = TIME_OUT
            }
            // 配置 http header
            val headerList = mutableListOf<com.bytedance.retrofit2.client.b_2>()
            for ((key, value) in requestParams.header_map_) {
                headerList.add(com.bytedance.retrofit2.client.b_2(key, value))
            }
            // 组装 http body
            val body: okhttp3.RequestBody? = run {
                // A null data list yields no body. A present list, even an empty one, yields JSON
                // such as {"gps_list":[]} or, for two points,
                // {"gps_list":[{"Latitude":..,"Longitude":..},{...}]}, so a non-null list always
                // produces a body.
                if (requestParams.data != null) {
                    val dataJsonObj = JSONObject()
                    val gpsListJsonArray = JSONArray()
                    requestParams.data.forEach {
                        val item = JSONObject().apply {
                            put("Latitude", it.latitude_)
                            put("Longitude", it.longitude_)
                        }
                        gpsListJsonArray.put(item)
                    }
                    dataJsonObj.put("gps_list", gpsListJsonArray)
                    dataJsonObj.toString()
                } else {
                    null
                }
            }?.takeIf { it.isNotEmpty() }?.run {
                okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), this)
            }
            // 根据请求方法获取对应 api 和 执行 http 请求
            val call: com.bytedance.retrofit2.b_2<com.bytedance.retrofit2.mime.h> =
                when (requestParams.httpType_) {
                    // Any httpType_ other than GET is sent through doPostInput; within each method
                    // the two calls differ only in whether the body argument is passed, so a null
                    // body never reaches the api.
                    HTTPType.GET -> {
                        if (body == null) {
                            api.doGetInput(false, Integer.MAX_VALUE, pathUrl, paramMap, headerList, config)
                        } else {
                            api.doGetInput(false, Integer.MAX_VALUE, pathUrl, paramMap, headerList, body, config)
                        }
                    }
                    else -> {
                        if (body == null) {
                            api.doPostInput(Integer.MAX_VALUE, pathUrl, paramMap, headerList, config)
                        } else {
                            api.doPostInput(Integer.MAX_VALUE, pathUrl, paramMap, headerList, body, config)
                        }
                    }
                }
            // The request is read from the call only to log its final url; call.execute() supplies
            // the reply to handleLocationResponse, whose parameter is nullable.
            val okRequest = call.request()
            ILASDKImpl.getLogger()?.Log(LogSeverity.kLogInfo.swigValue(), "ILA-Network", "request url: ${okRequest.url} \n")
            handleLocationResponse(call.execute(), response)
        }.onFailure { throwable ->
            // 网络请求异常
            response.error_msg_ = throwable.message ?: "网络请求异常"
            response.error_code_ = -1400
        }
        // Reached after both the success and the caught-failure outcomes, but not after the
        // switch-off return above.
        ILASDKImpl.getLogger()?.Log(LogSeverity.kLogInfo.swigValue(), "ILA-Network", response.toString())
        return response
    }

    /* 处理地址解析结果 */
    private fun handleLocationResponse(
        httpResponse: com.bytedance.retrofit2.aa<com.bytedance.retrofit2.mime.h>?,
        response: LocationResponse
    ) {
        // A null reply gives statusCode 0. Exactly 200 reads the stream from e(), and any other
        // value reads it from f(); both branches feed the same parser, and the fields set below do
        // not depend on statusCode.
        val statusCode = httpResponse?.b() ?: 0
        val inputStream = if (statusCode == 200) {
            httpResponse?.e()?.ay_()
        } else {
            httpResponse?.f()?.ay_()
        }
        // A missing stream becomes zero bytes. Gson maps an empty string to null, so
        // parseLocations then throws when reading results, and RequestParseLocation reports -1400.
        val resultBytes = inputStream?.readBytes() ?: ByteArray(0)
        // 底层 response 数据
        response.let {
            // data is assigned first, so if parseLocations throws, none of the success fields are
            // written and the caller's onFailure sets the error instead.
            it.data = parseLocations(resultBytes)
            it.request_action_ = RequestAction.SUCCESS
            it.error_code_ = 0
            it.error_msg_ = ""
        }
    }

    /* 处理地址解析结果 */
    private fun parseLocations(resultBytes: ByteArray): LocationVector {
        // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
        val jsonStr = String(resultBytes)
        val locationResp = Gson().fromJson(jsonStr, LocationResp::class.java)
        val locationVector = LocationVector()
        // A null results list yields an empty vector. Otherwise each result adds exactly one
        // Location whose seven Items are all set, with absent names and ids going through orEmpty
        // and intOrZero.
        locationResp.results?.forEach {
            val locationItem = Location()
            // 大洲
            val continentItem = Item().apply {
                // Continent and country carry no local_id_; only the subdivision, city, district
                // and town items get one.
                name_ = it.location?.continent?.name.orEmpty()
                asci_name_ = it.location?.continent?.asciiName.orEmpty()
                geo_name_id_ = it.location?.continent?.geoNameId.intOrZero()
            }
            locationItem.continent_ = continentItem
            // 国家
            val countryItem = Item().apply {
                name_ = it.location?.country?.name.orEmpty()
                asci_name_ = it.location?.country?.asciiName.orEmpty()
                geo_name_id_ = it.location?.country?.geoNameId.intOrZero()
            }
            locationItem.country_ = countryItem
            // 省
            val subdivisionsItem = Item().apply {
                // Only the first subdivision is kept: a list of three contributes just element 0,
                // and an empty or null list leaves every field at its fallback.
                val firstSubdivisions = it.location?.subdivisions?.firstOrNull()
                name_ = firstSubdivisions?.name.orEmpty()
                asci_name_ = firstSubdivisions?.asciiName.orEmpty()
                geo_name_id_ = firstSubdivisions?.geoNameId.intOrZero()
                local_id_ = firstSubdivisions?.localId.orEmpty()
            }
            locationItem.subdivisions_ = subdivisionsItem
            // 市
            val cityItem = Item().apply {
                name_ = it.location?.city?.name.orEmpty()
                asci_name_ = it.location?.city?.asciiName.orEmpty()
                geo_name_id_ = it.location?.city?.geoNameId.intOrZero()
                local_id_ = it.location?.city?.localId.orEmpty()
            }
            locationItem.city_ = cityItem
            // 区
            val districtItem = Item().apply {
                name_ = it.location?.district?.name.orEmpty()
                asci_name_ = it.location?.district?.asciiName.orEmpty()
                geo_name_id_ = it.location?.district?.geoNameId.intOrZero()
                local_id_ = it.location?.district?.localId.orEmpty()
            }
            locationItem.district_ = districtItem
            //镇
            val townItem = Item().apply {
                name_ = it.location?.town?.name.orEmpty()
                asci_name_ = it.location?.town?.asciiName.orEmpty()
                geo_name_id_ = it.location?.town?.geoNameId.intOrZero()
                local_id_ = it.location?.town?.localId.orEmpty()
            }
            locationItem.town_ = townItem
            // place
            val placeItem = Item().apply {
                // Only element 0 of the aoi list is read. When it is absent, aoi_ is never
                // assigned and placeItem keeps its defaults; when present, a null distance becomes
                // 0 and each string field falls back to empty.
                val item = it.location?.place?.aoi?.getOrNull(0)
                item?.also { aoi ->
                    val aoiItem = AOIItem().apply {
                        address_ = aoi.address.orEmpty()
                        area_ = aoi.area.orEmpty()
                        id_ = aoi.poiId.orEmpty()
                        name_ = aoi.name.orEmpty()
                        aweme_id_ = aoi.awemeId.orEmpty()
                        distance_ = aoi.distance ?: 0
                        location_ = aoi.location.orEmpty()
                        sid_ = aoi.sid.orEmpty()
                        typecode_ = aoi.typecode.orEmpty()
                    }
                    aoi_ = aoiItem
                }
            }
            locationItem.place_ = placeItem
            locationVector.add(locationItem)
        }
        return locationVector
    }

    /**
     * Any throwable from building, sending or parsing ends here as error -1 with FAILURE and a
     * fixed message, so the throwable's own message is not kept. Without a throwable, the codes
     * come from parseSplitTextResponse.
     */
    override fun requestSpiltText(request_params: SplitTextRequest): SplitTextResponse {
        val response = SplitTextResponse()
        kotlin.runCatching {
            sendSplitTextRequest(request_params, response)
        }.onFailure {
            response.error_code_ = -1
            response.error_msg_ = "未解析出关键词"
            response.request_action_ = RequestAction.FAILURE
        }
        return response
    }

    /**
     * Same wrapping as requestSpiltText, around the V2 request and parser.
     */
    override fun requestSpiltTextV2(request_params: SplitTextRequestV2): SplitTextResponseV2 {
        val response = SplitTextResponseV2()
        kotlin.runCatching {
            sendSplitTextRequestV2(request_params, response)
        }.onFailure {
            response.error_code_ = -1
            response.error_msg_ = "未解析出关键词"
            response.request_action_ = RequestAction.FAILURE
        }
        return response
    }


    /**
     * Follows the same url, header, client-config and GET/POST steps as the location request; only
     * the body and the response parser differ.
     */
    private fun sendSplitTextRequestV2(
        request: SplitTextRequestV2,
        response: SplitTextResponseV2
    ) {
        // 组装 url
        val paramMap = mutableMapOf<String, String>()
        val pair = com.bytedance.frameworks.baselib.network.http.f.l.a(request.url_, paramMap)
        for ((key, value) in request.params_map_) {
            paramMap[key] = value
        }

        if (pair == null) {
            throw IllegalArgumentException("parse url occur exception")
        }
        val hostUrl = pair.first
        val pathUrl = pair.second
        ILASDKImpl.getLogger()?.Log(LogSeverity.kLogInfo.swigValue(), "ILA-Network", "request url = $hostUrl$pathUrl")

        // 获取 host 对应的 api
        val api = RetrofitUtils.a(hostUrl, NetWorkApi::class.java)
        // 配置 http 客户端
        val config = com.bytedance.ttnet.c.d_2().apply {
            c = TIME_OUT
            d = TIME_OUT
            e = TIME_OUT
        }
        // 配置 http header
        val headerList = mutableListOf<com.bytedance.retrofit2.client.b_2>()
        for ((key, value) in request.header_map_) {
            headerList.add(com.bytedance.retrofit2.client.b_2(key, value))
        }
        // 组装 http body
        val body: okhttp3.RequestBody? = run {
            // A non-null text_ becomes a form with two fields: conf, holding JSON such as
            // {"text":"abc","local_time":...}, and algorithms, set to query_analysis. A null text_
            // sends no body, and no emptiness filter is applied as in the location body.
            if (request.text_ != null) {
                val dataJsonObj = JSONObject()
                dataJsonObj.put("text", request.text_)
                dataJsonObj.put("local_time", request.local_time_)
                dataJsonObj.toString()
            } else {
                null
            }
        }?.run {
            okhttp3.FormBody.Builder().add("conf", this).add("algorithms", "query_analysis").build()
        }
        // 根据请求方法获取对应 api 和 执行 http 请求
        val call: com.bytedance.retrofit2.b_2<com.bytedance.retrofit2.mime.h> =
            when (request.httpType_) {
                HTTPType.GET -> {
                    if (body == null) {
                        api.doGetInput(false, Integer.MAX_VALUE, pathUrl, paramMap, headerList, config)
                    } else {
                        api.doGetInput(false, Integer.MAX_VALUE, pathUrl, paramMap, headerList, body, config)
                    }
                }
                else -> {
                    if (body == null) {
                        api.doPostInput(Integer.MAX_VALUE, pathUrl, paramMap, headerList, config)
                    } else {
                        api.doPostInput(Integer.MAX_VALUE, pathUrl, paramMap, headerList, body, config)
                    }
                }
            }
        val okRequest = call.request()
        ILASDKImpl.getLogger()?.Log(LogSeverity.kLogInfo.swigValue(), "ILA-Network", "request url: ${okRequest.url} \n")
        handleSplitTextResponseV2(call.execute(), response)
    }


    /**
     * Same request steps again, with a body built from request.data and the reply handled by
     * handleSplitTextResponse.
     */
    private fun sendSplitTextRequest(
        request: SplitTextRequest,
        response: SplitTextResponse
    ) {
        // 组装 url
        val paramMap = mutableMapOf<String, String>()
        val pair = com.bytedance.frameworks.baselib.network.http.f.l.a(request.url_, paramMap)
        for ((key, value) in request.params_map_) {
            paramMap[key] = value
        }

        if (pair == null) {
            throw IllegalArgumentException("parse url occur exception")
        }
        val hostUrl = pair.first
        val pathUrl = pair.second
        ILASDKImpl.getLogger()?.Log(LogSeverity.kLogInfo.swigValue(), "ILA-Network", "request url = $hostUrl$pathUrl")

        // 获取 host 对应的 api
        val api = RetrofitUtils.a(hostUrl, NetWorkApi::class.java)
        // 配置 http 客户端
        val config = com.bytedance.ttnet.c.d_2().apply {
            c = TIME_OUT
            d = TIME_OUT
            e = TIME_OUT
        }
        // 配置 http header
        val headerList = mutableListOf<com.bytedance.retrofit2.client.b_2>()
        for ((key, value) in request.header_map_) {
            headerList.add(com.bytedance.retrofit2.client.b_2(key, value))
        }
        // 组装 http body
        val body: okhttp3.RequestBody? = run {
            // Each entry of data is trimmed before sending, so [" a ", "b"] becomes
            // "sents":["a","b"]. pssg_mode, threshold and return_num are fixed values, and the
            // JSON goes into the conf form field next to algorithms=get_kps_scores.
            if (request.data != null) {
                val dataJsonObj = JSONObject()
                val contArray = JSONArray()
                request.data.forEach {
                    contArray.put(it.trim())
                }
                dataJsonObj.put("sents", contArray)
                dataJsonObj.put("pssg_mode", false)
                dataJsonObj.put("threshold", 0.3)
                dataJsonObj.put("return_num", 5)
                dataJsonObj.toString()
            } else {
                null
            }
        }?.run {
            okhttp3.FormBody.Builder().add("conf", this).add("algorithms", "get_kps_scores").build()
        }
        // 根据请求方法获取对应 api 和 执行 http 请求
        val call: com.bytedance.retrofit2.b_2<com.bytedance.retrofit2.mime.h> =
            when (request.httpType_) {
                HTTPType.GET -> {
                    if (body == null) {
                        api.doGetInput(false, Integer.MAX_VALUE, pathUrl, paramMap, headerList, config)
                    } else {
                        api.doGetInput(false, Integer.MAX_VALUE, pathUrl, paramMap, headerList, body, config)
                    }
                }
                else -> {
                    if (body == null) {
                        api.doPostInput(Integer.MAX_VALUE, pathUrl, paramMap, headerList, config)
                    } else {
                        api.doPostInput(Integer.MAX_VALUE, pathUrl, paramMap, headerList, body, config)
                    }
                }
            }
        val okRequest = call.request()
        ILASDKImpl.getLogger()?.Log(LogSeverity.kLogInfo.swigValue(), "ILA-Network", "request url: ${okRequest.url} \n")
        handleSplitTextResponse(call.execute(), response)
    }

    /* 处理文本提词结果 */
    private fun handleSplitTextResponse(
        httpResponse: com.bytedance.retrofit2.aa<com.bytedance.retrofit2.mime.h>?,
        response: SplitTextResponse
    ) {
        // Reads the body the same way as handleLocationResponse but sets no codes itself; every
        // response field is left to parseSplitTextResponse.
        val statusCode = httpResponse?.b() ?: 0
        val inputStream = if (statusCode == 200) {
            httpResponse?.e()?.ay_()
        } else {
            httpResponse?.f()?.ay_()
        }
        val resultBytes = inputStream?.readBytes() ?: ByteArray(0)
        // 底层 response 数据
        parseSplitTextResponse(resultBytes, response)
    }


    /**
     * Same byte selection as handleSplitTextResponse, handing the bytes to the V2 parser.
     */
    private fun handleSplitTextResponseV2(
        httpResponse: com.bytedance.retrofit2.aa<com.bytedance.retrofit2.mime.h>?,
        response: SplitTextResponseV2
    ) {
        val statusCode = httpResponse?.b() ?: 0
        val inputStream = if (statusCode == 200) {
            httpResponse?.e()?.ay_()
        } else {
            httpResponse?.f()?.ay_()
        }
        val resultBytes = inputStream?.readBytes() ?: ByteArray(0)
        // 底层 response 数据
        parseSplitTextResponseV2(resultBytes, response)
    }

    /* 解析文本提词结果 */
    private fun parseSplitTextResponseV2(resultBytes: ByteArray, response: SplitTextResponseV2) {
        // As in the location parser, an empty body makes Gson return null and the next line
        // throws, which requestSpiltTextV2 turns into -1 and FAILURE.
        val jsonStr = String(resultBytes)
        val locationResp = Gson().fromJson(jsonStr, SplitTextResp::class.java)
        // A missing or non-zero gateway code is copied out with its message, so code 5 gives
        // error_code_ 5. The early return skips the SUCCESS assignment at the end, so
        // request_action_ is not assigned on this path.
        if (locationResp.rpcGatewayStatusCode == null || locationResp.rpcGatewayStatusCode != 0) {
            response.error_code_ = locationResp.rpcGatewayStatusCode.intOrZero()
            response.error_msg_ = locationResp.rpcGatewayStatusMessage.orEmpty()
            return
        } else {
            // step: 解析结果
            val data = locationResp.data?.afrData
            // Only the first afrData entry is used; an empty or missing list reports -1 yet still
            // ends with SUCCESS.
            if (data.isNullOrEmpty()) {
                response.error_code_ = -1
                response.error_msg_ = "未解析出关键词"
            } else {
                val afrData = data.first()
                val picConf = afrData.picConf
                // A null picConf skips all tag fields but still reports code 0. picConf is itself
                // a JSON string, and getJSONArray throws if any of the five keys is missing or not
                // an array; that throwable reaches requestSpiltTextV2's onFailure.
                if (picConf != null) {
                    val jsonObj = JSONObject(picConf)
                    // c300_tags
                    val c300TagJsonArray = jsonObj.getJSONArray("c300_tags")
                    val c300TagList = com.ss.android.ugc.effectmanager.common.h.JsonUtils.toList(c300TagJsonArray)
                    // dates
                    val dateJsonArray = jsonObj.getJSONArray("dates")
                    val dateList = com.ss.android.ugc.effectmanager.common.h.JsonUtils.toList(dateJsonArray)
                    // locations
                    val locationsJsonArray = jsonObj.getJSONArray("locations")
                    val locationList = com.ss.android.ugc.effectmanager.common.h.JsonUtils.toList(locationsJsonArray)
                    // functions
                    val functionsJsonArray = jsonObj.getJSONArray("functions")
                    val functionList = com.ss.android.ugc.effectmanager.common.h.JsonUtils.toList(functionsJsonArray)
                    // keywords
                    val keywordsJsonArray = jsonObj.getJSONArray("keywords")
                    val keywordList = com.ss.android.ugc.effectmanager.common.h.JsonUtils.toList(keywordsJsonArray)
                    val wordsVector = C300TagsResponseVector()
                    // The loop bound comes from c300TagList, but entries are read from
                    // c300TagJsonArray. Each entry must be a two-element array of name and score:
                    // ["food",0.87] gives name_ "food" and score_ 0.87f after the Double-to-Float
                    // narrowing.
                    for (index in 0 until c300TagList.size) {
                        val dictionary = c300TagJsonArray.getJSONArray(index)
                        val name = dictionary.getString(0)
                        val score = dictionary.getDouble(1)
                        val c300TagsResponse = C300TagsResponse()
                        c300TagsResponse.name_ = name
                        c300TagsResponse.score_ = score.toFloat()
                        wordsVector.add(c300TagsResponse)
                    }
                    response.setC300_tags_(wordsVector)
                    // dates, locations, functions and keywords are passed through whole, in array
                    // order.
                    response.dates_ = StringVector(dateList as List<String>)
                    response.locations_ = StringVector(locationList as List<String>)
                    response.functions_ = StringVector(functionList as List<String>)
                    response.keywords_ = StringVector(keywordList as List<String>)
                }
                response.error_code_ = 0
                response.error_msg_ = ""
            }
        }
        // Reached for both the keyword-filled and the -1 no-data outcomes, so SUCCESS here marks
        // that a gateway status of 0 was received, not that keywords were found.
        response.request_action_ = RequestAction.SUCCESS
    }


    /* 解析文本提词结果 */
    private fun parseSplitTextResponse(resultBytes: ByteArray, response: SplitTextResponse) {
        // Uses the same gateway check and first-afrData rule as the V2 parser; here picConf is
        // instead mapped by Gson onto PicConf and only its kps list is used.
        val jsonStr = String(resultBytes)
        val locationResp = Gson().fromJson(jsonStr, SplitTextResp::class.java)
        if (locationResp.rpcGatewayStatusCode == null || locationResp.rpcGatewayStatusCode != 0) {
            response.error_code_ = locationResp.rpcGatewayStatusCode.intOrZero()
            response.error_msg_ = locationResp.rpcGatewayStatusMessage.orEmpty()
            return
        } else {
            // step: 解析结果
            val data = locationResp.data?.afrData
            if (data.isNullOrEmpty()) {
                response.error_code_ = -1
                response.error_msg_ = "未解析出关键词"
            } else {
                val vector = SplitTextItemVector()
                val afrData = data.first()
                val picConf = afrData.picConf
                // Unlike V2, an empty string is skipped as well as null; either way wordsList is
                // replaced by an empty vector and code 0 is reported.
                if (!picConf.isNullOrEmpty()) {
                    val picConfObj = Gson().fromJson(picConf, PicConf::class.java)
                    val splitTextItem = SplitTextItem()
                    // kps is a list of word lists: [["a","b"],["c"]] gives one item holding two
                    // word vectors. A null kps still adds one SplitTextItem with empty words, so
                    // wordsList then has one element.
                    val kps = picConfObj.kps?.let {
                        toStringVectorVector(it)
                    } ?: StringVectorVector()
                    splitTextItem.setWords(kps)
                    vector.add(splitTextItem)
                }
                response.wordsList = vector
                response.error_code_ = 0
                response.error_msg_ = ""
            }
        }
        response.request_action_ = RequestAction.SUCCESS
    }

    /**
     * Copies each inner list into its own StringVector, keeping outer and inner order; an empty
     * list yields an empty StringVectorVector.
     */
    private fun toStringVectorVector(list: List<List<String>>): StringVectorVector {
        val arrayList = arrayListOf<StringVector>()
        list.forEach {
            val stringVector = StringVector()
            stringVector.addAll(it)
            arrayList.add(stringVector)
        }
        val stringVectorVector = StringVectorVector()
        StringVector()
        stringVectorVector.addAll(arrayList)
        return stringVectorVector
    }
}
