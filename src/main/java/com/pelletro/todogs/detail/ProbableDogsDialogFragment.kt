/*
 * Dialog that lists candidate dogs received as a parcelable list in its arguments. The host
 * context must implement OnFragmentInteractionListener. Picking a dog or pressing the no-match
 * button reports to the host and closes the dialog. newInstance stores the list, onCreate reads it
 * back, and onCreateView hands it to the adapter.
 */
package com.pelletro.todogs.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelletro.todogs.Dog
import com.pelletro.todogs.databinding.FragmentProbableDogsDialogBinding

/**
 * newInstance and onCreate use the same key, so changing one without the other loses the list.
 */
private const val PROBABLE_DOGS_KEY = "probable_dogs"

class ProbableDogsDialogFragment : DialogFragment() {

    private lateinit var onFragmentInteractionListener: OnFragmentInteractionListener
    private var dogList: ArrayList<Dog> = arrayListOf()

    interface OnFragmentInteractionListener {
        fun onProbableDogSelected(dog: Dog)
        fun onNoProbableDogFound()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // An unsuitable host fails here at attach time instead of later when a row is tapped.
        if (context is OnFragmentInteractionListener) {
            onFragmentInteractionListener = context
        } else {
            throw ClassCastException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If the key is missing the list is empty, and if there are no arguments the empty
            // default stays.
            dogList = it.getParcelableArrayList(PROBABLE_DOGS_KEY) ?: arrayListOf()

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentProbableDogsDialogBinding.inflate(inflater, container, false)
        setupRecycler(binding)
        return binding.root
    }

    private fun setupRecycler(binding: FragmentProbableDogsDialogBinding) {
        binding.probableDogsRecycler.apply {
            setHasFixedSize(true)
            // The host is told about the chosen dog before the dialog is dismissed.
            val probableDogsAdapter = ProbableDogsAdapter {
                onFragmentInteractionListener.onProbableDogSelected(it)
                dismiss()
            }
            adapter = probableDogsAdapter
            layoutManager = LinearLayoutManager(requireActivity())
            // The list is submitted only once, when the view is created.
            probableDogsAdapter.submitList(dogList)
        }
        binding.noDogFoundButton.setOnClickListener {
            onFragmentInteractionListener.onNoProbableDogFound()
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(dogList: ArrayList<Dog>): ProbableDogsDialogFragment =
            ProbableDogsDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(PROBABLE_DOGS_KEY, dogList)
                }
            }
    }
}
