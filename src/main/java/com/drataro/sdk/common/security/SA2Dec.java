/*
 * Turns an encoded query string back into plain text: it Base64-decodes the string, runs
 * Seed.seedDecrypt with the bytes of a key, then unzips the result with CZip. The one-argument
 * form uses the class's built-in key.
 */
package com.drataro.sdk.common.security;

import com.drataro.sdk.common.compress.CZip;

public class SA2Dec {

    public static final int KEY_LENGTH = 16;
    public static final int KEY_START_INDEX = 17;

    private static String _USER_KEY = "USER_KEY_PLACEHOLDER";


    public static String decrypt(String cipherQuery) {
        return decrypt(cipherQuery, _USER_KEY);
    }

    public static String decrypt(String cipherQuery, String user_key) {
        String decryptedQuery = null;

        try{

            // A null input, a null key, or an input shorter than 33 characters (KEY_LENGTH * 2 +
            // 1) yields null without decoding.
            if(cipherQuery==null) return null;
            else if(user_key==null) return null;
            else if(cipherQuery.length() < KEY_LENGTH * 2 + 1) return null;

            byte[] byteText = Base64.decode(cipherQuery);

            byte[] byteKey = user_key.getBytes();

	        byte[] decryptData = Seed.seedDecrypt(byteText, byteKey);
            decryptedQuery = CZip.unzipStringFromBytes(decryptData);

        } catch(Exception e){
            e.printStackTrace();
        }

        return decryptedQuery;
    }

}
