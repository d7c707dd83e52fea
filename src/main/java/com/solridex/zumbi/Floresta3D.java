/*
 * Builds and runs a 3D scene of walking zombies, ground objects, aerial objects and shots, each
 * placed at a random position inside the scene limits and given a random height relative to the
 * scene height. The constructor loads the background and the static model images and animations.
 * Each generator builds new bodies from those models, places them through setPosicaoObjeto, adds
 * them and calls atualizarTudo once. On every update pass, a body whose depth falls below
 * limiteMinimoProfundidade is removed and a body of the same kind is regenerated at maximum depth,
 * and each living zombie that gets past is counted. The static models are shared by every
 * instance, and each constructor reloads them.
 */
package com.solridex.zumbi;

import android.content.Context;

import com.solridex.grafico.Animacao;
import com.solridex.grafico.g3d.Cenario3D;
import com.solridex.grafico.g3d.Corpo3D;
import com.solridex.grafico.g3d.Objeto3D;
import com.solridex.grafico.imagem.Imagem;
import com.solridex.grafico.imagem.ImagemBitmap;
import com.solridex.som.EfeitoSonoro;

public class Floresta3D extends Cenario3D {
	private Context context;
	
	/**
	 * Resource ids for the models. Each model array gets one entry per id, and a generator picks
	 * one of them at random for each new object.
	 */
	private static final int IDS_OBJETOS_TERRESTRES[] = { R.drawable.cacto_001 };
	private static final int IDS_OBJETOS_AEREOS[] = { R.drawable.nuvem_001, R.drawable.nuvem_002, R.drawable.nuvem_003 };
	private static final int IDS_TIROS[] = { R.drawable.tiro };

	/**
	 * Number of zombies that reached the minimum depth while still alive. The update pass
	 * increments it, getQtdInimigosPassados reads it, and removerTudo resets it to zero.
	 */
	private volatile int qtdInimigosPassados;
	
	/**
	 * The models are static, so a later constructor overwrites them for every instance. A
	 * generated object never uses a model directly; it gets its own new ImagemBitmap built from
	 * one.
	 */
	private static Imagem imgModeloObjetoTerrestre[];
	private static Imagem imgModeloObjetoAereo[];
	private static Imagem imgModeloTiro[];
	
	/**
	 * Animation templates. Each zombie gets fresh Animacao instances built from these, so its
	 * frame state is not shared with other zombies.
	 */
	private static Animacao animZumbiAndando;
	private static Animacao animZumbiMorrendoCabeca;
	private static Animacao animZumbiMorrendoPeito;
	private static Animacao animZumbiMorrendoPerna;
	
	public Floresta3D(Context context, float largura, float altura, float limiteMaximoProfundidade, float limiteMinimoProfundidade, float limiteMaximoLargura, float limiteMaximoAltura, int corDoChao) {
		super(largura, altura, limiteMaximoProfundidade, limiteMinimoProfundidade, limiteMaximoLargura, limiteMaximoAltura, corDoChao);
		this.context = context;
	
		// The fourth argument is getCentroVertical(). The model images put their height-based size
		// in this same argument slot.
		setImagemDeFundo(new ImagemBitmap(context, R.drawable.fundo_ceu,null,getCentroVertical(),false));
		
		// The models must be loaded after super(), because their sizes depend on getAltura(), and
		// before any generator is called, because the generators index into them.
		alocarImagensModelo(context);
		alocarAnimacoesModelo(context);
	}

	public int getQtdInimigosPassados() {
		return qtdInimigosPassados;
	}
	
