package com.solridex.facebook;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.facebook.AppEventsLogger;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphPlace;
import com.facebook.model.GraphUser;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.FriendPickerFragment;
import com.facebook.widget.LoginButton;
import com.facebook.widget.PickerFragment;
import com.facebook.widget.PlacePickerFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Facebook {

    private enum AcaoPendente {NENHUMA, POSTAR_IMAGEM, POSTAR_ATUALIZACAO_DE_STATUS}

    /**
     * Key under which onSaveInstanceState stores the pending action's name and onCreate reads it
     * back.
     */
    private static final String PENDING_ACTION_BUNDLE_KEY = "com.solridex.facebook:PendingAction";
    private static final String PERMISSAO = "publish_actions";

    /**
     * Ultima ação pendente a ser executada após o login
     */
    private static AcaoPendente acaoPendente = AcaoPendente.NENHUMA;

    /**
     * All state in this class is static, so every instance shares one activity, session view, user
     * and pending action. Call setSavedInstanceState before onCreate so the bundle can be
     * restored.
     */
    private static Bundle savedInstanceState;
    public static Bundle getSavedInstanceState() {
        return savedInstanceState;
    }
    public static void setSavedInstanceState(Bundle bundle) {
        savedInstanceState = bundle;
    }

    /**
     * Callback do Dialog de Compartilhamento
     */
    private FacebookDialog.Callback dialogCallback = new FacebookDialog.Callback() {
        @Override
        public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
            Log.d("Facebook", String.format("Erro: %s", error.toString()));
        }

        @Override
        public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
            Log.d("Facebook", "Sucesso!");
        }
    };

    private interface GraphObjectWithId extends GraphObject {
        String getId();
    }

    private static ViewGroup controles;

    /**
     * Botão de login
     */
    private static LoginButton botaoDeLogin;


    /** Usuário conectado */
    private static GraphUser usuario;
    public GraphUser getUsuario() { return usuario; }
    protected void setUsuario(GraphUser usuario) { Facebook.usuario = usuario; }


    /** Status da conexão */
    private static boolean conectado = false;
    public boolean isConectado() { return conectado; }

    /**
     * Conecta ou reconecta usando os tokens salvos localmente
     */
    public void conectar() {
        // The true argument lets the login UI appear when no cached token can be used. conectado
        // is set to true once the /me request returns a user, and back to false when the session
        // leaves the open state, as on a logout.
        Session.openActiveSession(fragmentActivity, true, new Session.StatusCallback() {
            public void call(final Session session, SessionState state, Exception exception) {
                if(!session.isOpened()){
                    conectado = false;
                } else {
                    // make request to the /me API
                    Request.newMeRequest(session, new Request.GraphUserCallback() {
                        // callback after Graph API response with user object
                        @Override
                        public void onCompleted(GraphUser user, Response response) {
                            if (user != null) {
                                usuario = user;
                                conectado = true;
                                Log.d("Facebook", "Conectado");
                            }
                        }
                    }).executeAsync();
                }
            }
        });
    }


    private static boolean apresentarDialogoDeCompartilhamento;

    /**
     * Activity hospedeira do fragment/application
     */
    private static FragmentActivity fragmentActivity;

    /**
     * Callback de mudança de estado da sessão
     */
    private Session.StatusCallback callback = new Session.StatusCallback() {
        @Override
        public void call(Session session, SessionState state, Exception exception) {
            onSessionStateChange(session, state, exception);
        }
    };

    /**
     * Helper de layout biblioteca
     */
    private UiLifecycleHelper uiHelper;

    /**
     * Métoto de criação do fragmento
     * @param activity    Activity externa que está carregando o fragmento
     */
    public void onCreate(FragmentActivity activity) {
        fragmentActivity = activity;
        uiHelper = new UiLifecycleHelper(activity, callback);
        uiHelper.onCreate(savedInstanceState);

        activity.setContentView(R.layout.facebook_activity);

        // Expects the name written by onSaveInstanceState. valueOf throws if the key is missing or
        // holds a name that is not an AcaoPendente constant.
        if (savedInstanceState != null) {
            String nomeAcao = savedInstanceState.getString(PENDING_ACTION_BUNDLE_KEY);
            acaoPendente = AcaoPendente.valueOf(nomeAcao);
        }

        botaoDeLogin = (LoginButton) activity.findViewById(R.id.idBotaoLogin);
        botaoDeLogin.setUserInfoChangedCallback(new LoginButton.UserInfoChangedCallback() {
            @Override
            public void onUserInfoFetched(GraphUser user) {
                // A login triggers the user info fetch, so an action queued before the login runs
                // here.
                setUsuario(user);
                manipularAcaoPendente();
            }
        });

        controles = (ViewGroup) activity.findViewById(R.id.main_ui_container);

        final FragmentManager fm = activity.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fragment_container);
        if (fragment != null) {
            // If we're being re-created and have a fragment, we need to a) hide the main UI controls and
            // b) hook up its listeners again.
            controles.setVisibility(View.GONE);
            // Listeners set on a picker are not kept across recreation, so they are attached again
            // to the restored fragment.
            if (fragment instanceof FriendPickerFragment) {
                setarListenerDoMarcadorDeAmigos((FriendPickerFragment) fragment);
            } else if (fragment instanceof PlacePickerFragment) {
                setarListenerDoMarcadorDeLocalizacao((PlacePickerFragment) fragment);
            }
        }

        // Listen for changes in the back stack so we know if a fragment got popped off because the user
        // clicked the back button.
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (fm.getBackStackEntryCount() == 0) {
                    // We need to re-show our UI.
                    controles.setVisibility(View.VISIBLE);
                }
            }
        });

        // Computed only here, so onCreate must run before postarAtualizacaoDeStatus. That method
        // uses this flag both to choose the share dialog and to allow posting without a session.
        apresentarDialogoDeCompartilhamento = FacebookDialog.canPresentShareDialog(activity,
                FacebookDialog.ShareDialogFeature.SHARE_DIALOG);
    }


    /**
     * Prompt para posta atualização de status do usuário
     * A atualização será realmente postada após confirmação do usuário
     */
    public void postarAtualizacaoDeStatus() {
        publicar(AcaoPendente.POSTAR_ATUALIZACAO_DE_STATUS, apresentarDialogoDeCompartilhamento);
    }

    // Postar uma ação na sessão aberta
    private void publicar(AcaoPendente action, boolean allowNoSession) {
        // Three outcomes. With publish permission the action runs now. With an open session but no
        // permission, the action stays pending until onSessionStateChange sees
        // OPENED_TOKEN_UPDATED. With no session, the action runs only if allowNoSession is true.
        Session session = Session.getActiveSession();

        if (session != null){
            acaoPendente = action;

            if (verificarPermissaoDePublicar()) {
                // We can do the action right away.
                manipularAcaoPendente();
                return;
            } else if (session.isOpened()) {
                // We need to get new permissions, then complete the action when we get called back.
                session.requestNewPublishPermissions(new Session.NewPermissionsRequest(fragmentActivity, PERMISSAO));
                return;
            }
        }

        // A session that exists but is closed leaves acaoPendente set without running it; the next
        // user info fetch after login picks it up.
        if(allowNoSession){
            acaoPendente = action;
            manipularAcaoPendente();
        }
    }

    private static boolean verificarPermissaoDePublicar() {
        Session session = Session.getActiveSession();

        if (session != null) {
            String permissoes[] = session.getPermissions().toArray(new String[0]);
            for(String permissao : permissoes) {
                Log.w("teste", "Permissões = " + permissao);
            }
        }

        // Same test as temPermissaoDePublicar, plus the logging of every granted permission above.
        return session != null && session.getPermissions().contains(PERMISSAO);
    }

    /*******************************************************************************************************
     *                                      Marcador de amigos
     */

    private static void mostrarAlerta(String title, String message){
        new AlertDialog.Builder(fragmentActivity)
                .setTitle(title) //todo: traduzir para o português
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    private static void processarAmigosMarcados(FriendPickerFragment fragment){
        FragmentManager fm = fragmentActivity.getSupportFragmentManager();
        // Popping the entry lets the back stack listener in onCreate show the main controls again
        // once the stack is empty.
        fm.popBackStack();
        String resultado = null;
        List<GraphUser> amigosMarcados = fragment.getSelection();
        // Stored even when null or empty, so the next status update is sent with whatever this
        // picker returned.
        tags = amigosMarcados;

        if(amigosMarcados != null && amigosMarcados.size() > 0){
            ArrayList<String> nomes = new ArrayList<String>();
            for(GraphUser user : amigosMarcados){
                nomes.add(user.getName());
            }
            resultado = TextUtils.join(", ", nomes);
        } else {
            resultado = fragmentActivity.getString(R.string.no_friends_selected);
        }

        mostrarAlerta(fragmentActivity.getString(R.string.you_picked), resultado);
    }

    private static void setarListenerDoMarcadorDeAmigos(final FriendPickerFragment fragment){
        fragment.setOnDoneButtonClickedListener(new PickerFragment.OnDoneButtonClickedListener() {
            @Override
            public void onDoneButtonClicked(PickerFragment<?> pickerFragment) {
                processarAmigosMarcados(fragment);
            }
        });
    }

    private static List<GraphUser> tags;
    /**
     * Chama mostrarFragmentoMarcador para mostrar a activity FriendPickerFragment
     */
    public void selecionarAmigos() {
        FriendPickerFragment friendPickerFragment = new FriendPickerFragment();
        setarListenerDoMarcadorDeAmigos(friendPickerFragment);
        mostrarFragmentoMarcador(friendPickerFragment);
    }

    /**
     * Mostra um dos Fragmentos de marcação (Picker fragment) como desejado
     * @param fragment    o ** TIPO ** do objeto deve pertencer ao PickerFragment
     */
    private void mostrarFragmentoMarcador(PickerFragment<?> fragment){
        fragment.setOnErrorListener(new PickerFragment.OnErrorListener() {
            @Override
            public void onError(PickerFragment<?> pickerFragment, FacebookException error){
                String texto = fragmentActivity.getString(R.string.exception, error.getMessage());
                Toast toast = Toast.makeText(fragmentActivity, texto, Toast.LENGTH_SHORT);
                toast.show();
            }
        });

        // Add the fragment and a back stack entry so that the UI will be reset when the user presses back.
        final FragmentManager fm = fragmentActivity.getSupportFragmentManager();
        // addToBackStack lets the back button remove the picker and restore the controls through
        // the listener set in onCreate.
        fm.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();

        controles.setVisibility(View.GONE); // Entradas no fragmento container

        // We want the fragment fully created so we can use it immediately.
        fm.executePendingTransactions();
        // loadData needs the fragment already created, which is why the transaction is executed
        // synchronously just before.
        fragment.loadData(false);
    }

    // * * * * * * * * * * * * * * * // * * * * * * * * * * * * * * * • • // * * * * * * * * * * * * * * * //

    /**
     * Postar atualização de status do usuário
     */
    private void processarAtualizacaoDeStatus() {
        // Verificar se o usuário pode utilizar o Dialog de Compartilhamento
        if (apresentarDialogoDeCompartilhamento) {
            // Checar se o app de Facebook mais atualizado está instalado
            // Depois criar o dialog e apresentar o pendingCall do dialog ao UiLifeCycleHelper recebido
            FacebookDialog shareDialog = criarConstrutorDoDialogoDeCompartilhamento()
                    .build();
            // The share dialog path needs neither a user nor publish permission.
            // trackPendingDialogCall lets onActivityResult deliver the outcome to dialogCallback.
            uiHelper.trackPendingDialogCall(shareDialog.present());
        } else if (usuario != null && verificarPermissaoDePublicar()) {
            // Postar via Graph API
            final String mensagem = fragmentActivity.getString(R.string.status_update, usuario.getFirstName(), new Date().toString());
            // The message is built from status_update with the user's first name and the current
            // date. It is sent with the last place and friends chosen in the pickers, if any.
            Request request = Request
                    .newStatusUpdateRequest(Session.getActiveSession(), mensagem, localizacao, tags,
                            new Request.Callback() {
                                @Override
                                public void onCompleted(Response response) {
                                    mostrarResultadoDaPublicacao(mensagem, response.getGraphObject(), response.getError());
                                }
                            });
            request.executeAsync();
        } else {
            // Ou temos problemas de permissão do Facebook ou não temos um usuário -- caso em que a ação pendente ainda está setada:
            acaoPendente = AcaoPendente.POSTAR_ATUALIZACAO_DE_STATUS;
        }
    }


    /**
     * Posta imagem ao perfil atual do usuário
     */
    private static Bitmap bitmap;
    /**
     * A copy of the image is kept so the upload can run later, after permission is granted. Only a
     * copy still waiting for that is recycled here; bitmap is null when there is none, and the
     * caught NullPointerException just skips the recycle. A copy handed to an upload is recycled
     * when that upload completes.
     */
    public void postarImagem(Bitmap image) {
        try {
            bitmap.recycle();
        } catch (NullPointerException exception) {}
        bitmap = image.copy(image.getConfig(), false);

        // Passing false means nothing is posted without a session that exists.
        publicar(AcaoPendente.POSTAR_IMAGEM, false);
    }
    private void processarPostagemDeImagem() {
        if(temPermissaoDePublicar()) {
            final Bitmap imagem = bitmap;
            bitmap = null;
            Request request = Request.newUploadPhotoRequest(Session.getActiveSession(), imagem, new Request.Callback() {
                @Override
                public void onCompleted(Response response) {
                    imagem.recycle();
                }
            });
            request.executeAsync();
        } else {
            // Re-queued because manipularAcaoPendente cleared it before calling here, so a later
            // permission grant can retry the upload.
            acaoPendente = AcaoPendente.POSTAR_IMAGEM;
            Log.w("teste", "Algo deu errado (usuário = null OU verificarPermissaoDePublicar() = false)");
        }
    }
    private boolean temPermissaoDePublicar(){
        Session session = Session.getActiveSession();

        return session != null && session.getPermissions().contains(PERMISSAO);
    }

    /**
     * Retorna um construtor para o Facebook Share dialog
     * @return A FacebookDialog.ShareDialogBuilder
     */
    private static FacebookDialog.ShareDialogBuilder criarConstrutorDoDialogoDeCompartilhamento() {
        return new FacebookDialog.ShareDialogBuilder(fragmentActivity)
                .setName("Facebook") //TODO: Substituir com o nome do aplicativo/título
                .setDescription("Aqui irá o link do Aplicativo") //TODO: Definir descrição curta
                .setLink("http://www.google.com");                  //TODO: Substituir com o link do aplicativo na loja
    }

    private static void mostrarResultadoDaPublicacao(String message, GraphObject result, FacebookRequestError error) {
        String title = null;
        String alertMessage = null;
        if (error == null) {
            title = fragmentActivity.getString(R.string.success);
            // Only reached on success, where the response's graph object is expected to carry the
            // new post's id.
            String id = result.cast(GraphObjectWithId.class).getId();
            alertMessage = fragmentActivity.getString(R.string.successfully_posted_post, message, id);
        } else {
            title = fragmentActivity.getString(R.string.error);
            alertMessage = error.getErrorMessage();
        }

        new AlertDialog.Builder(fragmentActivity)
                .setTitle(title)
                .setMessage(alertMessage)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    private void onSessionStateChange(final Session session, SessionState state, Exception exception) {
        // A cancelled login or a refused permission drops the queued action and tells the user, so
        // it is not retried on a later state change.
        if (acaoPendente != AcaoPendente.NENHUMA &&
                (exception instanceof FacebookOperationCanceledException ||
                        exception instanceof FacebookAuthorizationException)) {
            new AlertDialog.Builder(fragmentActivity)
                    .setTitle(R.string.cancelled)
                    .setMessage(R.string.permission_not_granted)
                    .setPositiveButton(R.string.ok, null)
                    .show();
            acaoPendente = AcaoPendente.NENHUMA;
        } else if (state == SessionState.OPENED_TOKEN_UPDATED) {
            manipularAcaoPendente();
        }

        if (state.isOpened()) Log.i("teste", "Logado");
        else if (state.isClosed()) Log.i("teste", "Deslogado");
    }

    public void onPause() {
        Session session = Session.getActiveSession();
        // Sends the current session state through the same handler used by the lifecycle helper.
        if (session != null && (session.isOpened() || session.isClosed())) {
            onSessionStateChange(session, session.getState(), null);
        }

        uiHelper.onPause();
    }

    public void onDestroy() {
        uiHelper.onDestroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        uiHelper.onActivityResult(requestCode, resultCode, data, dialogCallback);
    }

    public void onSaveInstanceState(Bundle outState) {
        uiHelper.onSaveInstanceState(outState);
        // Keeps the pending action across activity recreation; onCreate restores it from this key.
        outState.putString(PENDING_ACTION_BUNDLE_KEY, acaoPendente.name());
    }

    public void onResume(Activity activity) {
        uiHelper.onResume();

        // Call the 'activateApp' method to log an app event for use in analytics and advertising reporting.  Do so in
        // the onResume methods of the primary Activities that an app may be launched into.
        AppEventsLogger.activateApp(activity);
    }

    private void manipularAcaoPendente() {
        AcaoPendente previouslyPendingAction = acaoPendente;

        // We need to reset this before we process it so that we don't process in a loop if the
        // nature of dialog/permission flow changes.
        acaoPendente = AcaoPendente.NENHUMA;

        switch (previouslyPendingAction) {
            case POSTAR_IMAGEM:
                // Each process method sets acaoPendente again when it cannot run yet, so the
                // action is kept for the next trigger.
                processarPostagemDeImagem();
                break;
            case POSTAR_ATUALIZACAO_DE_STATUS:
                processarAtualizacaoDeStatus();
                break;
        }
    }

    /*******************************************************************************************************
     *                                      Marcador de Bairro
     */

    private static GraphPlace localizacao;

    public void pegarLocalizacao(double latitude, double longitude){
        // The empty provider name is allowed because only the coordinates are read by the picker.
        Location location = new Location("");
        location.setLatitude(latitude);
        location.setLongitude(longitude);

        PlacePickerFragment placePickerFragment = new PlacePickerFragment();
        placePickerFragment.setLocation(location);
        placePickerFragment.setTitleText(fragmentActivity.getString(R.string.pick_one_place));

        setarListenerDoMarcadorDeLocalizacao(placePickerFragment);
        mostrarFragmentoMarcador(placePickerFragment);
    }

    private static void setarListenerDoMarcadorDeLocalizacao(final PlacePickerFragment fragment){
        fragment.setOnDoneButtonClickedListener(new PickerFragment.OnDoneButtonClickedListener() {
            @Override
            public void onDoneButtonClicked(PickerFragment<?> pickerFragment) {
                processarLocalizacao(fragment);
            }
        });

        // Choosing a place closes the picker at once, without waiting for Done. A selection change
        // to null is ignored.
        fragment.setOnSelectionChangedListener(new PickerFragment.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(PickerFragment<?> pickerFragment) {
                if(fragment.getSelection() != null){
                    processarLocalizacao(fragment);
                }
            }
        });
    }

    private static void processarLocalizacao(PlacePickerFragment fragment){
        FragmentManager fm = fragmentActivity.getSupportFragmentManager();
        fm.popBackStack();
        String resultado = null;
        GraphPlace local = fragment.getSelection();

        if(local != null){
            resultado = local.getName();
        } else {
            resultado = fragmentActivity.getString(R.string.no_place_selected);
        }

        // Stored even when null, which clears any place chosen before for the next status update.
        localizacao = local;
        mostrarAlerta(fragmentActivity.getString(R.string.you_picked), resultado);
    }

}
