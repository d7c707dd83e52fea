package com.solridex.facebook;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Activity que Facebook.mostrarFragmentoMarcador abre para mostrar um marcador (amigos ou local).
 */
public class FacebookFragment extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.facebook_activity);
    }
}
