package com.solridex.propaganda;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * <p>
 * Carrega e exibe intersticiais na tela.
 */
public class Intersticial {
	private Activity activity;
	/**
	 * Set by the listener on the UI thread and read from any thread through isCarregado, so it is
	 * volatile.
	 */
	private volatile boolean carregado;
	private InterstitialAd intersticial;
	private static boolean testeHabilitado;
	private static String idTelefone;
	
	/**
	 * <p>
	 * Permite desenhar e carregar intersticiais na tela em momentos pré-definidos.
	 * 
	 * @param activity
	 *            Qual atividade está sendo executada.
	 *            
	 * @param idDaPropaganda
	 *            É o id do bloco de anúncios.
	 */
	public Intersticial(Activity activity, final String idDaPropaganda){
		this.activity = activity;
		
		// The ad object and its listener are created on the UI thread, so other methods that use
		// it also post to that thread to keep the order.
		activity.runOnUiThread(new Runnable() {
			
			public void run() {
				// Cria o intersticial
				intersticial = new InterstitialAd(activity);
							
				// Define o id da propaganda que irá carregar
				intersticial.setAdUnitId(idDaPropaganda);
						
				// Adiciona um escuta (listener) para este intersticial
				intersticial.setAdListener(new AdListener() {
							
					@Override
					public void onAdFailedToLoad(int errorCode) {
						Log.e("Ads", "Falha ao carregar Intersticial.");
						super.onAdFailedToLoad(errorCode);
					}
							
					@Override
					public void onAdLoaded() {
						Log.i("Ads", "Intersticial carregado.");
						// Only a successful load sets the flag; a failed load leaves it false, as
						// reset by carregar.
						carregado = true;
						super.onAdLoaded();
					}
							
					@Override
					public void onAdOpened() {
						Log.i("Ads", "Intersticial aberto.");
						super.onAdOpened();
					}
							
					@Override
					public void onAdClosed() {
						Log.w("Ads", "Intersticial fechado.");
						super.onAdClosed();
					}
				});
			}
		});
	}
	
	/**
	 * <p>
	 * Requisita a propaganda na internet, e quando finalizar, indica que a propaganda está carregada na memória.
	 */
	
	public void carregar() {
		// Runs after the constructor's runnable, because both are posted to the same UI thread
		// queue.
		activity.runOnUiThread(new Runnable() {
			
			public void run() {
				AdRequest adRequest;
				
				if(testeHabilitado){
					adRequest = new AdRequest.Builder()
													.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
													.addTestDevice(idTelefone).build();
				}else{
					adRequest = new AdRequest.Builder().build();
				}
		
				// Resete a variável de controle para saber se a propaganda está carregada na memória
				carregado = false;
		
				// Carrega o intersticial com a requisição
				intersticial.loadAd(adRequest);
			}
		});
	}
	
	/**
	 * <p>
	 * Verifica se a propaganda está carregada na memória.
	 * 
	 * @return Se a propaganda está carregada.
	 */
	public boolean isCarregado() {
		return carregado;
	}
	
	/**
	 * <p>
	 * Imprime a propaganda na tela (se estiver carregada).
	 */
	public void imprimirNaTela(){
		activity.runOnUiThread(new Runnable() {
			
			public void run() {
				// Does nothing if no ad is ready; the caller has to call carregar again after a
				// show.
				if(intersticial.isLoaded()){
					intersticial.show();
					// Cleared after showing because a shown interstitial can't be shown again.
					carregado = false;
				}
			}
		});
	}
	
	
	
	public static void habilitarTeste(String idTelefone){
		testeHabilitado = true;
		Intersticial.idTelefone = idTelefone;
	}
}
