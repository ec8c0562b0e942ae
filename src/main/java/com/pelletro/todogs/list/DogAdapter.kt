/*
 * Feeds the dog grid: position 0 is always a header showing how many dogs are collected, and every
 * other position is bound to a dog card. The owning screen calls submitList for the dogs and
 * setDogCount for the header. The count lives in collectionCount, which the inner header holder
 * reads whenever position 0 is rebound. Dogs with an empty id are drawn as numbered placeholders
 * with no click action, while real dogs load their image and forward taps to onItemClickListener.
 */
package com.pelletro.todogs.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelletro.todogs.Dog
import com.pelletro.todogs.R
import com.pelletro.todogs.api.ImageDownloader
import com.pelletro.todogs.databinding.DogListHeaderBinding
import com.pelletro.todogs.databinding.DogListItemBinding
import com.pelletro.todogs.util.Constants

class DogAdapter(
    private val context: Context,
    val onItemClickListener: (Dog) -> Unit
) : ListAdapter<Dog, RecyclerView.ViewHolder>(DiffCallback) {

    companion object DiffCallback : DiffUtil.ItemCallback<Dog>() {
        const val HEADER_VIEW = 1

        /**
         * Identity rather than equality: two equal Dog objects from different lists count as
         * different items, so the diff removes and reinserts them instead of matching them.
         */
        override fun areItemsTheSame(oldItem: Dog, newItem: Dog): Boolean {
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: Dog, newItem: Dog): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Shared with HeaderViewHolder, and changed only through setDogCount.
     */
    private var collectionCount = 0

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // Any other position falls back to the default type, which onCreateViewHolder maps to
            // a dog card.
            0 -> HEADER_VIEW
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER_VIEW -> {
                val binding = DogListHeaderBinding
                    .inflate(
                        LayoutInflater.from(parent.context)
                    )
                HeaderViewHolder(binding)
            }
            else -> {

                val binding = DogListItemBinding.inflate(
                    LayoutInflater
                        .from(parent.context)
                )
                ViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> holder.bind()
            is ViewHolder -> {
                val dog = getItem(position)
                holder.bind(dog)
            }
        }
    }

    fun setDogCount(collectionCount: Int) {
        this.collectionCount = collectionCount
        // Only the header shows this count, so rebinding position 0 is enough to refresh it.
        notifyItemChanged(0)
    }

    inner class HeaderViewHolder(val binding: DogListHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            // Formats collectionCount against the fixed total of breeds.
            binding.dogCount.text =
                context.getString(R.string.dogs_count_format, collectionCount, Constants.TOTAL_DOGS)
        }
    }

    inner class ViewHolder(val binding: DogListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(dog: Dog) {
            // Holders are recycled, so each branch sets visibility, background and click listener
            // again; otherwise a placeholder could keep a real dog's image or listener.
            if (dog.id.isEmpty()) {
                binding.dogNameText.text = dog.index.toString()
                binding.listItemLayout.background =
                    ContextCompat.getDrawable(context, R.drawable.dog_list_item_null_background)
                binding.dogImage.visibility = View.GONE
                binding.dogCountText.visibility = View.GONE
                binding.dogNameText.visibility = View.VISIBLE
                binding.listItemLayout.setOnClickListener(null)
            } else {
                binding.dogNameText.visibility = View.GONE
                binding.dogImage.visibility = View.VISIBLE
                binding.dogCountText.visibility = View.VISIBLE
                binding.dogCountText.text = dog.count.toString()
                binding.listItemLayout.background =
                    ContextCompat.getDrawable(context, R.drawable.dog_list_item_background)
                // The dog's imageUrl is inserted into a format string resource to build the full
                // address that is handed to ImageDownloader.
                val imageUrl = context.getString(R.string.dog_details_image_url, dog.imageUrl)
                ImageDownloader.downloadDogImage(binding.dogImage, imageUrl)

                binding.listItemLayout.setOnClickListener { onItemClickListener.invoke(dog) }
            }
            binding.executePendingBindings()
        }
    }
}
