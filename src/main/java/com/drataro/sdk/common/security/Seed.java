package com.drataro.sdk.common.security;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

import java.util.Arrays;

/**
 * SEED-128 (KISA) for SA2Dec, on bouncycastle's SEED engine: ECB blocks, PKCS#5 padding.
 */
public class Seed {

    /**
     * @param key its first 16 bytes are the key
     */
    public static byte[] seedDecrypt(byte[] data, byte[] key) throws InvalidCipherTextException {
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SEEDEngine());
        // false selects decryption. The key length is SA2Dec.KEY_LENGTH, and a key array shorter
        // than that throws.
        cipher.init(false, new KeyParameter(key, 0, SA2Dec.KEY_LENGTH));
        // getOutputSize counts the padding bytes too, so out can be longer than the plain text;
        // the copy below trims it.
        byte[] out = new byte[cipher.getOutputSize(data.length)];
        int length = cipher.processBytes(data, 0, data.length, out, 0);
        // doFinal strips the padding and throws InvalidCipherTextException if the padding is not
        // valid. For example, 32 bytes of cipher text ending in 5 padding bytes gives 27 bytes.
        length += cipher.doFinal(out, length);
        return Arrays.copyOf(out, length);
    }
}
