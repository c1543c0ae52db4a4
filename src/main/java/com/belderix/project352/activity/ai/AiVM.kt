/*
 * Holds the state of an AI chat screen: the message list, the paging cursors, the service-hours
 * and prologue texts, and an answer that arrives as a stream. getChatDetail pages history into the
 * front of mData. sendChatMsgStream appends a question plus an empty answer, then grows that
 * answer chunk by chunk. Changes reach the UI through LiveData values posted from background work:
 * mDataChanged for list changes, streamingUpdate for answer text, streamingStatus for stream state
 * and errorMessage for failures. currentAnswerIndex ties the two flows together, because
 * prepending history shifts the position of the streaming answer.
 */
package com.belderix.project352.activity.ai

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.belderix.project352.ext.requestNet
import com.belderix.project352.model.req.ChatReq
import com.belderix.project352.model.res.ChatData
import com.belderix.project352.model.res.ChatRes
import com.belderix.project352.model.res.ErrorResponse
import com.belderix.project352.model.res.ServiceTimeData
import com.belderix.project352.network.repositories.AiRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import retrofit2.HttpException

class AiVM : ViewModel() {
    var isWorkingTime = false
    private val aiRep = AiRepository()
    private val chatReq = ChatReq()
    /**
     * Set to the response's first_id after each page; while it is still "0" the next page result
     * clears mData first, which is how refresh starts over.
     */
    var mBeforeId = "0"
    var mLastId="0"
    var hasMore = true
    /**
     * Ordered oldest to newest: history pages are inserted at index 0 and new questions and
     * answers are appended at the end.
     */
    val mData = mutableListOf<ChatData>()
    /**
     * Posted value is the last index of a just-prepended history block, or -1 when no single
     * position applies.
     */
    val mDataChanged = MutableLiveData<Int>()

    // 流式响应状态
    internal var currentAnswerIndex = -1
    val streamingStatus = MutableLiveData<Boolean>() // 流式响应状态
    /**
     * The String is the whole accumulated answer so far, not just the latest chunk.
     */
    val streamingUpdate = MutableLiveData<Pair<Int, String>>() // 流式更新，包含索引和内容
    val errorMessage = MutableLiveData<String>() // 错误消息

    // 服务时间描述
    var serviceTimeDescribe = ""

    var waitText = "稍等我一下，正在思考回答你的问题..."

    var startText = ""

    /**
     * Resets both cursors, restores the request's afterId to the default of a new ChatReq and
     * re-enables paging before loading, so the first page replaces the list.
     */
    fun refresh() {
        mLastId = "0"
        mBeforeId = "0"
        chatReq.afterId = ChatReq().afterId
        hasMore = true
        getChatDetail()
    }


    fun loadMore() {
        getChatDetail()
    }

    /**
     * Takes the first entry of the "soothingLanguage" dictionary as the waiting text; an empty
     * list gives "", and a failed call keeps the current text.
     */
    fun getAiWaitText(){
        requestNet {
            val model = aiRep.getApiByDictType("soothingLanguage")
            if (model.isSuccessForChat()) {
                val data = model.data as ServiceTimeData
                waitText = data.timeList.firstOrNull()?.value ?: ""

            }
        }

    }

    fun getChatDetail() {
        // 如果没有更多数据，不执行请求
        if (!hasMore) {
            return
        }
        requestNet {
            // 服务时间描述为空时获取工作状态和服务时间数据
            if (serviceTimeDescribe.isEmpty()){
                val model = aiRep.getApiByDictType()
                if (model.isSuccessForChat()) {
                    val data = model.data as ServiceTimeData
                    isWorkingTime = data.working
                    val model2 = aiRep.getApiByDictType1()
                    if (model2.isSuccessForChat()) {
                        val data2 = model2.data as ServiceTimeData
                        serviceTimeDescribe = data2.timeList.firstOrNull()?.value ?: ""

                    }
                }
            }
            if (startText.isEmpty()){
                val model3 = aiRep.getApiByDictType("prologue")
                if (model3.isSuccessForChat()) {
                    val data = model3.data as ServiceTimeData
                    startText = data.timeList.firstOrNull()?.value ?: ""

                }
            }
            // mBeforeId is checked after the request returns but before it is overwritten, so only
            // a page loaded from the reset state clears the list.
            val model = aiRep.getDeviceMapInfo(chatReq)
            if (mBeforeId == "0") {
                mData.clear()
            }
            val data = model.data as ChatRes
            // 更新before_id和has_more标记
            mBeforeId = data.first_id
            hasMore = data.has_more
            var position = -1
            if (data.data.isNotEmpty()) {
                // Example: a page of 3 items gives position 2, afterId from the raw item at index
                // 2, and the sorted items occupy indices 0 to 2.
                position = data.data.size - 1
                chatReq.afterId = data.data[data.data.size - 1].id
                mData.addAll(0, data.data.sortedBy { it.created_at })
                // The insert at index 0 moves every existing item down, so a live answer index
                // such as 5 becomes 8 after 3 items, and streamed chunks still reach the same
                // answer.
                if (currentAnswerIndex >= 0) {
                    currentAnswerIndex += data.data.size
                }
            }
            // Appends the prologue at the end at most once per ViewModel, and only when no listed
            // item has an empty id and a prologue text has been loaded.
            if (!hadAddStart) {
                var isHadStart: ChatData? = null
                for (chatData in mData) {
                    if (chatData.id.isEmpty()) {
                        isHadStart = chatData
                        break
                    }
                }
                if (isHadStart == null) {
                    if (startText.isNotEmpty()) {
                        hadAddStart = true
                        mData.add(ChatData(
                            content = startText,
                            created_at = -1L,
                            id = "${System.currentTimeMillis()}",
                            date_time = "",
                            type = ""
                        ))
                    }
                }
            }

            mDataChanged.postValue(position)
        }
    }