	/**
	 * Zombie height falls in [0.8, 0.9) of the scene height, so altura 500 gives 400 to 450. A Z
	 * range of 0 to 0 keeps every zombie on the ground. A null gap argument makes setPosicaoObjeto
	 * choose X in a band of width limiteX3D centred on the scene width.
	 */
	public void gerarInimigosTerrestres(int qtdInimigos, Float limiteX3D, Float limiteY3D, boolean gerarNoFinal) {
		for (int i = 0; i < qtdInimigos; i++) {
			float altura3DRandomica = getAltura()*0.8f+ (float)(Math.random()*(getAltura()*0.1f));
			
			Zumbi zumbi = new Zumbi("inimigo_terrestre",new Animacao(context,animZumbiAndando),animZumbiAndando.getLargura(),animZumbiAndando.getAltura());
			zumbi.redimensionar3D(null, altura3DRandomica);
			setPosicaoObjeto(zumbi, limiteX3D, limiteY3D, 0f, 0f, null, gerarNoFinal);
			
			// The walking copy passed to the constructor comes first, followed by the three death
			// copies in head, chest, leg order. executarAnimacao(0, ...) then starts the first
			// one.
			zumbi.addAnimacao(new Animacao(context,animZumbiMorrendoCabeca));
			zumbi.addAnimacao(new Animacao(context,animZumbiMorrendoPeito));
			zumbi.addAnimacao(new Animacao(context,animZumbiMorrendoPerna));
			// The third argument grows with velocidadeMPS: at 4 it is 4*0.05+0.8 = 1.0, and at 0
			// it is 0.8.
			zumbi.executarAnimacao(0, 20f, velocidadeMPS*0.05f+0.8f, true, false);
			
			add(zumbi);
		}
					
		// The scene is refreshed once, after all the new bodies have been added, not once per
		// body.
		atualizarTudo();
	}
	
	/**
	 * Ground object height falls in [0.8, 1.0) of the scene height. pctgVazioCentro is passed on
	 * so that objects can leave an empty strip in the middle. With null, they are instead centred
	 * like zombies.
	 */
	public void gerarObjetosTerrestres(int qtdObjetos, Float limiteX3D, Float limiteY3D, Float pctgVazioCentro, boolean gerarNoFinal) {
		for (int i = 0; i < qtdObjetos; i++) {
			int imgRandomica = (int)(Math.random()*imgModeloObjetoTerrestre.length);
			float altura3DRandomica = getAltura()*0.8f+ (float)(Math.random()*(getAltura()*0.2f));
			
			Objeto3D objeto = new Objeto3D("objeto_terrestre", new ImagemBitmap((ImagemBitmap)imgModeloObjetoTerrestre[imgRandomica]));
			objeto.redimensionar3D(null, altura3DRandomica);				
			
			setPosicaoObjeto(objeto, limiteX3D, limiteY3D, 0f, 0f, pctgVazioCentro, gerarNoFinal);
			
			objeto.mostrarImagem(0);
			
			add(objeto);
		}
		atualizarTudo();
	}

	/**
	 * Aerial object height falls in [1.5, 2.5) of the scene height. A gap of 0f, not null, sends X
	 * through the gap branch with an empty gap, so X is spread over [0, limiteX3D) rather than
	 * centred on the scene width.
	 */
	public void gerarObjetosAereos(int qtdObjetos, Float limiteX3D, Float limiteY3D, Float limiteMinimoZ3D, Float limiteMaximoZ3D, boolean gerarNoFinal) {
		for (int i = 0; i < qtdObjetos; i++) {
			int imgRandomica = (int)(Math.random()*imgModeloObjetoAereo.length);
			float altura3DRandomica = getAltura()*1.5f+ (float)(Math.random()*(getAltura()*1f));
			
			Objeto3D objeto = new Objeto3D("objeto_aereo", new ImagemBitmap((ImagemBitmap)imgModeloObjetoAereo[imgRandomica]));
			objeto.redimensionar3D(null, altura3DRandomica);				
			
			setPosicaoObjeto(objeto, limiteX3D, limiteY3D, limiteMinimoZ3D, limiteMaximoZ3D, 0f, gerarNoFinal);
			
			objeto.mostrarImagem(0);
			
			add(objeto);
		}
		atualizarTudo();
	}
	
	/**
	 * Turns a screen point into 3D coordinates at the depth of corpo. A screen offset from the
	 * body's on-screen position is multiplied by its Y3D to get a 3D offset. The shot's height
	 * falls in [0.08, 0.1) of the scene height.
	 */
	public synchronized void gerarTiro(Corpo3D corpo, float x, float y) {
		int imgRandomica = (int)(Math.random()*imgModeloTiro.length);
		float altura3DRandomica = getAltura()*0.08f+ (float)(Math.random()*(getAltura()*0.02f));
		
		Objeto3D tiro = new Objeto3D("tiro", new ImagemBitmap((ImagemBitmap)imgModeloTiro[imgRandomica]));
		tiro.redimensionar3D(null, altura3DRandomica);	
		// The shot takes the body's depth, so the Y3D scaling below matches that plane.
		tiro.setY3D(corpo.getY3D());
		// Example: X3D 100, on-screen X 50, touch x 60 and Y3D 2 give 100+10*2 = 120. Subtracting
		// half the shot's width centres the shot on that point.
		tiro.setX3D((corpo.getX3D()+((x-corpo.getX()))*corpo.getY3D())-(tiro.getLargura()/2f));
		// altura-(y-getY()) is the touch's distance up from the body's bottom edge on screen.
		// Scaled by Y3D and added to Z3D, minus half the shot's height, it centres the shot
		// vertically on the touch.
		tiro.setZ3D((corpo.getZ3D()+((corpo.getAltura()-(y-corpo.getY())))*corpo.getY3D())-(tiro.getAltura()/2f));
		
		tiro.mostrarImagem(0);
		
		add(tiro);
		atualizarTudo();
	}

