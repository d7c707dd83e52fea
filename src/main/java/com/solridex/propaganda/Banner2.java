package com.solridex.propaganda;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.solridex.hardware.Hardware;

/**
 * <p>
 * Desenhar, carregar e pausar/parar banners na tela.
 */
public class Banner2 {
	/**
	 * Used for the window manager and for converting ad sizes to pixels, so it must be the
	 * activity that shows the banner.
	 */
	private Activity activity;
	private AdView adView;
	/**
	 * Static, so enabling test mode affects every later banner request in the process, not just
	 * one instance.
	 */
	private static boolean testeHabilitado;
	private static String idTelefone;
	
	/**
	 * <p>
	 * Permite desenhar, carregar e pausar banners na tela.
	 * 
	 * @param tipoDeTela
	 *            É a forma que a propaganda irá procurar o método de apresentação.
	 *    
	 * @param gravidade
	 *            É a forma que a propaganda será exibida ao redor de algum Layout. Exemplo: Gravity.TOP.
	 * 
	 * @param tipoDeBanner
	 *            É o tamanho da propaganda.
	 *        
	 * @param idBlocoDeAnuncio
	 *            Id do bloco de anúncio a ser buscado. Pegar este id através do seu banco de propagandas.
	 */
	public Banner2(Activity activity, TipoDeTela tipoDeTela, int gravidade, TipoDeBanner tipoDeBanner, String idBlocoDeAnuncio) {	
		this.activity = activity;	
		
		// Cria um bloco de anúncio
		adView = new AdView(activity);

		// Define o id para o bloco de anúncio
		adView.setAdUnitId(idBlocoDeAnuncio);
		
		// Define o tamanho da propaganda a ser reproduzida
		adView.setAdSize(getTipoDeBanner(tipoDeBanner));
		
		// The ad unit and size are set before this switch, because placing the view in a window
		// happens right after.
		switch (tipoDeTela) {
			case CANVAS:
				// Passing nulls makes the canvas layout take its position defaults and its size
				// from the chosen banner type.
				carregarEmCanvas(tipoDeTela, gravidade, tipoDeBanner, null, null, null, null);
				break;
				
			case VIEW:
				// The VIEW choice places the banner in the activity's own content.
				carregarEmView(gravidade, tipoDeBanner, null, null, null, null);
				break;
				
			default:
				break;
		}
	}
	
	/**
	 * <p>
	 * Permite desenhar, carregar e pausar banners na tela.
	 * 
	 * @param tipoDeTela
	 *            É a forma que a propaganda irá procurar o método de apresentação.
	 *            
	 * @param gravidade
	 *            É a forma que a propaganda será exibida ao redor de algum Layout. Exemplo: Gravity.TOP.
	 *            
	 * @param tipoDeBanner
	 *            É o tamanho da propaganda.
	 *            
	 * @param idBlocoDeAnuncio
	 *            Id do bloco de anúncio a ser buscado. Pegar este id através do seu banco de propagandas.
	 *            
	 * @param x       
	 *            Posição X do anúncio na tela.
	 *            
	 * @param y 
	 *            Posição Y do anúncio na tela.
	 *            
	 * @param largura
	 *            Largura do espaço reservado para o anúncio.
	 *            
	 * @param altura 
	 *            Altura do espaço reservado para o anúncio.
	 */
	public Banner2(Activity activity, TipoDeTela tipoDeTela, int gravidade, TipoDeBanner tipoDeBanner, 
										    String idBlocoDeAnuncio, Integer x, Integer y, Integer largura, Integer altura) {
		this.activity = activity;
		
		// Cria um bloco de anúncio
		adView = new AdView(activity);

		// Define o id para o bloco de anúncio
		adView.setAdUnitId(idBlocoDeAnuncio);
		
		// Define o tamanho da propagada a ser reproduzida
		if (largura != null && altura != null){
			// With both dimensions given, they are the banner's size (AdSize takes dp); otherwise the
			// type's is.
			final float dp = Hardware.getDensidade(activity);
			adView.setAdSize(new AdSize(Math.round(largura / dp), Math.round(altura / dp))); 
		}else{
			adView.setAdSize(getTipoDeBanner(tipoDeBanner)); 
		}
		
		switch (tipoDeTela) {
			case CANVAS:
				carregarEmCanvas(tipoDeTela, gravidade, tipoDeBanner, x, y, largura, altura);
				break;
				
			case VIEW:
				carregarEmView(gravidade, tipoDeBanner, x, y, largura, altura);
				break;
				
			default:
				break;
		}
		
	}

