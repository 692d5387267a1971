/*
 * Turns hex-encoded, XOR-chained strings into text and maps a suffix of a key to a paired value.
 * The table is decoded once, when the class initialises, into rows of key and value. lookup cuts
 * the key from the last occurrence of a decoded marker, lowercases that tail and returns the value
 * of the matching row. Any miss, including a key without the marker, returns a decoded fallback
 * value.
 */
package com.dradadex.app.utils;

public abstract class StringDecryptor {
    /**
     * Each row is {suffix, value}. The suffix includes the marker itself, so nearly every first
     * column starts with the same hex pair as the marker, since decode's first byte depends only
     * on the first pair. Rows are scanned in order, and a later duplicate suffix overrides an
     * earlier one.
     */
    public static final String[][] table = {
            {decode("4c581152"), decode("145a48444f0559115245")},
            {decode("4c0a545e"), decode("03544559404f4750584344041c5d4f0f0a4a4f535843480f1b54474d4f43470d0956544e445a56")},
            {decode("4c0a5750"), decode("145a48444f051210055b1b095750")},
            {decode("4c0a525a"), decode("145a48444f051210055b405a48444f")},
            {decode("4c094e42"), decode("03544559404f47505843440405495254541c1b4243524149")},
            {decode("4c094a58"), decode("0b414943470f084a58")},
            {decode("4c08"), decode("165458491e1a59484d42")},
            {decode("4c084a485745"), decode("03544559404f47505843440405495254541c1b4243524149")},
            {decode("4c0849444d"), decode("165458491e1a59484d42")},
            {decode("4c085645"), decode("165458491e1a59484d42")},
            {decode("4c0f4e49"), decode("03544559404f475058434404075b415d5853")},
            {decode("4c0f4e495e"), decode("03544559404f475058434404075b415d5853")},
            {decode("4c0e5858"), decode("03544559404f47505843440405495254541c1b4243524149")},
            {decode("4c0c4b4a"), decode("0b414943470f0d4b4a")},
            {decode("4c0c565056"), decode("03544559404f47505843440412100f565056")},
            {decode("4c0c58"), decode("03544559404f47505843440412100f58565c")},
            {decode("4c03"), decode("165458491e1a59484d42")},
            {decode("4c03595c"), decode("165458491e02595c44")},
            {decode("4c03595c44"), decode("165458491e02595c44")},
            {decode("4c014e56"), decode("03544559404f475058434404004e5252090956544e445a56")},
            {decode("4c014e5252"), decode("165458491e1a59484d42")},
            {decode("4c015f5047"), decode("0b414943470f005f5047")},
            {decode("4c015f52"), decode("0b414943470f005f5047")},
            {decode("4c015c"), decode("03544559404f4750584344041210024e52525755545e5c41")},
            {decode("4c07464d"), decode("165458491e1a59484d42")},
            {decode("4c061b03"), decode("03515448430512100558504757425b")},
            {decode("4c061c10"), decode("03515448430507580110090448505c")},
            {decode("4c061c13"), decode("03515448430507580110090448505c")},
            {decode("4c061c01"), decode("03515448430507580110090448505c")},
            {decode("4c061c04"), decode("145a48444f051c5d4f0f0658504757425b")},
            {decode("4c061c07"), decode("145a48444f051210051c07")},
            {decode("4c06475c"), decode("145a48444f051b41594f4d5a58414d")},
            {decode("4c065807"), decode("035154484305121005585047")},
            {decode("4c065806"), decode("035154484305121005585047")},
            {decode("4c065801"), decode("145a48444f05075801")},
            {decode("4c065856"), decode("03544559404f4750584344041c5d4f0f06585a42585e0508435243584a4a4f475054")},
            {decode("4c065850"), decode("145a48444f0507585047")},
            {decode("4c06585047"), decode("145a48444f0507585047")},
            {decode("4c065852"), decode("145a48444f0507585047")},
            {decode("4c06585216"), decode("145a48444f05075801")},
            {decode("4c06585243"), decode("03515448430507585047")},
            {decode("4c065b51"), decode("03544559404f4750584344041c5d4f0f065b1b075f445d464541")},
            {decode("4c044d45"), decode("035154484305054d45")},
            {decode("4c1b5147"), decode("03544559404f4750584344041a5147")},
            {decode("4c1b5b4c"), decode("0b414943470f1a5b4c")},
            {decode("4c1b4546"), decode("03544559404f4750584344041c5d4f0f065b1b185a5d5752475a43425f")},
            {decode("4c1b4541"), decode("03544559404f4750584344041c5d4f0f065b1b185a5d5752475a43425f")},
            {decode("4c1b47585a"), decode("165458491e1a59484d42")},
            {decode("4c195656"), decode("03544559404f47505843440412101a56561a0b494758475253455344")},
            {decode("4c1954"), decode("165458491e1a59484d42")},
            {decode("4c195a5e51"), decode("0351544843051210185b061a5241484851544843")},
            {decode("4c194357"), decode("03544559404f475058434404184357")},
            {decode("4c185e"), decode("165458491e1a59484d42")},
            {decode("4c1f5056"), decode("03544559404f47505843440412101c5056")},
            {decode("4c1f5658"), decode("03544559404f47505843440412100b494758475253455344")},
            {decode("4c1f4949"), decode("165458491e1a59484d42")},
            {decode("4c1c5352"), decode("03515448430512101f5352")},
            {decode("4c1c5f49"), decode("0351544843051210055b1b1f5f49")},
            {decode("4c1c5f5e"), decode("0351544843051210055b1b1f5f5e")},
            {decode("4c1c4246"), decode("03544559404f4750584344041c5d4f0f065b1b1f5d585c5d")},
            {decode("4c135044"), decode("165458491e1a59484d42")},
            {decode("4c13515a"), decode("03544559404f4750584344041c5d4f0f065b1b0d585e434c")},
            {decode("4c13515a4e"), decode("03544559404f4750584344041c5d4f0f065b1b0d585e434c")},
            {decode("4c11"), decode("03544559404f47505843440412100b49475847525345")},
            {decode("4c11565c"), decode("03544559404f47505843440410565c")},
            {"", decode("484040")},
    };
    /**
     * Reads source as pairs of lowercase hex digits, then undoes a chained XOR: the first byte is
     * XORed with 98, each later byte with the already-decoded byte before it and 0x45, and the
     * result is read as UTF-8.
     */
    public static String decode(String source) {
        try {
            // An odd trailing character is ignored.
            int length = source.length() / 2;
            char[] cArr = source.toCharArray();
            byte[] bArr = new byte[length];
            // Only lowercase hex digits are recognised; any other character gives indexOf -1,
            // which sets the high bits and silently corrupts the byte instead of failing.
            String str = "0123456789abcdef";
            for (int i = 0; i < length; i++) {
                int i2 = i * 2;
                // Example: "1f2e" gives bytes 0x1f and 0x2e.
                bArr[i] = (byte) ((str.indexOf(cArr[i2]) << 4) | str.indexOf(cArr[i2 + 1]));
            }
            byte b = (byte) 0x45;
            // Continuing the example: 0x1f ^ 0x62 = 0x7d, then 0x2e ^ 0x7d ^ 0x45 = 0x16. Because
            // bArr[i3 - 1] is already decoded when read, changing one input byte alters every byte
            // after it.
            bArr[0] = (byte) (98 ^ bArr[0]);
            for (int i3 = 1; i3 < length; i3++) {
                bArr[i3] = (byte) ((bArr[i3] ^ bArr[i3 - 1]) ^ b);
            }
            return new String(bArr, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Starts from the decoded fallback; a null key throws because nothing here catches it.
     */
    public static String lookup(String key) {
        String result = decode("484040");
        // lastIndexOf picks the final marker, so for a key with several markers only the text from
        // the last one is matched.
        int index = key.lastIndexOf(decode("4c"));
        if (index >= 0) {
            // The tail keeps the marker and is lowercased, so the key's case does not matter, but
            // a table key must decode to lowercase to ever match.
            String k = key.substring(index, key.length()).toLowerCase();
            if (k != null && !"".equals(k)) {
                // The loop does not stop at the first hit, so the last matching row wins.
                for (int i = 0; i < table.length; i++) {
                    if (k.equals(table[i][0])) {
                        result = table[i][1];
                    }
                }
            }
        }
        return result;
    }
}
