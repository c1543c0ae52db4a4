/*
 * Shows a chat conversation in a RecyclerView, choosing a user row or an AI row for each message
 * by `isQuestion()`. Both row types render the message content as Markdown through Markwon. AI
 * rows show a Lottie waiting animation in place of a reply while the content is pending. The flags
 * `showHead` and `showVoicePlay` and the playing message id are read only when a row is bound, so
 * each setter stores its value and then rebinds every row. Tapping a play icon passes the message
 * to `onPlayClick`, but the adapter never changes the playing id itself, so the animated icon
 * appears only after `setPlayingId` is called.
 */
package com.belderix.project352.activity.ai

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.belderix.project352.R
import com.belderix.project352.model.res.ChatData

import io.noties.markwon.Markwon

/**
 * The list is read by index on every bind, so changes to the list the caller passed in show up
 * only after a notify call.
 */
class ChatAdapter(
    private val chatMessages: List<ChatData>,
    var waitText: String,
    private val onPlayClick: (ChatData) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning this directly does not refresh the list; `setShowAiHead` assigns it and rebinds
     * every row.
     */
    var showHead = false
    var showVoicePlay = false
    companion object {
        private const val VIEW_TYPE_AI = 0
        private const val VIEW_TYPE_USER = 1
    }

    /**
     * A null value means no message is playing; `AIViewHolder.bind` compares it with each message
     * id.
     */
    private var playingMessageId: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_AI) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_ai, parent, false)
            AIViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_user, parent, false)
            UserViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = chatMessages[position]

        if (holder is AIViewHolder) {
            holder.bind(message)
        } else if (holder is UserViewHolder) {
            holder.bind(message)
        }
    }

    override fun getItemCount(): Int = chatMessages.size

    override fun getItemViewType(position: Int): Int {
        // For example, a message whose `isQuestion()` is true inflates `item_chat_user`, and any
        // other message gets the AI layout.
        return if (chatMessages[position].isQuestion()) VIEW_TYPE_USER else VIEW_TYPE_AI
    }

    /**
     * Every row is rebound because the rows for the old and new ids must both redraw, and their
     * positions are not tracked.
     */
    fun setPlayingId(id: String?) {
        val oldPlayingId = playingMessageId
        playingMessageId = id

        if (oldPlayingId == id){
            notifyDataSetChanged()
        } else {
            notifyDataSetChanged() // 通知需要全部刷新
        }
    }

    inner class AIViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvMessage: TextView = itemView.findViewById(R.id.tv_message)
        private val ivHead = itemView.findViewById<ImageView>(R.id.iv_ai_avatar)
        private val ivLottie = itemView.findViewById<LottieAnimationView>(R.id.iv_lottie)
        private val ivLottiePlay = itemView.findViewById<ImageView>(R.id.iv_lottie_play)

        fun bind(message: ChatData) {
            val markwon = Markwon.create(itemView.context)
            // Null content, empty content and content equal to `waitText` all count as pending, so
            // a reply whose text is exactly `waitText` still shows the animation.
            if (message.content.isNullOrEmpty() || message.content == waitText){
                tvMessage.text = waitText
                ivLottie.visibility = View.VISIBLE
                ivLottie.playAnimation()
                ivLottiePlay.visibility = View.GONE
            } else {
                markwon.setMarkdown(tvMessage, message.content)
                ivLottie.cancelAnimation()
                ivLottie.visibility = View.GONE
                if (showVoicePlay) {
                    ivLottiePlay.visibility = View.VISIBLE
                    // The null check stops a message with a null id from matching when nothing is
                    // playing.
                    if (message.id == playingMessageId && playingMessageId!=null) {
                        Glide.with(itemView.context).asGif().load(R.mipmap.icon_voice_4_bars_4)
                            .into(ivLottiePlay)
                    } else {
                        ivLottiePlay.setImageResource(R.mipmap.ic_voice_play)
                    }
                    // The listener is set again on each bind because holders are recycled for
                    // other messages.
                    ivLottiePlay.setOnClickListener { onPlayClick(message) }
                } else {
                    ivLottiePlay.visibility = View.GONE
                }
            }
            ivHead.visibility = if (showHead) { View.VISIBLE } else { View.GONE }
        }
    }

    fun setShowAiHead(show: Boolean) {
        showHead = show
        notifyDataSetChanged()
    }

    fun setShowVoice(showVoice: Boolean) {
        showVoicePlay = showVoice
        notifyDataSetChanged()
    }

    inner class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvMessage: TextView = itemView.findViewById(R.id.tv_message)

        fun bind(message: ChatData) {

            val markwon = Markwon.create(itemView.context)
            markwon.setMarkdown(tvMessage, message.content)
        }
    }
}