    var hadAddStart = false

    var isStreaming = false // 是否正在流式接收

    /**
     * The question and the empty answer placeholder are added synchronously, before any network
     * work, so the UI shows both at once.
     */
    fun sendChatMsgStream(content: String) {
        Log.d("AiVM", "开始发送流式消息: $content")
        // 添加用户问题到列表
        mData.add(ChatData(
            content = content,
            created_at = -1,
            id = "${System.currentTimeMillis()}",
            date_time = "",
            type = "question"
        ))
        mDataChanged.postValue(-1)
        Log.d("AiVM", "添加用户问题到列表，当前列表大小: ${mData.size}")

        // 添加一个空的 AI 回答占位符
        mData.add(ChatData(
            content = "", // 初始内容为空，随时间累加
            created_at = -1,
            id = "${System.currentTimeMillis()}",
            date_time = "",
            type = "answer"
        ))
        // The placeholder is the last item, so its index is size - 1 at this point.
        currentAnswerIndex = mData.size - 1 // 记录新添加的回答索引
        isStreaming = true
        streamingStatus.postValue(true)
        mDataChanged.postValue(-1) // 通知列表已更新
        Log.d("AiVM", "添加AI回答占位符，索引: $currentAnswerIndex")

        // 使用协程处理流式请求
        viewModelScope.launch {
            try {
                Log.d("AiVM", "启动流式请求协程")
                val chatFlow = aiRep.sendChatMsgStream(content)
                chatFlow
                    .onEach { response ->
                        Log.d("AiVM", "接收到流式数据: content='${response.content}', done=${response.done}")
                        if (currentAnswerIndex >= 0 && currentAnswerIndex < mData.size) {
                            // 累加内容
                            val currentContent = mData[currentAnswerIndex].content
                            // 去除可能存在的初始点号
                            val cleanedCurrentContent = if (currentContent == "." || currentContent.matches(Regex("^\\.+$"))) {
                                ""
                            } else {
                                currentContent
                            }
                            val updatedContent = cleanedCurrentContent + response.content
                            Log.d("AiVM", "更新回答内容: 原内容='$currentContent' + 新内容='${response.content}' = 新内容='$updatedContent'")
                            // 更新列表中的内容
                            mData[currentAnswerIndex] = mData[currentAnswerIndex].copy(content = updatedContent)
                            // Cleared on the first chunk received, whereas streamingStatus stays
                            // true until a chunk with done set arrives.
                            isStreaming = false
                            // 触发流式UI更新，直接更新对应位置的内容
                            streamingUpdate.postValue(currentAnswerIndex to updatedContent)
                            Log.d("AiVM", "已触发流式UI更新，位置: $currentAnswerIndex, 内容长度: ${updatedContent.length}")

                            // 如果流结束，设置状态
                            if (response.done) {
                                streamingStatus.postValue(false)
                                Log.d("AiVM", "流式响应结束，最终内容: $updatedContent")
                            }
                        } else {
                            Log.w("AiVM", "当前回答索引无效: $currentAnswerIndex, 列表大小: ${mData.size}")
                        }
                    }
                    .catch { e ->
                        Log.e("AiVM", "流式响应错误", e)
                        isStreaming = false
                        streamingStatus.postValue(false)
                        // 移除空的回答占位符
                        if (currentAnswerIndex >= 0 && currentAnswerIndex < mData.size && mData[currentAnswerIndex].content.isEmpty()) {
                            mData.removeAt(currentAnswerIndex)
                            currentAnswerIndex = -1
                            mDataChanged.postValue(-1)
                        }
                        // 处理错误
                        handleError(e)
                    }
                    .launchIn(viewModelScope) // 在 viewModelScope 中启动流
            } catch (e: Exception) {
                Log.e("AiVM", "启动流式请求失败", e)
                isStreaming = false
                streamingStatus.postValue(false)
                // 移除空的回答占位符
                if (currentAnswerIndex >= 0 && currentAnswerIndex < mData.size) {
                    mData.removeAt(currentAnswerIndex)
                    currentAnswerIndex = -1
                    mDataChanged.postValue(-1)
                }
                // 处理错误
                handleError(e)
            }
        }
    }

    /**
     * An HttpException's JSON error body is read for message, falling back to msg; any parse
     * failure, any other error without a message, or an empty result gives the default text.
     */
    private fun handleError(error: Throwable) {
        var errorMsg: String? = "请求失败，请重试"
        if (error is HttpException) {
            try {
                val errorBody = error.response()?.errorBody()?.string()
                if (errorBody != null) {
                    Log.d("AiVM", "错误响应体: $errorBody")
                    // 使用 Gson 解析错误响应
                    val gson = Gson()
                    val errorResponse = gson.fromJson(errorBody, ErrorResponse::class.java)
                    errorMsg = errorResponse.message ?: errorResponse.msg
                    Log.d("AiVM", "提取的错误消息: $errorMsg")
                }
            } catch (e: Exception) {
                Log.e("AiVM", "解析错误响应失败", e)
                errorMsg = "请求失败，请重试"
            }
        } else {
            errorMsg = error.message ?: "请求失败，请重试"
        }
        // 确保错误消息不为空
        val finalErrorMsg = if (errorMsg.isNullOrEmpty()) "请求失败，请重试" else errorMsg
        errorMessage.postValue(finalErrorMsg)
    }

    override fun onCleared() {
        super.onCleared()
        // 流会在 viewModelScope 取消时自动取消
    }
}
