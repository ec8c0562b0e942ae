/*
 * Shows candidate dogs as list rows, each with the dog's name and an image, and passes the tapped
 * dog to the callback. DiffCallback treats two items as the same only if they are the same
 * instance. Their content is compared with equals.
 */
package com.pelletro.todogs.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelletro.todogs.Dog
import com.pelletro.todogs.R
import com.pelletro.todogs.api.ImageDownloader
import com.pelletro.todogs.databinding.ProbableDogsListItemBinding

class ProbableDogsAdapter(private val onItemClickListener: (Dog) -> Unit) : ListAdapter<Dog, ProbableDogsAdapter.ViewHolder>(
    DiffCallback
) {

    companion object DiffCallback : DiffUtil.ItemCallback<Dog>() {
        override fun areItemsTheSame(oldItem: Dog, newItem: Dog): Boolean {
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: Dog, newItem: Dog): Boolean {
            return oldItem == newItem
        }

    }

    /**
     * It is an inner class so that bind can reach the adapter's onItemClickListener.
     */
    inner class ViewHolder(val binding: ProbableDogsListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(dog: Dog) {
            binding.dogNameText.text = dog.nameEs
            val imageView = binding.dogImage
            // The dog's imageUrl is put into a format string resource to build the full address.
            val imageUrl = imageView.context.getString(R.string.dog_details_image_url, dog.imageUrl)
            ImageDownloader.downloadDogImage(binding.dogImage ,imageUrl)
            binding.listItemLayout.setOnClickListener { onItemClickListener(dog) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // It is inflated without a parent, so the row's XML layout params are not resolved against
        // the RecyclerView.
        val binding = ProbableDogsListItemBinding.inflate(inflater)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dog = getItem(position)
        holder.bind(dog)
    }

}
