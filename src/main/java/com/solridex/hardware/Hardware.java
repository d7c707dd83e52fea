package com.solridex.hardware;

import android.accounts.AccountManager;
import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.app.SearchManager;
import android.app.UiModeManager;
import android.app.admin.DevicePolicyManager;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.hardware.input.InputManager;
import android.hardware.usb.UsbManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.DropBoxManager;
import android.os.PowerManager;
import android.os.UserManager;
import android.os.Vibrator;
import android.os.storage.StorageManager;
import android.print.PrintManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;

/**
 * CLASSE QUE FACILITA O GERENCIAMENTO DE ALGUNS DISPOSITIVOS DE HARDWARE
 */
public class Hardware {

    /** FLAG DE CONTROLE DE VARIÁVEIS */
    private static boolean variaveisInicializadas = false;

    /** ALTURA E LARGURA DA TELA */
    private static Integer larguraTela = null;
    private static Integer alturaTela  = null;

    /** DENSIDADE */
    private static Float densidade   = null;
    private static Float densidadeEscalada = null;
    private static Integer densidadeDPI = null;

    /** CARACTERÍSTICAS DE HARDWARE BOOLEANAS */
    private static Boolean temCamera = null;
    private static Boolean temFlash = null;
    private static Boolean temCameraFrontal = null;
    private static Boolean temCameraFocoAutomatico = null;
    private static Boolean temBluetooth = null;
    private static Boolean temWiFi = null;
    private static Boolean temMicrofone = null;
    private static Boolean temLocalizador = null;
    private static Boolean temLocalizadorGPS = null;
    private static Boolean temLocalizadorInternet = null;
    private static Boolean temSensorAcelerometro = null;
    private static Boolean temSensorBarometro = null;
    private static Boolean temSensorBussola = null;
    private static Boolean temSensorGiroscopio = null;
    private static Boolean temSensorLuz = null;
    private static Boolean temSensorProximidade = null;
    private static Boolean temTouchScreen = null;
    private static Boolean temMultiTouch = null;
    private static Boolean temMultiTouchDistinto = null;
    private static Boolean temMultiTouchJazzHand = null;

    /** CONTROLADORES DE DISPOSITIVOS */
    private static Vibrator vibrador = null;
    private static LocationManager localizador = null;
    private static AudioManager audio = null;
    private static AlarmManager alarme = null;
    private static BluetoothManager bluetooth = null;
    private static ConnectivityManager conectividade = null;
    private static DevicePolicyManager politicaDispositivo = null;
    private static DisplayManager display = null;
    private static DownloadManager download = null;
    private static DropBoxManager dropBox = null;
    private static InputManager entrada = null;
    private static NotificationManager notificacao = null;
    private static PowerManager energia = null;
    private static PrintManager impressao = null;
    private static SearchManager pesquisa = null;
    private static SensorManager sensor = null;
    private static StorageManager armazenamento = null;
    private static TelephonyManager telefone = null;
    private static AccessibilityManager acessibilidade = null;
    private static AccountManager conta = null;
    private static UiModeManager modoUI = null;
    private static UsbManager usb = null;
    private static UserManager usuario = null;
    private static WifiManager wifi = null;
    private static WindowManager janela = null;

    //debug
    private static final String TAG = "Hardware";

