/*
 * Gives visual and sound feedback for shots, using a crosshair image and an explosion Corpo held
 * together in one Cenario. The explosion has nine animations, and each one has its own gunshot
 * sound. mostrarMira centres the crosshair on a point and fades it in, and arrastarMira only moves
 * it. executarTiro plays an explosion centred on the point, makes the crosshair opaque, fades it
 * out and counts one pending shot. On each call, desenhar paints one translucent white flash if a
 * shot is pending, then draws the scene.
 */
package com.solridex.zumbi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;

import com.solridex.grafico.Animacao;
import com.solridex.grafico.Cenario;
import com.solridex.grafico.Corpo;
import com.solridex.grafico.Grafico;
import com.solridex.grafico.imagem.Imagem;
import com.solridex.grafico.imagem.ImagemBitmap;
import com.solridex.grafico.imagem.ImagemDrawable;
import com.solridex.hardware.Hardware;
import com.solridex.matematica.Matematica;
import com.solridex.mecanica.Mecanica;
import com.solridex.som.EfeitoSonoro;

public class ControleExplosao extends Grafico
{
	private Mecanica mecanica = new Mecanica();
	private Imagem imgMira;
	private Corpo corpoExplosao;
	/**
	 * executarTiro raises this and each desenhar call lowers it by one, so two quick shots flash
	 * over the next two draws.
	 */
	private int tirosPendentes;
	private Cenario cenario;
	
	public ControleExplosao(Context context,Float largura,Float altura)
	{
		// All nine explosion animations are built with the same largura and altura, and each gets
		// an EfeitoSonoro labelled "tiro".
		Animacao animAux = new Animacao(new ImagemBitmap(context,R.drawable.explosao_001,largura,altura,false),"explosao1");
		animAux.addEfeitoSonoro(new EfeitoSonoro(context,R.raw.tiro_bang_bang_001,"tiro",1));

		// The Corpo starts with the first animation and the rest are appended in file order, so
		// their indices follow explosao_001 to explosao_009.
		corpoExplosao = new Corpo("explosao",animAux);
		animAux = new Animacao(new ImagemBitmap(context,R.drawable.explosao_002,largura,altura,false),"explosao2");
		animAux.addEfeitoSonoro(new EfeitoSonoro(context,R.raw.tiro_bang_bang_002,"tiro",1));

		corpoExplosao.addAnimacao(animAux);
		animAux = new Animacao(new ImagemBitmap(context,R.drawable.explosao_003,largura,altura,false),"explosao3");
		animAux.addEfeitoSonoro(new EfeitoSonoro(context,R.raw.tiro_bang_bang_003,"tiro",1));

		corpoExplosao.addAnimacao(animAux);
		animAux = new Animacao(new ImagemBitmap(context,R.drawable.explosao_004,largura,altura,false),"explosao4");
		animAux.addEfeitoSonoro(new EfeitoSonoro(context,R.raw.tiro_bang_bang_004,"tiro",1));

		corpoExplosao.addAnimacao(animAux);
		animAux = new Animacao(new ImagemBitmap(context,R.drawable.explosao_005,largura,altura,false),"explosao5");
		animAux.addEfeitoSonoro(new EfeitoSonoro(context,R.raw.tiro_bang_bang_005,"tiro",1));

		corpoExplosao.addAnimacao(animAux);
		animAux = new Animacao(new ImagemBitmap(context,R.drawable.explosao_006,largura,altura,false),"explosao6");
		animAux.addEfeitoSonoro(new EfeitoSonoro(context,R.raw.tiro_bang_bang_006,"tiro",1));

		corpoExplosao.addAnimacao(animAux);
		animAux = new Animacao(new ImagemBitmap(context,R.drawable.explosao_007,largura,altura,false),"explosao7");
		animAux.addEfeitoSonoro(new EfeitoSonoro(context,R.raw.tiro_bang_bang_007,"tiro",1));

		corpoExplosao.addAnimacao(animAux);
		animAux = new Animacao(new ImagemBitmap(context,R.drawable.explosao_008,largura,altura,false),"explosao8");
		animAux.addEfeitoSonoro(new EfeitoSonoro(context,R.raw.tiro_bang_bang_008,"tiro",1));

		corpoExplosao.addAnimacao(animAux);
		animAux = new Animacao(new ImagemBitmap(context,R.drawable.explosao_009,largura,altura,false),"explosao9");
		animAux.addEfeitoSonoro(new EfeitoSonoro(context,R.raw.tiro_bang_bang_009,"tiro",1));

		corpoExplosao.addAnimacao(animAux);
		
		// The crosshair height is 15% of the screen height (288 on a 1920-high screen), with the
		// width left null.
		imgMira = new ImagemDrawable(context,R.drawable.mira,null,(Hardware.getAlturaTela(context) * 0.15f),false);
		// The crosshair starts fully transparent and stays hidden until mostrarMira or
		// executarTiro shows it.
		imgMira.setTransparencia(0);

		cenario = new Cenario();
		cenario.add(imgMira);
		cenario.add(corpoExplosao);
	}
	
	public void mostrarMira(float x,float y)
	{
		// The crosshair is offset by half its size so that its centre lands on the touch point.
		imgMira.setXY(x - (imgMira.getLargura() / 2.0f),y - (imgMira.getAltura() / 2.0f));
		mecanica.aparecer(imgMira,255,200,60);
	}
	
	public void arrastarMira(float x,float y)
	{
		imgMira.setXY(x - (imgMira.getLargura() / 2.0f),y - (imgMira.getAltura() / 2.0f));
	}
	
	public void executarTiro(Context context,float x,float y)
	{
		// The animation is chosen at random from the Corpo's animation count, so any added
		// animation joins the pool.
		int qualExplosao = Matematica.randInt(corpoExplosao.getQtdAnimacoes());
		corpoExplosao.setXY(x - (corpoExplosao.getLargura() / 2.0f),y - (corpoExplosao.getAltura() / 2.0f));
		// The sound setting chooses between two executarAnimacao overloads, and only the first one
		// takes the context and the sound arguments.
		if(Recursos.isEfeitoSonoroHabilitado())
		{
			// x is passed as a percentage of screen width; for example, x = 540 on a 1080-wide
			// screen gives 50.
			corpoExplosao.executarAnimacao(context,qualExplosao,30,1,false,0.5f,1,0,(100 * x) / Hardware.getLarguraTela(context),true);
		}
		else
		{
			corpoExplosao.executarAnimacao(qualExplosao,30,0.5f,false,true);
		}
		imgMira.setXY(x - (imgMira.getLargura() / 2.0f),y - (imgMira.getAltura() / 2.0f));
		imgMira.setTransparencia(255);
		mecanica.desaparecer(imgMira,200,60);

		tirosPendentes++;
	}

	public void desenhar(Canvas canvas)
	{
		if(tirosPendentes > 0)
		{
			// The flash is white at alpha 150 out of 255, painted under the scene.
			canvas.drawColor(Color.argb(150,255,255,255));
			tirosPendentes--;
		}

		cenario.desenhar(canvas);
	}
	
	public void desalocar()
	{
		// Each release is wrapped on its own, so a null cenario does not stop mecanica from being
		// released.
		try
		{
			cenario.desalocar();
		}
		catch(NullPointerException ex)
		{
			
		}
		
		try
		{
			mecanica.desalocar();
		}
		catch(NullPointerException ex)
		{
			
		}
	}
}
