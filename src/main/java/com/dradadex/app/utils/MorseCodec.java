/*
 * Converts text to and from a dot-dash code in which every symbol ends with '/'. A static
 * initializer fills two mirror-image maps before any instance method can run, and encode and
 * decode only read them. Code strings are kept in a 0/1 form: encode turns 0 into '.' and 1 into
 * '-', and decode reverses that before lookup. A character without a table entry is written as its
 * code point in binary and read back with Integer.parseInt. Input is upper-cased first, so
 * lowercase letters come back uppercase.
 */
package com.dradadex.app.utils;

import com.dradadex.app.MorseTableBuilder;

import java.util.HashMap;
import java.util.StringTokenizer;

public final class MorseCodec {

    /**
     * Keyed by the character's int value, with code strings in 0/1 form as values. It is a raw
     * HashMap, so every read needs a cast.
     */
    public static final HashMap codeToMorse = new HashMap<>();
    /**
     * The inverse of codeToMorse. Because register writes both maps, two characters given the same
     * code string both stay in codeToMorse, but here only the one registered last is kept.
     */
    public static final HashMap morseToCode = new HashMap<>();

    static {
        // The innermost call receives "467b" with 'A' and 'B'. Each enclosing call receives the
        // previous call's result and the next character in the list, from 'C' through '@'.
        Character character = MorseTableBuilder.add("467a7a7b7b7a7b",
                MorseTableBuilder.add("467b7b7a7b7b",
                MorseTableBuilder.add("467a7b7a7b7b",
                MorseTableBuilder.add("477b7a7a7a7b",
                MorseTableBuilder.add("467b7b7b7b",
                MorseTableBuilder.add("477b7a7a7b",
                MorseTableBuilder.add("477b7b7b7b7b",
                MorseTableBuilder.add("477a7a7b7a7a",
                MorseTableBuilder.add("467b7b7a7a",
                MorseTableBuilder.add("477b7b7a7b7b",
                MorseTableBuilder.add("477b7b7a7b",
                MorseTableBuilder.add("477b7a7b7b",
                MorseTableBuilder.add("477b7b7b7b7a",
                MorseTableBuilder.add("467b7a7a7a7b",
                MorseTableBuilder.add("467a7b7a7b7a",
                MorseTableBuilder.add("477a7b7a7b7a",
                MorseTableBuilder.add("467b7b7b7b7b",
                MorseTableBuilder.add("477a7a7a7b",
                MorseTableBuilder.add("477a7a7b7a",
                MorseTableBuilder.add("477a7b7a7a",
                MorseTableBuilder.add("477b7a7a7a",
                MorseTableBuilder.add("467a7a7a7a",
                MorseTableBuilder.add("467a7a7a7b",
                MorseTableBuilder.add("467a7a7b7a",
                MorseTableBuilder.add("467a7b7a7a",
                MorseTableBuilder.add("467b7a7a7a",
                MorseTableBuilder.add("477a7a7a7a",
                MorseTableBuilder.add("477a7b7a",
                MorseTableBuilder.add("477b7b7a",
                MorseTableBuilder.add("477b7a7b",
                MorseTableBuilder.add("467b7a",
                MorseTableBuilder.add("467a7a7b",
                MorseTableBuilder.add("467a7b",
                MorseTableBuilder.add("47",
                MorseTableBuilder.add("467a7a",
                MorseTableBuilder.add("467b7b",
                MorseTableBuilder.add("477a7b7b",
                MorseTableBuilder.add("467b7a7b",
                MorseTableBuilder.add("477a7a",
                MorseTableBuilder.add("477b",
                MorseTableBuilder.add("477a",
                MorseTableBuilder.add("467b7b7a",
                MorseTableBuilder.add("477b7b",
                MorseTableBuilder.add("467b7a7a",
                MorseTableBuilder.add("467a",
                MorseTableBuilder.add("467a7a7a",
                MorseTableBuilder.add("477a7b",
                MorseTableBuilder.add("467a7b7b",
                MorseTableBuilder.add("46",
                MorseTableBuilder.add("477b7a",
                MorseTableBuilder.add("477b7b7b",
                MorseTableBuilder.add("477b7a7a",
                MorseTableBuilder.add("467b", 'A', 'B'), 'C'), 'D'), 'E'), 'F'), 'G'), 'H'), 'I'),
                'J'), 'K'), 'L'), 'M'), 'N'), 'O'), 'P'), 'Q'), 'R'), 'S'), 'T'), 'U'), 'V'), 'W'), 'X'), 'Y'), 'Z'),
                '0'), '1'), '2'), '3'), '4'), '5'), '6'), '7'), '8'), '9'), '.'), ','), '?'), '\''), '!'), '/'), '('),
                ')'), '&'), ':'), ';'), '='), '+'), '-'), '_'), '"'), '$'), '@');
        // Runs after the whole chain and registers the Character it returns under one more decoded
        // code, using decodeHex rather than the other classes' decoders.
        register(decodeHex("467b7a7b7b7b"), character);
    }

