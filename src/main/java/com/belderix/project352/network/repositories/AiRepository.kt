/*
 * Wraps the AI service from Network in suspend calls that return its ResultModel replies, plus one
 * streaming chat call. Request data goes in as string maps: the chat request through toMap, and
 * the dictionary lookups as a single "dictType" entry. The streamed chat reply body goes to
 * StreamParser. Each instance builds its own service and parser.
 */
package com.belderix.project352.network.repositories

import com.belderix.project352.model.common.ResultModel
import com.belderix.project352.model.req.ChatReq
import com.belderix.project352.model.res.ChatRes
import com.belderix.project352.model.res.ChatSendRes
import com.belderix.project352.model.res.ServiceTimeData
import com.belderix.project352.network.Network
import com.belderix.project352.network.StreamParser
import com.belderix.project352.utils.SharedPreferenceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class AiRepository{
    private val apiService = Network.createAIService()
    private val streamParser = StreamParser()

    suspend fun getDeviceMapInfo(rep: ChatReq):ResultModel<ChatRes>{
        return apiService.getDeviceMapInfo(rep.toMap())
    }

    suspend fun  getApiByDictType(value:String ):ResultModel<ServiceTimeData>{
        return apiService.getApiByDictType(mapOf("dictType" to value))
    }

    /**
     * Same lookup as the String overload, with its dictType value fixed here.
     */
    suspend fun  getApiByDictType():ResultModel<ServiceTimeData>{
        return apiService.getApiByDictType(mapOf("dictType" to  "seviceTime"))
    }

    suspend fun  getApiByDictType1():ResultModel<ServiceTimeData>{
        return apiService.getApiByDictType(mapOf("dictType" to  "servicePrompt"))
    }

    /**
     * Reads the mobile from the "user_account" preference on every call, so an empty string is
     * sent if none is stored. The body is read off the main thread; the items reach the collector's.
     */
    suspend fun sendChatMsgStream(msg:String): Flow<ChatSendRes>{
        val map = mapOf<String, String>(
            "mobile" to SharedPreferenceUtil.getString("user_account",""),
            "msg" to msg
        )
        // This service call runs on the caller's dispatcher. Only the parser's work after it is
        // moved to IO.
        val body = apiService.sendChatMsgStream(map)
        return streamParser.parseStream(body).flowOn(Dispatchers.IO);
    }

}