	/**
	 * Null limits fall back to the scene maximums, and limits above those maximums are clamped to
	 * them. X, Y and Z are each drawn uniformly inside the resulting ranges.
	 */
	private void setPosicaoObjeto(Corpo3D corpo, Float limiteX3D, Float limiteY3D, Float limiteMinimoZ3D, Float limiteMaximoZ3D, Float pctgVazioCentral, boolean gerarNoFinal) {
		if((limiteX3D == null) || (limiteX3D > limiteMaximoLargura))
			limiteX3D = limiteMaximoLargura;
		
		// With no gap, limiteMaximoLargura 1000 and limiteX3D 200 give X in [400, 600). With a
		// gap, X is taken from [0, limiteX3D), so the two ranges only line up when limiteX3D is
		// the full width.
		float posX3D;
		if(pctgVazioCentral == null)
			posX3D = ((limiteMaximoLargura-limiteX3D)/2f) + ((float)(Math.random()*limiteX3D));
	
		else {
			// The gap is capped at 50 percent. Example: limiteX3D 1000 and 20 percent give a gap
			// of 200, so a coin flip picks X in [0, 400) or in [600, 1000).
			if(pctgVazioCentral > 50f) pctgVazioCentral = 50f;
			float vazioCentral = limiteX3D*(pctgVazioCentral/100f);
			
			int lado = (int)(Math.random()*2);
			if(lado == 0)// esquerda
				posX3D = ((float)(Math.random()*((limiteX3D-vazioCentral)/2f)));
				
			else // direita
				posX3D = (limiteX3D/2f)+(vazioCentral/2f)+((float)(Math.random()*((limiteX3D-vazioCentral)/2f)));
		}
		
		float posY3D;
		// gerarNoFinal ignores limiteY3D and puts the body at the farthest depth, where the
		// regenerated bodies enter the scene.
		if(gerarNoFinal)
			posY3D = limiteMaximoProfundidade;
		
		else {
			if((limiteY3D == null) || (limiteY3D > limiteMaximoProfundidade))
				limiteY3D = limiteMaximoProfundidade;
			
			posY3D = (float)(Math.random()*limiteY3D);
		}
		
		// The minimum is clamped down to the maximum, so the Z range is never negative. When both
		// are 0f, Z is exactly 0. When the minimum is 500 but limiteMaximoAltura is lower, Z is
		// fixed at limiteMaximoAltura.
		if((limiteMaximoZ3D == null) || (limiteMaximoZ3D > limiteMaximoAltura))
			limiteMaximoZ3D = limiteMaximoAltura;
		
		if(limiteMinimoZ3D == null)
			limiteMinimoZ3D = 0f;
		else {
			if(limiteMinimoZ3D > limiteMaximoZ3D)
				limiteMinimoZ3D = limiteMaximoZ3D;
		}
		
		float posZ3D = limiteMinimoZ3D + ((float)(Math.random()*(limiteMaximoZ3D - limiteMinimoZ3D)));
	
		corpo.setX3D(posX3D);		
		corpo.setY3D(posY3D);
		corpo.setZ3D(posZ3D);
	}

	/**
	 * The base class clears the bodies, and then the counter is reset so that a new round starts
	 * at zero.
	 */
	public void removerTudo() {
		super.removerTudo();
		
		qtdInimigosPassados = 0;
	}
	
