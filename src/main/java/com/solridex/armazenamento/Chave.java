/*
 * Stores single values in SharedPreferences, one preferences file per key: each method opens the
 * file named nome and reads or writes the entry also named nome. The salvar overloads write with
 * commit and discard its success result. Each ler* method returns a fixed default, false, 0 or
 * null, when the key is absent.
 */
package com.solridex.armazenamento;

import android.content.Context;
import android.content.SharedPreferences;


/**
 * Declared abstract and holding only static methods, so it is used without instances.
 */
public abstract class Chave {


    public static void salvar(Context contexto, String nome, boolean valor, int modoDeAcesso) {
        SharedPreferences sharedPref = contexto.getSharedPreferences(nome, modoDeAcesso);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(nome, valor);
        // commit writes to disk synchronously on the calling thread before returning.
        editor.commit();
    }


    public static void salvar(Context contexto, String nome, float valor, int modoDeAcesso) {
    	SharedPreferences sharedPref = contexto.getSharedPreferences(nome, modoDeAcesso);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putFloat(nome, valor);
        editor.commit();
    }


    public static void salvar(Context contexto, String nome, int valor, int modoDeAcesso) {
    	SharedPreferences sharedPref = contexto.getSharedPreferences(nome, modoDeAcesso);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(nome, valor);
        editor.commit();
    }


    public static void salvar(Context contexto, String nome, long valor, int modoDeAcesso) {
    	SharedPreferences sharedPref = contexto.getSharedPreferences(nome, modoDeAcesso);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putLong(nome, valor);
        editor.commit();
    }


    public static void salvar(Context contexto, String nome, String valor, int modoDeAcesso) {
    	SharedPreferences sharedPref = contexto.getSharedPreferences(nome, modoDeAcesso);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(nome, valor);
        editor.commit();
    }


    public static boolean lerBooleano(Context contexto, String nome, int modoDeAcesso) {
    	SharedPreferences sharedPref = contexto.getSharedPreferences(nome, modoDeAcesso);
    	return sharedPref.getBoolean(nome, false);
    }


    public static float lerFloat(Context contexto, String nome, int modoDeAcesso) {
    	SharedPreferences sharedPref = contexto.getSharedPreferences(nome, modoDeAcesso);
    	return sharedPref.getFloat(nome, 0);
    }


    public static int lerInt(Context contexto, String nome, int modoDeAcesso) {
    	SharedPreferences sharedPref = contexto.getSharedPreferences(nome, modoDeAcesso);
    	return sharedPref.getInt(nome, 0);
    }


    public static long lerLong(Context contexto, String nome, int modoDeAcesso) {
    	SharedPreferences sharedPref = contexto.getSharedPreferences(nome, modoDeAcesso);
    	return sharedPref.getLong(nome, 0);
    }


    /**
     * Reading a key saved with another salvar overload throws ClassCastException, as with the
     * other ler* methods.
     */
    public static String lerString(Context contexto, String nome, int modoDeAcesso) {
    	SharedPreferences sharedPref = contexto.getSharedPreferences(nome, modoDeAcesso);
    	return sharedPref.getString(nome, null);
    }
}
