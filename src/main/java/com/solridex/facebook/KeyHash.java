package com.solridex.facebook;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Classe que fornece métodos que auxiliam no desenvolvimento da aplicação
 */
public class KeyHash {

    /**
     * Métoto que transforma o arquivo keystore em key hash e o imprime no LogCat
     * @param context    Context da activity mãe
     * @param tag    Identificador do app
     * @param packageName    Endereço do pacote da activity mãe
     */
    public synchronized static void printarKeyHash(Context context, String tag, String packageName) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    packageName,
                    PackageManager.GET_SIGNATURES);

            // Logs one key hash per signing certificate: the Base64 of the SHA-1 digest of its
            // bytes. Base64.DEFAULT ends each value with a newline.
            for (Signature signature : packageInfo.signatures) {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                Log.d(tag, Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException exception) {
        }
    }

}