    /**
     * INICIALIZA AS DIMENSÕES E DENSIDADES DA TELA, BEM COMO O ESTADO DE HARDWARE DO APARELHO.
     */
    private static void inicializarVariaveis(Context contexto){
        // busca o gerenciador da janela do celular
        WindowManager mWindowManager = (WindowManager) contexto.getSystemService(Context.WINDOW_SERVICE);
        // The default display is read through the window service of the context that first
        // triggers initialization.
        Display display = mWindowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();

        // These are the default display's metrics at this moment; they are read only once, and
        // later rotations change them only through atualizarDimensoesDaTela.
        display.getMetrics(displayMetrics);

        // setando a larguraPixels
        larguraTela = displayMetrics.widthPixels;


        // setando a altura
        alturaTela = displayMetrics.heightPixels;

        //outros
        densidade = displayMetrics.density;
        // Includes the user's font scale, so it can differ from density.
        densidadeEscalada = displayMetrics.scaledDensity;
        densidadeDPI = displayMetrics.densityDpi;

        //features
        PackageManager packageManager = contexto.getPackageManager();
        // Feature flags are fixed for the device, so reading them once and caching them for the
        // life of the process is enough.
        temBluetooth = packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH);
        temCamera = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA);
        temCameraFocoAutomatico = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS);
        temFlash = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        temCameraFrontal = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
        temLocalizador = packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION);
        temLocalizadorGPS = packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
        temLocalizadorInternet = packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_NETWORK);
        temMicrofone = packageManager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
        temSensorAcelerometro = packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER);
        temSensorBarometro = packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_BAROMETER);
        temSensorBussola = packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS);
        temSensorGiroscopio = packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE);
        temSensorLuz = packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_LIGHT);
        temSensorProximidade = packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_PROXIMITY);
        temTouchScreen = packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN);
        temMultiTouch = packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
        temMultiTouchDistinto = packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_DISTINCT);
        temMultiTouchJazzHand = packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_JAZZHAND);
        temWiFi = packageManager.hasSystemFeature(PackageManager.FEATURE_WIFI);

        // Set last, so a failure earlier in this method leaves the flag false and the next getter
        // retries the whole initialization.
        variaveisInicializadas = true;
    }

    //LOCALIZACAO
    /** INSTANCIA O GERENCIADOR DE LOCALIZACAO */
    private static void instanciarLocalizador(Context contexto){
        localizador = ((LocationManager) contexto.getSystemService(Context.LOCATION_SERVICE));
    }

    /** RETORNA A LATITUDE */
    public static Double getLatitude(Context contexto){
        // The manager is cached in a static field on first use; later calls reuse it and ignore
        // the context they receive.
        if(localizador == null)
            instanciarLocalizador(contexto);

        Double latitude = null;
        try {
            // Only the last position cached by the GPS provider is read and no new fix is
            // requested, so this can be stale; if there is none, loc is null and the method
            // returns null.
            Location loc = localizador.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            latitude = loc.getLatitude();
        }catch(NullPointerException erro){

        }
        return latitude;
    }

    /** RETORNA A LONGITUDE */
    public static Double getLongitude(Context contexto) {
        if(localizador == null)
            instanciarLocalizador(contexto);

        Double longitude = null;
        try {
            // Same source as getLatitude: the cached GPS position, or null when none is cached.
            Location loc = localizador.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            longitude = loc.getLongitude();
        }catch (NullPointerException erro){

        }
        return longitude;
    }

    /** RETORNA A ALTITUDE */
    public static Double getAltitude(Context contexto){
        if(localizador == null)
            instanciarLocalizador(contexto);

        Double altitude = null;
        try {
            // Same source as getLatitude; the altitude comes from the cached GPS position, or null
            // when none is cached.
            Location loc = localizador.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            altitude = loc.getAltitude();
        }catch (NullPointerException erro){

        }

        return altitude;
    }

    //VIBRAR
    /** INSTANCIA O VIBRADOR */
    private static void instanciarVibrador(Context contexto){
        vibrador = ((Vibrator) contexto.getSystemService(Context.VIBRATOR_SERVICE));
    }

    /** FAZ VIBRAR COM VIBRAÇÃO SIMPLES POR UM TEMPO ESPECIFICADO */
    public static void vibrar(Context contexto, long tempoEmMilisegundos){
        // Lazily caches the service on first call; later contexts are not used until desalocar
        // clears it.
        if(vibrador == null)
            instanciarVibrador(contexto);
        try {
            // se o tempo informado for inválido
            if (tempoEmMilisegundos <= 0)
                tempoEmMilisegundos = 200; // um tempo padrão de 200 milissegundos será usado

            // Swallows the case where the vibrator service is unavailable, so the call does
            // nothing instead of throwing.
            vibrador.vibrate(tempoEmMilisegundos); // inicia a vibração pelo período de tempo informado
        }catch (NullPointerException erro){

        }
    }

    //VOLUME
    /** INSTANCIA O MANAGER DE ÁUDIO */
    private static void instanciarAudio(Context contexto){
        audio = ((AudioManager) contexto.getSystemService(Context.AUDIO_SERVICE));
    }

    /** RETORNA O VOLUME ATUAL DO TIPO DE VOLUME ESCOLHIDO COMO UM VALOR PERCENTUAL DE 0 A 100 */
    public static Float getVolume(Context contexto, TipoDeVolume tipoDeVolume){
        // Lazily caches the audio service; getVolume, diminuirVolume and aumentarVolume share the
        // same instance.
        if(audio == null)
            instanciarAudio(contexto);

        // The stream stays 0 for any enum value without a case below.
        int auxTipo = 0;
        switch(tipoDeVolume){
            case ALARME:
                auxTipo = AudioManager.STREAM_ALARM;
                break;
            case CHAMADA_VOZ:
                auxTipo = AudioManager.STREAM_VOICE_CALL;
                break;
            case TOQUE:
                auxTipo = AudioManager.STREAM_RING;
                break;
            case MIDIA:
                auxTipo = AudioManager.STREAM_MUSIC;
                break;
            case NOTIFICACAO:
                auxTipo = AudioManager.STREAM_NOTIFICATION;
                break;
            case SISTEMA:
                auxTipo = AudioManager.STREAM_SYSTEM;
                break;
        }

        Float percentual = null;
        try{
            // Scales the current level to the stream's maximum, for example level 5 of a maximum
            // of 15 gives 33.33; the value is a float percentage, not rounded.
            percentual = (audio.getStreamVolume(auxTipo) * 100f) / audio.getStreamMaxVolume(auxTipo);
        }catch(NullPointerException erro){

        }

        return percentual;
    }

    /** DIMINUI O VOLUME DO TIPO DE VOLUME ESCOLHIDO */
    public static void diminuirVolume(Context contexto, TipoDeVolume tipoDeVolume){
        if(audio == null)
            instanciarAudio(contexto);

        int auxTipo = 0;
        switch(tipoDeVolume){
            case ALARME:
                auxTipo = AudioManager.STREAM_ALARM;
                break;
            case CHAMADA_VOZ:
                auxTipo = AudioManager.STREAM_VOICE_CALL;
                break;
            case TOQUE:
                auxTipo = AudioManager.STREAM_RING;
                break;
            case MIDIA:
                auxTipo = AudioManager.STREAM_MUSIC;
                break;
            case NOTIFICACAO:
                auxTipo = AudioManager.STREAM_NOTIFICATION;
                break;
            case SISTEMA:
                auxTipo = AudioManager.STREAM_SYSTEM;
                break;
        }
        try {
            // Flag 0 lowers by one step without showing the system volume UI or playing a sound.
            audio.adjustStreamVolume(auxTipo, AudioManager.ADJUST_LOWER, 0);
        }catch (NullPointerException erro){

        }

    }

    /** AUMENTA O VOLUME DO TIPO DE VOLUME ESCOLHIDO */
    public static void aumentarVolume(Context contexto, TipoDeVolume tipoDeVolume){
        if(audio == null)
            instanciarAudio(contexto);

        int auxTipo = 0;
        switch(tipoDeVolume){
            case ALARME:
                auxTipo = AudioManager.STREAM_ALARM;
                break;
            case CHAMADA_VOZ:
                auxTipo = AudioManager.STREAM_VOICE_CALL;
                break;
            case TOQUE:
                auxTipo = AudioManager.STREAM_RING;
                break;
            case MIDIA:
                auxTipo = AudioManager.STREAM_MUSIC;
                break;
            case NOTIFICACAO:
                auxTipo = AudioManager.STREAM_NOTIFICATION;
                break;
            case SISTEMA:
                auxTipo = AudioManager.STREAM_SYSTEM;
                break;
        }

        try {
            // Flag 0 raises by one step without showing the system volume UI or playing a sound.
            audio.adjustStreamVolume(auxTipo, AudioManager.ADJUST_RAISE, 0);
        }catch (NullPointerException erro){

        }
    }

    /** PRINTA OS VOLUMES (LOG) */
    public static void printarVolumes(Context contexto){
        // Each line calls getVolume, so a missing audio service logs "null%".
        Log.i(TAG, "Volume Alarme:  " + Hardware.getVolume(contexto, Hardware.TipoDeVolume.ALARME) + "%");
        Log.i(TAG, "Volume Chamada: " + Hardware.getVolume(contexto, Hardware.TipoDeVolume.CHAMADA) + "%");
        Log.i(TAG, "Volume Midia:   " + Hardware.getVolume(contexto, Hardware.TipoDeVolume.MIDIA) + "%");
        Log.i(TAG, "Volume Notificação: " + Hardware.getVolume(contexto, Hardware.TipoDeVolume.NOTIFICACAO) + "%");
        Log.i(TAG, "Volume Sistema: " + Hardware.getVolume(contexto, Hardware.TipoDeVolume.SISTEMA) + "%");
        Log.i(TAG, "Volume Toque:   " + Hardware.getVolume(contexto, Hardware.TipoDeVolume.TOQUE) + "%");
    }

    //ALARME
    /** INSTANCIA O GERENCIADOR DE ALARME */
    private static void instanciarAlarme(Context contexto) {
        alarme = (AlarmManager) contexto.getSystemService(Context.ALARM_SERVICE);
    }

    //BLUETOOTH
    /** INSTANCIA O GERENCIADOR DE BLUETOOTH */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private static void instanciarBluetooth(Context contexto){
        // BluetoothManager requires API 18; this method is private and nothing here calls it.
        bluetooth = (BluetoothManager) contexto.getSystemService(Context.BLUETOOTH_SERVICE);
    }

    //CONECTIVIDADE
    /** INSTANCIA O GERENCIADOR DE CONECTIVIDADE */
    private static void instanciarConexao(Context contexto){
        conectividade = ((ConnectivityManager) contexto.getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    /** RETORNA TRUE SE O DISPOSITIVO ESTÁ CONECTADO À REDE, SENÃO, RETORNA FALSE */
    public static boolean isConectado(Context contexto){
        // Lazily caches the connectivity service, which both connection checks share.
        if(conectividade == null)
            instanciarConexao(contexto);

        boolean resultado = false;
        try {
            // getActiveNetworkInfo is called twice and can answer differently between the calls;
            // with no active network it returns null, so the result stays false.
            resultado = conectividade.getActiveNetworkInfo().isConnected() &&
                    conectividade.getActiveNetworkInfo().isAvailable();
        }catch (NullPointerException erro){

        }
        return resultado;
    }

    /** RETORNA TRUE CASO O APARELHO ESTEJA OU CONECTADO ou EM PROCESSO DE CONEXÃO COM A INTERNET */
    public static boolean isConectadoOuConectando(Context contexto){
        if(conectividade == null)
            instanciarConexao(contexto);

        boolean resultado = false;

        try {
            // With no active network the info is null, the exception is swallowed and false is
            // returned.
            resultado = conectividade.getActiveNetworkInfo().isConnectedOrConnecting();
        }catch (NullPointerException erro){

        }

        return resultado;
    }

    //POLITICA DISPOSITIVO
    /**INSTANCIA O GERENCIADOR DE POLITICA */
    private static void instanciarPoliticaDispositivo(Context contexto){
        politicaDispositivo = (DevicePolicyManager) contexto.getSystemService(Context.DEVICE_POLICY_SERVICE);
    }

    //DISPLAY
    /** INSTANCIA O GERENCIADOR DE DISPLAY */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static void instanciarDisplay(Context contexto){
        // DisplayManager requires API 17.
        display = (DisplayManager) contexto.getSystemService(Context.DISPLAY_SERVICE);
    }

    //DOWNLAD
    /** INSTANCIA O GERENCIADOR DE DOWNLOAD */
    private static void instanciarDownload(Context contexto){
        download = (DownloadManager) contexto.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    //DROPBOX
    /** INSTANCIA O GERENCIADOR DE DROPBOX */
    private static void instanciarDropBox(Context contexto){
        dropBox = (DropBoxManager) contexto.getSystemService(Context.DROPBOX_SERVICE);
    }

    //ENTRADA
    /** INSTANCIA O GERENCIADOR DE ENTRADAS DO SISTEMA */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static void instanciarEntrada(Context contexto){
        // InputManager requires API 16.
        entrada = (InputManager) contexto.getSystemService(Context.INPUT_SERVICE);
    }

    //NOTIFICAÇÃO
    /** INSTANCIA O GERENCIADOR DE NOTIFICAÇÕES */
    private static void instanciarNotificacao(Context contexto){
        notificacao = (NotificationManager) contexto.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    //ENERGIA
    /** INSTANCIA O GERENCIADOR DE ENERGIA */
    private static void instanciarEnergia(Context contexto){
        energia = (PowerManager) contexto.getSystemService(Context.POWER_SERVICE);
    }

    //IMPRESSAO
    /** INSTANCIA O GERENCIADOR DE IMPRESSÃO */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static void instanciarImpressao(Context contexto){
        // PrintManager requires API 19.
        impressao = (PrintManager) contexto.getSystemService(Context.PRINT_SERVICE);
    }

    //PESQUISA
    /** INSTANCIA O GERENCIADOR DE PESQUISA */
    private static void instanciarPesquisa(Context contexto){
        pesquisa = (SearchManager) contexto.getSystemService(Context.SEARCH_SERVICE);
    }

    //SENSOR
    /** INSTANCIA O GERENCIADOR DE SENSOR */
    private static void instanciarSensor(Context contexto){
        sensor = (SensorManager) contexto.getSystemService(Context.SENSOR_SERVICE);
    }

    //ARMAZENANMENTO
    /** INSTANCIA O GERENCIADOR DE ARMAZENANMENTO DE DADOS */
    private static void instanciarArmazenamento(Context contexto){
        armazenamento = (StorageManager) contexto.getSystemService(Context.STORAGE_SERVICE);
    }

    //TELEFONE
    /** INSTANCIA O GERENCIADOR DE TELEFONE */
    private static void instanciarTelefone(Context contexto){
        telefone = (TelephonyManager) contexto.getSystemService(Context.TELEPHONY_SERVICE);
    }

    //ACESSIBILIDADE
    /** INSTANCIA O GERENCIADOR DE ACESSIBILIDADE */
    private static void instanciarAcessibilidade(Context contexto){
        acessibilidade = (AccessibilityManager) contexto.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    //CONTA
    /** INSTANCIA O GERENCIADOR DE CONTAS */
    private static void instanciarConta(Context contexto){
        conta = (AccountManager) contexto.getSystemService(Context.ACCOUNT_SERVICE);
    }

    //MODO UI
    /** INSTANCIA O GERENCIADOR DE MODO DE INTERFACE */
    private static void instanciarModoUI(Context contexto){
        modoUI = (UiModeManager) contexto.getSystemService(Context.UI_MODE_SERVICE);
    }

    //USB
    /** INSTANCIA O GERENCIADOR DE USB */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    private static void instanciarUSB(Context contexto){
        // UsbManager requires API 12.
        usb = (UsbManager) contexto.getSystemService(Context.USB_SERVICE);
    }

    //USUARIO
    /** INSTANCIA O GERENCIADOR DE USUARIO */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static void instanciarUsuario(Context contexto){
        // UserManager requires API 17.
        usuario = (UserManager) contexto.getSystemService(Context.USER_SERVICE);
    }

    //WIFI
    /** INSTANCIA O GERENCIADOR DE WIFI */
    private static void instanciarWifi(Context contexto){
        wifi = (WifiManager) contexto.getSystemService(Context.WIFI_SERVICE);
    }

    //JANELA
    /** INSTANCIA O GERENCIADOR DE JANELA */
    private static void instanciarJanela(Context contexto){
        janela = (WindowManager) contexto.getSystemService(Context.WINDOW_SERVICE);
    }

    /** RETORNA O TEMPO ATUAL DO SISTEMA DE TELEFONE, EM MILISEGUNDOS */
    public static double getTempoMili(){
        // nanoTime counts from an arbitrary origin, so only differences between two calls are
        // meaningful; for example 2,500,000 ns gives 2.5 ms.
        return System.nanoTime() / 1E6;
    }

    /** RETORNA A VERSÃO DA API DO SISTEMA ANDROID DESTE DISPOSITIVO */
    public static int getVersaoAPI(){
        return Build.VERSION.SDK_INT;
    }

    /**
     * VERIFICA SE A ALTURA E LARGURA DA TELA MUDARAM, CASO SIM, SETA A MESMA
     * RETORNA TRUE SE A TELA MUDOU AS DIMENSÕES. RETORNA FALSE, CASO O CONTRÁRIO
     */
    public static boolean atualizarDimensoesDaTela(Context contexto, int largura, int altura){
        // SE AS VARIÁVEIS NÃO ESTIVERAM INICIALIZADAS - INICIA-AS
        if(!variaveisInicializadas)
            Hardware.inicializarVariaveis(contexto);

        // A change in either width or height counts.
        boolean resultado = false;
        // SE MUDOU A ALTURA OU A LARGURA
        if(largura != larguraTela || altura != alturaTela){
            // SETA A NOVA ALTURA E LARGURA
            larguraTela = largura;
            alturaTela = altura;
            resultado = true;
        }

        return resultado;
    }

    /** RETORNA A LARGURA DA TELA */
    public static Integer getLarguraTela(Context contexto){
        // Every getter first triggers the one-time read of screen and feature data with the given
        // context.
        if(!variaveisInicializadas)
            Hardware.inicializarVariaveis(contexto);

        return larguraTela;
    }

    /** RETORNA A ALTURA DA TELA */
    public static Integer getAlturaTela(Context contexto){
        if(!variaveisInicializadas)
            Hardware.inicializarVariaveis(contexto);

        return alturaTela;
    }

    /** RETORNA A DENSIDADE DA TELA */
    public static Float getDensidade(Context contexto){
        if(!variaveisInicializadas)
            Hardware.inicializarVariaveis(contexto);

        return densidade;
    }

    /** RETORNA A DENSIDADE ESCALADA DA TELA */
    public static Float getDensidadeEscalada(Context contexto){
        if(!variaveisInicializadas)
            Hardware.inicializarVariaveis(contexto);

        return densidadeEscalada;
    }

    /** RETORNA A DENSIDADE DPI DA TELA */
    public static Integer getDensidadeDPI(Context contexto){
        if(!variaveisInicializadas)
            Hardware.inicializarVariaveis(contexto);

        return densidadeDPI;
    }

    //FEATURES
    /** RETORNA TRUE SE TEM O BLUETOTH E FALSE, CASO O CONTRÁRIO  */
    public static Boolean temBluetoth(Context contexto){
        // The method name is spelled temBluetoth, while the field it returns is temBluetooth.
        if(!variaveisInicializadas)
            Hardware.inicializarVariaveis(contexto);

        return temBluetooth;
    }

    /** RETORNA TRUE SE TEM CÂMERA, false caso negativo */
    public static Boolean temCamera(Context contexto){
        if(!variaveisInicializadas)
            Hardware.inicializarVariaveis(contexto);

        return temCamera;
    }

    /** RETORNA TRUE SE O DISPOSITIVO TEM CAMERA FRONTAL */
    public static Boolean temCameraFrontal(Context contexto){
        if(!variaveisInicializadas)
            Hardware.inicializarVariaveis(contexto);

        return temCameraFrontal;
    }

    /** RETORNA TRUE SE O DISPOSITIVO TEM AUTOFOCO */
    public static Boolean temCameraFocoAutomatico(Context contexto){
        if(!variaveisInicializadas)
            Hardware.inicializarVariaveis(contexto);

        return temCameraFocoAutomatico;
    }

    /** RETORNA TRUE SE O DISPOSITIVO TEM FLASH PARA A CAMERA */
    public static Boolean temFlash(Context contexto){
        if(!variaveisInicializadas)
            Hardware.inicializarVariaveis(contexto);

        return temFlash;
    }

    /** RETORNA TRUE SE TEM LOCALIZADOR */
    public static Boolean temLocalizador(Context contexto){
        if(!variaveisInicializadas)
            Hardware.inicializarVariaveis(contexto);

        return temLocalizador;
    }

    /** RETORNA TRUE SE TEM LOCALIZADOR API GPS_PROVIDER */
    public static Boolean temLocalizadorGPS(Context contexto){
        if(!variaveisInicializadas)
            Hardware.inicializarVariaveis(contexto);

        return temLocalizadorGPS;
    }

    /** RETORNA TRUE SE TEM LOCALIZADOR ACESSADO POR INTERNET */
    public static Boolean temLocalizadorInternet(Context contexto){
        if(!variaveisInicializadas)
            Hardware.inicializarVariaveis(contexto);

        return temLocalizadorInternet;
    }

    /** RETORNA TRUE SE O TELEFONE POSSUI MICROFONE */
    public static Boolean temMicrofone(Context contexto){
        if(!variaveisInicializadas)
            Hardware.inicializarVariaveis(contexto);

        return temMicrofone;
    }

    /** RETORNA TRUE SE O TELEFONE POSSUI FEATURE DE ACELEROMETRO */
    public static Boolean temSensorAcelerometro(Context contexto){
        if(!variaveisInicializadas)
            Hardware.inicializarVariaveis(contexto);

        return temSensorAcelerometro;
    }

    /** RETORNA TRUE SE O TELEFONE POSSUI FEATURE DE BAROMETRO */
    public static Boolean temSensorBarometro(Context contexto){
        if(!variaveisInicializadas)
            Hardware.inicializarVariaveis(contexto);

        return temSensorBarometro;
    }

    /** RETORNA TRUE SE O TELEFONE POSSUI FEATURE DE BUSSOLA */
    public static Boolean temSensorBussola(Context contexto){
        if(!variaveisInicializadas)
            Hardware.inicializarVariaveis(contexto);

        return temSensorBussola;
    }

    /** RETORNA TRUE SE O TELEFONE POSSUI FEATURE DE GIROSCOPIO */
    public static Boolean temSensorGiroscopio(Context contexto){
        if(!variaveisInicializadas)
            Hardware.inicializarVariaveis(contexto);

        return temSensorGiroscopio;
    }

    /** RETORNA TRUE SE O TELEFONE POSSUI FEATURE DE SENSOR DE LUZ */
    public static Boolean temSensorLuz(Context contexto){
        if(!variaveisInicializadas)
            Hardware.inicializarVariaveis(contexto);

        return temSensorLuz;
    }

    /** RETORNA TRUE SE O TELEFONE POSSUI FEATURE DE SENSOR DE PROXIMIDADE */
    public static Boolean temSensorProximidade(Context contexto){
        if(!variaveisInicializadas)
            Hardware.inicializarVariaveis(contexto);

        return temSensorProximidade;
    }

    /** RETORNA TRUE SE O TELEFONE POSSUI TOUCHSCREEEN */
    public static Boolean temTouchScreen(Context contexto){
        if(!variaveisInicializadas)
            Hardware.inicializarVariaveis(contexto);

        return temTouchScreen;
    }

    /** RETORNA TRUE SE O TELEFONE POSSUI MULTITOUCH */
    public static Boolean temMultiTouch(Context contexto){
        if(!variaveisInicializadas)
            Hardware.inicializarVariaveis(contexto);

        return temMultiTouch;
    }

    /** RETORNA TRUE SE O TELEFONE POSSUI O RECURSO MULTITOUCH DISTINTO */
    public static Boolean temMultiTouchDistinto(Context contexto){
        if(!variaveisInicializadas)
            Hardware.inicializarVariaveis(contexto);

        return temMultiTouchDistinto;
    }

    /** RETORNA TRUE SE O TELEFONE POSSUI O RECURSO MULTITOUCH JAZZHAND */
    public static Boolean temMultiTouchJazzHand(Context contexto){
        if(!variaveisInicializadas)
            Hardware.inicializarVariaveis(contexto);

        return temMultiTouchJazzHand;
    }

    /** RETORNA TRUE SE O TELEFONE POSSUI WIFI */
    public static Boolean temWiFi(Context contexto){
        if(!variaveisInicializadas)
            Hardware.inicializarVariaveis(contexto);

        return temWiFi;
    }

    /** printa as configurações do dispositivo */
    public static void printarConfiguracoes(Context contexto){
        // Initializes on demand so the logged values are never the initial nulls.
        if(!variaveisInicializadas)
            Hardware.inicializarVariaveis(contexto);
        Log.i(TAG, "CONFIGURAÇÕES DO DISPOSITIVO");
        Log.i(TAG, "Largura Tela        : " + larguraTela);
        Log.i(TAG, "Altura  Tela        : " + alturaTela);
        Log.i(TAG, "Densidade           : " + densidade);
        Log.i(TAG, "Densidade Escalada  : " + densidadeEscalada);
        Log.i(TAG, "Densidade DPI       : " + densidadeDPI);
        Log.i(TAG, "Bluetooth           : " + temBluetooth);
        Log.i(TAG, "Câmera              : " + temCamera);
        Log.i(TAG, "Câmera Frontal      : " + temCameraFrontal);
        Log.i(TAG, "Câmera Foco Auto    : " + temCameraFocoAutomatico);
        Log.i(TAG, "Câmera Flash        : " + temFlash);
        Log.i(TAG, "Localizador         : " + temLocalizador);
        Log.i(TAG, "Localizador GPS     : " + temLocalizadorGPS);
        Log.i(TAG, "Localizador Internet: " + temLocalizadorInternet);
        Log.i(TAG, "Microfone           : " + temMicrofone);
        Log.i(TAG, "Sensor Acelerômetro : " + temSensorAcelerometro);
        Log.i(TAG, "Sensor Barômetro    : " + temSensorBarometro);
        Log.i(TAG, "Sensor Bússola      : " + temSensorBussola);
        Log.i(TAG, "Sensor Giroscópio   : " + temSensorGiroscopio);
        Log.i(TAG, "Sensor Luz          : " + temSensorLuz);
        Log.i(TAG, "Sensor Proximidade  : " + temSensorProximidade);
        Log.i(TAG, "TouchScreen         : " + temTouchScreen);
        Log.i(TAG, "MultiTouch          : " + temMultiTouch);
        Log.i(TAG, "MultiTouch Distinto : " + temMultiTouchDistinto);
        Log.i(TAG, "MultiTouch JazzHand : " + temMultiTouchJazzHand);
        Log.i(TAG, "WiFi                : " + temWiFi);
        Log.i(TAG, "Board               : " + Build.BOARD);
        Log.i(TAG, "Boot Version        : " + Build.BOOTLOADER);
        Log.i(TAG, "Brand               : " + Build.BRAND);
        Log.i(TAG, "CPU ABI             : " + Build.CPU_ABI);
        Log.i(TAG, "CPU ABI2            : " + Build.CPU_ABI2);
        Log.i(TAG, "Device              : " + Build.DEVICE);
        Log.i(TAG, "Display             : " + Build.DISPLAY);
        Log.i(TAG, "FingerPrint         : " + Build.FINGERPRINT);
        Log.i(TAG, "Hardware            : " + Build.HARDWARE);
        Log.i(TAG, "Host                : " + Build.HOST);
        Log.i(TAG, "ID                  : " + Build.ID);
        Log.i(TAG, "Manufacturer        : " + Build.MANUFACTURER);
        Log.i(TAG, "Model               : " + Build.MODEL);
        Log.i(TAG, "Product             : " + Build.PRODUCT);
        Log.i(TAG, "Tags                : " + Build.TAGS);
        // Build time in milliseconds since the epoch, printed as a raw number.
        Log.i(TAG, "Time                : " + Build.TIME);
        Log.i(TAG, "Type                : " + Build.TYPE);
    }

    /** FAZ A DESALOCAÇÃO/LIBERAÇÃO DA MEMÓRIA DOS OBJETOS/VARIÁVEIS DESTA CLASSE */
    public static void desalocar(){
        // Only the cached managers are cleared; the screen and feature values and their flag
        // remain, so those getters do not read them again.
        vibrador = null;
        localizador = null;
        audio = null;
        alarme = null;
        bluetooth = null;
        conectividade = null;
        politicaDispositivo = null;
        display = null;
        download = null;
        dropBox = null;
        entrada = null;
        notificacao = null;
        energia = null;
        impressao = null;
        pesquisa = null;
        sensor = null;
        armazenamento = null;
        telefone = null;
        acessibilidade = null;
        conta = null;
        modoUI = null;
        usb = null;
        usuario = null;
        wifi = null;
        // After this, each getter that uses a manager fetches it again from the next context it is
        // given.
        janela = null;

    }

    /** TIPOS DE VOLUME DE SOM */
    public enum TipoDeVolume{
        ALARME,
        /**
         * CHAMADA and CHAMADA_VOZ are separate values; only CHAMADA_VOZ has a case in the volume
         * switches.
         */
        CHAMADA,
        CHAMADA_VOZ,
        MIDIA,
        NOTIFICACAO,
        SISTEMA,
        TOQUE;
    }
}
