package com.fenmevio.fgtoolbox.presentation

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.fenmevio.fgtoolbox.base.BaseActivity
import com.fenmevio.fgtoolbox.databinding.ActivitySplashBinding

class SplashActivity : BaseActivity() {

    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()

        Handler(Looper.getMainLooper()).postDelayed({
            startActivity(Intent(this, ToolsActivity::class.java))
            finish()
        }, SPLASH_DELAY_MS)
    }

    companion object {
        const val SPLASH_DELAY_MS = 1500L
    }
}
