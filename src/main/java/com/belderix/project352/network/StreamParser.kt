/*
 * Turns a streamed response body into a cold Flow of ChatSendRes: nothing is read until
 * collection, and the body can be consumed only once. Each UTF-8 line that starts with the data
 * prefix is cut after the prefix and trimmed. A non-empty rest is parsed with Gson and emitted in
 * arrival order, while other lines, empty payloads and malformed JSON are logged and skipped.
 */
package com.belderix.project352.network

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.belderix.project352.model.res.ChatSendRes
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody

class StreamParser {
    companion object {
        private const val TAG = "StreamParser"
        private const val DATA_PREFIX = "data:"  // SSE数据行前缀
    }

    val gson = Gson()

    fun parseStream(responseBody: ResponseBody): Flow<ChatSendRes> = flow {
        val reader = BufferedReader(InputStreamReader(responseBody.byteStream(), "UTF-8"))

        var line: String?
        var lineCount = 0
        var jsonStr: String? = null
        try {
            // readLine returns null at end of stream, which ends the loop.
            while (reader.readLine().also { line = it } != null) {
                lineCount++
                Log.d(TAG, "接收到第${lineCount}行数据: $line")

                // 检查是否是data:开头的行
                if (line!!.startsWith(DATA_PREFIX)) {
                    // 提取data:后的JSON部分
                    jsonStr = line!!.substring(5).trim()  // "data:".length = 5

                    // 跳过空行
                    if (jsonStr.isNotEmpty()) {
                        // Catching per line keeps one malformed event from ending the whole
                        // stream.
                        try {
                            // 解析JSON
                            val response = gson.fromJson(jsonStr, ChatSendRes::class.java)
                            Log.d(TAG, "解析成功第${lineCount}行: content='${response.content}', done=${response.done}")
                            emit(response)
                        } catch (e: JsonSyntaxException) {
                            Log.e(TAG, "JSON解析错误第${lineCount}行: $jsonStr", e)
                        }
                    } else {
                        Log.d(TAG, "第${lineCount}行数据为空，跳过")
                    }
                } else {
                    Log.d(TAG, "第${lineCount}行不是数据行，跳过: $line")
                }
            }
            Log.d(TAG, "流式响应解析完成，共处理${lineCount}行")
        } catch (e: IOException) {
            Log.e(TAG, "流式读取错误", e)
        } finally {
            try {
                reader.close()
            } catch (e: IOException) {
                Log.e(TAG, "关闭流错误", e)
            }
        }
    }

}