    /**
     * Reads two lowercase hex digits per byte; for example, "a3" gives (10 << 4) | 3 = 163, stored
     * as byte -93. An odd final digit is dropped. A digit outside 0-9a-f gives indexOf -1, which
     * corrupts the byte instead of throwing.
     */
    public static String decodeHex(String hex) {
        try {
            int dlen = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] data = new byte[dlen];
            String hexdigits = "0123456789abcdef";
            for (int j = 0; j < dlen; j++)
                data[j] = (byte) ((hexdigits.indexOf(chars[j * 2]) << 4) | hexdigits.indexOf(chars[(j * 2) + 1]));
            // The first byte is XORed with 118 alone. Each later byte is XORed with 122 and with
            // the already-decoded byte before it, so decoding must run front to back and one bad
            // byte changes every byte after it.
            data[0] = (byte) (data[0] ^ 118);
            for (int i = 1; i < dlen; i++)
                data[i] = (byte) (data[i] ^ 122 ^ data[i - 1]);
            return new String(data, "UTF-8");
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return "";
    }

    /**
     * An existing entry in either map is overwritten without notice.
     */
    public static void register(String morse, Character c) {
        codeToMorse.put((int) c, morse);
        morseToCode.put(morse, (int) c);
    }

    /**
     * Walks the input by code point rather than by char, so a supplementary character is looked up
     * once rather than as two surrogates.
     */
    public final String encode(String decoded) {
        StringBuilder encoded = new StringBuilder();
        int i = 0;
        for (String uppercase = decoded.toUpperCase(); i < uppercase.codePointCount(0, uppercase.length()); ++i) {
            String code = (String) codeToMorse.get(uppercase.codePointAt(uppercase.offsetByCodePoints(0, i)));
            // With no entry, the code point's binary digits are used instead. For example, 'É'
            // (201) gives 11001001, written --..-..- after the swap below.
            if (code == null)
                code = Integer.toBinaryString(uppercase.codePointAt(uppercase.offsetByCodePoints(0, i)));

            // Every symbol, including the last, is followed by '/', and an empty input yields an
            // empty string.
            encoded.append(code.replace('0', '.').replace('1', '-')).append('/');
        }
        return encoded.toString();
    }

    /**
     * Splits on '/' with StringTokenizer, which skips empty tokens, so "//" or a trailing slash
     * adds nothing. All the work happens in the loop's update expression. Each token is put back
     * into 0/1 form and looked up first, and is parsed as binary only on a miss; for example,
     * --..-..- becomes 201. A token with other characters that is not a key makes parseInt throw
     * NumberFormatException.
     */
    public final String decode(String encoded) {
        StringBuilder decoded = new StringBuilder();
        String code;
        for (StringTokenizer st = new StringTokenizer(encoded, String.valueOf('/')); st.hasMoreTokens(); decoded.appendCodePoint(((Integer) morseToCode.get(code = st.nextToken().replace('.', '0').replace('-', '1'))) != null ? ((Integer) morseToCode.get(code)).intValue() : Integer.parseInt(code, 2)))
            ;
        return decoded.toString();
    }
}
