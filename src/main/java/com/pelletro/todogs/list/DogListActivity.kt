/*
 * Builds the dog list screen: a three-column grid backed by DogAdapter, whose header spans a whole
 * row. It observes DogListViewModel, submitting each new dog list to the adapter and passing the
 * collection count to the header, then asks the view model to load data. Tapping a dog that has an
 * id opens DogDetailActivity.
 */
package com.pelletro.todogs.list

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelletro.todogs.Dog
import com.pelletro.todogs.databinding.ActivityDogListBinding
import com.pelletro.todogs.detail.DogDetailActivity
import dagger.hilt.android.AndroidEntryPoint

private const val NUMBER_OF_COLUMNS = 3

@AndroidEntryPoint
class DogListActivity : Hilt_DogListActivity() {

    private lateinit var binding: ActivityDogListBinding
    private val viewModel by viewModels<DogListViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDogListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val recycler = binding.dogRecycler
        recycler.setHasFixedSize(true)

        // Placeholders with an empty id are ignored here too, so only real dogs reach the detail
        // screen.
        val dogAdapter = DogAdapter(this, onItemClickListener = { savedDog ->
            if (savedDog.id.isNotEmpty()) {
                openDetailActivity(savedDog)
            }
        })
        recycler.adapter = dogAdapter

        setupLayoutManager(dogAdapter, recycler)

        viewModel.dogListLiveData.observe(this) { dogList ->

            dogAdapter.submitList(dogList)
            // The wheel is hidden on the first list emission and is never shown again here.
            binding.loadingWheel.visibility = View.GONE
        }

        viewModel.totalDogsInCollection.observe(this) { count -> dogAdapter.setDogCount(count) }

        viewModel.downloadData()
    }

    private fun setupLayoutManager(dogAdapter: DogAdapter, recycler: RecyclerView) {
        val layoutManager = GridLayoutManager(this, NUMBER_OF_COLUMNS)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // For example, position 0 is the header and takes all 3 spans, while each dog
                // takes 1, which gives three dogs per row below the header.
                return if (dogAdapter.getItemViewType(position) == DogAdapter.HEADER_VIEW) {
                    NUMBER_OF_COLUMNS
                } else {
                    1
                }
            }
        }
        recycler.layoutManager = layoutManager
    }

    private fun openDetailActivity(dog: Dog) {

        val intent = Intent(this, DogDetailActivity::class.java)
        intent.putExtra("dog", dog)
        intent.putExtra("is_new", false)
        startActivity(intent)
    }
}
