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
public class Intersticial2 {
	private Activity activity;
	private InterstitialAd intersticial;
	private static boolean testeHabilitado;
	private static String idTelefone;
	/**
	 * Written by the listener on the UI thread and read by other threads, so these fields are
	 * volatile.
	 */
	private volatile boolean isMostrando;
	private volatile boolean isFechado;
	/**
	 * null means the UI thread has not decided yet; true or false holds the result for the waiting
	 * caller.
	 */
	private volatile Boolean requisitouImpressao;
	
	public Intersticial2(Activity activity, final String idDaPropaganda){
		this.activity = activity;
		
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
						super.onAdLoaded();
					}
							
					@Override
					public void onAdOpened() {
						Log.i("Ads", "Intersticial aberto.");
						isMostrando = true;
						super.onAdOpened();
					}
							
					@Override
					public void onAdClosed() {
						Log.w("Ads", "Intersticial fechado.");
						isFechado = true;
						isMostrando = false;
						super.onAdClosed();
					}
				});
			}
		});
	}
	
	/**
	 * Verifica se o usuário está visualizando a propaganda.
	 * 
	 * @return Se a propaganda está sendo exibida ou não.
	 */
	public boolean isMostrando() {
		return isMostrando;
	}
	
	public boolean isFechado() {
		return isFechado;
	}
	
	/**
	 * <p>
	 * Requisita a propaganda na internet.
	 * 
	 * <p>
	 * Ao fechar a propaganda, deve-se solicitar um novo carregamento da mesma.
	 */
	public void carregar() {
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
		
				// Carrega o intersticial com a requisição
				intersticial.loadAd(adRequest);
			}
		});
	}
	
	/**
	 * <p>
	 * Imprime a propaganda na tela (se estiver carregada).
	 * 
	 * @param qtdTentativas
	 *            Quantidade de tentativas para imprimir a propaganda na tela.
	 *            
	 * @param intervaloTempo
	 *            Intervalo de tempo em milissegundos, por tentativa.
	 *            
	 * @return Caso tenha sido possível solicitar a impressão da propaganda, o método retorna true, caso contrário false
	 */
	public boolean imprimirNaTela(final int qtdTentativas, final int intervaloTempo){
		// Reset before each attempt so that states from an earlier show do not leak into this one.
		this.isMostrando = false;
		this.isFechado = false;
		this.requisitouImpressao = null;
		
		try {
			int contadorTentativas = 0;
			
			// Waits up to qtdTentativas times intervaloTempo, e.g. 5 tries of 200 ms gives 1
			// second. The wait runs on the caller's thread, since the load is reported on the UI
			// thread.
			while(!intersticial.isLoaded() && contadorTentativas < qtdTentativas){
			
				// Aguarda por alguns momentos, para tentar novamente
				try {
					Thread.sleep(intervaloTempo);
				}catch(InterruptedException ie){ }
				
				contadorTentativas ++;
			}
			
			activity.runOnUiThread(new Runnable() {
				
				public void run() {
					
					try {
						if(intersticial.isLoaded()){
							intersticial.show();
							requisitouImpressao = true;
						}else{
							requisitouImpressao = false;
						}
					
					}catch(NullPointerException npe){
						requisitouImpressao = false;
					}
					
				}
			});
		}catch (NullPointerException e) {
			requisitouImpressao = false;
		}
		
		// Aguarda o resultado da tentativa feita na thread de interface
		while(requisitouImpressao == null){
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) { }
		}
		
		return requisitouImpressao;
	}
	
	public static void habilitarTeste(String idTelefone){
		testeHabilitado = true;
		Intersticial2.idTelefone = idTelefone;
	}
}