	/**
	 * Holding both this and aCorpo keeps bodies from being added or removed elsewhere during the
	 * pass. Each body whose depth is below the minimum is removed and replaced by a body of the
	 * same kind at maximum depth; every other body is updated through atualizarCorpo.
	 */
	protected synchronized void atualizarTodosOsElementos() {
		synchronized(aCorpo) {
			for (int i = 0; i < qtdElementos; i++) {
					if(aCorpo.get(i).getY3D() < limiteMinimoProfundidade) {
						Corpo3D corpo = remover(aCorpo.get(i));
						// Any label containing "inimigo" counts as a zombie and is cast to Zumbi.
						// Shots are labelled "tiro", match none of the branches, and are only
						// removed.
						if(corpo.getRotulo().contains("inimigo")) {
							// The replacement zombie is confined to the middle fifth of the width:
							// a width of 1000 gives a band of 200, so X is in [400, 600).
							gerarInimigosTerrestres(1, limiteMaximoLargura/5f, null, true);
							// Dead zombies that scroll out are replaced but are not counted.
							if(((Zumbi)corpo).isVivo())
								qtdInimigosPassados++;
						}
						else if(corpo.getRotulo().equals("objeto_terrestre"))
							gerarObjetosTerrestres(1, null, null, 2f, true);
						else if(corpo.getRotulo().equals("objeto_aereo"))
							gerarObjetosAereos(1, null, null, 500f, null, true);
					}
					else 
						atualizarCorpo(aCorpo.get(i));
			}
		}		
	}
	
	/**
	 * diffY is the distance from the element's top edge down to the touch. Example: altura 200 and
	 * getY 100 give y 150, a diff of 50 under 70, which is CABECA, and y 200, a diff of 100 under
	 * 120, which is PEITO. Any diff of 120 or more is PERNA, and a negative diff falls into
	 * CABECA.
	 */
	public LocalAcertado verificarLocalDoTiro(Corpo3D elemento, float y) {
		LocalAcertado local;
		
		float diffY = y - elemento.getY();
		if (diffY < elemento.getAltura()*0.35f)
			local = LocalAcertado.CABECA;
		
		else if (diffY < elemento.getAltura()*0.60f)
			local = LocalAcertado.PEITO;
		
		else
			local = LocalAcertado.PERNA;

		return local;
	}

	/**
	 * Base sizes are 0.4 of the scene height for ground models, 0.2 for aerial models and 0.1 for
	 * shots. The generators later resize each copy with redimensionar3D.
	 */
	private void alocarImagensModelo(Context context) {	
		imgModeloObjetoTerrestre = new ImagemBitmap[IDS_OBJETOS_TERRESTRES.length];
		for(int i=0;i<imgModeloObjetoTerrestre.length;i++) {
			imgModeloObjetoTerrestre[i] = new ImagemBitmap(context,IDS_OBJETOS_TERRESTRES[i],null,getAltura()*0.4f,false);
		}
		
		imgModeloObjetoAereo = new ImagemBitmap[IDS_OBJETOS_AEREOS.length];
		for(int i=0;i<imgModeloObjetoAereo.length;i++) {
			imgModeloObjetoAereo[i] = new ImagemBitmap(context,IDS_OBJETOS_AEREOS[i],null,getAltura()*0.2f,false);
		}
		
		imgModeloTiro = new ImagemBitmap[IDS_TIROS.length];
		for(int i=0;i<imgModeloTiro.length;i++) { 
			imgModeloTiro[i] = new ImagemBitmap(context,IDS_TIROS[i],null,getAltura()*0.1f,false);
		}
	}