	/**
	 * Adds the banner as a separate window over the activity, positioned by gravity with x and y
	 * as offsets.
	 */
	private void carregarEmCanvas(TipoDeTela tipoDeTela, int gravidade, TipoDeBanner tipoDeBanner, 
								  Integer x, Integer y, Integer largura, Integer altura) {
		WindowManager.LayoutParams layout = new WindowManager.LayoutParams();
		layout.gravity = gravidade;
		
		if(x != null){
			layout.x = x;	
		}
		
		if(y != null){
			layout.y = y;
		}
		
		// A null width or height falls back to the banner type's size in pixels for this activity,
		// e.g. 320x50 on a density-2 screen gives 640x100.
		if(largura != null){
			layout.width = largura;
		}else{
			layout.width = getTipoDeBanner(tipoDeBanner).getWidthInPixels(activity);
		}
		
		if(altura != null){
			layout.height = altura;
		}else{
			layout.height = getTipoDeBanner(tipoDeBanner).getHeightInPixels(activity);
		}
		
		// The window does not take focus, and touches outside it reach the activity beneath; it
		// may extend past the screen limits.
		layout.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
		layout.format = PixelFormat.TRANSLUCENT;
		layout.windowAnimations = 0;
		WindowManager wm = activity.getWindowManager();
		wm.addView(adView, layout);
	}
	
	/**
	 * Adds the banner to the activity's own content, positioned by gravity with x and y as
	 * margins.
	 */
	private void carregarEmView(final int gravidade, final TipoDeBanner tipoDeBanner,
								final Integer x, final Integer y, final Integer largura, final Integer altura) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(
						largura != null ? largura : getTipoDeBanner(tipoDeBanner).getWidthInPixels(activity),
						altura != null ? altura : getTipoDeBanner(tipoDeBanner).getHeightInPixels(activity), gravidade);
				
				if(x != null){
					layout.leftMargin = x;
				}
				
				if(y != null){
					layout.topMargin = y;
				}
				
				activity.addContentView(adView, layout);
			}
		});
	}

	/**
	 * Maps each banner type to the matching AdSize. Every enum value is handled, so null is
	 * returned only if a new value is added without a case; a null argument throws in the switch.
	 */
	private AdSize getTipoDeBanner(TipoDeBanner tipoDeBanner) {
		AdSize tamanho = null;
		
		switch (tipoDeBanner) {
			case _320x50:
				tamanho = AdSize.BANNER;
				break;
				
			case _320x100:
				tamanho = AdSize.LARGE_BANNER;
				break;
	
			case _300x250:
				tamanho = AdSize.MEDIUM_RECTANGLE;
				break;
	
			case _468x60:
				tamanho = AdSize.FULL_BANNER;
				break;
	
			case _728x90:
				tamanho = AdSize.LEADERBOARD;
				break;
				
			case _SKYSCRAPER:
				tamanho = AdSize.WIDE_SKYSCRAPER;
				break;
				
			case _INTELIGENTE:
				tamanho = AdSize.SMART_BANNER;
				break;
		}
		
		return tamanho;
	}
	
	/**
	 * <p>
	 * Largura atual da view da propaganda.
	 * 
	 * @return Largura em pixels da propaganda exibida.
	 */
	public float getLargura() {
		// Reads the laid-out size, which is 0 until the view has been measured.
		return adView.getWidth();
	}
	
	/**
	 * <p>
	 * Altura atual da view da propaganda.
	 * 
	 * @return Altura em pixels da propaganda exibida.
	 */
	public float getAltura() {
		return adView.getHeight();
	}
	
	/**
	 * <p>
	 * Pausa a propaganda na tela.
	 */
	public void pausar() {
		if (adView != null) adView.pause();
	}	
	
	/**
	 * <p>
	 * Restaura a propaganda.
	 */
	public void continuar() {
		if(adView != null) adView.resume();
	}		
	
	/**
	 * <p>
	 * Destrói a propaganda carregada na memória.
	 */
	public void destruir() {
		// The view leaves its place, the activity's content or its own window, so neither keeps
		// the activity; it stays referenced, and loading again is not expected.
		if (adView != null) {
			if (adView.getParent() instanceof ViewGroup) ((ViewGroup) adView.getParent()).removeView(adView);
			else activity.getWindowManager().removeView(adView);
			adView.destroy();
		}
	}	
	
	/**
	 * <p>
	 * Exibe a propaganda na tela.
	 */
	public void imprimirNaTela() {
		AdRequest adRequest;
		
		if(testeHabilitado){
			adRequest = new AdRequest.Builder()
											.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
											.addTestDevice(idTelefone).build();
		}else{
			adRequest = new AdRequest.Builder().build();
		}
		
		// Nothing is shown until this is called; the constructor only creates and places the view.
		adView.loadAd(adRequest);
	}
	
	/**
	 * <p>
	 * Permite testar os anúncios. Deve ser passado o id do aparelho pelo seu banco de propaganda.
	 * 
	 * @param idTelefone
	 */
	public static void habilitarTeste(String idTelefone){
		testeHabilitado = true;
		Banner2.idTelefone = idTelefone;
	}
	
	public static enum TipoDeTela {
		CANVAS,
		VIEW
	}
	
	
	/**
	 * <p>
	 * Tamanho de banner suportado pelo Google play Services.
	 */
	public static enum TipoDeBanner {
		
		_320x50,
		_320x100,
		_300x250,
		_468x60,
		_728x90,
		_SKYSCRAPER,
		_INTELIGENTE;
		
	}
}
