/*
 * Encrypts and decrypts strings with AES in GCM mode under one key that is built lazily on first
 * use and then reused. encrypt lets the cipher pick a fresh IV, prepends it to the ciphertext and
 * Base64-encodes the result; decrypt reverses those steps, so its input must come from encrypt
 * under the same key.
 */
package app.account;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.Lazy;
import elements.ActionTask;
import kotlin.LazyKt;

public final class SessionCipher {
    private static final SessionCipherCompanion Companion = new SessionCipherCompanion();
    public final String keyAlias = "velvilin.session";
    public final Lazy key = LazyKt.lazy(new ActionTask(2, this));

    // Input is Base64 of a 12-byte IV followed by the GCM ciphertext.
    public final String decrypt(String s) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Flag 2 is Base64.NO_WRAP, matching the encoding encrypt uses.
        byte[] data = Base64.decode(s, 2);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // Mode 2 is Cipher.DECRYPT_MODE; the IV is the first 12 bytes and the tag is 128 bits, so
        // a 33-byte input leaves 21 bytes of ciphertext and tag, which decrypt to 5 bytes.
        cipher.init(2, (SecretKey) this.key.getValue(), new GCMParameterSpec(128, data, 0, 12));
        // A wrong key or any changed byte fails the tag check and throws instead of returning
        // text.
        byte[] plain = cipher.doFinal(data, 12, data.length - 12);
        Intrinsics.checkNotNullExpressionValue(plain, "doFinal(...)");
        Charset charset = Charsets.UTF_8;
        return new String(plain, charset);
    }

    // Output is Base64 of the generated IV followed by the GCM ciphertext.
    public final String encrypt(String p) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Intrinsics.checkNotNullParameter(p, "plain");
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // Mode 1 is Cipher.ENCRYPT_MODE; with no IV supplied the cipher generates one, which getIV
        // reads back.
        cipher.init(1, (SecretKey) this.key.getValue());
        byte[] iv = cipher.getIV();
        Intrinsics.checkNotNullExpressionValue(iv, "getIV(...)");
        byte[] plain = p.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(plain, "getBytes(...)");
        byte[] cipherText = cipher.doFinal(plain);
        Intrinsics.checkNotNullExpressionValue(cipherText, "doFinal(...)");
        int ivSize = iv.length;
        // copyOf extends the IV to the full output length, and the ciphertext is then copied in
        // after it.
        byte[] out = Arrays.copyOf(iv, cipherText.length + ivSize);
        System.arraycopy(cipherText, 0, out, ivSize, cipherText.length);
        Intrinsics.checkNotNull(out);
        String encoded = Base64.encodeToString(out, 2);
        Intrinsics.checkNotNullExpressionValue(encoded, "encodeToString(...)");
        return encoded;
    }
}