	/**
	 * The first frame of each animation is sized to 0.4 of the scene height. Every later frame
	 * uses that animation's getAltura(), so all frames share one height. There are 20 walking
	 * frames and 14, 17 and 13 death frames for head, chest and leg.
	 */
	private void alocarAnimacoesModelo(Context context) {
		
		// ZUMBI ANDANDO	
		animZumbiAndando = new Animacao(new ImagemBitmap(context,R.drawable.zumbi_andando_0001,null,getAltura()*0.4f,false),"inimigo");
		animZumbiAndando.addImagem(new ImagemBitmap(context,R.drawable.zumbi_andando_0002,null,animZumbiAndando.getAltura(),false));
		animZumbiAndando.addImagem(new ImagemBitmap(context,R.drawable.zumbi_andando_0003,null,animZumbiAndando.getAltura(),false));
		animZumbiAndando.addImagem(new ImagemBitmap(context,R.drawable.zumbi_andando_0004,null,animZumbiAndando.getAltura(),false));
		animZumbiAndando.addImagem(new ImagemBitmap(context,R.drawable.zumbi_andando_0005,null,animZumbiAndando.getAltura(),false));
		animZumbiAndando.addImagem(new ImagemBitmap(context,R.drawable.zumbi_andando_0006,null,animZumbiAndando.getAltura(),false));
		animZumbiAndando.addImagem(new ImagemBitmap(context,R.drawable.zumbi_andando_0007,null,animZumbiAndando.getAltura(),false));
		animZumbiAndando.addImagem(new ImagemBitmap(context,R.drawable.zumbi_andando_0008,null,animZumbiAndando.getAltura(),false));
		animZumbiAndando.addImagem(new ImagemBitmap(context,R.drawable.zumbi_andando_0009,null,animZumbiAndando.getAltura(),false));
		animZumbiAndando.addImagem(new ImagemBitmap(context,R.drawable.zumbi_andando_0010,null,animZumbiAndando.getAltura(),false));
		animZumbiAndando.addImagem(new ImagemBitmap(context,R.drawable.zumbi_andando_0011,null,animZumbiAndando.getAltura(),false));
		animZumbiAndando.addImagem(new ImagemBitmap(context,R.drawable.zumbi_andando_0012,null,animZumbiAndando.getAltura(),false));
		animZumbiAndando.addImagem(new ImagemBitmap(context,R.drawable.zumbi_andando_0013,null,animZumbiAndando.getAltura(),false));
		animZumbiAndando.addImagem(new ImagemBitmap(context,R.drawable.zumbi_andando_0014,null,animZumbiAndando.getAltura(),false));
		animZumbiAndando.addImagem(new ImagemBitmap(context,R.drawable.zumbi_andando_0015,null,animZumbiAndando.getAltura(),false));
		animZumbiAndando.addImagem(new ImagemBitmap(context,R.drawable.zumbi_andando_0016,null,animZumbiAndando.getAltura(),false));
		animZumbiAndando.addImagem(new ImagemBitmap(context,R.drawable.zumbi_andando_0017,null,animZumbiAndando.getAltura(),false));
		animZumbiAndando.addImagem(new ImagemBitmap(context,R.drawable.zumbi_andando_0018,null,animZumbiAndando.getAltura(),false));
		animZumbiAndando.addImagem(new ImagemBitmap(context,R.drawable.zumbi_andando_0019,null,animZumbiAndando.getAltura(),false));
		animZumbiAndando.addImagem(new ImagemBitmap(context,R.drawable.zumbi_andando_0020,null,animZumbiAndando.getAltura(),false));

		// ZUMBI MORRENDO CABECA	
		animZumbiMorrendoCabeca = new Animacao(new ImagemBitmap(context,R.drawable.zumbi_morrendo_cabeca_0001,null,getAltura()*0.4f,false),"inimigo");
		animZumbiMorrendoCabeca.addImagem(new ImagemBitmap(context,R.drawable.zumbi_morrendo_cabeca_0002,null,animZumbiMorrendoCabeca.getAltura(),false));
		animZumbiMorrendoCabeca.addImagem(new ImagemBitmap(context,R.drawable.zumbi_morrendo_cabeca_0003,null,animZumbiMorrendoCabeca.getAltura(),false));
		animZumbiMorrendoCabeca.addImagem(new ImagemBitmap(context,R.drawable.zumbi_morrendo_cabeca_0004,null,animZumbiMorrendoCabeca.getAltura(),false));
		animZumbiMorrendoCabeca.addImagem(new ImagemBitmap(context,R.drawable.zumbi_morrendo_cabeca_0005,null,animZumbiMorrendoCabeca.getAltura(),false));
		animZumbiMorrendoCabeca.addImagem(new ImagemBitmap(context,R.drawable.zumbi_morrendo_cabeca_0006,null,animZumbiMorrendoCabeca.getAltura(),false));
		animZumbiMorrendoCabeca.addImagem(new ImagemBitmap(context,R.drawable.zumbi_morrendo_cabeca_0007,null,animZumbiMorrendoCabeca.getAltura(),false));
		animZumbiMorrendoCabeca.addImagem(new ImagemBitmap(context,R.drawable.zumbi_morrendo_cabeca_0008,null,animZumbiMorrendoCabeca.getAltura(),false));
		animZumbiMorrendoCabeca.addImagem(new ImagemBitmap(context,R.drawable.zumbi_morrendo_cabeca_0009,null,animZumbiMorrendoCabeca.getAltura(),false));
		animZumbiMorrendoCabeca.addImagem(new ImagemBitmap(context,R.drawable.zumbi_morrendo_cabeca_0010,null,animZumbiMorrendoCabeca.getAltura(),false));
		animZumbiMorrendoCabeca.addImagem(new ImagemBitmap(context,R.drawable.zumbi_morrendo_cabeca_0011,null,animZumbiMorrendoCabeca.getAltura(),false));
		animZumbiMorrendoCabeca.addImagem(new ImagemBitmap(context,R.drawable.zumbi_morrendo_cabeca_0012,null,animZumbiMorrendoCabeca.getAltura(),false));
		animZumbiMorrendoCabeca.addImagem(new ImagemBitmap(context,R.drawable.zumbi_morrendo_cabeca_0013,null,animZumbiMorrendoCabeca.getAltura(),false));
		animZumbiMorrendoCabeca.addImagem(new ImagemBitmap(context,R.drawable.zumbi_morrendo_cabeca_0014,null,animZumbiMorrendoCabeca.getAltura(),false));
		
		// Each death animation carries its own sound effect, and all three use the label
		// "zumbi_morrendo".
		animZumbiMorrendoCabeca.addEfeitoSonoro(new EfeitoSonoro(context,R.raw.zumbi_morrendo_cabeca,"zumbi_morrendo",1));

		// ZUMBI MORRENDO PEITO
		animZumbiMorrendoPeito = new Animacao(new ImagemBitmap(context,R.drawable.zumbi_morrendo_peito_0001,null,getAltura()*0.4f,false),"inimigo");
		animZumbiMorrendoPeito.addImagem(new ImagemBitmap(context,R.drawable.zumbi_morrendo_peito_0002,null,animZumbiMorrendoPeito.getAltura(),false));
		animZumbiMorrendoPeito.addImagem(new ImagemBitmap(context,R.drawable.zumbi_morrendo_peito_0003,null,animZumbiMorrendoPeito.getAltura(),false));
		animZumbiMorrendoPeito.addImagem(new ImagemBitmap(context,R.drawable.zumbi_morrendo_peito_0004,null,animZumbiMorrendoPeito.getAltura(),false));
		animZumbiMorrendoPeito.addImagem(new ImagemBitmap(context,R.drawable.zumbi_morrendo_peito_0005,null,animZumbiMorrendoPeito.getAltura(),false));
		animZumbiMorrendoPeito.addImagem(new ImagemBitmap(context,R.drawable.zumbi_morrendo_peito_0006,null,animZumbiMorrendoPeito.getAltura(),false));
		animZumbiMorrendoPeito.addImagem(new ImagemBitmap(context,R.drawable.zumbi_morrendo_peito_0007,null,animZumbiMorrendoPeito.getAltura(),false));
		animZumbiMorrendoPeito.addImagem(new ImagemBitmap(context,R.drawable.zumbi_morrendo_peito_0008,null,animZumbiMorrendoPeito.getAltura(),false));
		animZumbiMorrendoPeito.addImagem(new ImagemBitmap(context,R.drawable.zumbi_morrendo_peito_0009,null,animZumbiMorrendoPeito.getAltura(),false));
		animZumbiMorrendoPeito.addImagem(new ImagemBitmap(context,R.drawable.zumbi_morrendo_peito_0010,null,animZumbiMorrendoPeito.getAltura(),false));
		animZumbiMorrendoPeito.addImagem(new ImagemBitmap(context,R.drawable.zumbi_morrendo_peito_0011,null,animZumbiMorrendoPeito.getAltura(),false));
		animZumbiMorrendoPeito.addImagem(new ImagemBitmap(context,R.drawable.zumbi_morrendo_peito_0012,null,animZumbiMorrendoPeito.getAltura(),false));
		animZumbiMorrendoPeito.addImagem(new ImagemBitmap(context,R.drawable.zumbi_morrendo_peito_0013,null,animZumbiMorrendoPeito.getAltura(),false));
		animZumbiMorrendoPeito.addImagem(new ImagemBitmap(context,R.drawable.zumbi_morrendo_peito_0014,null,animZumbiMorrendoPeito.getAltura(),false));
		animZumbiMorrendoPeito.addImagem(new ImagemBitmap(context,R.drawable.zumbi_morrendo_peito_0015,null,animZumbiMorrendoPeito.getAltura(),false));
		animZumbiMorrendoPeito.addImagem(new ImagemBitmap(context,R.drawable.zumbi_morrendo_peito_0016,null,animZumbiMorrendoPeito.getAltura(),false));
		animZumbiMorrendoPeito.addImagem(new ImagemBitmap(context,R.drawable.zumbi_morrendo_peito_0017,null,animZumbiMorrendoPeito.getAltura(),false));

		animZumbiMorrendoPeito.addEfeitoSonoro(new EfeitoSonoro(context,R.raw.zumbi_morrendo_peito,"zumbi_morrendo",1));

		// ZUMBI MORRENDO PERNA	
		animZumbiMorrendoPerna = new Animacao(new ImagemBitmap(context,R.drawable.zumbi_morrendo_perna_0001,null,getAltura()*0.4f,false),"inimigo");
		animZumbiMorrendoPerna.addImagem(new ImagemBitmap(context,R.drawable.zumbi_morrendo_perna_0002,null,animZumbiMorrendoPerna.getAltura(),false));
		animZumbiMorrendoPerna.addImagem(new ImagemBitmap(context,R.drawable.zumbi_morrendo_perna_0003,null,animZumbiMorrendoPerna.getAltura(),false));
		animZumbiMorrendoPerna.addImagem(new ImagemBitmap(context,R.drawable.zumbi_morrendo_perna_0004,null,animZumbiMorrendoPerna.getAltura(),false));
		animZumbiMorrendoPerna.addImagem(new ImagemBitmap(context,R.drawable.zumbi_morrendo_perna_0005,null,animZumbiMorrendoPerna.getAltura(),false));
		animZumbiMorrendoPerna.addImagem(new ImagemBitmap(context,R.drawable.zumbi_morrendo_perna_0006,null,animZumbiMorrendoPerna.getAltura(),false));
		animZumbiMorrendoPerna.addImagem(new ImagemBitmap(context,R.drawable.zumbi_morrendo_perna_0007,null,animZumbiMorrendoPerna.getAltura(),false));
		animZumbiMorrendoPerna.addImagem(new ImagemBitmap(context,R.drawable.zumbi_morrendo_perna_0008,null,animZumbiMorrendoPerna.getAltura(),false));
		animZumbiMorrendoPerna.addImagem(new ImagemBitmap(context,R.drawable.zumbi_morrendo_perna_0009,null,animZumbiMorrendoPerna.getAltura(),false));
		animZumbiMorrendoPerna.addImagem(new ImagemBitmap(context,R.drawable.zumbi_morrendo_perna_0010,null,animZumbiMorrendoPerna.getAltura(),false));
		animZumbiMorrendoPerna.addImagem(new ImagemBitmap(context,R.drawable.zumbi_morrendo_perna_0011,null,animZumbiMorrendoPerna.getAltura(),false));
		animZumbiMorrendoPerna.addImagem(new ImagemBitmap(context,R.drawable.zumbi_morrendo_perna_0012,null,animZumbiMorrendoPerna.getAltura(),false));
		animZumbiMorrendoPerna.addImagem(new ImagemBitmap(context,R.drawable.zumbi_morrendo_perna_0013,null,animZumbiMorrendoPerna.getAltura(),false));
		
		animZumbiMorrendoPerna.addEfeitoSonoro(new EfeitoSonoro(context,R.raw.zumbi_morrendo_perna,"zumbi_morrendo",1));
	}
	
	/**
	 * Clears the context and releases every static model and animation. Because they are shared, a
	 * generator called after this on any instance finds released models until a new constructor
	 * reloads them.
	 */
	public void desalocar() {
		super.desalocar();
		context = null;
		
		for(int i=0;i<imgModeloObjetoTerrestre.length;i++)
			imgModeloObjetoTerrestre[i].desalocar();
		
		for(int i=0;i<imgModeloObjetoAereo.length;i++)
			imgModeloObjetoAereo[i].desalocar();

		for(int i=0;i<imgModeloTiro.length;i++)
			imgModeloTiro[i].desalocar();
		
		animZumbiAndando.desalocar();
		animZumbiMorrendoCabeca.desalocar();
		animZumbiMorrendoPeito.desalocar();
		animZumbiMorrendoPerna.desalocar();
	}
}
