package com.talsatro.perfectgym;

/**
 * Build constants, as the Android build would generate them. VERSION_NAME has the four parts
 * (main.intermediate.suffix.build) that the API client sends in its headers.
 */
public final class BuildConfig {
    public static final String VERSION_NAME = "4.12.0.1";
}
