/*
 * Builds an about screen with a version label and build time, a privacy policy link, an email link
 * and up to five social media icons. In onCreate the layout is bound and the version text is set.
 * Then init reads the default locale, fills the six URL fields and hides each icon whose URL is
 * empty. Only after that are the click listeners attached. Each icon and the privacy link open
 * their URL through an ACTION_VIEW intent, while the email link sends a mailto intent and shows a
 * toast if nothing can handle it.
 */
package com.fenmevio.fgtoolbox.presentation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.view.WindowInsetsControllerCompat

import com.fenmevio.fgtoolbox.BuildConfig
import com.fenmevio.fgtoolbox.R
import com.fenmevio.fgtoolbox.base.BaseActivity
import com.fenmevio.fgtoolbox.databinding.ActivityAboutBinding

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AboutActivity : BaseActivity() {

    private lateinit var binding: ActivityAboutBinding

    /**
     * Only setSocialMediaLocate assigns these fields. Reading any of them before init runs throws
     * UninitializedPropertyAccessException. An empty value means the matching icon is hidden.
     */
    private lateinit var urlPrivacyPolicy: String
    private lateinit var urlInstagram: String
    private lateinit var urlFacebook: String
    private lateinit var urlTwitter: String
    private lateinit var urlLinkedin: String
    private lateinit var urlYoutube: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Asks for dark status bar icons, so they stay visible on a light background.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
        configStatusBar(binding.aboutRootLayout)
        // The included custom bar stands in for the action bar, so the system one is hidden.
        supportActionBar?.hide()
        binding.includeLayoutActionbar.titleAnimationBar.text = getString(R.string.about_full_gauge_app)
        binding.includeLayoutActionbar.onBackAnimationBar.setOnClickListener {
            // Goes through the dispatcher, so any registered back callbacks run before the
            // activity finishes.
            onBackPressedDispatcher.onBackPressed()
        }

        // Version label followed by the build timestamp
        val buildTimestamp = formatMilliseconds(BuildConfig.TIMESTAMP)
        "v4.0 (20)$buildTimestamp".also {
            // The version part is a fixed literal, and only the timestamp changes between builds.
            binding.textViewVersion.text = it
        }

        // This must come before showSocialMediaIcon reads the lateinit URLs. The listeners below
        // can only work once these fields hold values.
        init()

        binding.textViewPrivacyPolicyLink.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlPrivacyPolicy)))
        }

        binding.imageViewFacebook.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlFacebook)))
        }
        binding.imageViewInstagram.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlInstagram)))
        }
        binding.imageViewTwitter.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlTwitter)))
        }
        binding.imageViewYoutube.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlYoutube)))
        }
        binding.imageViewLinkedin.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlLinkedin)))
        }

        binding.linkEmailTextView.apply {
            // Adds underlining to the existing paint flags and keeps the other flags.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener {
                try {
                    val intent = Intent(Intent.ACTION_SENDTO).apply {
                        // Uses whatever text the view shows at click time as the recipient
                        // address.
                        data = Uri.parse("mailto:$text")
                    }
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        this@AboutActivity,
                        getString(R.string.there_are_no_email_clients_installed_on_your_device),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    private fun formatMilliseconds(milliseconds: Long): String {
        // The leading space in the pattern keeps the label apart from the version text. The result
        // is twelve digits: a four-digit year, then month, day, hour and minute with two digits
        // each. Locale.ENGLISH keeps the digits ASCII, and the device's default time zone applies.
        val simpleDateFormat = SimpleDateFormat(" yyyyMMddHHmm", Locale.ENGLISH)
        return simpleDateFormat.format(Date(milliseconds))
    }


    private fun init() {
        // The language and country are read separately so that some languages can match without a
        // country.
        val idLanguage = Locale.getDefault().language
        val idCountry = Locale.getDefault().country

        setSocialMediaLocate(idLanguage, idCountry)
        showSocialMediaIcon()
    }

    private fun setSocialMediaLocate(idLanguage: String, idCountry: String) {

        val enCa = Locale("en", "CA")
        val enUs = Locale("en", "US")
        val es = Locale("es")
        val pt = Locale("pt")

        when {
            // English needs an exact country match here. For example, en-GB matches neither
            // English branch and falls to else.
            enCa.language == idLanguage && enCa.country == idCountry -> {

                urlInstagram = "https://www.instagram.com/acmeproductsus/"
                urlFacebook = "https://www.facebook.com/acmeproductsus/"
                urlLinkedin = "https://www.linkedin.com/showcase/acme-products-us"
                urlYoutube = "https://www.youtube.com/channel/UCexampleChannelId000000/"
                urlTwitter = ""
                urlPrivacyPolicy = "https://www.acme-products.example/en/privacy-policy"
            }
            enUs.language == idLanguage && enUs.country == idCountry -> {

                urlInstagram = "https://www.instagram.com/acmeproductsus/"
                urlFacebook = "https://www.facebook.com/acmeproductsus/"
                urlLinkedin = "https://www.linkedin.com/showcase/acme-products-us"
                urlYoutube = "https://www.youtube.com/channel/UCexampleChannelId000000/"
                urlTwitter = ""
                urlPrivacyPolicy = "https://www.acme-products.example/en/privacy-policy"
            }
            // Any Spanish locale matches, whatever the country: es-MX and es-ES both land here.
            es.language == idLanguage -> {

                urlInstagram = "https://www.instagram.com/acmeproductslatam/"
                urlFacebook = "https://www.facebook.com/acmeproducts/"
                urlLinkedin = ""
                urlYoutube = "https://www.youtube.com/user/acme/"
                urlTwitter = ""
                urlPrivacyPolicy = "https://www.acme-products.example/es/politica-de-privacidad"

            }
            // Any Portuguese locale matches, for example pt-BR or pt-PT.
            pt.language == idLanguage -> {

                urlInstagram = "https://www.instagram.com/acmeproducts/"
                urlFacebook = "https://www.facebook.com/acmeproducts/"
                urlLinkedin = "https://www.linkedin.com/company/acme"
                urlYoutube = "https://www.youtube.com/user/acme/"
                urlTwitter = ""
                urlPrivacyPolicy = "https://www.acme-products.example/br/politica-de-privacidade"
            }
            else -> {
                urlInstagram = "https://www.instagram.com/acmeproductsus/"
                urlFacebook = "https://www.facebook.com/acmeproducts/"
                urlLinkedin = "https://www.linkedin.com/showcase/acme-products-us"
                urlYoutube = "https://www.youtube.com/user/acme/"
                urlTwitter = ""
                urlPrivacyPolicy = "https://www.acme-products.example/en/privacy-policy"
            }
        }
    }

    private fun showSocialMediaIcon() {
        binding.apply {
            // Uses GONE rather than INVISIBLE, so hidden icons take no space and the remaining
            // ones close up.
            imageViewFacebook.visibility = if (urlFacebook == "") View.GONE else View.VISIBLE
            imageViewInstagram.visibility = if (urlInstagram == "") View.GONE else View.VISIBLE
            imageViewTwitter.visibility = if (urlTwitter == "") View.GONE else View.VISIBLE
            imageViewYoutube.visibility = if (urlYoutube == "") View.GONE else View.VISIBLE
            imageViewLinkedin.visibility = if (urlLinkedin == "") View.GONE else View.VISIBLE
        }

    }


}
