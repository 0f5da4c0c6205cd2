/*
 * Supplies per-thread values, with kind choosing what initialValue builds the first time a thread
 * calls get. The choices are date or time formats, AES ciphers in several modes obtained through
 * CipherFactory.CIPHER.policy, a SecureRandom, an executor for the current looper, a zero Long, a
 * Random, or a GMT date format. Each thread gets its own instance of whatever is built, and keeps
 * it for later get calls.
 */
package app.compat;

import android.os.Handler;
import android.os.Looper;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

import javax.crypto.Cipher;

import app.quanovio.MainExecutor;
import crypto.CipherFactory;
import executor.HandlerExecutor;
import http.DefaultTimeouts;

public final class ThreadLocalFactory extends ThreadLocal {
    public final int kind;

    public ThreadLocalFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object initialValue() {
        switch (this.kind) {
            case 0:
                // Locale.US keeps the digits and layout of kinds 0 to 2 independent of the device
                // locale.
                return new SimpleDateFormat("yyyy:MM:dd", Locale.US);
            case 1:
                return new SimpleDateFormat("HH:mm:ss", Locale.US);
            case 2:
                return new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US);
            case 3:
                try {
                    return (Cipher) CipherFactory.CIPHER.policy.getInstance("AES/CTR/NoPadding");
                }
                catch (GeneralSecurityException e) {
                    // A missing algorithm or provider reaches the caller of get as an unchecked
                    // IllegalStateException instead of a checked exception.
                    throw new IllegalStateException(e);
                }
            case 4:
                try {
                    return (Cipher) CipherFactory.CIPHER.policy.getInstance("AES/ECB/NOPADDING");
                }
                catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            case 5:
                try {
                    return (Cipher) CipherFactory.CIPHER.policy.getInstance("AES/CTR/NOPADDING");
                }
                catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            case 6:
                SecureRandom rand = new SecureRandom();
                // Drawing one value makes the generator seed itself now rather than on the
                // caller's first draw.
                rand.nextLong();
                return rand;
            case 7:
                // Executor bound to the current thread's looper, or null if it has none
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    return MainExecutor.mainThreadExecutor();
                }
                if (Looper.myLooper() != null) {
                    return new HandlerExecutor(new Handler(Looper.myLooper()));
                }
                return null;
            case 8:
                // Each thread's value starts at zero as a Long.
                return 0L;
            case 9:
                return new Random();
            case 10:
                try {
                    return (Cipher) CipherFactory.CIPHER.policy.getInstance("AES/GCM/NoPadding");
                }
                catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            case 11:
                try {
                    return (Cipher) CipherFactory.CIPHER.policy.getInstance("AES/GCM-SIV/NoPadding");
                }
                catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            default:
                SimpleDateFormat rfc1123Format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                // Strict parsing rejects out-of-range fields such as day 32 instead of rolling
                // them over, and the UTC zone matches the literal GMT in the pattern.
                rfc1123Format.setLenient(false);
                rfc1123Format.setTimeZone(DefaultTimeouts.UTC);
                return rfc1123Format;
        }
    }
}
