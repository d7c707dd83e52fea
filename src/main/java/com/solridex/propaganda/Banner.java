/*
 * Wraps one Google Mobile Ads AdView. A constructor sets the ad unit and places the view, sized
 * either in pixels or by a preset TipoDeBanner, and positioned either by a gravity or by x and y
 * from the top-left corner. CANVAS placement goes through carregarEmCanvas into a separate window
 * added with the WindowManager; VIEW placement goes through carregarEmView into the activity's
 * content. Each view operation is posted with runOnUiThread, so callers need not be on the UI
 * thread. An ad loads only in imprimirNaTela; the static habilitarTeste must come before it to
 * mark requests as test requests, and desalocar ends the banner's use.
 */
package com.solridex.propaganda;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.solridex.hardware.Hardware;

/*********************************************************************/
public class Banner {
    /*********************************************************************/
    public enum TipoDeTela{
        /**
         * CANVAS places the ad in its own window above the activity, while VIEW adds it to the
         * activity's own content.
         */
        CANVAS,
        VIEW
    }
    /*********************************************************************/
    public enum TipoDeBanner{
        /**
         * Preset sizes, named by width and height in dp; getTipoDeBanner maps each to an AdSize
         * constant, and _INTELIGENTE maps to SMART_BANNER, whose size the ad library sets.
         */
        _320x50,
        _320x100,
        _300x250,
        _468x60,
        _728x90,
        _160_600,
        _INTELIGENTE
    }
    /*********************************************************************/
    //Parâmetros do Banner
    /*********************************************************************/
    private AdView adView;
    /**
     * The Activity given to the constructor, kept as a Context and cast back wherever
     * runOnUiThread or the window manager is needed; desalocar sets it to null.
     */
    private Context context;
    /**
     * Static, so once habilitarTeste runs, every banner's later imprimirNaTela builds a test
     * request.
     */
    private static boolean testeHabilitado = false;
    /**
     * Device id registered as a test device; read only when testeHabilitado is true.
     */
    private static String idTelefone;
    /*********************************************************************/
    //Construtores do Banner
    /*********************************************************************/
    public Banner(Activity activity, String idBlocoDeAnuncio, TipoDeTela tipoDeTela, int gravidade, int largura, int altura){
        // Explicit pixel size placed by gravity; the preset and the x and y arguments go down as
        // null.
        this.context = activity;
        this.adView = new AdView(activity);
        this.adView.setAdUnitId(idBlocoDeAnuncio);
        // runOnUiThread runs the loader at once when already on the UI thread and posts it
        // otherwise, so the view may not be attached yet when the constructor returns.
        switch(tipoDeTela){
            case CANVAS:
                carregarEmCanvas(null, gravidade, null, null, largura, altura);
                break;
            case VIEW:
                carregarEmView(null, gravidade, null, null, largura, altura);
                break;
        }
    }
    /*********************************************************************/
    public Banner(Activity activity, String idBlocoDeAnuncio, TipoDeTela tipoDeTela, int gravidade, TipoDeBanner tipoDeBanner){
        // Preset size placed by gravity; the explicit size and the coordinates go down as null.
        this.context = activity;
        this.adView = new AdView(activity);
        this.adView.setAdUnitId(idBlocoDeAnuncio);
        switch(tipoDeTela){
            case CANVAS:
                carregarEmCanvas(tipoDeBanner, gravidade, null, null, null, null);
                break;
            case VIEW:
                carregarEmView(tipoDeBanner, gravidade, null, null, null, null);
                break;
        }
    }
    /*********************************************************************/
    public Banner(Activity activity, String idBlocoDeAnuncio, TipoDeTela tipoDeTela, int x, int y, int largura, int altura){
        // Explicit pixel size at x and y; the null gravity is what makes the loaders use the
        // coordinates.
        this.context = activity;
        this.adView = new AdView(activity);
        this.adView.setAdUnitId(idBlocoDeAnuncio);
        switch(tipoDeTela){
            case CANVAS:
                carregarEmCanvas(null, null, x, y, largura, altura);
                break;
            case VIEW:
                carregarEmView(null, null, x, y, largura, altura);
                break;
        }
    }
    /*********************************************************************/
    public Banner(Activity activity, String idBlocoDeAnuncio, TipoDeTela tipoDeTela, int x, int y, TipoDeBanner tipoDeBanner){
        // Preset size at x and y, with gravity and explicit size passed as null.
        this.context = activity;
        this.adView = new AdView(activity);
        this.adView.setAdUnitId(idBlocoDeAnuncio);
        switch(tipoDeTela){
            case CANVAS:
                carregarEmCanvas(tipoDeBanner, null, x, y, null, null);
                break;
            case VIEW:
                carregarEmView(tipoDeBanner, null, x, y, null, null);
                break;
        }
    }
    /*********************************************************************/
    //Métodos do Banner
    /*********************************************************************/
    private void carregarEmCanvas(final TipoDeBanner tipoDeBanner, final Integer gravidade, final Integer x, final Integer y, final Integer largura, final Integer altura){
        ((Activity)this.context).runOnUiThread(new Runnable() {
            public void run() {
                WindowManager.LayoutParams layout = new WindowManager.LayoutParams();

                // Screen size in pixels and the density, read from Hardware, cap the explicit size
                // and convert it to dp.
                final int larguraTela = Hardware.getLarguraTela(context);
                final int alturaTela = Hardware.getAlturaTela(context);
                final float dp = Hardware.getDensidade(context);

                // With an explicit size, each side is capped at the screen's: a largura of 1200 on
                // a screen 1080 pixels wide becomes 1080, and at density 3.0 the ad gets
                // round(1080 / 3.0) = 360 dp.
                if(tipoDeBanner == null) {
                    int lar = largura;
                    if (lar > larguraTela) {
                        lar = larguraTela;
                    }
                    int alt = altura;
                    if (alt > alturaTela) {
                        alt = alturaTela;
                    }
                    // AdSize takes dp; the window keeps the size in pixels.
                    adView.setAdSize(new AdSize(Math.round(lar / dp), Math.round(alt / dp)));
                    layout.width = lar;
                    layout.height = alt;
                }
                else{
                    // A preset that does not fit is swapped for one from getTamanhoMaisProximo;
                    // the window then takes the chosen preset's pixel size, so window and ad
                    // match.
                    TipoDeBanner tipo = inspecionarLimites(tipoDeBanner);
                    adView.setAdSize(getTipoDeBanner(tipo));
                    layout.width = getTipoDeBanner(tipo).getWidthInPixels(context);
                    layout.height = getTipoDeBanner(tipo).getHeightInPixels(context);
                }

                // With no gravity, x and y become window offsets from the top-left of the screen.
                if(gravidade == null){
                    layout.x = x;
                    layout.y = y;
                    layout.gravity = Gravity.LEFT | Gravity.TOP;
                }
                else {
                    layout.gravity = gravidade;
                }
                //flags
                layout.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN |
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                // The flags above let touches outside the ad reach the activity beneath and keep
                // the window from taking key focus; the translucent format lets the parts of the
                // window the ad does not cover show what lies behind.
                layout.format = PixelFormat.TRANSLUCENT;
                // No animation resource is set, so the window shows and hides without a
                // transition.
                layout.windowAnimations = 0;
                ((Activity) context).getWindowManager().addView(adView, layout);
            }
        });
    }
    /*********************************************************************/
    private void carregarEmView(final TipoDeBanner tipoDeBanner, final Integer gravidade, final Integer x, final Integer y, final Integer largura, final Integer altura){
        ((Activity)this.context).runOnUiThread(new Runnable() {
            public void run() {
                FrameLayout.LayoutParams layout;

                // Unlike the canvas path, an explicit size is used as given, with no cap to the
                // screen, and a preset is used without the fit check.
                if(tipoDeBanner == null) {
                    final float dp = Hardware.getDensidade(context);
                    adView.setAdSize(new AdSize(Math.round(largura / dp), Math.round(altura / dp)));
                    layout = new FrameLayout.LayoutParams(largura, altura);
                }
                else{
                    adView.setAdSize(getTipoDeBanner(tipoDeBanner));
                    layout = new FrameLayout.LayoutParams(getTipoDeBanner(tipoDeBanner).getWidthInPixels(context),
                            getTipoDeBanner(tipoDeBanner).getHeightInPixels(context));
                }

                // Without a gravity, x and y are margins from the top-left corner of the content.
                if(gravidade == null){
                    // Margins inside the content frame play the role that window offsets play in
                    // the canvas path.
                    layout.leftMargin = x;
                    layout.topMargin = y;
                    layout.gravity = Gravity.LEFT | Gravity.TOP;
                }
                else {
                    layout.gravity = gravidade;
                }
                ((Activity) context).addContentView(adView, layout);
            }
        });
    }
    /*********************************************************************/
    private TipoDeBanner inspecionarLimites(TipoDeBanner tipoDeBanner){
        // Both preset sides are compared in pixels with the screen in pixels, and exceeding either
        // one is enough to replace the preset; at density 2 on an 800x480 screen, 300x250 becomes
        // 600x500 and is replaced because 500 > 480.
        final int larguraTela = Hardware.getLarguraTela(this.context);
        final int alturaTela = Hardware.getAlturaTela(this.context);

        final int larguraRequerida = getTipoDeBanner(tipoDeBanner).getWidthInPixels(context);
        final int alturaRequerida = getTipoDeBanner(tipoDeBanner).getHeightInPixels(context);

        boolean estourouLimites = false;

        if(larguraRequerida > larguraTela){
            estourouLimites = true;
        }
        if(alturaRequerida > alturaTela){
            estourouLimites = true;
        }
        if(estourouLimites){
            return getTamanhoMaisProximo(larguraTela, alturaTela);
        }
        else{
            return tipoDeBanner;
        }
    }
    /*********************************************************************/
    private TipoDeBanner getTamanhoMaisProximo(final int largura, final int altura){
        // Candidates are ordered tallest first, then by falling width, so the walk below tries the
        // skyscraper before the banners.
        TipoDeBanner[] tiposOrdenados = new TipoDeBanner[6];
        tiposOrdenados[0] = TipoDeBanner._160_600;
        tiposOrdenados[1] = TipoDeBanner._728x90;
        tiposOrdenados[2] = TipoDeBanner._468x60;
        tiposOrdenados[3] = TipoDeBanner._300x250;
        tiposOrdenados[4] = TipoDeBanner._320x100;
        tiposOrdenados[5] = TipoDeBanner._320x50;

        TipoDeBanner tipo = tiposOrdenados[0];

        // Each pass tests the type chosen in the previous pass and moves to the next entry when
        // that type does not fit. The first fitting entry wins, and 320x50 is returned whenever
        // 320x100 does not fit. For 800x480 pixels at density 2, 320x1200, 1456x180, 936x120 and
        // 600x500 each fail, 640x200 fits, and 320x100 is returned.
        for(int i = 0; i < tiposOrdenados.length; i++){
            if(getTipoDeBanner(tipo).getWidthInPixels(context) > largura || getTipoDeBanner(tipo).getHeightInPixels(context) > altura){
                tipo = tiposOrdenados[i];
            }
            else{
                break;
            }
        }
        return tipo;
    }
    /*********************************************************************/
    private AdSize getTipoDeBanner(TipoDeBanner tipoDeBanner) {
        // Every enum value has a case, so a non-null argument always yields an AdSize; a null
        // argument makes the switch throw NullPointerException.
        AdSize tipo = null;
        switch (tipoDeBanner) {
            case _INTELIGENTE:
                tipo = AdSize.SMART_BANNER;
                break;
            case _160_600:
                tipo = AdSize.WIDE_SKYSCRAPER;
                break;
            case _300x250:
                tipo = AdSize.MEDIUM_RECTANGLE;
                break;
            case _320x50:
                tipo = AdSize.BANNER;
                break;
            case _320x100:
                tipo = AdSize.LARGE_BANNER;
                break;
            case _468x60:
                tipo = AdSize.FULL_BANNER;
                break;
            case _728x90:
                tipo = AdSize.LEADERBOARD;
                break;
        }
        return tipo;
    }
    /*********************************************************************/
    public static void printarTodosOsTamanhosDeBanners(Context context){
        // Logs each preset's size in dp and in pixels for this context, the pixel values being
        // what inspecionarLimites compares with the screen; SMART_BANNER is not listed.
        Log.w("Ads", "WIDE_SKYSCRAPER w: " + AdSize.WIDE_SKYSCRAPER.getWidth());
        Log.w("Ads", "WIDE_SKYSCRAPER wp: " + AdSize.WIDE_SKYSCRAPER.getWidthInPixels(context));
        Log.w("Ads", "WIDE_SKYSCRAPER h: " + AdSize.WIDE_SKYSCRAPER.getHeight());
        Log.w("Ads", "WIDE_SKYSCRAPER hp: " + AdSize.WIDE_SKYSCRAPER.getHeightInPixels(context));

        Log.w("Ads", "LEADERBOARD w: " + AdSize.LEADERBOARD.getWidth());
        Log.w("Ads", "LEADERBOARD wp: " + AdSize.LEADERBOARD.getWidthInPixels(context));
        Log.w("Ads", "LEADERBOARD h: " + AdSize.LEADERBOARD.getHeight());
        Log.w("Ads", "LEADERBOARD hp: " + AdSize.LEADERBOARD.getHeightInPixels(context));

        Log.w("Ads", "FULL_BANNER w: " + AdSize.FULL_BANNER.getWidth());
        Log.w("Ads", "FULL_BANNER wp: " + AdSize.FULL_BANNER.getWidthInPixels(context));
        Log.w("Ads", "FULL_BANNER h: " + AdSize.FULL_BANNER.getHeight());
        Log.w("Ads", "FULL_BANNER hp: " + AdSize.FULL_BANNER.getHeightInPixels(context));

        Log.w("Ads", "MEDIUM_RECTANGLE w: " + AdSize.MEDIUM_RECTANGLE.getWidth());
        Log.w("Ads", "MEDIUM_RECTANGLE wp: " + AdSize.MEDIUM_RECTANGLE.getWidthInPixels(context));
        Log.w("Ads", "MEDIUM_RECTANGLE h: " + AdSize.MEDIUM_RECTANGLE.getHeight());
        Log.w("Ads", "MEDIUM_RECTANGLE hp: " + AdSize.MEDIUM_RECTANGLE.getHeightInPixels(context));

        Log.w("Ads", "LARGE_BANNER w: "+AdSize.LARGE_BANNER.getWidth());
        Log.w("Ads", "LARGE_BANNER wp: "+AdSize.LARGE_BANNER.getWidthInPixels(context));
        Log.w("Ads", "LARGE_BANNER h: "+AdSize.LARGE_BANNER.getHeight());
        Log.w("Ads", "LARGE_BANNER hp: "+AdSize.LARGE_BANNER.getHeightInPixels(context));

        Log.w("Ads", "BANNER w: "+AdSize.BANNER.getWidth());
        Log.w("Ads", "BANNER wp: "+AdSize.BANNER.getWidthInPixels(context));
        Log.w("Ads", "BANNER h: "+AdSize.BANNER.getHeight());
        Log.w("Ads", "BANNER hp: "+AdSize.BANNER.getHeightInPixels(context));
    }
    /*********************************************************************/
    public float getLargura(){
        // Width of the laid-out ad view in pixels, which is 0 until the view has been laid out.
        return this.adView.getWidth();
    }
    /*********************************************************************/
    public float getAltura(){
        return this.adView.getHeight();
    }
    /*********************************************************************/
    public void pausar(){
        // The AdView is a View, so its pause call is posted to the UI thread; the check skips the
        // call once desalocar's Runnable has set adView to null.
        if(this.adView != null) {
            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {
                    adView.pause();
                }
            });
        }
    }
    /*********************************************************************/
    public void continuar(){
        // Mirror of pausar: resume is posted to the UI thread while adView is still set.
        if(this.adView != null) {
            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {
                    adView.resume();
                }
            });
        }
    }
    /*********************************************************************/
    public void desalocar(){
        // On a second call context is already null, so the cast gives null and calling
        // runOnUiThread throws NullPointerException, which is caught; the call then only clears
        // context again.
        try {
            final Activity activity = (Activity) this.context;
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    // In VIEW mode addContentView gave the ad a ViewGroup parent; in CANVAS mode
                    // the ad is the root of its own window, so it is removed through the
                    // WindowManager instead.
                    if(adView.getParent() instanceof ViewGroup){
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    else{
                        activity.getWindowManager().removeView(adView);
                    }
                    // destroy releases the ad's resources, and nulling adView makes later pausar
                    // and continuar calls skip.
                    adView.destroy();
                    adView = null;
                }
            });
        }
        catch(NullPointerException e){
        }
        // The context is cleared right away; the posted Runnable keeps its own reference to the
        // activity, and after this call the other methods cast a null context.
        context = null;
    }
    /*********************************************************************/
    public void imprimirNaTela(){
        ((Activity)this.context).runOnUiThread(new Runnable() {
            public void run() {
                AdRequest adRequest;
                // In test mode the emulator and the stored device id are registered as test
                // devices, so requests from them are served test ads.
                if(testeHabilitado){
                    adRequest = new AdRequest.Builder()
                            .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                            .addTestDevice(idTelefone)
                            .build();
                }
                else{
                    adRequest = new AdRequest.Builder()
                            .build();
                }

                // Loading is posted to the UI thread like every other AdView call; the view shows
                // no ad until a request has been loaded here.
                adView.loadAd(adRequest);
            }
        });
    }
    /*********************************************************************/
    public void setVisibilidade(final int visibilidade){
        ((Activity)this.context).runOnUiThread(new Runnable() {
            public void run() {
                // visibilidade takes the View visibility constants, such as View.VISIBLE or
                // View.GONE.
                adView.setVisibility(visibilidade);
            }
        });
    }
    /*********************************************************************/
    public static void habilitarTeste(String idTelefone){
        // Both fields are static, so this affects requests built after the call by every Banner.
        testeHabilitado = true;
        Banner.idTelefone = idTelefone;
    }
    /*********************************************************************/
}
