/*
 * Sets up the contract screen in a fixed order: inflate and show the layout, get a
 * ContractViewModel tied to this activity, then call initView and initObserver, so both hooks find
 * binding and vm ready.
 */
package com.xm.user.main.contract

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.xm.user.databinding.ActivityContractDetailsBinding

/** Base of the contract screen: shows its layout, makes its view model, then lets it set up. */
abstract class Hilt_ContractDetailsActivity : AppCompatActivity() {
    lateinit var binding: ActivityContractDetailsBinding
    lateinit var vm: ViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContractDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // NewInstanceFactory builds ContractViewModel through its no-argument constructor; the
        // provider keeps handing back the same instance across configuration changes.
        vm = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(ContractViewModel::class.java)
        initView(savedInstanceState)
        initObserver()
    }

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initObserver()
}
