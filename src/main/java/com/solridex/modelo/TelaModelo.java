/*
 * Fills in the hooks of TelaSurfaceView for one screen that clears to white and draws the base
 * scenario on each frame. Resources are built by alocar, reached from onSizeChanged or from
 * continuar, whichever first finds the screen not loaded. The isTelaCarregada flag is set at the
 * end of alocar and cleared at the end of desalocar, so the second of those two paths skips
 * allocation. When the screen size changes after that, only the images are freed and rebuilt, with
 * execution paused around the swap. The per-kind allocate and free methods are empty slots for
 * this screen's ads, sounds, images and listeners.
 */
package com.solridex.modelo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.solridex.hardware.Hardware;
import com.solridex.tela.TelaSurfaceView;

/********************************************************************************************************************/
// Classe que representa a Tela Modelo do usuário
/********************************************************************************************************************/
public class TelaModelo extends TelaSurfaceView {
    /****************************************************************************************************************/
    public TelaModelo(Context context, Bundle estado) {
        super(context, estado, 60, 60);
        // Focus is needed for the view to receive the key events that onKeyDown and onKeyUp pass
        // on.
        setFocusable(true);
    }
    /****************************************************************************************************************/
    /****************************************************************************************************************/
    @Override
    public synchronized void onSizeChanged(int w, int h, int oldW, int oldH) {
        // The base class handles the size change before the screen dimensions and margins are
        // refreshed below.
        super.onSizeChanged(w, h, oldW, oldH);

        // The returned flag picks the branch below: a true value after the first allocation
        // triggers the image swap.
        boolean dimensoesModificaram = Hardware.atualizarDimensoesDaTela(super.context, w, h);
        // Both margins are 2% of the screen height, so they are equal; for a height of 1080 each
        // is 21.6.
        margemHorizontal = Hardware.getAlturaTela(super.context) * 0.02f;
        margemVertical = Hardware.getAlturaTela(super.context) * 0.02f;
        /* ALOCA */
        if (!isTelaCarregada()) {
            // Loads everything when nothing is loaded yet; continuar then sees the flag set and
            // skips its own allocation.
            alocar();
            Log.i("Activities", "Alocou Tudo (onSizeChanged)");
        }
        /* REALOCA AS IMAGENS */
        else if (dimensoesModificaram) {
            // Execution is paused so the images are not in use while desalocarImagens and
            // alocarImagens replace them, and it is resumed afterwards.
            pausarExecucao();
            desalocarImagens();
            alocarImagens();
            Log.i("Activities", "Realocou Imagens (onSizeChanged)");
            continuarExecucao();
        }
    }
    /****************************************************************************************************************/
    /****************************************************************************************************************/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
    /****************************************************************************************************************/
    /****************************************************************************************************************/
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }
    /****************************************************************************************************************/
    /****************************************************************************************************************/
    @Override
    public boolean performClick(){
        return super.performClick();
    }
    /****************************************************************************************************************/
    /****************************************************************************************************************/
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // performClick is called for every touch event, so click handling and accessibility see
        // each touch; returning true for every action, ACTION_DOWN included, makes the view keep
        // receiving the rest of each gesture.
        performClick();
        if(event.getAction()==MotionEvent.ACTION_DOWN || event.getAction()==MotionEvent.ACTION_UP){
        }
        if(event.getAction()==MotionEvent.ACTION_MOVE){
        }
        return true;
    }
    /****************************************************************************************************************/
    /****************************************************************************************************************/
    //Metodos do ciclo de execução da tela
    /*****************************************************************/
    @Override
    protected void iniciar() {
        super.iniciar();
    }
    /*****************************************************************/
    @Override
    protected void reiniciar() {
        super.reiniciar();
    }
    /*****************************************************************/
    @Override
    protected void continuar() {
        // Repeats the margin setup from onSizeChanged so the margins are set whichever path
        // allocates first.
        if (!isTelaCarregada()) {
            margemHorizontal = Hardware.getAlturaTela(super.context) * 0.02f;
            margemVertical = Hardware.getAlturaTela(super.context) * 0.02f;
            alocar();
            Log.i("Activities", "Alocou Tudo (continuar)");
        }
        // Allocation, and the FPS monitor's request, have to come before the base class resumes
        // execution.
        monitorarFPS(true);
        super.continuar();
    }
    /*****************************************************************/
    @Override
    protected void processarTela() {

    }
    /*****************************************************************/
    @Override
    protected void desenharTela(Canvas canvas) {
        // Clearing to white on each frame erases the previous frame before the scenario is drawn
        // over it.
        canvas.drawColor(Color.WHITE);
        /* DESENHA OS OBJETOS DO CENARIO */
        this.cenario.desenhar(canvas);
    }
    /*****************************************************************/
    @Override
    public boolean onBack() {
        return true;
    }
    /*****************************************************************/
    @Override
    protected void pausar() {
        super.pausar();
    }
    /*****************************************************************/
    @Override
    protected void parar() {
        super.parar();
    }
    /*****************************************************************/
    //Metodos de alocação e desalocação dos recursos da tela
    /*****************************************************************/
    private void alocar(){
        // The order is ads, sounds, images, then listeners; the loaded flag is set only after
        // every step has run, so isTelaCarregada turns true only for a fully built screen.
        alocarPropagandas();
        alocarSons();
        alocarImagens();
        carregarOuvintes();
        setTelaCarregada(true);
    }
    /*****************************************************************/
    private void alocarPropagandas(){

    }
    /*****************************************************************/
    private void alocarSons(){

    }
    /*****************************************************************/
    private void alocarImagens(){

    }
    /*****************************************************************/
    private void carregarOuvintes(){

    }
    /*****************************************************************/
    @Override
    protected void desalocar(){
        // The base class frees its part first; clearing the loaded flag at the end makes the next
        // continuar or onSizeChanged run alocar again.
        super.desalocar();
        desalocarPropagandas();
        desalocarSons();
        desalocarImagens();

        setTelaCarregada(false);
    }
    /*****************************************************************/
    private void desalocarPropagandas(){

    }
    /*****************************************************************/
    private void desalocarSons(){

    }
    /*****************************************************************/
    private void desalocarImagens(){

    }
    /****************************************************************************************************************/
}
