package com.evrario.havitms.message

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrario.havitms.R
import com.evrario.havitms.model.MessageModel

/** The message rows: title, text, time and an unread dot until hasRead is "2". */
class MessageItemAdapter(private val context: Context, private val onItemClick: (MessageModel) -> Unit) :
    RecyclerView.Adapter<MessageItemAdapter.Holder>() {
    private var messages: List<MessageModel> = ArrayList()

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun setData(list: ArrayList<MessageModel>) {
        messages = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val message = messages[position]
        holder.itemView.findViewById<TextView>(R.id.tvMessageTitle).text = message.title
        holder.itemView.findViewById<TextView>(R.id.tvMessageContent).text = message.content
        holder.itemView.findViewById<TextView>(R.id.tvMessageTime).text = message.time
        holder.itemView.findViewById<View>(R.id.viewUnread).visibility = if (message.hasRead == "2") View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener { onItemClick(message) }
    }

    override fun getItemCount(): Int = messages.size
}
