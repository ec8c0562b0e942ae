/*
 * Shows the instructions layout as a dialog: newInstance only calls the no-argument constructor,
 * and onCreateView inflates the binding unattached and returns its root.
 */
package com.pelletro.todogs.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.pelletro.todogs.databinding.FragmentInstructionsBinding

class InstructionsFragment : DialogFragment() {
    companion object {

        fun newInstance() = InstructionsFragment()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The binding stays local because nothing updates these views after inflation.
        val binding = FragmentInstructionsBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

}
