// Stand-in for the app's server: its side of the app's AES exchange (the protocol of
// Method.EncryptStr/DecryptStr): AES/CBC/NoPadding, key and IV the bytes of the shared key, the
// text zero-padded to whole 16-byte blocks, carried as hex.
package server;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Codec {
    private static final byte[] KEY = "Lv7pQ2xWm9Ra4Tz6".getBytes(StandardCharsets.US_ASCII);

    private Codec() {
    }

    static String encrypt(String text) {
        byte[] plain = text.getBytes(StandardCharsets.UTF_8);
        byte[] out = run(Cipher.ENCRYPT_MODE, Arrays.copyOf(plain, Math.max(16, (plain.length + 15) / 16 * 16)));
        StringBuilder hex = new StringBuilder();
        for (byte b : out) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /** The text, or null when hex is missing or not a whole number of blocks. */
    static String decrypt(String hex) {
        if (hex == null || hex.isEmpty() || hex.length() % 32 != 0 || !hex.matches("[0-9a-fA-F]+")) {
            return null;
        }
        byte[] in = new byte[hex.length() / 2];
        for (int i = 0; i < in.length; i++) {
            in[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        byte[] plain = run(Cipher.DECRYPT_MODE, in);
        int end = plain.length;
        while (end > 0 && plain[end - 1] == 0) {
            end--;
        }
        return new String(plain, 0, end, StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(KEY));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
