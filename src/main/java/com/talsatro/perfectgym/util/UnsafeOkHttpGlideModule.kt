/*
 * Glide module that sets default request options and registers a URL loader factory backed by an
 * HttpClient. Glide calls applyOptions while building, then registerComponents.
 */
package com.talsatro.perfectgym.util

import android.content.Context
import bindings.LoaderBinding
import bitmaps.ImageOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import decoding.ImageDecodeFormat
import gifs.GifDecodeOptions
import http.ClientBuilder
import http.HttpClient
import loaders.OkHttpUrlLoaderFactory
import requests.ImageRequestOptions
import shared.GlideModuleBase

class UnsafeOkHttpGlideModule : GlideModuleBase() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // PREFER_RGB_565 asks for two bytes per pixel instead of four, with no alpha channel, for
        // both still images and GIFs.
        val requestOptions = ImageRequestOptions()
            .set(ImageOptions.decodeOption, ImageDecodeFormat.PREFER_RGB_565)
            .set(GifDecodeOptions.decodeFormat, ImageDecodeFormat.PREFER_RGB_565) as ImageRequestOptions
        builder.m = LoaderBinding(requestOptions)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val clientBuilder = ClientBuilder()
        // The client comes from a new ClientBuilder with no settings changed here.
        val unsafeOkHttpClient = HttpClient(clientBuilder)
        registry.j(OkHttpUrlLoaderFactory(unsafeOkHttpClient))
    }
}
