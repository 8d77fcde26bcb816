/*
 * Gzip-compresses strings and byte arrays, and decodes Base64 text to bytes. compress gzips the
 * UTF-8 bytes and maps the compressed bytes to a String through ISO-8859-1, one char per byte.
 * unCompress reverses that mapping with the same charset before inflating and decoding UTF-8, so
 * the two only round-trip if the String is not re-encoded with another charset in between.
 * getByteFromBase64 and gZip stand alone and return null on failure instead of throwing.
 */
package com.fentevik.goods.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.codec.binary.Base64;

public class GZIP {
    /**
     * gzip 压缩，结果按 ISO-8859-1 转为字符串
     */
    public static String compress(String primStr) throws IOException {
        // Null or empty input is returned unchanged, so compress(null) is null.
        if (primStr == null || primStr.length() == 0) {
            return primStr;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(primStr.getBytes("UTF-8"));
        // close writes the gzip trailer into out; reading out before this would give truncated
        // data.
        gzip.close();
        return out.toString("ISO-8859-1");
    }

    /**
     * gzip 解压，输入按 ISO-8859-1 取字节，结果按 UTF-8 转为字符串
     */
    public static String unCompress(String compressedStr) throws IOException {
        if (compressedStr == null || compressedStr.length() == 0) {
            return compressedStr;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Only char values up to 255 exist in ISO-8859-1, so only strings produced by compress map
        // back to the exact compressed bytes.
        ByteArrayInputStream in = new ByteArrayInputStream(compressedStr.getBytes("ISO-8859-1"));
        GZIPInputStream ginzip = new GZIPInputStream(in);
        byte[] buffer = new byte[256];
        int offset = -1;
        // Copies up to 256 bytes per read until read returns -1 at the end of the stream.
        while ((offset = ginzip.read(buffer)) >= 0) {
            out.write(buffer, 0, offset);
        }
        ginzip.close();

        return out.toString("UTF-8");
    }

    public static byte[] getByteFromBase64(String encodeImage) {
        byte[] binaryData = null;
        if (encodeImage != null) {
            Base64 codec = new Base64();
            String base64;
            // A data URL prefix such as "data:image/png;base64," is dropped by keeping only the
            // part after the marker.
            if (encodeImage.indexOf(";base64,") != -1) {
                base64 = encodeImage.split(";base64,")[1];
            } else {
                base64 = encodeImage;
            }

            try {
                // Any exception here leaves binaryData null, the same result as for null input.
                binaryData = codec.decode(base64);
                for (int i = 0; i < binaryData.length; ++i) {
                    if (binaryData[i] < 0)
                        binaryData[i] += 256;
                }
            } catch (Exception e) {

            }
        }
        return binaryData;
    }

    public static byte[] gZip(byte[] data) {
        byte[] b = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(bos);
            gzip.write(data);
            // finish writes the remaining compressed data and trailer before the bytes are taken.
            gzip.finish();
            gzip.close();
            b = bos.toByteArray();
            bos.close();
        } catch (Exception ex) {
            // On failure b stays null, so callers receive null rather than an exception.
            ex.printStackTrace();
        }
        return b;
    }
}
