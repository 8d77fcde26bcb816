/*
 * Turns an integer token code into a short printable name. Codes 1 through 26 each map to one
 * fixed string, covering literals, keywords, punctuation, identifiers and end of input, and every
 * other code maps to "Unknown".
 */
package com.fentevik.goods.util;

public class TokenNames {

    /**
     * Pure lookup with no state. For example, name(10) returns "(" and name(20) returns "EOF",
     * while name(0), a negative code or 27 fall through to the default.
     */
    public static String name(int token) {
        switch (token) {
            case 1:
                return "error";
            case 2:
                return "int";
            case 3:
                return "float";
            case 4:
                return "string";
            case 5:
                return "iso8601";
            case 6:
                return "true";
            case 7:
                return "false";
            case 8:
                return "null";
            case 9:
                return "new";
            case 10:
                return "(";
            case 11:
                return ")";
            case 12:
                return "{";
            case 13:
                return "}";
            case 14:
                return "[";
            case 15:
                return "]";
            case 16:
                return ",";
            case 17:
                return ":";
            case 18:
                return "ident";
            case 19:
                return "fieldName";
            case 20:
                return "EOF";
            case 21:
                return "Set";
            case 22:
                return "TreeSet";
            case 23:
                return "undefined";
            case 24:
                return ";";
            case 25:
                return ".";
            case 26:
                return "hex";
            // Reached for any code outside 1..26, so the method never returns null.
            default:
                return "Unknown";

        }
    }
}
